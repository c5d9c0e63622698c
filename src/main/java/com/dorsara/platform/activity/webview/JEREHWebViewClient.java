/*
 * Decides where each WebView link goes: URLs that match isTabPage load in the same view, and any
 * other URL opens in a new WebviewOnlyActivity2 started for a result. Goods-index URLs first get a
 * device=1 query parameter. onPageStarted shows a network warning dialog when the device is
 * offline, and any load error replaces the page with the bundled error.html asset.
 */
package com.dorsara.platform.activity.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.utils.DialogUtils;
import com.dorsara.system.utils.NetworkUtils;

public class JEREHWebViewClient extends WebViewClient {
	private Context context;
	private AlertDialog dialog;

	public JEREHWebViewClient(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.indexOf("/ec/goods/index.html") >= 0) {
			// The parameter must go before any fragment to stay part of the query. For example,
			// "/ec/goods/index.html#top" splits into "#top" and the base, the base becomes
			// "/ec/goods/index.html?device=1", and then "#top" is re-attached.
			int hash = url.indexOf("#");
			String fragment = hash >= 0 ? url.substring(hash) : "";
			url = hash >= 0 ? url.substring(0, hash) : url;
			if (url.indexOf("?") >= 0) {
				url += "&device=1";
			} else {
				url += "?device=1";
			}
			url += fragment;
		}
		// Tab pages load in this view. Every other link opens a new WebviewOnlyActivity2 with tab
		// 0. Returning true stops the WebView from loading the url itself.
		if (!this.isTabPage(url)) {
			openNewWindow(url, 0);
		} else {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
			// The dialog is built once per client and reused, and the isShowing check stops
			// repeated page starts while offline from showing it a second time.
			if (dialog == null) {
				dialog = DialogUtils.dialogNetwork(view.getContext(), "温馨提示",
						"网络异常，请设置网络");
			}
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		view.loadUrl("file:///android_asset/error.html");
	}

	/**
	 * 是否为一级底部Tab页面
	 */
	public boolean isTabPage(String url) {
		// Matches the exact root URL ignoring case, or any URL that contains one of the four paths
		// anywhere, so a URL with added query parameters still counts as a tab page.
		return url
				.equalsIgnoreCase("http://shop.example/")
				|| url.indexOf("/ec/goods/index.html") >= 0
				|| url.indexOf("/ec/goods/sort.html") >= 0
				|| url.indexOf("/ec/mbr/goods_cart.html") >= 0
				|| url.indexOf("/ec/user/user_center.html") >= 0;
	}

	/**
	 * 在新窗口打开Url
	 */
	public void openNewWindow(String url, int tab) {
		// The context given to the constructor must be an Activity because it is cast here. The
		// new screen is started with request code 0, and the url and tab are passed as extras
		// under those keys.
		Intent intent = new Intent(context, WebviewOnlyActivity2.class);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putInt("tab", tab);
		intent.putExtras(data);
		((Activity) context).startActivityForResult(intent, 0);
	}
}
