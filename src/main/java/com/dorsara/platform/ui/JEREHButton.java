/*
 * A Button set up from JEREHUI XML attributes. It swaps its background on press and release, and
 * on move, and plays a click sound. On each click it can toggle its text and compound icon between
 * two states. It then uses reflection to call a method named by the onclick attribute, passing one
 * Integer, on the delegate object if one is set and otherwise on its Context. The touch listener
 * returns false so that normal click handling still runs. The toggle state isShowToolgle is
 * flipped before toogleIcon() reads it.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

/**
 * 自定义button类
 */
public class JEREHButton extends Button {

	// 图片资源路径的属性，按下时调用的布局尺寸,抬起时调用的布局尺寸
	private int downSrc, upSrc;

	// 第一个非空的复合图标
	private Drawable icon;

	// Drawable数组索引
	private int iconIndex;

	// 切换图标的资源ID
	private int toogleIcon;

	// 切换图标的Drawable
	private Drawable toogleIconDraw;

	// 是否处于切换状态
	private boolean isShowToolgle;

	// 传递参数
	private Integer param;

	// 点击时反射调用的方法名
	private String onclick;

	/**
	 * Holds the label captured at construction, which is restored when the toggle is switched off.
	 */
	private String text;

	/**
	 * An empty value turns off text and icon toggling on click.
	 */
	private String toogleText;

	// 移动时的背景资源
	private int hoverDownSrc;
	/**
	 * Set only through the setters; move backgrounds apply only when both hover ids are above 0,
	 * and the default of 0 leaves them off.
	 */
	private int hoverUpSrc;

	/**
	 * When this is non-null it receives the reflective click call in place of the Context.
	 */
	protected Object detegeObject;

