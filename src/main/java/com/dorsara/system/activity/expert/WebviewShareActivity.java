/*
 * Shows a page loaded from the url extra inside a BridgeExpertWebView, with a loading animation
 * hidden once a page finishes. A static instance, set in onCreate, lets other code reach the live
 * screen. onDestroy clears it only if it still points to this activity. Back first moves through
 * the page history and leaves the screen only when there is none.
 */
package com.dorsara.system.activity.expert;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.system.im.IMHelper;
import com.tencent.tauth.IUiListener;
import com.valdafen.farmer_mobile.R;

import httpservice.util.GifView;

/**
 * 可分享的专家/社区 H5 页面（extras：url、title）。页面的 alert 由 JEREHWebExpertChromeClient 处理，
 * 它经 getInstance 调用 exit（返回）和 chat（聊天），分享时以本页为 QQ 分享的监听
 */
public class WebviewShareActivity extends JEREHBaseActivity implements IUiListener {

	/**
	 * Holds only the most recently created screen; the destroy of an older one leaves a newer one
	 * in place.
	 */
	private static WebviewShareActivity instance;
	private BridgeExpertWebView webview;
	private GifView gif;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ec_webview_share);
		instance = this;
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.top_title)).setText(title == null || title.equals("") ? "e田" : title);
		gif = (GifView) findViewById(R.id.gif);
		gif.setMovieResource(com.fenlarix.im.timchat.R.drawable.h5_loading);
		webview = (BridgeExpertWebView) findViewById(R.id.contentWebView);
		webview.setWebViewClient(new JEREHWebViewClientShare(this) {
			@Override
			public void onPageFinished(WebView view, String url) {
				gif.setPaused(true);
				gif.setVisibility(View.GONE);
			}
		});
		webview.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			exit(null);
		}
	}

	/**
	 * fixTab is not read here; the back key passes null.
	 */
	public void exit(Integer fixTab) {
		webview.clearHistory();
		jumpToActivity();
	}

	/** 与页面上的用户聊天 */
	public void chat(String usern) {
		IMHelper.newIMHelper(this).startConversation(usern, this);
	}

	public void onCancel() {
		commonToast("已取消分享");
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public static WebviewShareActivity getInstance() {
		return instance;
	}
}
