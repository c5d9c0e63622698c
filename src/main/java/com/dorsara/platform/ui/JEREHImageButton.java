package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * UIImageButton subclass that adds nothing; it only passes the XML constructor arguments up.
 */
public class JEREHImageButton extends UIImageButton {

	public JEREHImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
