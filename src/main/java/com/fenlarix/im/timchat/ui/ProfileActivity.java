/*
 * Shows a user's identifier at once, then fills the name when the asynchronous profile request
 * returns. The chat button opens ChatActivity for the same identifier.
 */
package com.fenlarix.im.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.im.timchat.R;
import com.fenlarix.im.timchat.model.FriendProfile;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * 好友资料
 */
public class ProfileActivity extends Activity {

	private String identify;

	public static void navToProfile(Context context, String identify) {
		Intent intent = new Intent(context, ProfileActivity.class);
		intent.putExtra("identify", identify);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		identify = getIntent().getStringExtra("identify");
		((TextView) findViewById(R.id.idText)).setText(identify);
		// Asks for a single user's profile; on error only the identifier stays shown.
		TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), new TIMValueCallBack<List<TIMUserProfile>>() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			public void onSuccess(List<TIMUserProfile> result) {
				// An empty result leaves the name unset; otherwise the first profile's name comes
				// from FriendProfile.getName.
				if (!result.isEmpty()) {
					((TextView) findViewById(R.id.name)).setText(new FriendProfile(result.get(0)).getName());
				}
			}
		});
		findViewById(R.id.btnChat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the same identifier to ChatActivity.
				ChatActivity.navToChat(ProfileActivity.this, identify);
			}
		});
	}
}
