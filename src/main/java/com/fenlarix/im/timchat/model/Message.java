/*
 * Wraps a TIMMessage and exposes its sender and its text as the summary.
 */
package com.fenlarix.im.timchat.model;

import com.tencent.TIMMessage;

/**
 * 聊天消息（文本）
 */
public class Message {

	/**
	 * Wrapped message, visible to subclasses.
	 */
	protected TIMMessage message;

	public Message(TIMMessage message) {
		this.message = message;
	}

	/**
	 * 发送者
	 */
	public String getSender() {
		return message.getSender();
	}

	/**
	 * 消息摘要
	 */
	public String getSummary() {
		return message.getText();
	}
}
