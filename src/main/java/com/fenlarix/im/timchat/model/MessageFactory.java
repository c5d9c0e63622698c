/*
 * Chooses the Message subtype for a raw TIMMessage.
 */
package com.fenlarix.im.timchat.model;

import com.tencent.TIMMessage;

/**
 * 消息工厂
 */
public class MessageFactory {

	public static Message getMessage(TIMMessage message) {
		// A null text means a data-only message, wrapped as CustomMessage.
		return message.getText() == null ? new CustomMessage(message) : new Message(message);
	}
}
