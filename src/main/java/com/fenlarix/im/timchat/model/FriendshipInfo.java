/*
 * Eager singleton caching the current user's friend identifiers. refresh asks TIMFriendshipManager
 * for the list, and its success callback replaces the cache. isFriend triggers a refresh, then
 * answers from whatever the cache holds at that moment.
 */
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
	 * 重新取好友列表，按回调填入的列表判断是否好友（回调晚于返回或取失败时按上次取得的列表）
	 */
	public synchronized boolean isFriend(String identify) {
		refresh();
		return friends.contains(identify);
	}

	/** 取好友列表：登录聊聊后先取一次，之后每次判断前再取 */
	public void refresh() {
		TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			public void onSuccess(List<TIMUserProfile> result) {
				// Cleared before refilling so removed friends disappear; onError leaves the
				// previous list in place.
				friends.clear();
				for (TIMUserProfile profile : result) {
					friends.add(profile.getIdentifier());
				}
			}
		});
	}
}
