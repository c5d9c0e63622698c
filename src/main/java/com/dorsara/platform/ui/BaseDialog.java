/*
 * Abstract AlertDialog base that gives subclasses two helpers for dimming the screen behind the
 * dialog, both using a shared alpha constant. The second helper also makes the window background
 * transparent and turns the dim flag on.
 */
package com.dorsara.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.dorsara.platform.constans.PlatformConstans;

public abstract class BaseDialog extends AlertDialog {

	protected BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	protected BaseDialog(Context context) {
		super(context);
	}

	protected void initWindowAlpha() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA;
		getWindow().setAttributes(lp);
	}

	protected void initWindowAlpha2() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA;
		getWindow().setAttributes(lp);
		// A ColorDrawable of 0 is fully transparent, so only the dialog's own layout is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Turning on FLAG_DIM_BEHIND makes dimAmount take effect.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

}
