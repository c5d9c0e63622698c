/*
 * Starts an immediate phone call to a number; ACTION_CALL needs the CALL_PHONE permission, and
 * without it startActivity throws.
 */
package com.dorsara.platform.activity.utils;

import android.content.Intent;
import android.net.Uri;

import com.dorsara.platform.activity.JEREHBaseActivity;

/**
 * 常用Intent跳转
 */
public class IntentUtil {

	/**
	 * 拨打电话
	 */
	public static void callMobile(JEREHBaseActivity activity, String mobile) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
		activity.startActivity(intent);
	}
}
