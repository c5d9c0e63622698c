/*
 * Bottom-style dialog that offers camera, gallery or cancel, and starts the chosen activity for a
 * result on the given Activity. The Activity's onActivityResult has to tell the two apart by
 * request code. For the camera it should read the photo from getCarmePath(), which is set just
 * before the camera starts.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorsara.platform.ui.BaseDialog;
import com.valdafen.farmer_mobile.R;

import java.io.File;

/**
 * 选择图片来源：拍照（请求码 198，照片存到 getCarmePath()）或从相册选择（请求码 188）
 */
public class DialogChatCameraChioce extends BaseDialog {
	private Activity activity;
	private View view;
	private String carmePath;

	public DialogChatCameraChioce(Context ctx, Activity activity) {
		super(ctx);
		this.activity = activity;
		initWindowAlpha();
	}

	public void showDialog() {
		show();
		// The transparent window background lets the layout's own shape show; the content and
		// width are set after show() so that the window exists.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().setContentView(createView());
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	private View createView() {
		// The view is inflated and its listeners are bound only once; later shows reuse it.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_chat_camera_chioce, null);
			view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// A new timestamp-named file in the external cache directory is used for each
					// photo.
					File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
					// Saved before the camera starts and replaced by each camera tap, so only the
					// latest path can be read back.
					carmePath = file.getPath();
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
					activity.startActivityForResult(intent, 198);
				}
			});
			view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Opens the gallery on the images collection; the chosen image's Uri comes
					// back in the result intent's data.
					activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 188);
				}
			});
			view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		return view;
	}

	public String getCarmePath() {
		return carmePath;
	}
}
