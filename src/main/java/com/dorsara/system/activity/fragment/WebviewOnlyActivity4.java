/*
 * Shows the address from the "url" extra in a bridge web view with the top header hidden. The
 * client loads every link itself, closes on the root address, clears history after the login page
 * and shows a GIF while loading. Downloads over http or https go to an outside viewer. Back walks
 * web history and calls exit when none is left. Every activity result is passed to the web view's
 * setIntentFile, and a static instance exposes the live activity until onDestroy.
 */
package com.dorsara.system.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.jsbridge.BridgeWebView;
import com.dorsara.platform.ui.JEREHWebViewClient;
import com.valdafen.farmer_mobile.R;

import httpservice.util.GifView;

import java.util.HashMap;
import java.util.Map;

public class WebviewOnlyActivity4 extends JEREHBaseFormActivity {

	private BridgeWebView webview;
	private String url = "http://203.0.113.10:8886";
	private String title;

	Map<String, String> hurlMap = new HashMap<String, String>();
	GifView gif;
	private static WebviewOnlyActivity4 instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ec_webview_two_title);
		// Set before the views are looked up, so getInstance returns this activity from here on.
		instance = this;
		
		// 获取Intent对象
		Intent intent = this.getIntent();
		// 获取Intent对象中包含的数据集合
		Bundle bundle = intent.getExtras();
		// 获取值
		url = bundle.getString("url");
		title = bundle.getString("title");
		 
		
		gif = (GifView)this.findViewById(R.id. gif);
		//我们用代码的方式来设置本地资源
		gif.setMovieResource(com.fenlarix.im.timchat.R.drawable.h5_loading);

		// The shared layout's top area is hidden, leaving only the web view and the loading GIF.
		View group = this.findViewById(R.id.ll_top);
		group.setVisibility(View.GONE);
		webview = (BridgeWebView) this.findViewById(R.id.contentWebView);

		webview.loadUrl(url);
		JEREHWebViewClient webviewClient = new JEREHWebViewClient(this) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.equals(SystemConfig.get("sys.url.root").toString())
						|| url.equals(SystemConfig.get("sys.url.root")
								+ "main.action")) {
					finish();
				}
				animationStart();
				// All links load here and true is returned; the root address also calls finish(),
				// which only schedules closing.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 登录页之后清除历史，避免返回到登录页
				if (hurlMap.containsKey("login")) {
					webview.clearHistory();
					hurlMap.clear();
				}
				// The flag is set after the check, so the page following the login page is the one
				// that clears history.
				if (url.indexOf("/ec/user/login.html") >= 0) {
					hurlMap.put("login", "");

				}
				animationEnd();
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				handler.cancel();
				animationEnd();
			}
		};
		webview.setWebViewClient(webviewClient);

		webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Only http and https downloads are handed to ACTION_VIEW; other schemes do
				// nothing.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(url)));
				}

			}
		});
	}
	private void animationStart() {
		gif.setPaused(false);
		webview.setVisibility(View.GONE);
		gif.setVisibility(View.VISIBLE);
	}

	private void animationEnd() {

		gif.setPaused(true);
		webview.setVisibility(View.VISIBLE);
		gif.setVisibility(View.GONE);
	}
	
	@Override
	public void initLayoutData() {
		
		
	}
	
	public void paySuccess(){
		// Moves on without setting a result, unlike exit.
		jumpToActivity();
	}
	
	@Override
	public void onBackPressed() {
		// Web history is used first; exit runs only when the web view cannot go back.
		if (!webview.canGoBack()) {
			exit(null);
		} else {
			webview.goBack();
		}
	}
	
	public void exit(Integer fixtab) {
		// Sends result code 1 with the launching intent and an empty bundle, then leaves through
		// jumpToActivity.
		webview.clearHistory();
		Intent intent = getIntent();
		Bundle data = new Bundle();
		intent.putExtras(data);
		setResult(1, intent);
		jumpToActivity();
	}
	@Override
	public void initFormObject() {
		
	}
	@Override
	public void executeSubmitFormData() {
		
	}
	@Override
	public boolean checkFormData() {
		return false;
	}
	@Override
	public void saveFormDataAsDraft(Integer tg) {
		
	}
	public static WebviewOnlyActivity4 getInstance() {
		return instance;
	}
	public static void setInstance(WebviewOnlyActivity4 instance) {
		WebviewOnlyActivity4.instance = instance;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		
		// All request and result codes go to the web view unfiltered, and super.onActivityResult
		// is not called.
		webview.setIntentFile(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Cleared only while the static field still refers to this activity, so a newer instance
		// keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
}
