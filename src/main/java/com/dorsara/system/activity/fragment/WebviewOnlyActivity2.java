/*
 * Shows the address from the "url" extra in a bridge web view under a title bar, and records a
 * behavior entry when leaving. onCreate reads url and title, picks actionId and descaction from
 * the address, loads it and installs a client. That client loads every link itself, closes on the
 * root address, clears history after the login page and passes http downloads to an outside
 * viewer. Back walks web history and calls exit when none is left; exit sets result 1 and reports
 * through CustomApplication. A static instance gives other code the live activity, and onDestroy
 * clears it only if it still points here.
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
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.jsbridge.BridgeWebView;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.JEREHWebViewClient;
import com.dorsara.system.activity.shouye.XuqiudanFabuSuccessViewActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.valdafen.farmer_mobile.R;

import httpservice.util.GifView;

import java.util.HashMap;
import java.util.Map;

/**
 * 只是webview
 */
public class WebviewOnlyActivity2 extends JEREHBaseFormActivity {

	private BridgeWebView webview;
	private String url = "http://203.0.113.10:8886";
	private String title;

	/**
	 * Used only as a flag: the key "login" marks that the login page finished, so the next
	 * finished page clears history and the flag.
	 */
	Map<String, String> hurlMap = new HashMap<String, String>();
	GifView gif;
	private int actionId;
	String descaction;
	private static WebviewOnlyActivity2 instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ec_webview_only);
		instance = this;
		
		// 获取Intent对象
		Intent intent = this.getIntent();
		// 获取Intent对象中包含的数据集合
		Bundle bundle = intent.getExtras();
		// 获取值
		url = bundle.getString("url");
		title = bundle.getString("title");
		// A missing or empty title falls back to fixed text; url has no fallback, so a missing
		// "url" extra throws at the indexOf below.
		if (title == null || title.equals("")) {
			title = "e田";
		}
		// The credit_from page is reported with actionId 97 and a fixed description, any other
		// page with 205 and the title; exit is the only reader of both.
		if(url.indexOf("/wei/zhuanti/credit_from.jsp") >= 0){
			actionId = 97;
			descaction = "农机快贷";
		}else{
			actionId = 205;
			descaction = title;
		}
		TextView topTv = (TextView)this.findViewById(R.id.top_title);
		topTv.setText(title);
		
		gif = (GifView)this.findViewById(R.id. gif);
		//我们用代码的方式来设置本地资源
		gif.setMovieResource(com.fenlarix.im.timchat.R.drawable.h5_loading);

		webview = (BridgeWebView) this.findViewById(R.id.contentWebView);

		webview.loadUrl(url);
		JEREHWebViewClient webviewClient = new JEREHWebViewClient(this) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// finish() only schedules closing, so execution continues and the root link is
				// still loaded below.
				if (url.equals(SystemConfig.get("sys.url.root").toString())
						|| url.equals(SystemConfig.get("sys.url.root")
								+ "main.action")) {
					finish();
				}
				animationStart();
				if(url != null && url.equals(SystemConstant.H5URL+"wei/fw/farmer/")){
					exit(null);
				}
				// Every link is loaded in this web view and true returned, so the base client's
				// own handling is never reached.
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
				// The flag is set after the check above, so history is cleared when the page after
				// the login page finishes, not on the login page itself.
				if (url.indexOf("/ec/user/login.html") >= 0) {
					hurlMap.put("login", "");

				}
				animationEnd();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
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
				// Only http and https downloads are handed to an ACTION_VIEW intent; other schemes
				// are ignored.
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
	
	public void paySuccess(Integer sum){
		// Opens XuqiudanFabuSuccessViewActivity with a fade; sum is not read.
		ActivityAnimationUtils.commonTransitionFinish(
				WebviewOnlyActivity2.this, XuqiudanFabuSuccessViewActivity.class,
				Constans.Animation.FADE);
	}
	
	public void payFail(){
		
	}
	
	@Override
	public void onBackPressed() {
		// Back steps through web history first; exit is reached only when none is left.
		if (!webview.canGoBack()) {
			exit(null);
		} else {
			webview.goBack();
		}
	}
	
	public void exit(Integer fixtab) {
		webview.clearHistory();
		Intent intent = getIntent();
		Bundle data = new Bundle();
		intent.putExtras(data);
		setResult(1, intent);
		CustomApplication.getInstance().subBehavior(actionId,
				url.substring(0, url.indexOf("?") != -1 ? url.indexOf("?"): url.length()),
				"MainActivity",
				descaction+"返回主页");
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
	public static WebviewOnlyActivity2 getInstance() {
		return instance;
	}
	public static void setInstance(WebviewOnlyActivity2 instance) {
		WebviewOnlyActivity2.instance = instance;
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static field, so it is cleared only if it
		// still refers to this activity.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	
	
}
