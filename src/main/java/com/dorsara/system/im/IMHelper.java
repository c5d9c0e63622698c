/*
 * Wraps the chat SDK calls the app uses. initIM runs first with any context: it stores the
 * application context and starts the foreground tracker and the push services. Instances from
 * newIMHelper then log in, look up profiles, open chat and friend screens, and log out. Profile
 * lookups answer through callbacks, so their results arrive later rather than when the method
 * returns. Calls whose result is not needed use LogCallBack, which only logs failures.
 */
package com.dorsara.system.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.utils.PushUtilGT;
import com.fenlarix.im.IMContext;
import com.fenlarix.im.timchat.model.FriendProfile;
import com.fenlarix.im.timchat.model.FriendshipInfo;
import com.fenlarix.im.timchat.ui.AddFriendActivity;
import com.fenlarix.im.timchat.ui.ChatActivity;
import com.fenlarix.im.timchat.utils.Foreground;
import com.igexin.sdk.PushManager;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * 即时通讯（聊聊）入口：初始化、登录、退出，会话、资料、好友，以及个推推送
 */
public class IMHelper {

	/**
	 * Static, so it is shared by every IMHelper; only initIM sets it.
	 */
	private static Context appContext;

	/** 已通知的新消息数 */
	private static int newMessages;

	/**
	 * Context passed to newIMHelper; manualLogin uses it to read the push client id and to send
	 * it.
	 */
	private Context context;

	private IMHelper(Context context) {
		this.context = context;
	}

	public static void initIM(Context context) {
		appContext = context.getApplicationContext();
		IMContext.setContext(appContext);
		// Foreground.init takes an Application, so the application context is cast to one.
		Foreground.init((Application) appContext);
		//注册新消息通知
		PushUtil.getInstance();
		PushUtilGT.initialize(appContext);
	}

	public static IMHelper newIMHelper(Context context) {
		return new IMHelper(context);
	}

	/** 用服务器下发的签名登录聊聊，成功后同步昵称和头像 */
	public void manualLogin(String account, String imSig, final String imgUrl, final String nickName, String areaName) {
		//个推的clientId交给服务器
		new Thread() {
			// The client id is sent on its own thread, so the login below starts without waiting
			// for it and the two may finish in either order.
			public void run() {
				MyInfoService.sendCId(context, PushManager.getInstance().getClientid(context));
			}
		}.start();
		// On success the friend list is refreshed so that isFriend sees current data; the nickname
		// and the avatar are pushed only when they are given, and any failure is only logged.
		TIMManager.getInstance().login(account, imSig, new LogCallBack("login") {
			public void onSuccess() {
				FriendshipInfo.getInstance().refresh();
				if (nickName != null) {
					TIMFriendshipManager.getInstance().setNickName(nickName, new LogCallBack("nickName"));
				}
				if (imgUrl != null) {
					TIMFriendshipManager.getInstance().setFaceUrl(imgUrl, new LogCallBack("faceUrl"));
				}
			}
		});
	}

	/** 对方是否开通了聊聊：有则回调have(名称) */
	public void isHaveIm(String user, final HaveImCall call) {
		// An error and an empty result are both reported as no_have; otherwise have receives the
		// name of the first profile returned.
		TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(user), new TIMValueCallBack<List<TIMUserProfile>>() {
			public void onError(int code, String desc) {
				call.no_have();
			}

			public void onSuccess(List<TIMUserProfile> result) {
				if (result.isEmpty())
					call.no_have();
				else
					call.have(new FriendProfile(result.get(0)).getName());
			}
		});
	}

	public interface HaveImCall {
		void have(String name);

		void no_have();
	}

	/** 打开与user的单聊 */
	public void startConversation(String user, Activity activity) {
		ChatActivity.navToChat(activity, user);
	}

	/** 扫一扫：扫描好友的二维码 */
	public void saoYiSao(Activity activity) {
		activity.startActivity(new Intent(activity, AddFriendActivity.class));
	}

	/** 好友打开资料页，其他人打开添加好友页 */
	public void goToProfile(final Activity activity, String id) {
		// A failed lookup is only logged and an empty result does nothing, so the caller gets no
		// feedback in either case.
		TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(id), new TIMValueCallBack<List<TIMUserProfile>>() {
			public void onError(int code, String desc) {
				Log.e("IMHelper", "profile failed " + code + ":" + desc);
			}

			public void onSuccess(List<TIMUserProfile> result) {
				if (!result.isEmpty())
					new FriendProfile(result.get(0)).onClick(activity);
			}
		});
	}

	public int newMessageCount() {
		// Pre-increment, so the first call returns 1 and the next returns 2; the counter is
		// static, so all instances share it, and no shown code resets it.
		return ++newMessages;
	}

	public boolean isFriend(String user) {
		// Reads the local friend list, which manualLogin refreshes after a successful login.
		return FriendshipInfo.getInstance().isFriend(user);
	}

	public void addFriend(String user, String name, Activity activity) {
		// Unlike saoYiSao, this passes the target's "id" and "name" as extras to the same
		// activity.
		Intent person = new Intent(activity, AddFriendActivity.class);
		person.putExtra("id", user);
		person.putExtra("name", name);
		activity.startActivity(person);
	}

	public void setHeadImage(String url) {
		TIMFriendshipManager.getInstance().setFaceUrl(url, new LogCallBack("faceUrl"));
	}

	public void logout() {
		TIMManager.getInstance().logout(new LogCallBack("logout"));
	}

	/**
	 * Callback for calls whose result is not needed: success is ignored and a failure is logged
	 * with the label given at construction, for example "login failed" followed by the code and
	 * the description.
	 */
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
