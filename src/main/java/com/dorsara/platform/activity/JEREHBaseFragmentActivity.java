/*
 * Base activity that holds shared screen behaviour for its subclasses. It hides the soft keyboard
 * on touch and, on back, closes the screen with result code 10000 and a slide animation. It also
 * shows custom toasts and one reusable progress dialog, fills text views with a placeholder when a
 * value is empty or not positive, and sizes ListView and GridView to show every row.
 * Picked-picture paths and other activity results go into static fields that any screen can read
 * afterwards. A static isQuit flag is set on the first back press and cleared by a 2000 ms timer
 * task, so a second press inside that window exits or switches screens.
 */
package com.dorsara.platform.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.FileUtil;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHPopWindow;
import com.dorsara.system.model.EnCountShow;
import com.dorsara.system.model.EnMenuListItem;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.view.CustomProgressDialog;
import com.valdafen.farmer_mobile.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class JEREHBaseFragmentActivity extends FragmentActivity {
	
	
	//0--开单录入
	protected int ACTIVITY_FROM = 0; //启动 main单据录入到 修改页面标识
	protected int ACTIVITY_SOURCE_FROM = 0; //启动 main单据录入到 修改页面标识
	
	/**第一次按返回键是否退出*/
	protected static Boolean isQuit = false;
	
	/**
	 * Points to the most recently created instance, because each onCreate overwrites it.
	 */
	public static JEREHBaseFragmentActivity mactivity = null;
	
	protected Map<String, List<PhoneCommBaseCodeDetail>> map = null;
	
	/**
	 * Read by onTouchListener without a null check, so a subclass must assign it before it
	 * attaches that listener.
	 */
	protected InputMethodManager imm;
	
	protected View theForm;
	
	protected JEREHPopWindow window;
	
	/**按下时隐藏软键盘*/
	protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
			return false;
		}
	};
	
	/**
	 * 隐藏键盘
	 * @param view
	 */
	public void commHiddenKeyboard(final View view){
		// Moves focus onto the title view so an edit field loses it; setFocusableInTouchMode is
		// needed because requestFocus fails in touch mode on a view that is only focusable. The
		// passed view must contain R.id.top_title.
		view.findViewById(R.id.top_title).setFocusable(true);
		view.findViewById(R.id.top_title).setFocusableInTouchMode(true);
		view.findViewById(R.id.top_title).requestFocus();	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception here, including one from super.onCreate, is swallowed, so mactivity stays
		// at its previous value when setup fails.
		try{
			super.onCreate(savedInstanceState);
			hiddenStateBar();
			mactivity = JEREHBaseFragmentActivity.this;
		}catch(Exception ex){
			
		}
	}
	
	/** 弹出等待窗口  */
	protected CustomProgressDialog progressDoalog = null;
	
	/**
	 * Starts the navigation engine with the SD card root as its directory, which is null when
	 * storage is not mounted. The engine listener does nothing, and the auth listener shows a long
	 * toast of a fixed prefix plus msg only when status is non-zero.
	 */
	protected void initNavi() {
		// 导航初始化
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener,
				new LBSAuthManagerListener(){
					@Override
					public void onAuthResult(int status, String msg) {
						if (0 != status) {
							String result = "key\u6821\u9a8c\u5931\u8d25, " + msg;
							Toast.makeText(JEREHBaseFragmentActivity.this, result, Toast.LENGTH_LONG).show();
						}
					}});
	}
	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
		}

		public void engineInitStart() {
		}

		public void engineInitFail() {
		}
	};
	
	private BNKeyVerifyListener mKeyVerifyListener = new BNKeyVerifyListener(){
		@Override
		public void onVerifyFailed(int errCode, String errMsg) {
		}

		@Override
		public void onVerifySucc() {
		}		
	};
	
	private String getSdcardDir() {
		// Returns null unless external storage is in the MEDIA_MOUNTED state.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}
	
	/**
	 * One timer per instance; toQuitSystem schedules the isQuit reset on it, and the reset task
	 * runs on the timer's own background thread, not the UI thread.
	 */
	Timer timer = new Timer(); 
	
	
    /** 跳转activity */
    public void jumpToActivity() {
    	// Hands the starting intent back unchanged with result code 10000.
    	// overridePendingTransition after finish sets the animation used for this screen's exit.
    	Intent intent = getIntent();
    	setResult(10000,intent);
    	this.finish();
    	overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out); 
    }
    
    public void cancelUpdateToActivity(){
    	// Does nothing when no target class is set; otherwise it switches to that class with the
    	// fade transition.
    	if(PlatformConstans.CommParams.loginToClass != null){
	    	ActivityAnimationUtils.commonTransition(this, 
	    			PlatformConstans.CommParams.loginToClass, 
	    			Constans.Animation.FADE);
    	}
    }
    
    /**日历保存日志*/
    public void saveCalLog(){
    	
    }
    
    /**
     * 获取返回按钮事件
     *  @param tag  Integer 参数域
     */
    public void execReturnBtnListener(Integer tag){
    	// Every tag closes the screen the same way; subclasses can override to branch on it.
    	jumpToActivity();
    }
    
    /**
     * 获取按钮单击事件
     * v  view对象
     * cls  类名
     * obj	对象
     * mehtodName 方法名称
     * classes  参数值类型 int String
     * parameter ... 变量对应值 
     */
    public void initViewOnclickListener(View v,final Class<?> cls,
    		final Object obj,final String mehtodName,final Object[] parameter,
    		final Class<?>... classes){
    	try{
    	// The method is looked up only when the view is clicked, using the name and parameter
    	// types given, and then invoked on obj with parameter. A missing method or a failing call
    	// prints a stack trace and the click does nothing else.
    	v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try{
					Method cMethod = cls.getMethod(mehtodName, 
							classes);
					cMethod.invoke(obj, parameter);
				}catch(Exception e){
					e.printStackTrace();
				}
			}});
    	}catch(Exception ex){
    		
    	}
    }
    
    /**
     * 自定义toast显示
     * @param showMessage
     * @param fontSize
     */
    public void commonToastDefined(String showMessage,float fontSize){
    	// Inflates a fresh layout for each call; the size is in dip and the toast is centred 10 px
    	// lower. commonLongToastDefined below differs only in using LENGTH_LONG.
    	View toastRoot = getLayoutInflater().inflate(R.layout.jereh_toast_layout, null);
    	TextView message = (TextView) toastRoot.findViewById(R.id.message);
    	message.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
    	message.setText(showMessage);    
        Toast toastStart = new Toast(JEREHBaseFragmentActivity.this);
        toastStart.setGravity(Gravity.CENTER, 0, 10);
        toastStart.setDuration(android.widget.Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }
    
    public void commonLongToastDefined(String showMessage,float fontSize){
    	View toastRoot = getLayoutInflater().inflate(R.layout.jereh_toast_layout, null);
    	TextView message = (TextView) toastRoot.findViewById(R.id.message);
    	message.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
    	message.setText(showMessage);    
        Toast toastStart = new Toast(JEREHBaseFragmentActivity.this);
        toastStart.setGravity(Gravity.CENTER, 0, 10);
        toastStart.setDuration(android.widget.Toast.LENGTH_LONG);
        toastStart.setView(toastRoot);
        toastStart.show();
    }
    
    
    /**
     * 居中显示系统toast
     * @param showMessage
     */
    public void commonToast(String showMessage){
    	// Uses the application context, so the toast does not depend on this activity staying
    	// alive.
    	Toast toast = Toast.makeText(getApplicationContext(), showMessage, Toast.LENGTH_SHORT); 
    	toast.setGravity(Gravity.CENTER, 30, 30);
    	toast.show();
    }
	
	/**
	 * Static and shared by all screens: onActivityResult sets it to -1 first and then to 1 for
	 * handled successful requests 101 and 102.
	 */
	public static int ON_ACTIVITY_RESULT_CODE = 0; //结果码
	public static String ON_ACTIVITY_RESULT = ""; //结果对象
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reset before the checks, so a cancelled or unhandled result leaves -1 and no earlier
		// success stays visible.
		ON_ACTIVITY_RESULT_CODE = -1;
		try{
			if(resultCode == RESULT_OK){
				switch(requestCode){
					// Request 20 calls saveCalLog whatever the result code; the hook is empty here
					// and exists for subclasses to fill in.
					case 20:
						saveCalLog();
						break;
					case 101:
						ON_ACTIVITY_RESULT_CODE = 1;
						break;
					case 102:
						//从相册取图片，有些手机有异常情况，请注意 
						Uri originalUri = data.getData();        //获得图片的uri 
						Cursor jcursor = null;
						try { 
						    // From API 19 the path comes from FileUtil.getPath. Older versions
						    // read the MediaStore DATA column of the first cursor row for the
						    // returned URI.
						    if (Build.VERSION.SDK_INT>=19) {				    	
						    	String realFilePath = FileUtil.getPath(JEREHBaseFragmentActivity.this, originalUri); 
						        ON_ACTIVITY_RESULT = realFilePath;
							}else{
								//获取系统的Cursor
								String[] proj = {MediaStore.Images.Media.DATA};    //这里开始的第二部分，获取图片的路径：
								jcursor = managedQuery(originalUri, proj, null, null, null); 
								//获得用户选择的图片的索引值 
								int column_index = jcursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);      
								//将光标移至开头 ， 
								jcursor.moveToFirst(); 		
								//最后根据索引值获取图片路径 
								String realFilePath = jcursor.getString(column_index);	
								ON_ACTIVITY_RESULT = realFilePath;
							}
						} catch (Exception e) { 
							JEREHDebugTools.Sysout(JEREHBaseFragmentActivity.class, "onActivityResult", Log.ERROR, e.toString());  
							// A failed lookup leaves the result code at -1 and keeps the previous
							// ON_ACTIVITY_RESULT.
							break;
						}finally{
							if(Integer.parseInt((Build.VERSION.SDK)) < 14) { 
								jcursor.close(); 
							} 
						}
						// This runs only when the path lookup above did not throw.
						ON_ACTIVITY_RESULT_CODE = 1;
						break;
					default:
						break;
				}				
			}else{
				switch(requestCode){
					case 20:
						saveCalLog();
						break;
					default:
						break;
				}
			}
			// Skipped when anything above throws, because the outer catch swallows the exception.
			super.onActivityResult(requestCode, resultCode, data);
		}catch(Exception ex){
			
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the scheduled reset task, which would otherwise keep the timer thread alive after
		// the screen is gone.
		timer.cancel();
		// A pending reset task is dropped by cancel, so the flag is reset here.
		isQuit = false;
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		synchronized (this){
			// Releasing on pause means the screen-dim lock never outlives the visible screen.
			releaseWakeLock();
		}
	}
	
	/**
	 * 锁屏操作
	 */
	public PowerManager.WakeLock wakeLock;//锁屏方法
	private void acquireWakeLock()
	{
	    // Creates and acquires the lock only when none exists; releaseWakeLock clears the field so
	    // a later call builds a new one.
	    if (wakeLock == null)
	    {
	        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass().getCanonicalName());
	        wakeLock.acquire();
	    }
	}
	/**
	 * 解锁
	 */
	private void releaseWakeLock()
	{
	    // Checks isHeld so that releasing a lock that is no longer held is never attempted.
	    if (wakeLock != null && wakeLock.isHeld()) {
	       wakeLock.release();
	       wakeLock = null;
	    }
	}
	
	
	/**
	 * 隐藏顶部状态条
	 */
	public void hiddenStateBar(){
	}
	
	/**
	 * 返回键处理
	 */
	@Override
	public void onBackPressed() {
		// Back closes the screen through jumpToActivity instead of the default finish, so the
		// caller still receives result 10000.
		jumpToActivity();
	}
	
	/**
	 * 回调打开窗口事件
	 */
	public void execOpenWindowListener(Integer tag){
		try{
			switch(tag){
			default:
				break;
			}			
		}catch(Exception ex){
			ex.getStackTrace();
		}
	}
	
	public void initUtilsLine(final int id, final int uiTag,final Object o, final String addStr) {
		
		// A null o fails instanceof and takes the else branch, where it shows the placeholder.
		// Non-strings are formatted as int: 0 or negative gives the placeholder, and 5 with addStr
		// "kg" gives "5" followed by the formatted "kg".
		if (o instanceof String) {
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(id), uiTag,
					o == null
							|| JEREHCommonStrTools.getFormatStr(o).equals("") ? PlatformConstans.NONE_DATA_LINE
									: JEREHCommonStrTools.getFormatStr(o)
											+ JEREHCommonStrTools
													.getFormatStr(addStr));
		} else {
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(id), uiTag,
					o == null || JEREHCommNumTools.getFormatInt(o) <= 0 ? PlatformConstans.NONE_DATA_LINE
							: JEREHCommNumTools.getFormatInt(o)
									+ JEREHCommonStrTools
											.getFormatStr(addStr));
		}
	}
	
	
	/**
	 * 按seqId对应的控件显示数量
	 * @param countList - 输入需要显示的值
	 */
    public void showNum(List<EnCountShow> countList){
    	// An entry with count 3 and count1 2 produces "3", a fixed unit text, "2" and a second
    	// unit text. When count1 is 0 or less only "3" is shown.
    	if(!countList.isEmpty()){
	    	for(int i = 0;i < countList.size() ;i++){
	    		String countStr = "" ;
	        	// A null entry has no seqId and is skipped. A count of 0 or less leaves countStr
	        	// empty, and showOrHidden then hides the view.
	        	if(countList.get(i) == null){
	        		continue;
	        	}
	        	if(countList.get(i) != null 
	        			&& countList.get(i).getCount() > 0){
	        		countStr = countList.get(i).getCount()+"";
	        		if(countList.get(i).getCount1() > 0){
	        			countStr += "\u4e2a,"+countList.get(i).getCount1() + "\u53f0";
	        		}
	        	}
	        	// The entry's seqId goes through letterToNum and then getFormatInt16 to give the
	        	// view id that the count is written to.
	        	int mId = JEREHCommNumTools.getFormatInt16(JEREHCommNumTools.letterToNum(countList.get(i).getSeqId())) ;
	        	showOrHidden(mId,countStr);
	    	}
    	}  	
    }
    
    public void showOrHidden(int id,String countStr){
    	// Buttons and other views use different text tags with setUIText. An empty string then
    	// hides the view and anything else shows it.
    	if(findViewById(id) instanceof Button){
	    	UIControlUtils.UITextControlsUtils.setUIText(findViewById(id), 3, countStr);
    	}else{
	    	UIControlUtils.UITextControlsUtils.setUIText(findViewById(id), 2, countStr);
    	}
    	if(!countStr.equals("")){
    		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(id),true);
    	}else{
    		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(id),false);
    	}
    }
	
    /**
     * list数据处理
     * @param os
     * @return
     */
    public List<EnMenuListItem> initMenuListView(Object[][] os){
    	List<EnMenuListItem> menuList = new ArrayList<EnMenuListItem>();
    	if(os != null && os.length > 0){
    		// Each non-null, non-empty row is read as code id, name and left drawable id at
    		// indexes 0, 1 and 2. Null or empty rows are skipped, and a null or empty os gives an
    		// empty list.
    		for(Object[] o:os){
    			if(o != null && o.length > 0){
    				EnMenuListItem cbcd = new EnMenuListItem();
    				cbcd.setCodeId(JEREHCommonStrTools.getFormatStr(o[0].toString()));
    				cbcd.setCodeName(JEREHCommonStrTools.getFormatStr(o[1].toString()));
    				cbcd.setDrawableLeftId(JEREHCommNumTools.getFormatInt(o[2]));
    				menuList.add(cbcd);
    			}
    		}
    	}
    	return menuList;
    }
    
    
	 /** 
	    * 重新计算ListView的高度 
	    * @param listView 
	    */ 
	    public void setListViewHeight(ListView listView) { 
	        // 获取ListView对应的Adapter 
	        ListAdapter listAdapter = listView.getAdapter(); 
	        setListViewHeight(listAdapter,listView,1); 
	    } 
	    
	    
	    /** 
	    * 重新计算ListView的高度 
	    * @param listView 
	    */ 
	    public void setListViewHeight(ListAdapter baseAdapter, ListView listView) { 
	        setListViewHeight(baseAdapter,listView,1); 
	    } 

	    /** 
	    * 重新计算ListView的高度 
	    * @param listView 
	    */ 
	    public void setListViewHeight(ListAdapter baseAdapter, ListView listView,int splitHeight) { 
	        // Sums each item's measured height plus splitHeight between neighbours: three items of
	        // 50 px with splitHeight 1 give 150 + 2 = 152. With no items the result is -1, the
	        // value of MATCH_PARENT.
	        int totalHeight = 0; 
	        try { 
	            for (int i = 0,len = baseAdapter.getCount(); i < len; i++) { 
	                View listItem = baseAdapter.getView(i, null, listView); 
	                //计算子项View 的宽高 
	                listItem.measure(0, 0);
	                //统计所有子项的总高度 
	                totalHeight += listItem.getMeasuredHeight(); 
	            } 
	            ViewGroup.LayoutParams params = listView.getLayoutParams(); 
	            //params.height设置ListView完全显示需要的高度 
	            params.height = totalHeight
	                    + (baseAdapter.getCount() - 1) * splitHeight  ;  
	            listView.setLayoutParams(params); 
	        }catch(Exception ex){
	        	ex.getStackTrace();
	        	JEREHDebugTools.Sysout(this.getClass(), "setListViewHeight", Log.ERROR, ex);
	        }
	    }
	    
	    /**
	     * 设置gridView高度
	     * @param baseAdapter
	     * @param listView
	     */
	    public void setGridViewHeight(BaseAdapter baseAdapter, GridView listView) { 
	        int totalHeight = 0; 
	        try { 
	            // Measures only indexes 0, 4, 8 and so on, one item per row of four. For ten items
	            // that is three row heights plus (10 - 1) * 4 = 36 px of spacing.
	            for (int i = 0,len = baseAdapter.getCount(); i < len; i+=4) { 
	                View listItem = baseAdapter.getView(i, null, listView); 
	                //计算子项View 的宽高 
	                listItem.measure(0, 0);
	                //统计所有子项的总高度 
	                totalHeight += listItem.getMeasuredHeight(); 
	            } 
	            ViewGroup.LayoutParams params = listView.getLayoutParams(); 
	            //params.height设置GridView完全显示需要的高度 
	            params.height=totalHeight;  
	            // Overwrites the assignment just above, so only this total with spacing takes
	            // effect.
	            params.height = totalHeight
	                    + (baseAdapter.getCount() - 1) * 4 ;  
	            listView.setLayoutParams(params); 
	        }catch(Exception ex){
	        	ex.getStackTrace();
	        	JEREHDebugTools.Sysout(this.getClass(), "setListViewHeight", Log.ERROR, ex);
	        }
	    }

	public void initUtilsLine(final View view, final int uiTag,
			final Object o, final String addStr) {
		// Unlike the id overload, a null o or a type other than String, Integer or Double leaves
		// the view unchanged. Doubles at or below 0.0 show the placeholder.
		if (o instanceof String) {
			UIControlUtils.UITextControlsUtils.setUIText(view, uiTag,
					o == null || JEREHCommonStrTools.getFormatStr(o).equals("") ? PlatformConstans.NONE_DATA_LINE
									: JEREHCommonStrTools.getFormatStr(o)
											+ JEREHCommonStrTools
													.getFormatStr(addStr));
		}else if(o instanceof Integer){
			UIControlUtils.UITextControlsUtils.setUIText(view, uiTag,
					o == null || JEREHCommNumTools.getFormatInt(o) <= 0 ? PlatformConstans.NONE_DATA_LINE
									: JEREHCommNumTools.getFormatInt(o)
											+ JEREHCommonStrTools
													.getFormatStr(addStr));
		}
		else if (o instanceof Double) {
			UIControlUtils.UITextControlsUtils.setUIText(view, uiTag,
					o == null
							|| JEREHCommNumTools.getFormatDouble(o) <= 0.0 ? PlatformConstans.NONE_DATA_LINE
									: JEREHCommNumTools.getFormatDouble(o)
											+ JEREHCommonStrTools.getFormatStr(addStr));
		}
	}

	public Dialog dialog;
	
	
	/**弹出等待窗口*/
	public void showSearchLoad(){
		try{
			// The dialog is built once and reused; dismissDialog sets it to null, so the next call
			// builds it again.
			if(progressDoalog == null){
				progressDoalog = new CustomProgressDialog(this,R.style.CustomProgressDialog);
				progressDoalog.createDialog();
				progressDoalog.setMessage(getString(com.fenlarix.im.timchat.R.string.net_data_load));
			}
			progressDoalog.show();
		}catch(Exception ex){

		}
	}	
	
	/**
	 * 弹出等待窗口
	 * @param tip
	 */
	public void showSearchLoad(String tip){
		
		try{
			// tip is applied only when the dialog is created; if one already exists it is shown
			// with its earlier message.
			if(progressDoalog == null){
				progressDoalog = new CustomProgressDialog(this,R.style.CustomProgressDialog);
				progressDoalog.createDialog();
				progressDoalog.setMessage(tip);
			}
			progressDoalog.show();
		}catch(Exception ex){

		}
	}
	
	
	/**隐藏等待窗口*/
	public void dismissDialog(){
		// Nulling the field forces the next showSearchLoad to create a dialog with a fresh
		// message.
		if(progressDoalog!=null && progressDoalog.isShowing()) {
			progressDoalog.dismiss();
			progressDoalog = null;
		}
	}
	
	
	//android 自动方法获取menu点击
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// 返回
		case 2:
			jumpToActivity();
			break;
		default:
		}
		 return super.onOptionsItemSelected(item);
	}
	
	/**退出系统*/
	public void toQuitSystem(final Integer tg){
		// isQuit is static, so the first press on any screen arms the exit for 2000 ms. The toast
		// uses an 18 dip font, and a second press within that time calls execQuitSystem.
		if(!isQuit){
			isQuit = true ;
			commonToastDefined("\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u7a0b\u5e8f", 18);
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					isQuit = false ;
				}
			};
			timer.schedule(task, 2000);
		}else{
			execQuitSystem(null);
		}	
	}
	
	/**
	 * 退出系统
	 * @param isExit
	 */
	public void toQuitSystem(boolean isExit){
		// On the second press within 2000 ms, isExit true ends the process and false calls
		// returnToInfocenter. Each case shows its own toast at 16 dip.
		if(!isQuit){
			isQuit = true ;
			if(isExit){
				commonToastDefined("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u5e94\u7528", 16);
			}else{
				commonToastDefined("\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u7ba1\u7406\u5e73\u53f0", 16);
			}			
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					isQuit = false ;
				}
			};
			timer.schedule(task, 2000);
		}else{
			if(isExit){
				execQuitSystem(null);
			}else{
				returnToInfocenter();
			}			
		}
	}
	
	/** * 进入 infoocente */
	 public void returnToInfocenter() {
			try {
				// Starts whatever activity answers the fixed action, finishes this one, asks
				// ActivityManager to restart the named package, then ends the process with
				// System.exit. Failures only fetch the stack trace.
				Intent intent = new Intent();
				intent.setAction("com.valdafen.erp.qlm.ToMain");
				startActivity(intent);
				this.finish();
				// 获得上下文和管理器
				ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				activityMgr.restartPackage("com.valdafen.erp.qlm.crm");
				System.exit(0);
			} catch (Exception ex) {
				ex.getStackTrace();
			}		
	 }

	/**
	 * 退出系统调用
	 * @param tag
	 */
	public void execQuitSystem(Integer tag){
		 try {
			  // System.exit stops the running process.
			  System.exit(0);
			 } catch (Exception e) {
			  e.printStackTrace();
			 } 
			 
			 int sdk_Version = android.os.Build.VERSION.SDK_INT;
			 if (sdk_Version >= 8) {
			  Intent startMain = new Intent(Intent.ACTION_MAIN);
			  startMain.addCategory(Intent.CATEGORY_HOME);
			  startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  startActivity(startMain);
			  android.os.Process.killProcess(android.os.Process.myPid());
			 } else {// android2.1
			  if (sdk_Version < 8) {
			   ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			   activityMgr.restartPackage(getPackageName());
			  }
			 }
	}
    
    /**
     * 设置按钮
     * Object obj 类名
     * mehtod 方法名称
     * tag方法中的变量
     */
    public void execMethod(Object obj ,String mehtod ,Integer tag){    
    	try {
    		// The method must be public, take one Integer and be declared on obj's class or a
    		// superclass. Lookup or call failures print a stack trace.
    		Class cls = obj.getClass(); 
    		Method cMethod = cls.getMethod(mehtod, Class.forName("java.lang.Integer"));
    		cMethod.invoke(obj, tag);
    	}catch(Exception e){
    		e.printStackTrace();
    	}  	
    }
    
    public void strictModeThreadPolicy(){
    	// Above API 9 it replaces the thread policy with permitAll, so work such as network access
    	// on the main thread is no longer reported or blocked.
    	if (android.os.Build.VERSION.SDK_INT > 9) { 
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder() 
             .permitAll().build(); 
            StrictMode.setThreadPolicy(policy); 
        } 
    }
     

}
