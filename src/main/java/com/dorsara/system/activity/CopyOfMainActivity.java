/*
 * Hosts a ProgressWebView that loads a fixed page and exposes a JsInterface to its scripts under
 * the name "JSInterface2". Each time a page finishes loading, a click listener is registered on
 * that interface; the listener logs and shows a toast when the page reports a click. Links to the
 * page's own host load in place, and other links are handed to the system.
 */
package com.dorsara.system.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorsara.platform.ui.ProgressWebView;
import com.valdafen.farmer_mobile.R;

public class CopyOfMainActivity extends Activity {
	private ProgressWebView webview;
	private String url = "http://203.0.113.10:8899/document/test.html";
	private JsInterface JSInterface2 = new JsInterface();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ec_webview_only);
		webview = (ProgressWebView) findViewById(R.id.contentWebView);
		webview.addJavascriptInterface(JSInterface2, "JSInterface2");
		webview.loadUrl(url);
		
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// only the page's own site loads here, beside the native bridge; other sites open
				// outside the app
				if (Uri.parse(CopyOfMainActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true tells the WebView that this method has handled the URL in both
				// branches.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The listener is attached after the page loads, so clicks reported by the page
				// are only handled from that point on.
				JSInterface2.setWvClientClickListener(new webviewClick());
			}
		});
	}
	class webviewClick implements JsInterface.wvClientClickListener {
		@Override
		public void wvHasClickEnvent() {
			Log.d("jrdebug", ">>>>>>");
			Toast.makeText(CopyOfMainActivity.this.getBaseContext(), "link be on click", 1000).show();
		}
	}

}
