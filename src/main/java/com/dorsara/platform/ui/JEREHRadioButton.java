/*
 * A RadioButton that carries an extra string value, read from the value XML attribute or set in
 * code.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valdafen.farmer_mobile.R;

public class JEREHRadioButton extends RadioButton{
	
	private String value;
	 
	public JEREHRadioButton(Context context) {
		super(context);
	}
	
	public JEREHRadioButton(Context context,AttributeSet attrs) {
		super(context,attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		value = UIUntils.getFormatUIText(a.getString(R.styleable.JEREHUI_value));
		a.recycle();
	}
	/**
	 * The value is formatted on every read, so a value passed to setValue also goes through
	 * getFormatUIText.
	 */
	public String getValue() {
		return UIUntils.getFormatUIText(this.value);
	}
	public void setValue(String value) {
		this.value = value;
	}

}
