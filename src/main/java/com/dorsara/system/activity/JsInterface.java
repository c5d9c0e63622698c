/*
 * Object exposed to page JavaScript. Calls from the page are forwarded to one registered listener,
 * if there is one.
 */
package com.dorsara.system.activity;

import android.webkit.JavascriptInterface;

/**
 * 网页调用的本地接口：网页中的链接被点击时通知监听者
 */
public class JsInterface {

	private wvClientClickListener wvEnventPro;

	public interface wvClientClickListener {
		void wvHasClickEnvent();
	}

	public void setWvClientClickListener(wvClientClickListener listener) {
		wvEnventPro = listener;
	}

	/**
	 * The annotation makes the method callable from page JavaScript. The listener runs on the
	 * thread the WebView uses for JavaScript calls, not necessarily the UI thread.
	 */
	@JavascriptInterface
	public void wvHasClickEnvent() {
		if (wvEnventPro != null) {
			wvEnventPro.wvHasClickEnvent();
		}
	}
}
