/*
 * A LinearLayout that swaps between two background drawables while pressed. When an onclick
 * attribute names a method, a click calls that method on the hosting Context with an Integer
 * argument. Only the attribute constructor sets up these behaviours; the one-argument constructor
 * installs neither.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class JEREHLinearLayout extends LinearLayout {
	private int downSrc;
	private int upSrc;
	private String onclick;
	private Integer param;

	public JEREHLinearLayout(Context context) {
		super(context);
	}

	public JEREHLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		// Both drawables fall back to the same platform star image when the attribute is missing.
		this.downSrc = a.getResourceId(R.styleable.JEREHUI_downSrc,
				android.R.drawable.btn_star);
		this.upSrc = a.getResourceId(R.styleable.JEREHUI_upSrc,
				android.R.drawable.btn_star);
		onclick = UIUntils.getFormatUIText(a
				.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a
				.getString(R.styleable.JEREHUI_param));
		a.recycle();
		// Acts only while the layout is focusable: a press plays a sound and shows downSrc, and
		// release or cancel restores upSrc. Returning false leaves the event unconsumed, so the
		// click listener still fires.
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (JEREHLinearLayout.this.isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaPlayerUtils.btnPlayer(getContext());
						JEREHLinearLayout.this.setBackgroundResource(downSrc);
					} else if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						JEREHLinearLayout.this.setBackgroundResource(upSrc);
					}
				}
				return false;
			}
		});
		// The listener is installed only if onclick was non-empty at construction. setOnclick can
		// later change which method is looked up, but it cannot add a listener.
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {

				// calls the named method on the hosting context by reflection
				this.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						try {
							// getMethod finds only public methods that take exactly one Integer.
							// If the method is missing or the target throws, the exception is
							// caught and its stack trace printed.
							Method cMethod = JEREHLinearLayout.this.getContext()
									.getClass().getMethod(
											JEREHLinearLayout.this.onclick,
											Class.forName("java.lang.Integer"));
							cMethod.invoke(JEREHLinearLayout.this.getContext(),
									JEREHLinearLayout.this.param);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			} catch (Exception e1) {

			}
		}
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public int getDownSrc() {
		return downSrc;
	}

	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	public int getUpSrc() {
		return upSrc;
	}

	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}
}
