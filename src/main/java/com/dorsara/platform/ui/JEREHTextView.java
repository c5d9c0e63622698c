package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * UITextView subclass that adds nothing; it only passes the XML constructor arguments up.
 */
public class JEREHTextView extends UITextView {

	public JEREHTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
