/*
 * Reports connectivity by delegating to DeviceUtil.isNetworkConnected.
 */
package com.dorsara.system.utils;

import android.content.Context;

import com.dorsara.platform.activity.DeviceUtil;

public class NetworkUtils {

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		return DeviceUtil.isNetworkConnected(context);
	}
}
