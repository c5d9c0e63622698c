/*
 * Shows one web page in a fragment and changes two kinds of navigation. onCreateView inflates the
 * layout and loads url. It then installs a client that adds device=1 to goods-page links. The same
 * client sends new-window requests to WebviewOnlyActivity2, together with the tab value fixed at
 * construction.
 */
package com.dorsara.system.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorsara.platform.ui.JEREHWebViewClient;
import com.dorsara.platform.ui.ProgressWebView;
import com.valdafen.farmer_mobile.R;

/**
 * 首页
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class IndexFragment extends Fragment {
	private String url = "http://203.0.113.10:8886";
	private Activity act;
	private ProgressWebView webview;
	// Sent as the "tab" extra of each window opened below; the taNum argument of openNewWindow is
	// not used for it.
	private int tab = 0;

	public IndexFragment() {
		super();
	}

	public IndexFragment(Activity act) {
		super();
		this.act = act;
	}

	public IndexFragment(String url, Activity act, int tab) {
		super();
		this.url = url;
		this.act = act;
		this.tab = tab;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The no-argument constructor leaves act null, so the host activity is used instead; both
		// the client and openNewWindow need it.
		if (act == null) {
			act = getActivity();
		}
		View view = inflater.inflate(R.layout.ec_webview_only, container, false);
		webview = (ProgressWebView) view.findViewById(R.id.contentWebView);
		webview.loadUrl(url);

		webview.setWebViewClient(new JEREHWebViewClient(act
				.getApplicationContext()) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isReturn = false;
				if (url.indexOf("/ec/goods/index.html") >= 0) {
					// 商品页追加设备标识
					int hash = url.indexOf("#");
					// The '#' part is cut off and put back after the new parameter so the
					// parameter stays in the query, e.g. ".../ec/goods/index.html?id=5#top"
					// becomes ".../ec/goods/index.html?id=5&device=1#top".
					String fragment = hash >= 0 ? url.substring(hash) : "";
					url = hash >= 0 ? url.substring(0, hash) : url;
					if (url.indexOf("?") >= 0) {
						view.loadUrl(url + "&device=1" + fragment);
					} else {
						view.loadUrl(url + "?device=1" + fragment);
					}
					// Returning true means the WebView does not load the original link; only the
					// rewritten one is loaded.
					isReturn = true;

				}else{
					isReturn = super.shouldOverrideUrlLoading(view, url);
				}
				

				return isReturn;
			}

			@Override
			public void openNewWindow(String url, int taNum) {
				Intent intent = new Intent(act, WebviewOnlyActivity2.class);

				Bundle data = new Bundle();
				data.putString("url", url);
				data.putInt("tab", tab);

				intent.putExtras(data);
				act.startActivityForResult(intent, 0);

			}
		});

		return view;
	}
}
