/*
 * Async callback that hands the response body to its HttpJSONClient through setResp before calling
 * the subclass's success with that client.
 */
package com.dorsara.platform.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 异步请求的回调：返回内容先交给client解析，再调用success
 */
public abstract class ResponseHandler extends AsyncHttpResponseHandler {

	private HttpJSONClient client;

	public void setClient(HttpJSONClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess(String resp) {
		// setClient must have been called before the response arrives; client is dereferenced here
		// without a check.
		client.setResp(resp);
		success(client);
	}

	public abstract void success(HttpJSONClient client);
}
