/*
 * Dialog whose content is loaded by createDialog and whose text is then set by setMessage.
 */
package com.dorsara.system.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valdafen.farmer_mobile.R;

/**
 * 加载中提示框：转圈加提示文字
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Call before setMessage, which looks up R.id.message in this layout; returns this for
	 * chaining.
	 */
	public CustomProgressDialog createDialog() {
		setContentView(R.layout.customprogressdialog);
		// Touches outside do not dismiss the dialog.
		setCanceledOnTouchOutside(false);
		return this;
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.message)).setText(message);
	}
}
