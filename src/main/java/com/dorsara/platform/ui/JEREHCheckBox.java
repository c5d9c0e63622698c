package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.valdafen.farmer_mobile.R;

/**
 * 自定义CheckBox 完成自定义功能
 */
public class JEREHCheckBox extends CheckBox {

	// 传递参数需要验证时显示的值
	private String value;

	// 传递自定义名称
	private String name;

	// 是否为空

	private boolean notEnpty;

	// 为空时提示
	private String enptyMsg;

	// 值不正确时的报错信息
	private String errorMsg;

	/**
	 * The name, notEnpty, enptyMsg and errorMsg attributes of JEREHUI are read; notEnpty is false
	 * when absent.
	 */
	public JEREHCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.JEREHUI);

		notEnpty = ta.getBoolean(R.styleable.JEREHUI_notEnpty, false);

		enptyMsg = UIUntils.getFormatUIText(ta
				.getString(R.styleable.JEREHUI_enptyMsg));

		errorMsg = UIUntils.getFormatUIText(ta
				.getString(R.styleable.JEREHUI_errorMsg));

		// 获取自定义名称

		name = UIUntils.getFormatUIText(ta.getString(R.styleable.JEREHUI_name));

		ta.recycle();

	}

	public JEREHCheckBox(Context context) {
		super(context);

	}

	/**
	 * value never comes from attributes and is set only through setValue.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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

	/**
	 * This returns the notEnpty flag, which is true when the notEnpty attribute was set to true.
	 */
	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

}
