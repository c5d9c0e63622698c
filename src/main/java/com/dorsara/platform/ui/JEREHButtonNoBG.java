/*
 * A Button that plays a click sound on touch-down while focusable. When the onclick attribute
 * names a method, each click calls that public method with the Integer param on the button's
 * Context, using reflection.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class JEREHButtonNoBG extends Button {

	// 传递参数
	private Integer param;

	// 点击时反射调用的方法名
	private String onclick;

	/**
	 * Only the onclick and param attributes of JEREHUI are read here.
	 */
	public JEREHButtonNoBG(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);

		onclick = UIUntils.getFormatUIText(array.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(array.getString(R.styleable.JEREHUI_param));

		array.recycle();

		// Button的触摸事件
		this.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The touch listener returns false, so the click still dispatches afterwards.
				if (isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下时播放音效

						MediaPlayerUtils.btnPlayer(getContext());

					} else if (event.getAction() == MotionEvent.ACTION_UP) {

					}
				}

				return false;
			}
		});

		// With no method name, no click listener is attached at all.
		if (onclick == null || onclick.equalsIgnoreCase("")) {
			return;
		}

		try {

			// Button的点击事件
			this.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {

						// The method is looked up on the Context's runtime class on every click,
						// so that class must declare or inherit a public method taking one
						// Integer; any error is printed and ignored.
						Method cMethod = getContext().getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
						cMethod.invoke(getContext(), param);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {

		}

	}

	/**
	 * No attributes are read and no listeners are attached.
	 */
	public JEREHButtonNoBG(Context context) {
		super(context);

	}

	public String getOnclick() {
		return onclick;
	}

	/**
	 * A new name only takes effect if a click listener was attached at construction, which happens
	 * only when onclick was non-empty then.
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

}
