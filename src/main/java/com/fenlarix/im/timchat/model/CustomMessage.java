/*
 * Message subtype that MessageFactory picks for messages without text, so callers can filter them
 * by type.
 */
package com.fenlarix.im.timchat.model;

import com.tencent.TIMMessage;

/**
 * 自定义消息：不带文字的数据消息，不提示用户
 */
public class CustomMessage extends Message {

	public CustomMessage(TIMMessage message) {
		super(message);
	}
}
