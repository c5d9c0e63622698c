/*
 * Runs a four-tab screen in which each radio button shows a web-backed IndexFragment in the
 * wvFragLay container. Each fragment is built on first selection from the base address plus a
 * per-tab path, then kept and reused. Checking a radio button calls onClickTabListener, which
 * records the tab id and swaps the container's fragment. onActivityResult lets a child screen that
 * returns result code 1 pick a tab by id. Back presses use a two-step exit: the first arms the
 * static isQuit flag and a two-second reset, and a second press inside that window leaves the app.
 */
package com.dorsara.system.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.ui.ProgressWebView;
import com.dorsara.system.activity.fragment.IndexFragment;
import com.valdafen.farmer_mobile.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class NewMainActivity extends Activity {

    private ProgressWebView webview;

    /**
     * Base address: the first tab loads it as is, and the other tabs append a page path to it.
     */
    private String url = "http://203.0.113.10:8886";

    /**
     * Holds the radio button resource id of the last tab passed to onClickTabListener, not a
     * position index; the value is handed to each new fragment.
     */
    private int tab = 0;


    /**
     * One cached fragment per tab, created lazily: ifrag for rb_1, sfrag for rb_2, tfrag for rb_3
     * and ffrag for rb_4.
     */
    private IndexFragment ifrag;
    private IndexFragment ffrag;
    private IndexFragment tfrag;
    private IndexFragment sfrag;

    /**
     * Static, so the flag is shared by every instance: the first back press sets it, and the timer
     * task or onDestroy clears it.
     */
    protected static Boolean isQuit = false;
    /**
     * Schedules the isQuit reset; onDestroy cancels it so no pending reset runs after the activity
     * is gone.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ec_webview_fragment);
        // Listeners are attached before rb_1 is checked, so checking it fires its listener and
        // loads the first tab's fragment.
        initTabClick();
        ((RadioButton)findViewById(R.id.rb_1)).setChecked(true);
	}

    /**
     * Each listener acts only when isChecked is true, so only the newly selected button loads a
     * page and the deselected one triggers nothing.
     */
    public void initTabClick(){
        ((RadioButton)findViewById(R.id.rb_1)).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    onClickTabListener(R.id.rb_1);
                }
            }
        });

        ((RadioButton)findViewById(R.id.rb_2)).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    onClickTabListener(R.id.rb_2);
                }
            }
        });

        ((RadioButton)findViewById(R.id.rb_3)).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    onClickTabListener(R.id.rb_3);
                }
            }
        });

        ((RadioButton)findViewById(R.id.rb_4)).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    onClickTabListener(R.id.rb_4);
                }
            }
        });
    }

    public void onClickTabListener(Integer param){
        tab = param;
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // An id outside the four tab buttons matches no case and commits an empty transaction.
        switch (param){
            case R.id.rb_1:
                if(ifrag == null){
                    ifrag = new IndexFragment(url,this,tab);
                }
                // replace removes whatever fragment the container holds, so switching back to a
                // tab re-adds the same cached instance instead of a new one.
                transaction.replace(R.id.wvFragLay, ifrag);
                break;
            case R.id.rb_2:
                if(sfrag == null){
                    sfrag = new IndexFragment(url+"/ec/goods/sort.html",this,tab);
                }
                transaction.replace(R.id.wvFragLay, sfrag);
                break;
            case R.id.rb_3:
                if(tfrag == null){
                    tfrag = new IndexFragment(url+"/ec/mbr/goods_cart.html",this,tab);
                }
                transaction.replace(R.id.wvFragLay, tfrag);
                break;
            case R.id.rb_4:
                if(ffrag == null){
                    ffrag = new IndexFragment(url+"/ec/user/user_center.html",this,tab);
                }
                 transaction.replace(R.id.wvFragLay, ffrag);
                 break;
        }
        transaction.commit();
    }

	/**
	 * Returns true when the address equals a fixed address (ignoring case) or contains any of the
	 * four tab page paths anywhere, so a query suffix still matches; the argument must not be
	 * null.
	 */
	public boolean isTabPage(String url) {

		return url.equalsIgnoreCase("http://shop.example/")
				|| url.indexOf("/ec/goods/index.html") >= 0
				|| url.indexOf("/ec/goods/sort.html") >= 0
				|| url.indexOf("/ec/mbr/goods_cart.html") >= 0
				|| url.indexOf("/ec/user/user_center.html") >= 0;
	}


	/**
	 * Default back handling is bypassed, so the activity is never finished by back alone; every
	 * press goes through the two-step exit.
	 */
	public void onBackPressed() {
        toQuitSystem();
	}

	/**
	 * Expects an extra named tab holding a radio button id; the intent must carry extras. Checking
	 * an unchecked button fires its listener. An already checked button fires nothing, so rb_3 and
	 * rb_4 call onClickTabListener directly to re-show their fragment. rb_2 and any other id fall
	 * through with no effect.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if ( resultCode == 1 ) {
			int tab = intent.getExtras().getInt("tab");
			switch(tab){
				case R.id.rb_1:
					if(!((RadioButton)findViewById(R.id.rb_1)).isChecked()){
						((RadioButton)findViewById(R.id.rb_1)).setChecked(true);
					}
					break;
				case R.id.rb_3:
					if(!((RadioButton)findViewById(R.id.rb_3)).isChecked()){
						((RadioButton)findViewById(R.id.rb_3)).setChecked(true);
					}else{
						this.onClickTabListener(R.id.rb_3);
					}
					break;
				case R.id.rb_4:
					if(!((RadioButton)findViewById(R.id.rb_4)).isChecked()){
						((RadioButton)findViewById(R.id.rb_4)).setChecked(true);
					}else{
						this.onClickTabListener(R.id.rb_4);
					}
					break;
				default:break;
			}
		}
	}

    @Override
    protected void onDestroy() {
        // Starts cookie syncing and removes session cookies, so the next launch of the web pages
        // starts without the current session.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();

        timer.cancel();
        isQuit = false;
        super.onDestroy();
    }

    // 退出
    public void toQuitSystem() {

        // First press: show the prompt and allow a second press to count for 2000 ms, after which
        // the timer task clears the flag.
        if (!isQuit) {
            isQuit = true;
            commonToastDefined("再按一次退出应用", 16.0F);
            TimerTask task = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            // Second press inside the window: leave the app; the tag argument is not used.
            execQuitSystem(null);
        }
    }

    /**
     * On API level 8 and up, brings the home screen forward in a new task and then kills this
     * process. Below 8, it asks ActivityManager to restart the package. The two branches cover
     * every SDK value.
     */
    public void execQuitSystem(Integer tag) {
        int sdk_Version = android.os.Build.VERSION.SDK_INT;
        if(sdk_Version >=8){
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            android.os.Process.killProcess(android.os.Process.myPid());
        }else if(sdk_Version < 8){
            ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(getPackageName());
        }
    }

    /**
     * Shows a short toast centred on screen with 10 pixels vertical offset, using a custom layout
     * whose message size is given in dip rather than scaled pixels.
     */
    public void commonToastDefined(String text,float textSize){
        View toastRoot = getLayoutInflater().inflate(R.layout.jereh_toast_layout, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        message.setText(text);
        Toast toastStart = new Toast(this);
        toastStart.setGravity(Gravity.CENTER, 0, 10);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache(){

        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            // A failed database deletion is only printed, so the file cleanup below still runs.
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/sevalo_cache");
        File webviewCacheDir = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/webviewCache");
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
     *
     * @param file
     */
    public void deleteFile(File file) {

        // Children are deleted before their directory because File.delete cannot remove a
        // non-empty directory; the final delete then removes the file or the now empty directory.
        if(file.exists()){//判断文件是否存在
            if(file.isFile()){//判断是否是文件
                file.delete();//删除文件
            }else if(file.isDirectory()){//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for(int i=0;i<files.length;i++){//遍历目录下所有的文件
                    this.deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            file.delete();//删除文件或文件夹
        }else{
            // A missing path is only logged; nothing is thrown to the caller.
            Log.e("jrerror", "delete file no exists " + file.getAbsolutePath());
        }
    }
}
