/*
 * Shows a web page, taken from the launching intent's url extra, inside a bridge-enabled WebView
 * with the title bar hidden, and routes a payment result to the next screen. A loading animation
 * covers the WebView from each in-app navigation until the page finishes or an SSL error cancels
 * it. onBackPressed records the page being left in backUrl, and the WebView client closes the
 * activity if that page is requested again. A pageType of 2 in paySuccess starts a polling loop: a
 * background thread runs the work check, and a Handler carries its result back to the creating
 * thread.
 */
package com.dorsara.system.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.jsbridge.BridgeWebView;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.JEREHWebViewClient;
import com.dorsara.system.activity.service.ChangeStatusService;
import com.dorsara.system.activity.shouye.BuXuqiudanFabuSuccessViewActivity;
import com.dorsara.system.activity.shouye.XuqiudanFabuSuccessViewActivity;
import com.dorsara.system.model.NewWork;
import com.valdafen.farmer_mobile.R;

import httpservice.util.GifView;

import java.util.HashMap;
import java.util.Map;

public class WebviewOnlyActivityNoTitle extends JEREHBaseFormActivity{
	
	public void initLayoutData() { }
	
	private BridgeWebView webview;
	
	private  static WebviewOnlyActivityNoTitle instance;
	
	private String url = "http://203.0.113.10:8886";
	
	private String title;
	
	Map<String, String> hurlMap = new HashMap<String, String>();
	
	String backUrl = "";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ec_webview_only);
		// Published through getInstance so other code can call paySuccess or exit on the live
		// screen.
		instance = this;
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras(); 
		// Throws NullPointerException if the intent was started without extras.
		url = bundle.getString("url");
		title = bundle.getString("title");
		findViewById(R.id.group).setVisibility(View.GONE);
		((TextView)findViewById(R.id.top_title)).setText(title);
		gif = (GifView) findViewById(R.id.gif);
        gif.setMovieResource(com.fenlarix.im.timchat.R.drawable.h5_loading);
		
		webview = (BridgeWebView) findViewById(R.id.contentWebView);
		
		webview.loadUrl(url);
		
		webview.setWebViewClient(new JEREHWebViewClient(this){
			@Override
			public boolean shouldOverrideUrlLoading(WebView aWebView, String jsurl) {
				// The site root, its main.action page or the page just left by a back press closes
				// the screen rather than loading inside it.
				if (jsurl.equals(SystemConfig.get("sys.url.root").toString()) || jsurl.equals(SystemConfig.get("sys.url.root")+"main.action")
						|| backUrl.equals(jsurl)) {
					WebviewOnlyActivityNoTitle.this.finish();
					return true;
				}
				//新开一个 显示进度
				WebviewOnlyActivityNoTitle.this.animationStart();
				aWebView.loadUrl(jsurl);
				return true ;
			}
			

			@Override
			public void onPageFinished(WebView view, String url) {
				// The flag is read before it is set, so history is cleared on the page after the
				// login page finishes. The login page itself does not trigger it, and Back can no
				// longer return to it.
				if(hurlMap.containsKey("login")){
					webview.clearHistory();
					hurlMap.clear();
				}
				if(url.indexOf("/ec/user/login.html")>=0){
					hurlMap.put("login", "");
				}
				animationEnd();
			}
		
			@Override
	        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	           // Cancelling stops the load, so the animation is ended here because onPageFinished
	           // may not hide it.
	           handler.cancel();
	           animationEnd();
	        }
	        
		});
		
		webview.setDownloadListener(new DownloadListener() {
	        public void onDownloadStart(final String downloadUrl, final String userAgent,
	                final String contentDisposition, final String mimetype, final long contentLength) {
	            //检测url不能为空且为http或https地址
	            if (downloadUrl == null || (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://"))) {
	                return;
	            }else{
	        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	            } 
	        }
	    });
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points here, so a newer instance that
		// replaced it is kept.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	GifView gif;
	
	private void animationStart(){
        gif.setPaused(false);
        webview.setVisibility(View.GONE);
        gif.setVisibility(View.VISIBLE);
	}
	
	private void animationEnd(){
        gif.setPaused(true);
        webview.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);
	}
	
	public void paySuccess(Integer pageType) {
		// 0 and 1 go straight on, 3 opens the secondary success screen, and any other value does
		// nothing.
		if (pageType==2) {
			nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
			
			// The polling deadline is measured from this moment, not from each retry.
			currentTime = System.currentTimeMillis();
			newThreadToData();
		}else if (pageType==1) {
			jumpToActivity();
		}else if (pageType==0) {
			jumpToActivity();
		}else if(pageType==3){
			ActivityAnimationUtils.commonTransitionFinish(WebviewOnlyActivityNoTitle.this,
					BuXuqiudanFabuSuccessViewActivity.class,Constans.Animation.FADE);
		}
	}
	private long currentTime;
	public  void newThreadToData()
	{
		try {
			final Handler handler=new Handler();
			final Runnable callBack=new Runnable() {
				@Override
				public void run(){
					try {
						initLoadData();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};
			Thread thread=new Thread(){
				@Override
				public void run(){
					try {
						showSearchLoad();
						loadData();
					} catch (Exception e) {
						
					}
					// Posted even if the check threw, so the loop always continues on the
					// Handler's thread.
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			
		}
	}
	private boolean isHave;
	private NewWork nw;
	/**
	 * The 100 ms sleep spaces out retries. Any exception leaves isHave unchanged.
	 */
	private void loadData(){
		try {
			Thread.sleep(100);
			isHave=ChangeStatusService.isExitWork(WebviewOnlyActivityNoTitle.this, nw.getNo());
			
		} catch (Exception e) {
			
		}
	}
	private void initLoadData(){
		if (isHave) {
			this.dismissDialog();
			ActivityAnimationUtils.commonTransitionFinish(WebviewOnlyActivityNoTitle.this,
					XuqiudanFabuSuccessViewActivity.class,Constans.Animation.FADE);
		}else {
			// Gives up after 10 seconds. At 100 ms or more per round, that allows at most about
			// 100 checks before jumpToActivity runs.
			if (System.currentTimeMillis()-currentTime>10000) {
				jumpToActivity();
			}else {
				newThreadToData();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		//能后退且不在银联收银台页面时才后退
		if (webview.canGoBack() && !(webview.getUrl().toString().indexOf("https://mcashier.95516.com/mobile/zh_CN/index.action")>=0)) {
			// Remembered so that a later request for the page being left closes the activity.
			backUrl = webview.getUrl();
			webview.goBack();
		}else {
			exit(null);
		}
	}
	
	public void exit(Integer fixTab) {
		webview.clearHistory();
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		intent.putExtras(data);
		// Result code 1 is returned with the original intent and an empty extras bundle.
		this.setResult(1, intent);
		jumpToActivity();
	}
	
	public void initFormObject() {
	}

	public void executeSubmitFormData() {
	}

	public boolean checkFormData() {
		return false;
	}

	public void saveFormDataAsDraft(Integer formSaveAsDraftFlag) {
		
	}

	public  static WebviewOnlyActivityNoTitle getInstance() {
		return instance;
	}

	/**
	 * Lets outside code replace or clear the reference that onCreate and onDestroy manage.
	 */
	public static void setInstance(WebviewOnlyActivityNoTitle instance) {
		WebviewOnlyActivityNoTitle.instance = instance;
	}
	
	
}
