/*
 * WebView with JavaScript turned on and a thin horizontal progress bar along its top edge.
 * ProgressChromeClient updates and hides the bar. Subclasses that install their own chrome client
 * should extend ProgressChromeClient so the bar keeps working.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView
 */
public class ProgressWebView extends WebView {
	protected ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width and 6 pixels tall, placed at x 0, y 0 through WebView's absolute
		// LayoutParams.
		progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressbar);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new ProgressChromeClient());
	}

	/**
	 * 随页面加载进度显示、隐藏进度条
	 */
	protected class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar is hidden only at exactly 100 and shown again for any lower value, so a new
			// page load brings it back.
			progressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			progressbar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}
}
