/*
 * Receives broadcasts and does nothing with them, since onReceive has an empty body.
 */
package com.dorsara.platform.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态变化的广播接收者（BasePage 只声明，未注册）
 */
public class NetErrorReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
