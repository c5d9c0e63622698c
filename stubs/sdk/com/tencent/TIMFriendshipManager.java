// Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served by any registry): profiles of this in-process IM,
// kept in memory: a user's is made when they log in or send a message, and holds what the app sets for itself.
// Friends are kept in memory too; a friend request is accepted at once, making both users friends.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TIMFriendshipManager {

	static final int ERR_NO_SUCH_USER = 2;
	private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
	private final Map<String, TIMUserProfile> profiles = new ConcurrentHashMap<String, TIMUserProfile>();
	private final Map<String, Set<String>> friends = new ConcurrentHashMap<String, Set<String>>();

	public static TIMFriendshipManager getInstance() {
		return INSTANCE;
	}

	TIMUserProfile profile(String identifier) {
		return profiles.computeIfAbsent(identifier, TIMUserProfile::new);
	}

	private TIMUserProfile self(TIMCallBack cb) {
		String me = TIMManager.getInstance().getLoginUser();
		if (me == null)
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
		return me == null ? null : profile(me);
	}

	public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
		String me = TIMManager.getInstance().getLoginUser();
		if (me == null)
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
		else
			cb.onSuccess(profile(me));
	}

	public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
		if (TIMManager.getInstance().getLoginUser() == null) {
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
			return;
		}
		List<TIMUserProfile> result = new ArrayList<TIMUserProfile>();
		for (String id : identifiers)
			if (profiles.containsKey(id))
				result.add(profiles.get(id));
		cb.onSuccess(result);
	}

	public void setNickName(String nickName, TIMCallBack cb) {
		TIMUserProfile p = self(cb);
		if (p != null) {
			p.nickName = nickName;
			cb.onSuccess();
		}
	}

	public void setFaceUrl(String faceUrl, TIMCallBack cb) {
		TIMUserProfile p = self(cb);
		if (p != null) {
			p.faceUrl = faceUrl;
			cb.onSuccess();
		}
	}

	private Set<String> friendsOf(String identifier) {
		return friends.computeIfAbsent(identifier, k -> ConcurrentHashMap.newKeySet());
	}

	public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
		String me = TIMManager.getInstance().getLoginUser();
		if (me == null) {
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
			return;
		}
		List<TIMUserProfile> result = new ArrayList<TIMUserProfile>();
		for (String id : friendsOf(me))
			result.add(profile(id));
		cb.onSuccess(result);
	}

	public void addFriend(String identifier, TIMCallBack cb) {
		String me = TIMManager.getInstance().getLoginUser();
		if (me == null)
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
		else if (!profiles.containsKey(identifier) || identifier.equals(me))
			cb.onError(ERR_NO_SUCH_USER, "no such user: " + identifier);
		else {
			friendsOf(me).add(identifier);
			friendsOf(identifier).add(me);
			cb.onSuccess();
		}
	}
}
