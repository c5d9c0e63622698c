// Stand-in for the Tencent IM SDK's TIMManager (not served by any registry): a small in-process messaging service.
// The login is kept in memory; a message reaches the registered listeners when deliver(TIMMessage) is called (the
// stand-in for the network), and only while someone is logged in. The offline-push settings the app configures are kept.
package com.tencent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

	static final int ERR_NOT_LOGGED_IN = 1;
	private static final TIMManager INSTANCE = new TIMManager();
	private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<TIMMessageListener>();
	private volatile String loginUser;

	public static TIMManager getInstance() {
		return INSTANCE;
	}

	private volatile TIMOfflinePushSettings offlinePushSettings = new TIMOfflinePushSettings();

	public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
		offlinePushSettings = settings;
	}

	public TIMOfflinePushSettings getOfflinePushSettings() {
		return offlinePushSettings;
	}

	public void login(String identifier, String userSig, TIMCallBack cb) {
		if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
			cb.onError(-1, "identifier and userSig are required");
			return;
		}
		loginUser = identifier;
		TIMFriendshipManager.getInstance().profile(identifier);
		cb.onSuccess();
	}

	public void logout(TIMCallBack cb) {
		loginUser = null;
		cb.onSuccess();
	}

	public String getLoginUser() {
		return loginUser;
	}

	public TIMConversation getConversation(TIMConversationType type, String peer) {
		return new TIMConversation(type, peer);
	}

	public void addMessageListener(TIMMessageListener listener) {
		listeners.add(listener);
	}

	/** Makes a message arrive; returns false (nothing delivered) when nobody is logged in. */
	public boolean deliver(TIMMessage msg) {
		if (loginUser == null)
			return false;
		TIMFriendshipManager.getInstance().profile(msg.getSender());
		for (TIMMessageListener l : listeners)
			l.onNewMessages(Collections.singletonList(msg));
		return true;
	}
}
