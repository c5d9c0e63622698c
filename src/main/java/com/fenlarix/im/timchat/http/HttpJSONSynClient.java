/*
 * A blocking variant that swaps in a synchronous client, so each request returns its reply text
 * directly and stores it with setResp. The base constructor set up a client that is then replaced,
 * so the user agent and cookie store are applied again, and the timeout is set to 120000 ms, which
 * is two minutes.
 */
package com.fenlarix.im.timchat.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.SyncHttpClient;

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
        this.getClient().setUserAgent("jereh android http/V0.1");
        PersistentCookieStore coookieStore = new PersistentCookieStore(context);
        this.getClient().setCookieStore(coookieStore);
        this.getClient().setTimeout(120000);
	}
	

	public void post() {
        // This cast holds only while the client is still the SyncHttpClient set in the
        // constructor.
        SyncHttpClient client = (SyncHttpClient) this.getClient();
		Log.e("请求", this.getUrl());
		String resp = client.post(this.getUrl(), this.getParams());
		Log.e("返回", String.valueOf(resp));
		this.setResp(resp);
	}
	
	/**
	 * The given url is used as it is, without the root prefix that setUrl adds.
	 */
	public void post(String url) {
        SyncHttpClient client = (SyncHttpClient) this.getClient();
		String resp = client.post(url, this.getParams());
		this.setResp(resp);
	}
	
	public void get() {
        SyncHttpClient client = (SyncHttpClient) this.getClient();
		String resp = client.get(this.getUrl(), this.getParams());
		this.setResp(resp);

	}

}
