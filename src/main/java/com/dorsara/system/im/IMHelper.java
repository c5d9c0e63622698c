package com.dorsara.system.im;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;

/**
 * 即时通讯（聊聊）入口：初始化、登录、退出
 */
public class IMHelper {

	private static Context appContext;

	private Context context;

	private IMHelper(Context context) {
		this.context = context;
	}

	public static void initIM(Context context) {
		appContext = context.getApplicationContext();
	}

	public static IMHelper newIMHelper(Context context) {
		return new IMHelper(context);
	}

	/** 用服务器下发的签名登录聊聊，成功后同步昵称和头像 */
	public void manualLogin(String account, String imSig, final String imgUrl, final String nickName, String areaName) {
		TIMManager.getInstance().login(account, imSig, new LogCallBack("login") {
			public void onSuccess() {
				if (nickName != null) {
					TIMFriendshipManager.getInstance().setNickName(nickName, new LogCallBack("nickName"));
				}
				if (imgUrl != null) {
					TIMFriendshipManager.getInstance().setFaceUrl(imgUrl, new LogCallBack("faceUrl"));
				}
			}
		});
	}

	static class LogCallBack implements TIMCallBack {
		private final String what;

		LogCallBack(String what) {
			this.what = what;
		}

		public void onError(int code, String desc) {
			Log.e("IMHelper", what + " failed " + code + ":" + desc);
		}

		public void onSuccess() {
		}
	}
}
