/*
 * Shows a full-width share chooser dialog with three share buttons and a cancel button, and
 * reports the chosen share button to the object passed in as the activity. The content view is
 * inflated once and reused. Each share button hides the dialog, calls the activity's public
 * onShareClickListener(Integer) by reflection with tag 1, 2 or 3, and then dismisses the dialog.
 * Cancel only dismisses it.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.BaseDialog;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;

public class DialogShareChioce extends BaseDialog implements DialogInterface {
	private Object activity;
	private Context ctx;
	private View view;
	public float alpha = PlatformConstans.UserContants.DIALOG_BACKGROUND_ALPHA;

	/**
	 * Calls show first so the window exists. It then makes the window background fully transparent
	 * and stretches the width to the screen, so only the inflated layout draws.
	 */
	public void showDialog() {
		show();
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().setContentView(createView());
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true); // 点击窗口外时该Dialog消失
	}

	public DialogShareChioce(Context ctx, Object activity) {
		super(ctx);
		this.ctx = ctx;
		this.activity = activity;
		initWindowAlpha();
	}

	public View createView() {
		// The view is inflated only on the first call. Later calls return the same view, so the
		// listeners are attached once.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_share_chioce, null);

			view.findViewById(R.id.share1).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hide();
							reflectMethod(1);
						}
					});

			view.findViewById(R.id.share2).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hide();
							try {
								reflectMethod(2);
							} catch (ActivityNotFoundException e) {
							}
						}
					});
			view.findViewById(R.id.share3).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hide();
							try {
								reflectMethod(3);
							} catch (ActivityNotFoundException e) {
							}
						}
					});
			view.findViewById(R.id.cancelBtn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismiss();
						}
					});
		}
		return view;
	}

	/**
	 * Looks the method up with getMethod and the Integer class, so the target must be public and
	 * declare an Integer parameter, not int. Any lookup or invocation failure is printed, and the
	 * dialog is still dismissed.
	 */
	public void reflectMethod(Integer tag) {
		try {
			Method cMethod = this.activity.getClass().getMethod(
					"onShareClickListener",
					Class.forName("java.lang.Integer"));
			cMethod.invoke(this.activity, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
