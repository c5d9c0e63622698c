// Stand-in for the Tencent IM SDK's TIMConversation (not served by any registry): a chat with one user or group.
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
}
