// Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served by any registry): profiles of this in-process IM,
// kept in memory: a user's is made when they log in or send a message, and holds what the app sets for itself.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TIMFriendshipManager {

	private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
	private final Map<String, TIMUserProfile> profiles = new ConcurrentHashMap<String, TIMUserProfile>();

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
}
