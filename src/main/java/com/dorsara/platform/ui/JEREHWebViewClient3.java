/*
 * Sends link clicks in a WebView either to new activities or to the current view, based on
 * substrings of the URL. It also shows a network warning dialog when a page starts loading
 * offline, and replaces failed pages with a local error page. The Context passed in must be an
 * Activity, because both open-window methods cast it to start the next screen.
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

public class JEREHWebViewClient3 extends WebViewClient {
	private AlertDialog dialog;
	private Context context;
	public JEREHWebViewClient3(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.indexOf("daily_list") < 0 && url.indexOf("quetion_list") < 0 && url.indexOf("baidu") < 0)
		{
			openNewWindow(url,0);
		}else if(url.indexOf("article_detail")<0 && url.indexOf("course_detail")<0 && url.indexOf("news_detail")<0){
			openNewWindowShare(url,0);
		}else{
			view.loadUrl(url);
		}
		if(url.indexOf("app_farmer_discover")>=0){
			view.loadUrl(url);
		}

		return true;
	}

	 @Override
	public void onPageStarted(WebView view, String url,Bitmap favicon) 
	 {
		 // The dialog is created once and reused, and shown only when not already visible, so
		 // repeated page starts while offline do not stack dialogs.
		 if (!NetworkUtils.isNetworkAvailable(view.getContext()))
			{
				if(dialog == null)
				{
					dialog =DialogUtils.dialogNetwork(view.getContext(), "温馨提示", "网络异常，请设置网络");
				}
				if(!dialog.isShowing())
				{
					dialog.show();
				}
			}
	 }
	 @Override
	 public void onPageFinished(WebView view, String url) 
	 {
		 super.onPageFinished(view, url);
	 }

	/**
	 * Replaces the failed page with a bundled asset page, so the user sees that page rather than
	 * the description text.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Handle the error
		view.loadUrl("file:///android_asset/error.html");
	}

	/**
	 * True for the shop root URL, compared case-insensitively, or for any URL that contains one of
	 * the four listed paths.
	 */
	public boolean isTabPage(String url) {		 
		return url.equalsIgnoreCase("http://shop.example/")
				|| url.indexOf("/ec/goods/index.html") >= 0
				|| url.indexOf("/ec/goods/sort.html") >= 0
				|| url.indexOf("/ec/mbr/goods_cart.html") >= 0
				|| url.indexOf("/ec/user/user_center.html") >= 0;
	}

	/**
	 * The tab value goes into the extras along with the url. Both window types use request code 0.
	 */
	public void openNewWindow(String url,int tab) {
		 Intent intent = new Intent(context, WebviewOnlyActivity4.class);       
		 Bundle bundle = new Bundle();
		 bundle.putString("url",url);
		 bundle.putInt("tab",tab);
         intent.putExtras(bundle);     
         ((Activity) context).startActivityForResult(intent, 0); 
	}
	public void openNewWindowShare(String url,int tab) {
		 Intent intent = new Intent(context, WebviewShareActivity.class);       
		 Bundle bundle = new Bundle();
		 bundle.putString("url",url);
		 bundle.putInt("tab",tab);
         intent.putExtras(bundle);     
         ((Activity) context).startActivityForResult(intent, 0); 
	}
}
