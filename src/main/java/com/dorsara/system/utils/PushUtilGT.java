/*
 * Thin static wrappers that initialize, stop, turn on or turn off push through the push SDK's
 * singleton manager, each passing the application context of the given context rather than the
 * context itself.
 */
package com.dorsara.system.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 个推推送工具类
 * 
 */
public class PushUtilGT {
	
	public static void initialize(Context context) {
		PushManager.getInstance().initialize(context.getApplicationContext());
	}
	
	public static void stopService(Context context) {
		PushManager.getInstance().stopService(context.getApplicationContext());
	}
	
	public static void turnOnPush(Context context) {
		PushManager.getInstance().turnOnPush(context.getApplicationContext());
	}
	
	public static void turnOffPush(Context context) {
		PushManager.getInstance().turnOffPush(context.getApplicationContext());
	}

}
