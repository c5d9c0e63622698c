// Stand-in for the Tencent IM SDK's TIMMessage (not served by any registry): a text message in a conversation.
// The stand-in keeps no per-group receive options, so every message asks to be notified.
package com.tencent;

public class TIMMessage {

	private final TIMConversation conversation;
	private final String sender, text;

	public TIMMessage(TIMConversation conversation, String sender, String text) {
		this.conversation = conversation;
		this.sender = sender;
		this.text = text;
	}

	public TIMConversation getConversation() {
		return conversation;
	}

	public String getSender() {
		return sender;
	}

	public String getText() {
		return text;
	}

	public boolean isSelf() {
		return sender.equals(TIMManager.getInstance().getLoginUser());
	}

	public TIMGroupReceiveMessageOpt getRecvFlag() {
		return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
	}
}
