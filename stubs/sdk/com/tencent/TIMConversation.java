// Stand-in for the Tencent IM SDK's TIMConversation (not served by any registry): a chat with one user or group.
// A sent message leaves this process (the peer is elsewhere), so sending only needs a login.
package com.tencent;

public class TIMConversation {

	private final TIMConversationType type;
	private final String peer;

	public TIMConversation(TIMConversationType type, String peer) {
		this.type = type;
		this.peer = peer;
	}

	public TIMConversationType getType() {
		return type;
	}

	public String getPeer() {
		return peer;
	}

	public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
		if (TIMManager.getInstance().getLoginUser() == null)
			cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
		else
			cb.onSuccess(msg);
	}
}
