/*
 * Base activity that subclasses extend to share common screen behaviour: hiding the soft keyboard
 * on touch, custom toasts, a reusable progress dialog, click handlers wired by reflection, and
 * sizing list and grid views to their full content height. Navigation back goes through
 * jumpToActivity, which sets result 10000 and finishes with a slide animation; back presses and
 * menu item 2 both use it. Results from launched screens are written to the static
 * ON_ACTIVITY_RESULT_CODE and ON_ACTIVITY_RESULT fields, which other screens read afterwards.
 * Exiting uses the static isQuit flag and a per-activity Timer: a first press shows a toast and
 * opens a two-second window, and a second press inside that window quits.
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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * 平台基础Activity 所有的Activity继承此类，平台封装一些常用的方法和属性 提高开发效率
 */
public abstract class JEREHBaseActivity extends FragmentActivity 
{

	/**
	 * Set to the newest instance in onCreate and never cleared in this class; being static, it is
	 * shared by every subclass.
	 */
	public static JEREHBaseActivity mactivity;
	
	// 当打开的Activity选择返回值后，设置handle值，在打开的Activity的对应的onclick里面调用当前的方法处理
	public static int ON_ACTIVITY_RESULT_CODE = 0;
	/**
	 * Holds the file path chosen for request 102; ON_ACTIVITY_RESULT_CODE becomes -1 at the start
	 * of every result and 1 when request 101 or 102 succeeds.
	 */
	public static String ON_ACTIVITY_RESULT = "";

	/**
	 * Released and set to null in onPause; acquireWakeLock creates a lock only while this field is
	 * null.
	 */
	public PowerManager.WakeLock wakeLock;

	public Dialog dialog;

	// 模块的来源，在Activity跳转的时候增加这样一个参数，在打开的Activity中能根据此值显示不同的界面
	protected int ACTIVITY_FROM = 0;
	// Activity上一级来源
	protected int ACTIVITY_SOURCE_FROM = 0;

	// 判断是否要退出
	protected static Boolean isQuit = false;

	// 基础编码数据
	protected Map<String, List<PhoneCommBaseCodeDetail>> map;

	protected JEREHPopWindow window;
	protected View theForm;

	// 输入法
	protected InputMethodManager imm;

	/**
	 * Created lazily by showSearchLoad and set back to null by dismissDialog, so the next show
	 * builds a new dialog with a fresh message.
	 */
	protected CustomProgressDialog progressDoalog = null;

