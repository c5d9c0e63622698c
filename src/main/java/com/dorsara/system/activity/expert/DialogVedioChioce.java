/*
 * Dialog that offers to record a video or pick one from the device's content. The chosen intent is
 * started from the given activity with request code 200, so that activity's onActivityResult
 * receives the video. The content view is built and attached only inside showDialog, after show(),
 * so showDialog is the way to display it. Cancel just dismisses.
 */
package com.dorsara.system.activity.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.ui.BaseDialog;
import com.valdafen.farmer_mobile.R;

/**
 * 选择视频：拍摄或从相册选取，结果以请求码 200 回到调用的 Activity
 */
public class DialogVedioChioce extends BaseDialog {

	private Activity activity;

	public DialogVedioChioce(Context context, Activity activity) {
		super(context);
		this.activity = activity;
		initWindowAlpha();
	}

	/** 显示弹出框 */
	public void showDialog() {
		show();
		// A colour of 0 is fully transparent, so only the inflated layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setContentView(createView());
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Stretches the dialog to the full width of the screen.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	private View createView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vedio_chioce, null);
		view.findViewById(R.id.cameraBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pick(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
			}
		});
		view.findViewById(R.id.photoBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any video type can be picked through the content chooser.
				pick(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"));
			}
		});
		view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}

	private void pick(Intent intent) {
		// The dialog is closed before the picker starts, so it is no longer showing when the
		// activity gets the result.
		dismiss();
		activity.startActivityForResult(intent, 200);
	}
}
