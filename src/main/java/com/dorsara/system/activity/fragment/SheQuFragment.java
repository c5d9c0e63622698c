/*
 * Shows the page that SystemConstant.urlExpertH5 builds from the screen height, in a bridge web
 * view with a GIF covering it while pages load. onViewCreated measures the display, builds the
 * address, installs the client and the keyword dialog, and opens the login screen when no one is
 * logged in. onResume rebuilds the address once logged in and either reloads it or repeats the
 * last search through onSearchRefresh, which splices the keyword into the address. Search links
 * open the keyword dialog instead of loading.
 */
package com.dorsara.system.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.expert.BridgeExpertWebView;
import com.dorsara.system.activity.expert.DialogSearchKeyWord;
import com.dorsara.system.activity.expert.JEREHWebViewClientShare;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.valdafen.farmer_mobile.R;

import httpservice.util.GifView;

import java.io.File;

public class SheQuFragment extends Fragment {
	private Activity activity;
	private String url="";
	private int tab=0;
	/**
	 * Address last loaded by onSearchRefresh; once it is non-empty, onResume repeats that search
	 * rather than loading the plain url.
	 */
	private String temp;
	/**
	 * Keyword of the last search; null or empty means the search reloads url unchanged.
	 */
	private String searchKey;
	private BridgeExpertWebView webview;
	private int screenHeight;


	private View view;
	private DialogSearchKeyWord dialogSearchKeyWord;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied.
		View v = inflater.inflate(R.layout.fragment_shequ,null);
		return v;
	}
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		this.view = v;
		DisplayMetrics dm = new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		screenHeight = dm.heightPixels;

		// No page is loaded here; the first load comes from onResume, and only when someone is
		// logged in.
		this.url = SystemConstant.urlExpertH5(1, screenHeight);

		initData();
		initWebView();
		
		dialogSearchKeyWord = new DialogSearchKeyWord(activity, this);
		
		if (!SystemConstant.isLogin()) {
			PlatformConstans.CommParams.loginToClass = null;// 标注未登陆状态
			ActivityAnimationUtils.commonTransition(activity,
					DengluViewActivity.class,
					Constans.Animation.FADE);
		}
	}

	GifView gif ;
	private void initWebView() {
		
		
		gif = (GifView)view. findViewById(R.id.gif);
		//我们用代码的方式来设置本地资源
		gif.setMovieResource(com.fenlarix.im.timchat.R.drawable.h5_loading);

		webview = (BridgeExpertWebView) view.findViewById(R.id.contentWebView);

		JEREHWebViewClientShare webviewClient = new JEREHWebViewClientShare(
				activity) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isReturn = false;
				// animationStart runs for every intercepted link, search links included; the web
				// view stays hidden until onPageFinished or an SSL error calls animationEnd.
				animationStart();
				if(url.indexOf("question_search") >= 0||url.indexOf("daily_search") >= 0 ){
					// 搜索链接改为弹出关键字输入框
					dialogSearchKeyWord.showDialog();
					isReturn = true;
				}else{
					isReturn = super.shouldOverrideUrlLoading(view, url);
					
				}

				return isReturn;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				animationEnd();
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// On any SSL error the load is cancelled and the web view is shown again in place
				// of the GIF.
				handler.cancel();
				animationEnd();
			}
		};
		webview.setWebViewClient(webviewClient);
	}
	
	public void onSearchRefresh(String key){
		searchKey = key;
		// With a null or empty key temp is url itself, but it still becomes non-empty, so onResume
		// calls this method again.
		temp = url;
		if(key != null && !key.equals("")){
			// 在 params 参数后插入关键字条件
			temp = url.substring(0,url.indexOf("params")+7)+"keywords|"+key+","+url.substring(url.indexOf("params")+7,url.length());
		}
		webview.loadUrl(temp);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (SystemConstant.isLogin()) {
			// Built again here: a member who signs in after onViewCreated is in the address.
			this.url = SystemConstant.urlExpertH5(1, screenHeight);
			// A search run earlier is repeated against the rebuilt url, keeping the keyword across
			// the login round trip.
			if(temp != null&&!temp.equals("")){
				onSearchRefresh(searchKey);
			} else {				
				webview.loadUrl(url);
			}
		}

	}

	private void animationStart() {
		gif.setPaused(false);
		webview.setVisibility(View.GONE);
		gif.setVisibility(View.VISIBLE);
	}

	/**
	 * Undoes animationStart: pauses the GIF, hides it and shows the web view again.
	 */
	private void animationEnd() {

		gif.setPaused(true);
		webview.setVisibility(View.VISIBLE);
		gif.setVisibility(View.GONE);
	}

	private void initData() {

	}

	/**
	 * 清除webview缓存
	 */
	public void clearWebViewCache() {
		try {
			activity.deleteDatabase("webview.db");
			activity.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removes two database files and then two folders under the app's files directory;
		// failures deleting the databases are caught and printed so the folders are still handled.
		File appCacheDir = new File(activity.getFilesDir().getAbsolutePath()
				+ "/sevalo_cache");
		File webviewCacheDir = new File(
				activity.getFilesDir().getAbsolutePath() + "/webviewCache");
		// 删除webview 缓存目录
		if (webviewCacheDir.exists()) {
			deleteFile(webviewCacheDir);
		}
		// 删除webview 缓存 缓存目录
		if (appCacheDir.exists()) {
			deleteFile(appCacheDir);
		}

	}

	/**
	 * 递归删除 文件/文件夹
	 * 
	 * @param file
	 */
	public void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				// Children are removed first because File.delete fails on a non-empty directory; a
				// plain file reaches delete twice, and the second call just returns false.
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			Log.e("jrerror", "delete file no exists " + file.getAbsolutePath());
		}
	}
	private String ipURi(String isUrl){
		return SystemConstant.H5URL +"/app_login.do?userid=1526&password=PASSWORD_PLACEHOLDER&to="+isUrl;
	}
	public void openNewWindow(String url, Class<?> mclass) {
		// Starts the given activity with only a "url" extra and request code 0; the result goes to
		// the host activity, not to this fragment.
		Intent intent = new Intent(activity, mclass);
		Bundle data = new Bundle();
		data.putString("url", url);
		intent.putExtras(data);
		activity.startActivityForResult(intent, 0);
	}

}
