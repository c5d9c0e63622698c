/*
 * Settings screen: it shows the account's phone, WeChat binding, app version and web cache size,
 * and opens the sub-pages. It also runs a slide switch for push messages and a logout button. The
 * switch state is saved in the "NEWSCALL" preferences under the member's mobile plus "isOff".
 * onCreate reads that key, and the first window focus sets the switch to match it. Each toggle
 * then saves the key and turns push on or off. The cache size comes from a directory beside the
 * files directory; after confirmation it is deleted on a worker thread and the UI is updated back
 * on the calling thread.
 */
package com.dorsara.system.activity.wode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.DeviceUtil;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHConfirmPopWindow2;
import com.dorsara.system.activity.service.ChangeStatusService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Member;
import com.dorsara.system.utils.PushUtilGT;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.wxapi.PayUtil;

import java.io.File;

public class SetActivity extends JEREHBaseFormActivity {
	/**图片向右移动距离*/
	private int offset = 0;
	/**图片当前位置*/
	private int start = 0;
	/**
	 * Screen x of btn_bg, taken in initCursor and used only to compute offset.
	 */
	private int site = 0;
	/**
	 * True means push is on; CursorAnimation flips it on each call, so after a call it holds the
	 * new state.
	 */
	private boolean isOpen=true;
	private TextView btn_bg;
	private ImageView btn_dot;
	/**
	 * Directory sized in initView and deleted by newThreadTodelete.
	 */
	private File appCacheDir;
	private TextView bindPhoneContent;