	/**
	 * Reads the JEREHUI attributes: down and up backgrounds, toggle icon, method name, param and
	 * toggle text.
	 */
	public JEREHButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		isShowToolgle = false;

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);
		// -1 means "not set"; press and release backgrounds switch only when both ids are set.
		downSrc = array.getResourceId(R.styleable.JEREHUI_downSrc, -1);
		upSrc = array.getResourceId(R.styleable.JEREHUI_upSrc, -1);

		// Scans the compound drawables in order (left, top, right, bottom) for the first non-null
		// one; if none is found, iconIndex stays 0 and icon stays null.
		for (int i = 0; i < this.getCompoundDrawables().length; i++) {
			if (this.getCompoundDrawables()[i] != null) {
				iconIndex = i;
				icon = this.getCompoundDrawables()[i];
				break;
			}

		}

		// A toggle icon is loaded only when this attribute is set; otherwise the icon is never
		// swapped.
		toogleIcon = array.getResourceId(R.styleable.JEREHUI_toogleIcon, -1);

		if (toogleIcon != -1) {
			toogleIconDraw = getResources().getDrawable(toogleIcon);
		}

		onclick = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_onclick));

		param = JEREHCommNumTools.getFormatInt(array.getString(R.styleable.JEREHUI_param));

		text = UIUntils.getFormatUIText(getText());

		toogleText = UIUntils.getFormatUIText(array
				.getString(R.styleable.JEREHUI_toogleText));

		// Recycled only after every attribute has been read, since the TypedArray must not be used
		// afterwards.
		array.recycle();

		// Button的触摸事件
		this.setOnTouchListener(new View.OnTouchListener() {
			// Set on the first move, so the sound plays once per drag rather than on every move
			// event; reset on up, cancel or outside.
			private boolean hovering;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if ((downSrc != -1) && (upSrc != -1) && isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下时背景

						MediaPlayerUtils.btnPlayer(getContext());

						setBackgroundResource(downSrc);

					} else if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {// 抬起时背景

						setBackgroundResource(upSrc);
					}
				}

				// 移动时的事件
				if ((hoverDownSrc > 0) && (hoverUpSrc > 0) && isFocusable()) {

					if (event.getAction() == MotionEvent.ACTION_MOVE) {

						if (!hovering) {
							hovering = true;
							MediaPlayerUtils.btnPlayer(getContext());
						}

						setBackgroundResource(hoverDownSrc);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
							|| event.getAction() == MotionEvent.ACTION_OUTSIDE) {

						hovering = false;
						setBackgroundResource(hoverUpSrc);
					}

				}

				// Returning false leaves the event unconsumed, so the Button still performs its
				// click and calls the listener below.
				return false;
			}
		});

		// Button的点击事件
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without a method name the click does nothing, and that includes the text and
				// icon toggle.
				if (onclick != null && !onclick.equalsIgnoreCase("")) {

					if (!toogleText.equalsIgnoreCase("")) {

						// 显示图片转换
						if (!isShowToolgle) {

							// The flag is set before toogleIcon() runs so that it picks
							// toogleIconDraw instead of the original icon.
							isShowToolgle = true;

							if (toogleIcon != -1) {

								toogleIcon();

							}

							JEREHButton.this.setText(toogleText);

						} else {

							isShowToolgle = false;

							if (toogleIcon != -1) {

								toogleIcon();
							}

							// Turning the toggle off restores the label captured at construction.
							JEREHButton.this.setText(text);

						}

					}

					try {

						if (detegeObject != null) {

							// getMethod finds only public methods, inherited ones included, whose
							// single parameter is exactly Integer; for onclick "save" the target
							// needs public save(Integer). Any lookup or call error is printed and
							// ignored.
							Method cMethod = detegeObject.getClass().getMethod(
									onclick,
									Class.forName("java.lang.Integer"));

							// param is passed as it is, so the target must accept whatever value
							// was parsed, null included.
							cMethod.invoke(detegeObject, param);
						} else {

							Method cMethod = getContext().getClass().getMethod(
									onclick,
									Class.forName("java.lang.Integer"));
							cMethod.invoke(getContext(), param);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});

	}

	/**
	 * No attributes are read and no listeners are attached, so this instance has no custom touch
	 * or click behaviour.
	 */
	public JEREHButton(Context context) {
		super(context);

	}

	/**
	 * Replaces all four compound drawables and puts the current-state drawable back in the side it
	 * was found on, clearing the other sides. An iconIndex outside 0 to 3 changes nothing.
	 */
	public void toogleIcon() {

		Drawable shown = isShowToolgle ? toogleIconDraw : icon;

		if (iconIndex == 0) {

			this.setCompoundDrawablesWithIntrinsicBounds(shown, null, null, null);

		} else if (iconIndex == 1) {

			this.setCompoundDrawablesWithIntrinsicBounds(null, shown, null, null);

		} else if (iconIndex == 2) {

			this.setCompoundDrawablesWithIntrinsicBounds(null, null, shown, null);

		} else if (iconIndex == 3) {

			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, shown);
		}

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

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getIconIndex() {
		return iconIndex;
	}

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	public int getToogleIcon() {
		return toogleIcon;
	}

	public void setToogleIcon(int toogleIcon) {
		this.toogleIcon = toogleIcon;
	}

	public Drawable getToogleIconDraw() {
		return toogleIconDraw;
	}

	public void setToogleIconDraw(Drawable toogleIconDraw) {
		this.toogleIconDraw = toogleIconDraw;
	}

	public String getToogleText() {
		return toogleText;
	}

	public void setToogleText(String toogleText) {
		this.toogleText = toogleText;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public boolean isShowToolgle() {
		return isShowToolgle;
	}

	public void setShowToolgle(boolean isShowToolgle) {
		this.isShowToolgle = isShowToolgle;
	}

	public int getHoverDownSrc() {
		return hoverDownSrc;
	}

	public void setHoverDownSrc(int hoverDownSrc) {
		this.hoverDownSrc = hoverDownSrc;
	}

	public int getHoverUpSrc() {
		return hoverUpSrc;
	}

	public void setHoverUpSrc(int hoverUpSrc) {
		this.hoverUpSrc = hoverUpSrc;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

}
