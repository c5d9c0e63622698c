/*
 * Lazily created singleton that registers itself once with TIMManager and republishes each
 * incoming message to its Observers.
 */
package com.fenlarix.im.presentation.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息通知：把IM收到的每条消息转给观察者
 */
public class MessageEvent extends Observable implements TIMMessageListener {

	private static MessageEvent instance;

	/**
	 * Private so registration with TIMManager happens once, from getInstance.
	 */
	private MessageEvent() {
		//注册消息监听器
		TIMManager.getInstance().addMessageListener(this);
	}

	public static synchronized MessageEvent getInstance() {
		if (instance == null) {
			instance = new MessageEvent();
		}
		return instance;
	}

	@Override
	public void onNewMessages(List<TIMMessage> list) {
		for (TIMMessage item : list) {
			// Observable notifies only when the changed flag is set and clears it after, so the
			// flag is set per message to deliver each one separately.
			setChanged();
			notifyObservers(item);
		}
	}
}