	/**
	 * Set on the first focus gain so the saved switch state is applied once, after views have
	 * screen positions.
	 */
	private boolean isEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//此处调用requestFeature()
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set);
		initView();
		JEREHPropertiesTools propertiesHelper = new JEREHPropertiesTools(
				this, "NEWSCALL", Context.MODE_APPEND);
		SharedPreferences share = propertiesHelper.getSharePreferences();
		// The key is prefixed by the mobile, so each account on the device keeps its own setting;
		// this needs a logged-in member, else getMember() is null.
		Boolean isOff = share.getBoolean(
				CustomApplication.getInstance().getMember().getMobile()
						+ "isOff", false);
		isOpen = isOff ? false : true;
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(!isEnd){
			isEnd = true;
			// Only the off state needs work, since the layout starts in the on position. isOpen is
			// set back to true so CursorAnimation flips it to false, slides the dot from 0 to
			// -offset and saves isOff=true again.
			if(!isOpen){
				isOpen=isOpen?false:true;
				btn_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_check_off));
				CursorAnimation();
			}
		}
	}



	/**
	 * 清除webview缓存
	 */
	public void clearWebViewCache() {
		//清理Webview缓存数据库
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		//WebView 缓存文件
		File appCacheDir = new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/sevalo_cache");
		// These two paths are built in a local variable, separate from the appCacheDir field.
		File webviewCacheDir = new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/webviewCache");
		//删除webview 缓存目录
		if(webviewCacheDir.exists()){
			FileUtil.deleteFile(webviewCacheDir);
		}
		//删除webview 缓存 缓存目录
		if(appCacheDir.exists()){
			FileUtil.deleteFile(appCacheDir);
		}
	}

	private void initData(){
		bindPhoneContent.setText(CustomApplication.getInstance().getMember().getMobile());
		((TextView) findViewById(R.id.bindWxContent)).setText(StringUtil.formatString(CustomApplication.getInstance().getMember().getWeixinNo()));
		findViewById(R.id.bingwxBtn).setEnabled(true);
	}
	
	private void initView() {

		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.top_title),
				2, "设置");
		((TextView) findViewById(R.id.CheckVerContent)).setText(DeviceUtil
				.getVersionName(this)+"");
		// Uses the parent of the files directory, e.g. "/data/data/pkg/files" gives
		// "/data/data/pkg/app_webview/Cache".
		appCacheDir = new File(
				getApplicationContext().getFilesDir().toString().substring(0,
						getApplicationContext().getFilesDir().toString()
								.lastIndexOf("/"))
						+ "/app_webview/Cache");
		String typeSize = FileUtil.getAutoFileOrFilesSize(appCacheDir
				.getPath());
		((TextView) findViewById(R.id.clearCacheContent))
				.setText(typeSize);
		findViewById(R.id.clearCacheBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The string "deleteCache" matches the deleteCache(Integer) method below,
						// which does the work after confirmation.
						JEREHConfirmPopWindow callBackWindow2 = new JEREHConfirmPopWindow();
						callBackWindow2.init(
								SetActivity.this,
								"确认清除缓存吗？",
								SetActivity.this, "deleteCache", "");
					}
				});

		btn_bg = (TextView)findViewById(R.id.btn_bg);
		btn_dot = (ImageView) findViewById(R.id.btn_dot);
		bindPhoneContent = (TextView)findViewById(R.id.bindPhoneContent);
		findViewById(R.id.bingPhoneBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(SetActivity.this,ChangePhoneActivity.class, Constans.Animation.SLIDE_RIGHT);
			}
		});
		findViewById(R.id.bingwxBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Disabled to stop repeat taps; initData enables it again on the next onStart.
				findViewById(R.id.bingwxBtn).setEnabled(false);
				PayUtil.bindWx(SetActivity.this);
			}
		});
		findViewById(R.id.changePwdBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(SetActivity.this,YanMemberActivity.class, Constans.Animation.SLIDE_RIGHT);
			}

		});
		findViewById(R.id.CheckVerBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(SetActivity.this,CheckVersionActivity.class, Constans.Animation.SLIDE_RIGHT);
			}

		});
		findViewById(R.id.aboutEBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(SetActivity.this,AboutEtianActivity.class, Constans.Animation.SLIDE_RIGHT);
			}

		});
		btn_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The background shows the state after the toggle, then CursorAnimation flips
				// isOpen to that same state.
				if (isOpen) {
					btn_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_check_off));
				} else {
					btn_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_check_on));
				}
				CursorAnimation();

			}
		});
		findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The member is cleared in memory and in the database before the IM logout and the
				// jump.
				CustomApplication.getInstance().setMember(null);
				JEREHDBService.deleteAll(SetActivity.this,
						Member.class);
				IMHelper.newIMHelper(SetActivity.this).logout();
				jumpToActivity();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the phone and WeChat values are refreshed after returning from
		// the bind pages.
		initData();
	}

	/**
	 * 初始化动画
	 * */
	private void initCursor() {
		int[] location = new int[2];
		btn_bg.getLocationOnScreen(location);		//获取在整个屏幕内的绝对坐标
		site = location[0];
		int[] location2 = new int[2];
		btn_dot.getLocationOnScreen(location2);
		// Distance between the two views' left edges, e.g. bg at 100 and dot at 160 give 60, so
		// the dot slides 60 px left when turned off.
		offset = Math.abs(site - location2[0]);				//图片需要向右移动的距离
	}

	public void CursorAnimation() {
		// A 0 offset means the views have not been measured yet; if both share the same x it stays
		// 0 and is measured again on each call.
		if(offset == 0)					//目的为了测量需滑动图片距离
			initCursor();
		Animation animation = null;
		// On to off moves the dot from 0 to -offset; off to on moves it back.
		if (isOpen) {		//判断
			isOpen = false;
			animation = new TranslateAnimation(start, -offset, 0, 0);
		} else {
			isOpen = true;
			animation = new TranslateAnimation(-offset, start, 0, 0);
		}
		// setFillAfter keeps the dot at its end point, because a TranslateAnimation does not move
		// the view itself.
		animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.overshoot_interpolator));
		animation.setFillAfter(true);		// 图片停留在动画结束位置
		animation.setDuration(300);		// 设置图片滑动时间
		btn_dot.startAnimation(animation);

		// Persists and applies the new state right away, whether the toggle came from a tap or
		// from the first focus.
		initPush();
	}

	private void initPush() {
		JEREHPropertiesTools propertiesHelper = new JEREHPropertiesTools(this,
				"NEWSCALL", Context.MODE_APPEND);
		SharedPreferences share = propertiesHelper.getSharePreferences();
		SharedPreferences.Editor edit = share.edit();
		// Saves the inverse, so isOpen=false stores isOff=true, which onCreate reads back as off.
		edit.putBoolean(CustomApplication.getInstance().getMember().getMobile()
				+ "isOff", !isOpen);
		// commit writes at once, so the value is stored before push is switched.
		edit.commit();
		if (isOpen)
			PushUtilGT.turnOnPush(this);
		else
			PushUtilGT.turnOffPush(this);
	}
	    // 新建的线程，在后台更改消息推送状态
	    public  void   newThreadToChange()
	    {
	        try{
	            //在多线程中更改Message的handler
	            final Handler  handler=new Handler();
	            //后台操作完成后回调的任务
	            final Runnable  callBack=new Runnable()
	            {
	                public  void   run()
	                {
	                }
	            };
	            //开始线程
	            Thread  th=new Thread()
	            {
	                public  void   run()
	                {
	                    try{
	                    	if(isOpen){
	                    	
	                    		result = ChangeStatusService.isNewsMessage(SetActivity.this,1);
	                    	}else{
	                    		
	                    		result = ChangeStatusService.isNewsMessage(SetActivity.this,1);
	                    	}
	                  
	                    }catch(Exception  e){
	                    }
	                    //利用Handler对象让Runnable对象马上执行
	                    handler.post(callBack);
	                }
	            };
	            //启动线程
	            th.start();
	        }catch(Exception  e)
	        {
	        }
	    }


	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The form hooks are left empty and checkFormData always passes, because the screen submits no
	 * form.
	 */
	@Override
	public void initLayoutData() {
		
	}

	@Override
	public void initFormObject() {
		
	}

	@Override
	public void executeSubmitFormData() {
		
	}

	@Override
	public boolean checkFormData() {
		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer isUpdate) {
		
	}

	/**
	 * The Integer argument is not used; deletion starts on a worker thread.
	 */
	public void deleteCache(Integer x){
		newThreadTodelete();
	}
	// 新建的线程，在后台删除缓存目录
	public void newThreadTodelete() {
		// The Handler binds to the calling thread's looper, so the callback runs on that thread,
		// normally the UI thread.
		try {
			// 在多线程中更改Message的handler
			final Handler handler = new Handler();
			// 删除完成后回调的任务，更新缓存大小并提示
			final Runnable callBack = new Runnable() {
				public void run() {
					try {
						// Runs after the worker thread ends. It closes the loading dialog, shows
						// "0B" and opens the success window.
						dismissDialog();
						((TextView) findViewById(R.id.clearCacheContent))
								.setText("0B");
						JEREHConfirmPopWindow2 callBackWindow2 = new JEREHConfirmPopWindow2();
						callBackWindow2.init(SetActivity.this, "清除成功",
								SetActivity.this,"", "",false); 
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			// 开始线程
			Thread th = new Thread() {
				public void run() {
					// Errors here are swallowed and the callback is still posted, so "0B" and the
					// success text appear even if deletion fails.
					try {
						showSearchLoad("正在删除，请稍后。。。");
						FileUtil.deleteFile(appCacheDir);
					} catch (Exception e) {
					}
					// 利用Handler对象让Runnable对象马上执行
					handler.post(callBack);
				}
			};
			// 启动线程
			th.start();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void jumpToActivity(){	 
		// Logs a behavior event, code 134, for leaving settings toward the main page, then runs
		// the base navigation.
		CustomApplication.getInstance().subBehavior(
				134,"SetActivity",
				"MainActivity/WodeFragment","我的设置返回主页");
	 super.jumpToActivity();
 	}
}
