/*
 * Static helpers for network state: connectivity is delegated to DeviceUtil, and Wi-Fi status
 * comes from WifiManager.
 */
package com.dorsara.platform.system;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.dorsara.platform.activity.DeviceUtil;

/**
 * 系统网络状态
 */
public class SystemInfoUtils {

	public static boolean checkNetWork(Context context) {
		return DeviceUtil.isNetworkConnected(context);
	}

	public static boolean checkWIFIStatues(Context context) {
		// The application context is used to get WifiManager. The result only says whether the
		// Wi-Fi radio is on, not whether it is connected.
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}
}
