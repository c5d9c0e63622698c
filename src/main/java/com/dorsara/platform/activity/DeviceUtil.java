/*
 * Static helpers that read the app's version name, the network state and the line number, and
 * build an install intent for an APK file.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * 设备信息工具类
 */
public class DeviceUtil {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty string rather than an exception.
			return "";
		}
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network getActiveNetworkInfo returns null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 本机号码，需READ_PHONE_STATE权限
	 */
	public static String getNativePhoneNumber(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}

	/**
	 * 安装APK文件的Intent
	 */
	public static Intent installApk2(Context context, File file) {
		// Only builds the intent; the caller must start it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return intent;
	}
}