	/**
	 * 触摸屏幕执行的方法
	 */
	protected View.OnTouchListener onTouchListener = new View.OnTouchListener()
	{
		// imm is never assigned in this class, so a subclass must set it before a view using this
		// listener is touched; only the keyboard-hiding ACTION_DOWN is consumed, and other events
		// return false so later handlers still see them.
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// 点击空白区域的时候，收回输入法操作，需要处理比较多的就是键盘监听事件
			if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
			{
				// 点击空白区域
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
			return false;
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Fetches its own InputMethodManager rather than using imm, so this path works even when a
		// subclass never set imm.
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// 点击空白区域的时候，收回输入法操作，需要处理比较多的就是键盘监听事件

		if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
		{
			// 点击空白区域
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Returning true consumes the tap, so the superclass handler does not see it.
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 重新定义隐藏输入框
	 */
	public void commHiddenKeyboard(View view)
	{
		// 让标题控件获取焦点
		view.findViewById(R.id.top_title).setFocusable(true);
		// The view must contain an element with id top_title; making it focusable in touch mode
		// lets requestFocus pull focus off any text field.
		view.findViewById(R.id.top_title).setFocusableInTouchMode(true);
		view.findViewById(R.id.top_title).requestFocus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Any exception from super.onCreate or hiddenStateBar is swallowed, and mactivity is then
		// left pointing at an earlier instance.
		try
		{
			super.onCreate(savedInstanceState);

			           hiddenStateBar();
			mactivity=this;
		}
		catch (Exception ex)
		{
		}
	}
	/**
	 * A plain system toast, unlike the custom-layout toasts further down.
	 */
	public   void 	commonToastButton (String textStr)
	{
		// 1、创建toast
		Toast toast = Toast.makeText(this, textStr, Toast.LENGTH_SHORT);
		 
		// 2、显示
		toast.show();
	}
	
	protected void initNavi() 
	{
		 // The engine's data directory is the external storage root, or null when storage is not
		 // mounted; a nonzero auth status shows a long toast with the returned message.
		 BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener,
				 new LBSAuthManagerListener() {
					 @Override
					 public void onAuthResult(int status, String msg) {
							 if (0 != status) {
								 String str = "key校验失败, " + msg;
								 Toast.makeText(JEREHBaseActivity.this, str, Toast.LENGTH_LONG).show();
							 }
					 }
				 });
	}

	private String getSdcardDir() 
	{
		// Only MEDIA_MOUNTED counts; read-only or removed storage gives null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) 
		{
				return Environment.getExternalStorageDirectory().toString();
		}
			return null;
	}

	/**
	 * The engine callbacks are empty, so initNavi reports only authentication failures.
	 */
	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() 
	{
			public void engineInitSuccess() {
			}

			public void engineInitStart() {

			}

			public void engineInitFail() {
			}
		};
		private BNKeyVerifyListener mKeyVerifyListener = new BNKeyVerifyListener() 
		{
            @Override
            public void onVerifySucc() 
            {
            }

            @Override
            public void onVerifyFailed(int errCode, String msg) 
            {
            }
    };

	/**
	 * 公共方法跳转返回操作处理
	 * 
	 */
	public void jumpToActivity()
	{
		// The launching intent is returned as data with result code 10000, so the caller's
		// onActivityResult sees that code; the transition is set after finish so the slide-left
		// animation applies to this exit.
		Intent intent = getIntent();
		setResult(10000, intent);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	// 返回到登录后指定的页面
	public void cancelUpdateToActivity()
	{
		// Does nothing when no post-login target class has been recorded.
		if (PlatformConstans.CommParams.loginToClass != null)
			ActivityAnimationUtils.commonTransition(this, PlatformConstans.CommParams.loginToClass, Constans.Animation.FADE);
	}

	/**
	 * 回调处理，由子类重写
	 */
	public void saveCalLog()
	{
	}

	/**
	 * return button listener
	 * 
	 * @param btnType
	 */
	public void execReturnBtnListener(Integer btnType)
	{
		// The default ignores btnType and behaves like the back action; subclasses override it to
		// react to the button type.
		jumpToActivity();
	}

	/**
	 * 初始化视图监听器 功能：
	 * 
	 * @param v
	 */
	public void initViewOnclickListener(View v, final Class<?> cls, final Object obj, final String mehtodName, final Object[] parameter, final Class<?>... classes)
	{
		try
		{
			// The method is looked up by name and parameter types on each click, not once at
			// binding; a missing method or a thrown exception only prints a stack trace. Example:
			// cls Foo.class, name "save", classes {Integer.class}, parameter {5} calls
			// obj.save(5). The parameter array must match classes in count and type, and the
			// method must be public for getMethod to find it.
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// 通过类名和方法名获得该运行方法
						Method cMethod = cls.getMethod(mehtodName, classes);
						cMethod.invoke(obj, parameter);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * 提示框显示2秒
	 */
	public void commonToastDefined(String message, float size)
	{
		// Uses the shared toast layout with the failure icon, centred and shown for LENGTH_SHORT.
		View layoutV = getLayoutInflater().inflate(R.layout.jereh_toast_layout, null);
		TextView contentTV = (TextView) layoutV.findViewById(R.id.message);
		ImageView img = (ImageView) layoutV.findViewById(R.id.tipImg);
		// 失败提示
		img.setImageResource(com.fenlarix.im.timchat.R.drawable.faile_tip);
		contentTV.setText(message);

		Toast toastStart = new Toast(this);

		// 设置Toast的位置，不重叠
		toastStart.setGravity(Gravity.CENTER, 0, 0);
		// 设置显示时间
		toastStart.setDuration(Toast.LENGTH_SHORT);
		toastStart.setView(layoutV);
		// 显示
		toastStart.show();
	}

	/**
	 * 提示框显示
	 */
	public void commonLongToastDefined(String message, boolean isSuccess)
	{
		View layoutV = getLayoutInflater().inflate(R.layout.jereh_toast_layout, null);
		TextView contentTV = (TextView) layoutV.findViewById(R.id.message);
		ImageView img = (ImageView) layoutV.findViewById(R.id.tipImg);
		// The icon follows isSuccess; the duration is LENGTH_SHORT, the same as the other custom
		// toasts.
		if (isSuccess)
		{
			img.setImageResource(com.fenlarix.im.timchat.R.drawable.success_tip);
		}
		else
		{
			img.setImageResource(com.fenlarix.im.timchat.R.drawable.faile_tip);
		}
		contentTV.setText(message);

		Toast toastStart = new Toast(this);
		// 设置Toast的位置，不重叠
		toastStart.setGravity(Gravity.CENTER, 0, 0);
		// 设置显示时间
		toastStart.setDuration(Toast.LENGTH_SHORT);

		toastStart.setView(layoutV);
		// 显示
		toastStart.show();
	}

	/**
	 * 提示框显示
	 */
	public void commonToast(String message)
	{
		// Same layout and failure icon as commonToastDefined, without a size argument.
		View layoutV = getLayoutInflater().inflate(R.layout.jereh_toast_layout, null);
		TextView contentTV = (TextView) layoutV.findViewById(R.id.message);
		ImageView img = (ImageView) layoutV.findViewById(R.id.tipImg);
		// 失败提示
		img.setImageResource(com.fenlarix.im.timchat.R.drawable.faile_tip);
		contentTV.setText(message);

		Toast toastStart = new Toast(this);

		// 设置Toast的位置，不重叠
		toastStart.setGravity(Gravity.CENTER, 0, 0);
		// 设置显示时间
		toastStart.setDuration(Toast.LENGTH_SHORT);
		toastStart.setView(layoutV);
		// 显示
		toastStart.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reset on every result, so readers see -1 unless this particular result sets it to 1.
		ON_ACTIVITY_RESULT_CODE = -1;

		Uri uri = null;
		try
		{
			// 如果选择的成功的情况
			if (resultCode == RESULT_OK)
			{
				switch (requestCode)
				{

				// Request 20 calls saveCalLog whatever the result code, as the matching case in
				// the else branch shows.
				case 20:
					saveCalLog();
					break;
				case 101:
					ON_ACTIVITY_RESULT_CODE = 1;
					break;
				case 102:

					// A null data intent throws here, outside the inner try; the outer catch
					// swallows it, and super.onActivityResult is then skipped.
					uri = data.getData();

					Cursor cursor = null;
					try
					{
						// 适配4.4
						if (Build.VERSION.SDK_INT >= 19)
						{
							// From API 19 the picker may return a document URI, which
							// FileUtil.getPath resolves; older versions read the MediaStore DATA
							// column directly.
							ON_ACTIVITY_RESULT = FileUtil.getPath(this, uri);
						}
						else
						{
							// 查询数据库
							String[] proj =
							{ MediaStore.Images.Media.DATA };
							// managedQuery ties the cursor to the activity's lifecycle.
							cursor = managedQuery(uri, proj, null, null, null);
							// 获得用户选择的图片的索引值
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							// 将光标移至开头
							cursor.moveToFirst();
							// 根据找到此索引得到用户选择的图片的绝对路径
							ON_ACTIVITY_RESULT = cursor.getString(column_index);
						}

					}
					catch (Exception ex)
					{
						// The break leaves case 102 early, so ON_ACTIVITY_RESULT keeps whatever
						// value it held before; the finally block still runs.
						JEREHDebugTools.Sysout(JEREHBaseActivity.class, "onActivityResult", Log.ERROR, ex.toString());
						break;
					}
					finally
					{
						// The cursor is closed here only below API 14; from API 19 no cursor is
						// opened at all.
						if (Integer.parseInt(Build.VERSION.SDK) < 14)
						{
							cursor.close();
						}
					}

					// This is reached only when the path lookup above succeeded; a failed lookup
					// leaves the code at -1. Case 102 then falls into default, which only breaks.
					ON_ACTIVITY_RESULT_CODE = 1;
				default:
					break;

				}
			}
			else
			{
				switch (requestCode)
				{

				case 20:
					saveCalLog();
					break;
				default:
					break;
				}
			}

			// Runs only if nothing above threw; the outer catch discards any exception, including
			// one from super's own result handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * 释放设备电源锁
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		// Releasing on every pause means a lock taken by acquireWakeLock lasts only while the
		// activity is in the foreground.
		synchronized (this)
		{
			releaseWakeLock();
		}
	}

	/**
	 * 申请设备电源锁
	 */

	private void acquireWakeLock()
	{
		// Creates and acquires a lock only when none is stored, so repeated calls do not stack;
		// the tag is the concrete subclass's canonical name.
		if (wakeLock == null)
		{
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}

	/**
	 * 释放设备电源锁
	 */

	private void releaseWakeLock()
	{
		// The field is cleared after release so the next acquireWakeLock builds a new lock.
		if (this.wakeLock != null && wakeLock.isHeld())
		{
			wakeLock.release();
			this.wakeLock = null;
		}
	}

	/**
	 * Empty hook called from onCreate right after super.onCreate; subclasses override it.
	 */
	public void hiddenStateBar()
	{
	}

	/**
	 * 返回按钮点击时调用此方法
	 */
	@Override
	public void onBackPressed()
	{

		// A back press returns result 10000 with the slide animation instead of the default
		// finish.
		jumpToActivity();

	}

	/**
	 * 打开Activity 动作监听器
	 * 
	 * @param actionName
	 */
	public void execOpenWindowListener(Integer actionName)
	{
		try
		{
			// The default only unboxes actionName; a null argument throws NullPointerException,
			// which the catch swallows. Subclasses override this to open screens.
			actionName.intValue();
		}
		catch (Exception ex)
		{
			ex.getStackTrace();
		}
	}

	/**
	 * 初始化赋值方法,单个控件赋值
	 * */
	public void initUtilsLine(int ID, int funType, Object valueObj, String standBy)
	{
		// Strings show their formatted text plus the standBy suffix, and every other type, null
		// included, is read as an int and shown only when positive; anything else shows
		// NONE_DATA_LINE. Example: valueObj 3 with standBy "km" shows "3km"; 0 or null shows the
		// placeholder.
		if (valueObj instanceof String)
		{
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(ID), funType, ((valueObj != null && !JEREHCommonStrTools.getFormatStr(valueObj).equals("")) ? (JEREHCommonStrTools.getFormatStr(valueObj) + JEREHCommonStrTools.getFormatStr(standBy)) : PlatformConstans.NONE_DATA_LINE));
		}
		else
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(ID), funType, ((valueObj != null && JEREHCommNumTools.getFormatInt(valueObj) > 0) ? (JEREHCommNumTools.getFormatInt(valueObj) + JEREHCommonStrTools.getFormatStr(standBy)) : PlatformConstans.NONE_DATA_LINE));
	}

	/**
	 * 初始化赋值方法,单个控件赋值
	 * */
	public void initUtilsLine(View v, int funType, Object valueObj, String standBy)
	{
		// Unlike the id overload, types other than String, Integer and Double, and null as well,
		// leave the view untouched.
		if (valueObj instanceof String)
		{
			UIControlUtils.UITextControlsUtils.setUIText(v, funType, ((valueObj != null && !JEREHCommonStrTools.getFormatStr(valueObj).equals("")) ? (JEREHCommonStrTools.getFormatStr(valueObj) + JEREHCommonStrTools.getFormatStr(standBy)) : PlatformConstans.NONE_DATA_LINE));
		}
		else if (valueObj instanceof Integer)
		{
			UIControlUtils.UITextControlsUtils.setUIText(v, funType, ((valueObj != null && JEREHCommNumTools.getFormatInt(valueObj) > 0) ? (JEREHCommNumTools.getFormatInt(valueObj) + JEREHCommonStrTools.getFormatStr(standBy)) : PlatformConstans.NONE_DATA_LINE));
		}
		else if (valueObj instanceof Double)
		{
			// A Double is shown only when strictly positive; 2.5 with standBy "t" shows "2.5t",
			// and 0.0 or below shows the placeholder.
			UIControlUtils.UITextControlsUtils.setUIText(v, funType, ((valueObj != null && !(JEREHCommNumTools.getFormatDouble(valueObj) <= 0)) ? (JEREHCommNumTools.getFormatDouble(valueObj) + JEREHCommonStrTools.getFormatStr(standBy)) : PlatformConstans.NONE_DATA_LINE));
		}
	}

	/**
	 * 将一组对象数组转列表 Object[][] MenuData
	 */
	public List<EnMenuListItem> initMenuListView(Object[][] MenuData)
	{
		// Null or empty input gives an empty list, and null or empty rows are skipped; each kept
		// row needs entries 0 to 2 (id, name, drawable id), so a shorter row throws
		// ArrayIndexOutOfBoundsException and a null id or name throws on toString.
		List<EnMenuListItem> menuList = new ArrayList<EnMenuListItem>();
		if ((MenuData != null) && (MenuData.length > 0))
		{
			EnMenuListItem item;
			for (Object[] innerData : MenuData)
			{
				if ((innerData != null) && (innerData.length > 0))
				{
					item = new EnMenuListItem();
					// 模块ID
					item.setCodeId(JEREHCommonStrTools.getFormatStr((innerData[0].toString())));
					// 模块名称
					item.setCodeName(JEREHCommonStrTools.getFormatStr((innerData[1].toString())));
					// 图像
					item.setDrawableLeftId(JEREHCommNumTools.getFormatInt(innerData[2]));
					menuList.add(item);
				}
			}
		}
		return menuList;
	}

	/**
	 * 固定ListView的高度
	 * */
	public void setListViewHeight(android.widget.ListView listView)
	{
		android.widget.ListAdapter mAdapter = listView.getAdapter();
		// Adds 1 as the height between each pair of rows.
		setListViewHeight(mAdapter, listView, 1);
	}

	/**
	 * 固定ListView的高度
	 * */
	public void setListViewHeight(android.widget.ListAdapter listAdapter, android.widget.ListView listView)
	{
		setListViewHeight(listAdapter, listView, 1);
	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listAdapter
	 * @param listView
	 */
	public void setListViewHeight(android.widget.ListAdapter listAdapter, android.widget.ListView listView, int sizeY)
	{
		// Any exception, such as a null adapter or null layout params, is logged and leaves the
		// height unchanged.
		try
		{
			int totalHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++)
			{
				// Measuring with 0, 0 passes UNSPECIFIED specs, so each row reports its natural
				// height.
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 计算所有子项的高度
				totalHeight += listItem.getMeasuredHeight();
			}
			// params.height最后得到整个ListView完整显示需要的高度
			android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Summed row heights plus sizeY per gap. Example: 3 rows of 50px with sizeY 1 give 150
			// + 1*2 = 152; an empty adapter gives 0.
			params.height = totalHeight + (sizeY * Math.max(0, listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
		catch (Exception ex)
		{
			ex.getStackTrace();
			JEREHDebugTools.Sysout(this.getClass(), "setListViewHeight", Log.ERROR, ex);
		}
	}

	/**
	 * GridView counterpart of setListViewHeight; exceptions are logged under the setListViewHeight
	 * tag and leave the height unchanged.
	 */
	public void setGridViewHeight(android.widget.BaseAdapter listAdapter, android.widget.GridView listView)
	{
		try
		{
			int totalHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i += 4)
			{
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 计算所有子项的高度
				totalHeight += listItem.getMeasuredHeight();
			}
			// params.height最后得到整个GridView完整显示需要的高度
			android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight;
			// This overwrites the line above. It assumes four columns: one item per row is
			// measured, and 4px is added per row gap. Example: 10 items of 40px measure items 0,
			// 4 and 8, giving 120 + 4*2 = 128.
			params.height = totalHeight + (4 * Math.max(0, (count + 3) / 4 - 1));
			listView.setLayoutParams(params);
		}
		catch (Exception ex)
		{
			ex.getStackTrace();
			JEREHDebugTools.Sysout(this.getClass(), "setListViewHeight", Log.ERROR, ex);
		}
	}

	/**
	 * One Timer per activity, cancelled in onDestroy; its thread runs the two-second tasks that
	 * clear the static isQuit flag.
	 */
	Timer timer = new Timer();

	@Override
	protected void onDestroy()
	{
		timer.cancel();
		// A pending reset task is dropped by cancel, so the shared flag is reset here.
		isQuit = false;
		super.onDestroy();
	}

	/**
	 * 第三方系统退出、应用本身退出定时器
	 * 
	 * @param tag
	 */
	public void toQuitSystem(Integer tag)
	{
		// The first press sets isQuit and schedules a reset after 2000 ms; a second press before
		// the reset calls execQuitSystem. The tag is not read.
		if (!isQuit)
		{
			isQuit = true;
			commonToastDefined("再按一次返回键退出程序", 18.0F);
			TimerTask task = new TimerTask()
			{
				@Override
				public void run()
				{
					// Runs on the Timer's background thread, not the UI thread.
					isQuit = false;
				}
			};
			timer.schedule(task, 2000);
		}
		else
		{
			execQuitSystem(null);
		}
	}

	/**
	 * 第三方系统退出、应用本身退出定时器
	 * 
	 * @param isExit
	 */
	public void toQuitSystem(boolean isExit)
	{
		// Same two-press window; isExit picks the message and whether the second press quits the
		// process or hands back to the info center.
		if (!isQuit)
		{
			isQuit = true;

			if (isExit)
			{
				commonToastDefined("再按一次退出应用", 16.0F);
			}
			else if (!isExit)
			{
				commonToastDefined("再按一次返回管理平台", 16.0F);
			}
			TimerTask task = new TimerTask()
			{
				@Override
				public void run()
				{
					isQuit = false;
				}
			};
			timer.schedule(task, 2000);
		}
		else
		{
			if (isExit)
			{
				execQuitSystem(null);
			}
			else if (!isExit)
			{
				returnToInfocenter();
			}
		}
	}

	/**
	 * 第三方启动auto后，从信息中心点击退出按钮回到主界面。 功能：
	 */
	public void returnToInfocenter()
	{
		try
		{
			Intent intent = new Intent();
			// ACTION要和第三方的一致
			intent.setAction("com.valdafen.erp.qlm.ToMain");
			// Starts an activity by the fixed action string; if none handles it, startActivity
			// throws ActivityNotFoundException, the catch swallows it, and finish and exit are
			// skipped.
			startActivity(intent);

			finish();
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			// After finishing, the named package is restarted through ActivityManager and this
			// process ends with System.exit(0).
			am.restartPackage("com.valdafen.erp.qlm.crm");
			System.exit(0);
		}
		catch (Exception e)
		{
			e.getStackTrace();

		}
	}

	@SuppressWarnings("deprecation")
	public void execQuitSystem(Integer tag)
	{
		try
		{

			// System.exit normally does not return, so the steps below run only if it throws.
			System.exit(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		int sdk_Version = Build.VERSION.SDK_INT;
		// API 8 and up send the user to the home screen and then kill this process by pid; older
		// versions restart their own package instead.
		if (sdk_Version >= 8)
		{
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else if (sdk_Version < 8)
		{
			ActivityManager activityMgr = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			activityMgr.restartPackage(getPackageName());
		}
	}

	/**
	 * @param listNum
	 *            初始化标签显示
	 */
	public void showNum(List<EnCountShow> listNum)
	{
		// listNum must not be null. For each non-null entry the view id comes from getSeqId
		// through letterToNum and getFormatInt16. The text is the count alone, or both counts
		// joined when count1 is also positive, e.g. count 5 and count1 2 give "5个,2台"; a count of
		// 0 gives empty text, which hides the view.
		if (!listNum.isEmpty())
		{
			for (int i = 0; i < listNum.size(); i++)
			{
				if (listNum.get(i) == null)
					continue;
				int count, count1;

				String showNum = "";
				if (listNum.get(i) != null && listNum.get(i).getCount() > 0)
				{
					count = listNum.get(i).getCount();
					showNum = count + "";

					if (listNum.get(i).getCount1() > 0)
					{
						count1 = listNum.get(i).getCount1();
						showNum = count + "个," + count1 + "台";
					}
				}
				int mId = JEREHCommNumTools.getFormatInt16(JEREHCommNumTools.letterToNum(listNum.get(i).getSeqId()));
				showOrHidden(mId, showNum);
			}
		}
	}

	/**
	 * Buttons get funType 3 and other views funType 2; empty text hides the view and any other
	 * text shows it.
	 */
	public void showOrHidden(int id, String showNum)
	{
		// 文本控件
		if (findViewById(id) instanceof Button)
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(id), 3, showNum);
		else
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(id), 2, showNum);
		if (!showNum.equals(""))
		{
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(id), true);
		}
		else
		{
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(id), false);
		}
	}

	public void showSearchLoad()
	{
		try
		{
			// The dialog is built once and reused; any failure while building or showing is
			// swallowed, so no dialog appears.
			if (progressDoalog == null)
			{
				progressDoalog = new CustomProgressDialog(this, R.style.CustomProgressDialog);
				progressDoalog.createDialog();
				progressDoalog.setMessage(getString(com.fenlarix.im.timchat.R.string.net_data_load));
			}
			progressDoalog.show();
		}
		catch (Exception ex)
		{

		}
	}

	public void showSearchLoad(String showTip)
	{
		try
		{
			// The message is fixed when the dialog is built, so a different tip shows the old text
			// until dismissDialog clears the dialog.
			if (progressDoalog == null)
			{
				progressDoalog = new CustomProgressDialog(this, R.style.CustomProgressDialog);
				progressDoalog.createDialog();
				progressDoalog.setMessage(showTip);
			}
			progressDoalog.show();
		}
		catch (Exception ex)
		{

		}
	}

	public void dismissDialog()
	{
		// Only a dialog that is showing is dismissed and cleared; one that is stored but hidden
		// stays in the field.
		if (progressDoalog != null && progressDoalog.isShowing())
		{
			progressDoalog.dismiss();
			progressDoalog = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Item id 2 is treated as the return action; super.onOptionsItemSelected still runs for
		// every item, 2 included.
		switch (item.getItemId())
		{
		// 返回
		case 2:
			jumpToActivity();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 通用反射执行方法
	 * 
	 * @param obj
	 */
	
	public void execMethod(Object obj, String methodName, Integer regeditCode)
	{
		try
		{
			// 通过类名和方法名获得该运行方法
			Method cMethod = obj.getClass().getMethod(methodName, Class.forName("java.lang.Integer"));
			cMethod.invoke(obj, regeditCode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * strictMode 优化 Sdk 9
	 */
	public void strictModeThreadPolicy()
	{
		// 如果api level 大于9宣染模式
		if (Build.VERSION.SDK_INT > 9)
		{

			// permitAll turns off StrictMode thread checks, so calls such as network access on the
			// main thread are no longer flagged; this applies only from API 10.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}
}
