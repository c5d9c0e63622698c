/*
 * Routes link clicks inside a WebView either back into the same view or out to one of two new
 * activities. It also shows a network warning dialog when a page starts loading while offline, and
 * swaps a failed page for a bundled error page. The Context given to the constructor is what
 * launches those activities, so it must be an Activity.
 */
package com.dorsara.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorsara.system.activity.expert.WebviewShareActivity;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity4;
import com.dorsara.system.utils.DialogUtils;
import com.dorsara.system.utils.NetworkUtils;

/**
 * 主要功能：自定义的 webviewclient
 */
public class JEREHWebViewClient extends WebViewClient {

	private Context context;
	/**
	 * Created on the first offline page start and reused afterwards, so repeated loads never build
	 * a second dialog.
	 */
	private AlertDialog dialog;

	public JEREHWebViewClient(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Returning true below means the WebView never loads the URL on its own. Example: a URL
		// containing daily_list and article_detail reloads in this view; one containing daily_list
		// alone opens the share activity; one with none of daily_list, quetion_list or baidu opens
		// WebviewOnlyActivity4.
		if (url.indexOf("daily_list") >= 0 || url.indexOf("quetion_list") >= 0 || url.indexOf("baidu") >= 0) {
			if (url.indexOf("article_detail") >= 0 || url.indexOf("course_detail") >= 0 || url.indexOf("news_detail") >= 0) {
				view.loadUrl(url);
			} else {
				openNewWindowShare(url, 0);
			}
			
		} else {
			openNewWindow(url, 0);
		}
		
		return true;
	}

	// 当WebView开始载入的时候趁热打铁做些事情
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
			if (dialog == null) {
				dialog = DialogUtils.dialogNetwork(view.getContext(), "温馨提示", "网络异常，请设置网络");
			}

			// The isShowing check keeps quick reloads or redirects from showing the same dialog
			// twice.
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	// 当页面加载完成的时候触发。
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	// 页面加载出错时调用
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Loads the local error asset into this same view in place of the page that failed.
		view.loadUrl("file:///android_asset/error.html");
	}

	/**
	 * 判断是否为 tab 页面。
	 */
	public boolean isTabPage(String url) {
		if (url.equalsIgnoreCase("http://service.example/") || (url.indexOf("/ec/goods/index.html") >= 0) || (url.indexOf("/ec/goods/sort.html") >= 0) || (url.indexOf("/ec/mbr/goods_cart.html") >= 0) || (url.indexOf("/ec/user/user_center.html") >= 0)) {

			return true;
		} else {

			return false;
		}
	}

	public void openNewWindow(String url, int tab) {
		// Both launch methods put the URL and tab into the extras under the keys url and tab. The
		// cast to Activity below throws unless context is an Activity.
		Intent intent = new Intent(context, WebviewOnlyActivity4.class);

		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("tab", tab);
		intent.putExtras(bundle);

		((Activity) context).startActivityForResult(intent, 0);

	}

	public void openNewWindowShare(String url, int tab) {
		Intent intent = new Intent(context, WebviewShareActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("tab", tab);
		intent.putExtras(bundle);

		((Activity) context).startActivityForResult(intent, 0);

	}

}
