/*
 * Extends the platform button with behaviour driven by attributes: pressed and released
 * backgrounds, an icon swap while a finger is down, hover backgrounds during movement, and a click
 * that calls a named method by reflection with one Integer argument. The attribute constructor
 * reads the settings once and remembers the existing compound icon so it can be swapped and
 * restored. It then installs a touch listener for the visuals and a click listener for the call.
 * The single-argument constructor installs neither listener.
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
 * 通用的系统button扩展按钮<br> 设置 onclick 属性和 Integer 类型的 param 值，点击之后通过反射调用对应的方法并传递该参数
 */
public class UIButton extends Button {

	/**
	 * 按下的图片
	 */
	protected int downSrc;
	/**
	 * 还原的图片
	 */
	protected int upSrc;
	/**
	 * 调用的方法
	 */
	protected String onclick;
	/**
	 * 调用方法的 Integer 参数
	 */
	protected Integer param;

	/**
	 * 附带的对象参数
	 */
	protected Object objParam;
	/**
	 * 图片左上右下的文件
	 */
	protected Drawable icon;

	/**
	 * 0 左<br> 1 上<br> 2 右<br> 3 下
	 */
	protected int iconIndex;

	/**
	 * 按下时是否切换图片,默认false
	 */
	protected boolean isShowToolgle;

	/**
	 * 切换图片的ID
	 */
	protected int toogleIcon;
	/**
	 * 切换图片的图片文件
	 */
	protected Drawable toogleIconDraw;

	/**
	 * 切换的文本内容
	 */
	protected String toogleText;

	/**
	 * 手指移动时的图片
	 */
	protected int hoverDownSrc;

	/**
	 * 触摸移出时的图片
	 */
	protected int hoverUpSrc;

	/**
	 * 调用方法所在的对象，为 null 时调用 Context 中的方法
	 */
	protected Object detegeObject;
	
	/**
	 * 按钮的文本
	 */
	protected String text;

	public UIButton(Context context) {
		super(context);
	}

	public UIButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the JEREHUI attributes: down and up backgrounds, toggle icon, toggle flag, method
		// name, param and toggle text.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		// 按下时是否切换图片
		isShowToolgle = a.getBoolean(R.styleable.JEREHUI_isShowToolgle, false);
		// -1 marks an absent resource; the touch listener changes backgrounds only when both ids
		// are set.
		downSrc = a.getResourceId(R.styleable.JEREHUI_downSrc, -1);
		upSrc = a.getResourceId(R.styleable.JEREHUI_upSrc, -1);

		// getCompoundDrawables returns left, top, right, bottom in that order, so the index of the
		// first non-null entry matches the iconIndex convention. Example: a button with only a top
		// icon gets iconIndex 1. With no icon, iconIndex stays 0 and icon stays null, so pressing
		// puts the toggle image on the left and releasing clears it.
		for (int i = 0; i < getCompoundDrawables().length; i++) {
			if (getCompoundDrawables()[i] != null) {
				iconIndex = i;
				icon = getCompoundDrawables()[i];
				break;
			}
		}

		toogleIcon = a.getResourceId(R.styleable.JEREHUI_toogleIcon, -1);
		// Without this attribute toogleIconDraw stays null, so a toggle would remove the icon
		// while the button is pressed.
		if (toogleIcon != -1) {
			toogleIconDraw = this.getResources().getDrawable(toogleIcon);
		}

		onclick = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a.getString(R.styleable.JEREHUI_param));
		
		text = UIUntils.getFormatUIText(getText());

		toogleText = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_toogleText));
		a.recycle();

		setOnTouchListener(new OnTouchListener() {
			// Kept per listener, so the hover sound plays once per gesture rather than on every
			// move event.
			private boolean hovering;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN shows the toggle icon; every other action, including each
				// ACTION_MOVE, restores the original icon.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isShowToolgle)
						toogleIcon();
				} else {
					if (isShowToolgle)
						toogleDefaultIcon();
				}

				// The empty branch skips the swap when either id is missing. ACTION_DOWN plays the
				// click sound and sets downSrc; any other action, moves included, sets upSrc.
				if (downSrc == -1 || upSrc == -1) {
				} else if (isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaPlayerUtils.btnPlayer(getContext());
						setBackgroundResource(downSrc);
					} else {
						setBackgroundResource(upSrc);
					}
				}

				// Both hover ids come only from setters. This block runs after the down/up block,
				// so during a move hoverDownSrc overrides the upSrc just set. Resetting hovering
				// on up, cancel or outside lets the next gesture play the sound again.
				if (hoverDownSrc <= 0 || hoverUpSrc <= 0) {
				} else if (isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_MOVE)// 手指移动
					{
						if (!hovering) {
							hovering = true;
							MediaPlayerUtils.btnPlayer(getContext());
						}
						setBackgroundResource(hoverDownSrc);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
							|| event.getAction() == MotionEvent.ACTION_OUTSIDE)// 触摸结束或发生在控件外
					{
						hovering = false;
						setBackgroundResource(hoverUpSrc);
					}
				}

				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs and the click listener below can fire.
				return false;
			}
		});

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (onclick == null) {
					return;
				} else if (onclick.equalsIgnoreCase("")) {
					return;
				}

				try {
					Method cMethod;

					// getMethod finds only public methods, inherited ones included, that take
					// exactly one Integer. detegeObject is read at click time and takes priority
					// over the context. Example: onclick submit with param 2 calls submit(2) on
					// the context. A missing method, or an exception thrown by it, is printed and
					// swallowed.
					if (detegeObject != null) {
						cMethod = detegeObject.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
						cMethod.invoke(detegeObject, param);
					} else {
						cMethod = context.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
						cMethod.invoke(context, param);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 点击和放手时图片切换
	 */
	public void toogleIcon() {
		// An iconIndex outside 0 to 3 makes both toggle methods do nothing.
		if (iconIndex == 0) {// 左
			this.setCompoundDrawablesWithIntrinsicBounds(toogleIconDraw, null, null, null);
		} else if (iconIndex == 1) {// 上
			this.setCompoundDrawablesWithIntrinsicBounds(null, toogleIconDraw, null, null);
		} else if (iconIndex == 2) {// 右
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, toogleIconDraw, null);
		} else if (iconIndex == 3) {// 下
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, toogleIconDraw);
		}
	}

	public void toogleDefaultIcon() {
		if (iconIndex == 0) {// 左
			this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		} else if (iconIndex == 1) {// 上
			this.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		} else if (iconIndex == 2) {// 右
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
		} else if (iconIndex == 3) {// 下
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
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

	/**
	 * Changes only the id; toggling draws toogleIconDraw, so that field must be set for a new
	 * image to appear.
	 */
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

	public Object getObjParam() {
		return objParam;
	}

	public void setObjParam(Object objParam) {
		this.objParam = objParam;
	}

}
