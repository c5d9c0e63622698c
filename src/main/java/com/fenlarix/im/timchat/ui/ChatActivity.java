/*
 * One-to-one chat screen that lists messages sent and received while it is open. The peer id
 * arrives as the identify extra and selects a C2C conversation. Sending shows the text only after
 * the IM SDK confirms it. Incoming messages arrive through the MessageEvent observer, are filtered
 * to this peer and to text messages, and are appended to the list. The observer is removed in
 * onDestroy.
 */
package com.fenlarix.im.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlarix.im.presentation.event.MessageEvent;
import com.fenlarix.im.timchat.R;
import com.fenlarix.im.timchat.model.CustomMessage;
import com.fenlarix.im.timchat.model.Message;
import com.fenlarix.im.timchat.model.MessageFactory;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.Observable;
import java.util.Observer;

/**
 * 单聊：显示打开后收发的文字消息
 */
public class ChatActivity extends Activity implements Observer {

	private String identify;
	private TIMConversation conversation;
	private ArrayAdapter<String> adapter;
	private EditText input;

	/**
	 * Starts the screen for a peer; the extra key must match the one read in onCreate.
	 */
	public static void navToChat(Context context, String identify) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("identify", identify);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		identify = getIntent().getStringExtra("identify");
		// C2C conversation with identify; all sends and the incoming filter use this peer.
		conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
		((TextView) findViewById(R.id.chat_title)).setText(identify);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		input = (EditText) findViewById(R.id.input);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		// Registered after the adapter exists, because update writes to it.
		MessageEvent.getInstance().addObserver(this);
	}

	private void send() {
		// Empty input sends nothing.
		if (input.getText().length() == 0)
			return;
		// Sender is the logged-in user; the text is read at send time.
		TIMMessage msg = new TIMMessage(conversation, TIMManager.getInstance().getLoginUser(), input.getText().toString());
		conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
			@Override
			public void onError(int code, String desc) {
				Toast.makeText(ChatActivity.this, R.string.operate_fail, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(TIMMessage result) {
				// Appended and cleared only on success, so a failed send leaves the text for a
				// retry.
				adapter.add(getString(R.string.summary_me) + "：" + result.getText());
				input.setText("");
			}
		});
	}

	@Override
	public void update(Observable observable, Object data) {
		TIMMessage msg = (TIMMessage) data;
		// Keeps only one-to-one messages whose conversation peer is this screen's identify.
		if (msg.getConversation().getType() == TIMConversationType.C2C && identify.equals(msg.getConversation().getPeer())) {
			Message message = MessageFactory.getMessage(msg);
			// Data-only messages have no text and are not listed.
			if (!(message instanceof CustomMessage)) {
				adapter.add(message.getSender() + "：" + message.getSummary());
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the observer stops the MessageEvent singleton from calling a destroyed screen.
		MessageEvent.getInstance().deleteObserver(this);
		super.onDestroy();
	}
}
