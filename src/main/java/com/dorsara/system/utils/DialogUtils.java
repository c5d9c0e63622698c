/*
 * Builds network-error dialogs whose positive button opens the system wireless settings.
 */
package com.dorsara.system.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class DialogUtils {

	/**
	 * 网络异常提示框，“设置”打开系统网络设置
	 */
	public static AlertDialog dialogNetwork(final Context context, String title, String message) {
		// The dialog is only created; the caller must show it. The negative button has no
		// listener, so it just dismisses.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						// NEW_TASK lets context be a non-Activity context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}).setNegativeButton("取消", null).create();
	}
}
