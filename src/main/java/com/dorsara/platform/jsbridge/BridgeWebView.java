/*
 * WebView with the progress bar from ProgressWebView, plus DOM storage and a file chooser for H5
 * pages. A chooser request stores the page's callback and starts the system picker from the
 * hosting Activity. When the Activity passes its result to setIntentFile, the callback is answered
 * once and cleared. The view's Context must be an Activity, because the cast in the chooser
 * depends on it.
 */
package com.dorsara.platform.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dorsara.platform.ui.ProgressWebView;

/**
 * 运行 H5 页面的 WebView（带进度条）；页面选择文件时打开系统选择器，结果由 Activity 的 onActivityResult 经 setIntentFile 交回页面
 */
public class BridgeWebView extends ProgressWebView {
	/**
	 * The pending page callback; it is non-null only between a chooser request and the result that
	 * answers it.
	 */
	private ValueCallback<Uri[]> fileCallback;

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setDomStorageEnabled(true);
		// Replaces the client set by the super constructor with a subclass of it, so progress
		// updates keep working.
		setWebChromeClient(new ProgressChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				fileCallback = filePathCallback;
				((Activity) getContext()).startActivityForResult(fileChooserParams.createIntent(), 0);
				// Returning true tells the WebView that this code will answer filePathCallback
				// itself.
				return true;
			}
		});
	}

	/**
	 * requestCode is not checked, so any result passed in answers a pending chooser.
	 */
	public void setIntentFile(int requestCode, int resultCode, Intent data) {
		if (fileCallback != null) {
			// Only the single Uri from getData is delivered. A cancelled pick, or a result with no
			// data, sends null, which the WebView takes as "nothing chosen".
			Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
			fileCallback.onReceiveValue(picked == null ? null : new Uri[] { picked });
			// Cleared so the callback is answered at most once, and a later unrelated result
			// cannot reach it.
			fileCallback = null;
		}
	}
}
