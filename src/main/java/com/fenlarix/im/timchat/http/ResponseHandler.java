/*
 * Adapts the asynchronous handler so that a successful reply is stored on its client before the
 * subclass's success runs.
 */
package com.fenlarix.im.timchat.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class ResponseHandler extends AsyncHttpResponseHandler {
	private HttpJSONClient client;

	public HttpJSONClient getClient() {
		return client;
	}

	public void setClient(HttpJSONClient client) {
		this.client = client;
	}
	@Override
	public void onSuccess(String resp) {
		// The client must already be set; HttpJSONClient's post and get methods set it before
		// sending.
		client.setResp(resp);
		success(client);
	}
	public abstract void success(HttpJSONClient client);

}
