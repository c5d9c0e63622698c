package com.dorsara.platform.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsara.platform.net.JEREHNetInfoUtils;

/**
 * 网络状态变化时显示或隐藏断网提示视图
 */
public class NetErrorReceiver extends BroadcastReceiver {
	private View netErrorView;

	public NetErrorReceiver(View netErrorView) {
		this.netErrorView = netErrorView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		netErrorView.setVisibility(new JEREHNetInfoUtils().checkNetInfoStatus(context) ? View.GONE : View.VISIBLE);
	}
}
