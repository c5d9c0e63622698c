// Stand-in for the Getui push SDK's PushManager (not served by any registry): a push service with no network, so nothing arrives.
// initialize() gives this install its client id, the one the app hands to its server.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	private String clientId;

	public void initialize(Context context) {
		if (clientId == null)
			clientId = UUID.randomUUID().toString().replace("-", "");
	}

	public String getClientid(Context context) {
		return clientId;
	}

	public void stopService(Context context) {
	}

	public void turnOnPush(Context context) {
	}

	public void turnOffPush(Context context) {
	}
}
