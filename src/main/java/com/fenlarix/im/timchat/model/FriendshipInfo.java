package com.fenlarix.im.timchat.model;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友关系：当前登录用户的好友列表
 */
public class FriendshipInfo {

	private static FriendshipInfo instance = new FriendshipInfo();

	private final List<String> friends = new ArrayList<String>();

	public static FriendshipInfo getInstance() {
		return instance;
	}

	/**
	 * 重新取好友列表，按回调填入的列表判断是否好友（回调晚于返回时按上次取得的列表）
	 */
	public synchronized boolean isFriend(String identify) {
		TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
			@Override
			public void onError(int code, String desc) {
				friends.clear();
			}

			@Override
			public void onSuccess(List<TIMUserProfile> result) {
				friends.clear();
				for (TIMUserProfile profile : result) {
					friends.add(profile.getIdentifier());
				}
			}
		});
		return friends.contains(identify);
	}
}
