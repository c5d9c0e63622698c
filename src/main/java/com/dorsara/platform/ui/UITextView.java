/*
 * Extends TextView with form metadata read from attributes (field name, required flag, type, empty
 * and error messages). It can also handle a click by calling a named public method with one
 * Integer argument through reflection. A required field gets a mark icon on its left when it is
 * inflated. getValue reads the displayed text on every call rather than returning the stored
 * value.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class UITextView extends TextView {

	/**
	 * 是否必填
	 */
	public boolean notEnpty;

	/**
	 * 控件名称
	 */
	public String name;

	/**
	 * 文本的值
	 */
	public String value;

	/**
	 * 为空提示信息
	 */
	public String enptyMsg;

	/**
	 * 类型编号
	 */
	public String textType;

	/**
	 * 错误提示信息
	 */
	public String errorMsg;

	/**
	 * 必填标记图标
	 */
	private Drawable iconIsMust;

	private Context context;

	/**
	 * 调用的方法
	 */
	private String onclick;
	/**
	 * 调用方法的 Integer 参数
	 */
	private Integer param;

	/**
	 * 调用方法所在的对象，为 null 时调用 Context 中的方法
	 */
	protected Object detegeObject;

	/**
	 * Leaves every attribute field at its default and installs no click listener.
	 */
	public UITextView(Context context) {
		super(context);
		this.context = context;
	}

	public UITextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// JEREHUI holds name, required flag, type, empty message and error message.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		notEnpty = a.getBoolean(R.styleable.JEREHUI_notEnpty, false);

		enptyMsg = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_enptyMsg));
		onclick = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_onclick));
		param = JEREHCommNumTools.getFormatInt(a.getString(R.styleable.JEREHUI_param));
		errorMsg = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_errorMsg));
		textType = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_textType));
		name = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_name));
		a.recycle();
		// Replaces all four compound drawables, so any icon set in XML is dropped for a required
		// field.
		if (notEnpty) {
			iconIsMust = this.getResources().getDrawable(R.drawable.icon_is_must);
			setCompoundDrawablesWithIntrinsicBounds(iconIsMust, null, null, null);
		}
		// The listener is installed only for a non-empty onclick. Because onclick and param have
		// no setters here, the target method is fixed at inflation. detegeObject, by contrast, is
		// read at each click and can be changed later.
		if (onclick != null && !onclick.equalsIgnoreCase("")) {
			try {
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							Method cMethod;
							if (detegeObject != null) {
								cMethod = detegeObject.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
								cMethod.invoke(detegeObject, param);
							} else {
								// Falls back to the inflating context; getMethod needs a public
								// method that takes exactly one Integer. Failures are printed and
								// swallowed.
								cMethod = UITextView.this.context.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
								cMethod.invoke(UITextView.this.context, param);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
			}
		}

	}

	public String getValue() {
		// Recomputed from the displayed text on each call, which overwrites anything stored by
		// setValue.
		value = UIUntils.getFormatUIText(getText());
		return value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	/**
	 * Stores the field only; the displayed text does not change, and the next getValue overwrites
	 * it.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

}
