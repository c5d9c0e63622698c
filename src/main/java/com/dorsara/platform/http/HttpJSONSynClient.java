/*
 * Blocking HTTP client: post() sends the URL and params from the parent HttpJSONClient and stores
 * the reply with setResp before it returns, so the caller can read the response straight away. The
 * constructor installs a SyncHttpClient with a fixed user agent, cookies that persist across
 * launches, and a two-minute timeout.
 */
package com.dorsara.platform.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.SyncHttpClient;

/**
 * 同步请求：post()在取得返回并setResp后才返回，须在子线程中调用
 */
public class HttpJSONSynClient extends HttpJSONClient {

	public HttpJSONSynClient(Context context) {
		super(context);
		this.setClient(new SyncHttpClient() {
			@Override
			public String onRequestFailed(Throwable error, String content) {
				Log.e("json", content, error);
				return content;
			}
		});
		this.getClient().setUserAgent("example android http/V0.1");
		PersistentCookieStore cookieStore = new PersistentCookieStore(context);
		this.getClient().setCookieStore(cookieStore);
		// 120000 ms, so one call can block its thread for up to two minutes.
		this.getClient().setTimeout(120000);
	}

	public void post() {
		// The cast holds only while the client is the SyncHttpClient set in the constructor; a
		// different client set later through setClient makes it throw ClassCastException.
		SyncHttpClient client = (SyncHttpClient) this.getClient();
		String resp = client.post(this.getUrl(), this.getParams());
		this.setResp(resp);
	}
}
