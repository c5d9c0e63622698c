/*
 * Radio button that, when inflated from a layout, reads a string value from its attributes; the
 * code-only constructor instead sets a custom button drawable and leaves the value null.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valdafen.farmer_mobile.R;

/**
 * Radio button that carries a string value, read from the layout's value attribute.
 */
public class UIRadioButton extends RadioButton {
	private String value;

	public UIRadioButton(Context context) {
		super(context);
		this.setButtonDrawable(R.drawable.ui_radio_selector);
	}
	public UIRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JEREHUI);
		value=UIUntils.getFormatUIText(typedArray.getString(R.styleable.JEREHUI_value));
		typedArray.recycle();
	}

	public String getValue() {
		// The value is formatted on every read, so a value given through setValue is formatted
		// too.
		return UIUntils.getFormatUIText(value);
	}

	public void setValue(String value) {
		this.value = value;
	}
}
