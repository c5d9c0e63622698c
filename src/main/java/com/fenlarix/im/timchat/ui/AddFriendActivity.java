/*
 * Confirms and sends a friend request. The account comes from the id extra or from the result of a
 * barcode scan intent. show records the account used by the add button and displays it. A scan
 * that is not a user code, or is cancelled, closes the screen. A scanned account that is already a
 * friend opens ProfileActivity instead. The request goes through TIMFriendshipManager, and a toast
 * reports the outcome.
 */
package com.fenlarix.im.timchat.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlarix.im.timchat.R;
import com.fenlarix.im.timchat.model.FriendshipInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

/**
 * 添加好友：由资料页带入账号(id)和名称(name)，或不带账号时先扫一扫二维码
 */
public class AddFriendActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int SCAN = 1;

	private TextView idText;
	private TextView nameText;
	/**
	 * Account the add button sends; set only by show.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend);
		idText = (TextView) findViewById(R.id.idText);
		nameText = (TextView) findViewById(R.id.nameText);
		findViewById(R.id.btnAdd).setOnClickListener(this);
		// An explicit id skips scanning; name may be null and then shows as empty.
		if (getIntent().getStringExtra("id") != null) {
			show(getIntent().getStringExtra("id"), getIntent().getStringExtra("name"));
		} else {
			//扫一扫：调用扫码程序，结果在onActivityResult
			try {
				// Without an app handling the scan action, startActivityForResult throws, and the
				// screen toasts and closes.
				startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.module_unavailable, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	private void show(String id, String name) {
		this.id = id;
		idText.setText(id);
		nameText.setText(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Null when the scan was cancelled or returned no data.
		String result = resultCode == RESULT_OK && data != null ? data.getStringExtra("SCAN_RESULT") : null;
		//我的二维码内容：user,账号,昵称,...
		String[] items = result != null ? result.split(",", -1) : new String[0];
		// split with -1 keeps trailing empty fields, so "user,abc," gives three items with an
		// empty name; a code needs the user prefix, at least three fields and a non-empty account,
		// e.g. "user,abc,Name".
		if (requestCode == SCAN && result != null && result.startsWith("user,") && items.length >= 3 && items[1].length() > 0) {
			// isFriend answers from the last fetched list, so a very recent friendship may not be
			// seen yet.
			if (FriendshipInfo.getInstance().isFriend(items[1])) {
				ProfileActivity.navToProfile(this, items[1]);
				finish();
			} else {
				show(items[1], items[2]);
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Sends the request for the shown account; the screen closes only on success, so a failed
		// request can be retried.
		TIMFriendshipManager.getInstance().addFriend(id, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				Toast.makeText(AddFriendActivity.this, R.string.add_friend_error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess() {
				Toast.makeText(AddFriendActivity.this, R.string.add_friend_succeed, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
