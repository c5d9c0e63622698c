/*
 * Activity that shows a web store in one progress WebView with four radio-button tabs, each tab
 * loading its own page. Links that the web view client passes to openNewWindow open in
 * WebviewOnlyActivity2, which receives the current tab id and can return a tab id that re-selects
 * a tab here. Back must be pressed twice within two seconds to leave. Leaving starts the home
 * screen and kills the process. Destroying the activity drops the session cookies and cancels the
 * exit timer.
 */
package com.dorsara.system.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.ui.JEREHWebViewClient;
import com.dorsara.platform.ui.ProgressWebView;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.valdafen.farmer_mobile.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class JdMainActivity extends Activity {
	private ProgressWebView webview;
	/**
	 * Address loaded by tab 1 and the prefix for the pages of tabs 3 and 4.
	 */
	private String url="http://m.jd.com";
	/**
	 * Holds the view id of the last tab checked (R.id.rb_1 and so on), not a position; it stays 0
	 * until a tab is checked.
	 */
	private int tab=0;
	//退出
	protected static Boolean isQuit = false;
	
	/**
	 * Used only for the two-second exit window.
	 */
	Timer timer = new Timer();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ec_webview);
		webview = (ProgressWebView) findViewById(R.id.contentWebView);
		webview.loadUrl(url);
		webview.setWebViewClient(new JEREHWebViewClient(this.getApplicationContext()) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void openNewWindow(String url,int taNum) {
				// Opens the link in a new activity for a result, passing the id of the tab last
				// checked.
				Intent intent =new Intent(JdMainActivity.this,WebviewOnlyActivity2.class);  
				Bundle data = new Bundle();      
				data.putString("url",url);     
				data.putInt("tab", JdMainActivity.this.tab);
				intent.putExtras(data);			
				// Request code 0; onActivityResult checks only the result code.
				JdMainActivity.this.startActivityForResult(intent, 0);  
			}
		});
		initTabClick();
	}
	
	/**
	 * 初始化Tab选项卡事件
	 */
	public void initTabClick(){
		((RadioButton) findViewById(R.id.rb_1)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the change to checked loads a page; the call with false for the button
				// losing its check is ignored.
				if (isChecked) {
					onClickTabListener(R.id.rb_1);
				}
			}
		});
		((RadioButton) findViewById(R.id.rb_2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					onClickTabListener(R.id.rb_2);
				}
			}
		});
		((RadioButton) findViewById(R.id.rb_3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					onClickTabListener(R.id.rb_3);
				}
			}
		});
		((RadioButton) findViewById(R.id.rb_4)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					onClickTabListener(R.id.rb_4);
				}
			}
		});
	}
	
	/**
	 * 选项卡切换的跳转链接
	 * @param param
	 */
	public void onClickTabListener(Integer param){
		// The raw view id is stored, so onActivityResult can compare the returned tab against the
		// same ids.
		tab=param;
		// An id other than the four tabs is still stored in tab but loads nothing.
		switch (param) {
		case R.id.rb_1:
			webview.loadUrl(url);
			break;
		case R.id.rb_2:
			webview.loadUrl("http://203.0.113.10:8886");
			break;
		case R.id.rb_3:
			webview.loadUrl(url+"/ec/mbr/goods_cart.html");
			break;
		case R.id.rb_4:
			webview.loadUrl(url+"/ec/user/user_center.html");
			break;
		default:
			break;
		}
	}
	
	public boolean isTabPage(String url){
		// The full fixed address matches ignoring case; the four page paths match anywhere in the
		// URL and are case-sensitive.
		if(url.equalsIgnoreCase("http://shop.example/")
				||url.indexOf("/ec/goods/index.html")>=0
				||url.indexOf("/ec/goods/sort.html")>=0
				||url.indexOf("/ec/mbr/goods_cart.html")>=0
				||url.indexOf("/ec/user/user_center.html")>=0 ){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public void onBackPressed() {
		toQuitSystem();
	}
	

	 @Override 
	  public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{ 
	  // Result code 1 carries a tab id in the tab extra; any other code leaves the tabs as they
	  // are.
	  if (resultCode == 1) { 
	    Bundle b=intent.getExtras();
	    int i = b.getInt("tab");
	    switch (i) {
		case R.id.rb_1:
			// Checking an unchecked tab fires its listener, which loads the page; an already
			// checked tab fires no change event.
			if (!((RadioButton) findViewById(R.id.rb_1)).isChecked()) { 
				((RadioButton) findViewById(R.id.rb_1)).setChecked(true);
			}
			break;
		case R.id.rb_3:
			// Already checked means no change event, so the page is reloaded by calling the tab
			// handler directly.
			if (!((RadioButton) findViewById(R.id.rb_3)).isChecked()) { 
				((RadioButton) findViewById(R.id.rb_3)).setChecked(true);
			}else{
				onClickTabListener(R.id.rb_3);
			}
			break;
		case R.id.rb_4:
			if (!((RadioButton) findViewById(R.id.rb_4)).isChecked()) { 
				((RadioButton) findViewById(R.id.rb_4)).setChecked(true);
			}else{
				onClickTabListener(R.id.rb_4);
			}
			break;
		default:
			break;
		}
	  } 
	} 
	
	@Override
	protected void onDestroy() {
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync(); 
		CookieManager cookieManager = CookieManager.getInstance();
		// Clears session cookies so the next start of this activity begins without the old
		// session.
		cookieManager.removeSessionCookie();
		// Cancelling drops any pending reset task, so isQuit is cleared by hand on the next line.
		timer.cancel();
		isQuit = false;
		super.onDestroy();
	}
	
	/**
	 * 判断是否退出系统
	 */
	public void toQuitSystem(){
		// First press arms the flag, shows a toast and schedules a reset 2000 ms later; a second
		// press before the reset quits.
		if (!isQuit) {
			isQuit = true;
			commonToastDefined("\ufffd\u0670\ufffd\u04bb\ufffd\ufffd\ufffd\u02f3\ufffd\u04e6\ufffd\ufffd",16.0f);
			TimerTask task = null;
			task = new TimerTask() {
				@Override
				public void run() {
					isQuit = false;
				}
			};
			timer.schedule(task, 2000);
		} else {
			execQuitSystem(null);
		}
	}
	
	/**
	 * Public with one Integer argument, the shape that UIImageButton looks up by reflection for
	 * its onclick attribute.
	 */
	public void execQuitSystem(Integer param){
		int sdk_Version = Build.VERSION.SDK_INT;
		// From API 8 on, the home screen is started as a new task and then this process is killed;
		// older versions restart the package through ActivityManager.
		if (sdk_Version >= 8) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			android.os.Process.killProcess(android.os.Process.myPid());
		}else if (sdk_Version < 8) {
			ActivityManager activityMgr= (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityMgr.restartPackage(getPackageName());
		}
	}
	
	/**
	 * 自定义Toast
	 * @param text
	 * @param textSize
	 */
	public void commonToastDefined(String text,float textSize) {
		View toastRoot = getLayoutInflater().inflate(R.layout.jereh_toast_layout,
				null);
		TextView message = (TextView) toastRoot.findViewById(R.id.message);
		// The size is in dip, so 16 gives about the same physical size on every screen density.
		message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		message.setText(text);
		Toast toastStart = new Toast(this);
		// Centered, shifted 10 pixels down.
		toastStart.setGravity(Gravity.CENTER, 0, 10);
		toastStart.setDuration(Toast.LENGTH_SHORT);
		toastStart.setView(toastRoot);
		toastStart.show();
	}
	
	/**   
     * 清除WebView缓存   
     */    
    public void clearWebViewCache(){      
        try {
			// deleteDatabase returns false instead of deleting when the database does not exist.
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
          
        //WebView 缓存文件       
        File appCacheDir = new File(this.getApplicationContext().getFilesDir().getAbsolutePath()+"/sevalo_cache");      
        File webviewCacheDir = new File(this.getApplicationContext().getFilesDir().getAbsolutePath()+"/webviewCache");      
          
        //删除webview 缓存目录    
        if(webviewCacheDir.exists()){    
        	deleteFile(webviewCacheDir);      
        }    
        //删除webview 缓存 缓存目录    
        if(appCacheDir.exists()){      
        	deleteFile(appCacheDir);    
        }        
    }    
  
    /**  
     * 递归删除 文件/文件夹  
     */    
  
    public  void deleteFile(File file) {
		// Deletes depth first: a directory's children go before the directory itself, because
		// File.delete fails on a non-empty directory.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			// A path that does not exist is only logged.
			Log.e("jrerror", "delete file no exists " + file.getAbsolutePath());
		}
	} 
}
