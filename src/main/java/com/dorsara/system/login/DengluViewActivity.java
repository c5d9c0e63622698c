/*
 * Login screen with two tabs, password login and phone-plus-SMS-code login, and an underline
 * cursor that slides between the tab headers. Tapping a header runs startAnimation, which moves
 * the cursor, records currIndex and swaps the visible form through initChange. currIndex then
 * decides which fields checkFormData validates and which login call executeSubmitFormData makes.
 * The login button validates and hands off to the inherited submitThreadStart;
 * executeSubmitFormData stores the server reply in result, and submitFormDataCallBack reads it to
 * save the member, sign into IM and navigate. onStart can start the same submission automatically,
 * and the code button requests an SMS code on a worker thread.
 */
package com.dorsara.system.login;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.activity.service.TimeTextView;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.login.datacontrol.UserControlService;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.SignInActivity;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.FindPasswordActivity;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.wxapi.PayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DengluViewActivity extends JEREHBaseFormActivity implements View.OnClickListener{

	// 动画图片宽度
	private int bmpW;

	// 动画图片
	private ImageView cursor;

	private int offset = 0;// 动画图片偏移量

	/**
	 * 0 is the password tab and 1 the SMS code tab; checkFormData, executeSubmitFormData and
	 * startAnimation all branch on it.
	 */
	private int currIndex = 0;// 当前页卡编号

	private LinearLayout content1,content2;

	/**
	 * Number of headers; initImageView divides the screen width by it to get each header's slot
	 * width.
	 */
	private int barSum = 2;//头标数量

	private TextView t1,t2, denglu,shoujihaokuaisudenglu;

	private ClearEditText  account,password,code, account2;

	private Member member;

	public LocationClient mLocationClient;

	// 验证码
	private TimeTextView sendId;

	//是否自动登录，0：否  1：是
	private int isAuto;
	/**
	 * Trimmed password from the last password-tab login; it is set only in executeSubmitFormData.
	 */
	private String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_denglu_view);

		// All three init methods look up views, so they must run after setContentView.
		initView();//初始化
		initData();
		initImageView();
	}

	private void initView() {

		t1 = (TextView) findViewById(R.id.t1);
		t2 = (TextView) findViewById(R.id.t2);

		content1 = (LinearLayout) findViewById(R.id.content1);
		content2 = (LinearLayout) findViewById(R.id.content2);

		denglu = (TextView) findViewById(R.id.denglu);

		sendId = (TimeTextView) findViewById(R.id.sendId);


		// 点击第一页
		t1.setTextColor(this.getResources().getColor(R.color.etian_green));
		t1.setOnClickListener(new MyOnClickListener(0));
		// 点击第二页
		t2.setOnClickListener(new MyOnClickListener(1));

		//获取验证码
		sendId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Applies the same trimmed phone check as the code tab of checkFormData, so no
				// code is requested for an empty or malformed number.
				if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.account2)).getText().toString()
						.trim())) {
					commonToastDefined("请输入手机号", 14);
					return;
				} else {
					if (!checkResult(((ClearEditText) findViewById(R.id.account2)).getText().toString()
							.trim(), "1[0-9]{10}")) {
						commonToastDefined("请输入正确的手机号", 14);
						return;
					}
				}
				//获取验证码及相关的操作
				newThreadToData();
			}
		});
	}




	/**
	 * 初始化切换事件
	 *
	 * @param i
	 */
	private void initChange(int i) {

		if (i == 0) {
			content1.setVisibility(View.VISIBLE);
			content2.setVisibility(View.GONE);
			denglu.setText("登录");

			t1.setTextColor(this.getResources().getColor(R.color.etian_green));
			t2.setTextColor(this.getResources().getColor(R.color.text_sort0));
		} else {
			content1.setVisibility(View.GONE);
			content2.setVisibility(View.VISIBLE);
			denglu.setText("验证并登录");

			t1.setTextColor(this.getResources().getColor(R.color.text_sort0));
			t2.setTextColor(this.getResources().getColor(R.color.etian_green));
		}

	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			startAnimation(index);
		}
	};

	/*
	 * 初始化动画
	 */
	private void initImageView() {

		cursor = (ImageView) findViewById(R.id.cursor);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;



		ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
		// Height is forced to 4 px and width to half the screen, matching barSum of 2; with
		// screenW 1080, the width and bmpW are both 540.
		layoutParams.height = 4;
		layoutParams.width = screenW / 2;
		bmpW = layoutParams.width;
		cursor.setLayoutParams(layoutParams);


		// Centres the cursor in the first header's slot: (1080 / 2 - 540) / 2 = 0, so while barSum
		// is 2 and the cursor is half the screen wide, the offset is 0.
		offset = (screenW / barSum - bmpW) / 2;
		setMat(offset);

	}


	private void setMat(int offset){
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/*
	 * 点击头标切换动画
	 */
	private void startAnimation(int index) {

		Animation animation = null;

		// Distance between header slots: with offset 0 and bmpW 540, one is 540.
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		// The start X comes from the current tab: tab 0 starts at offset, tab 1 at one. Going from
		// 0 to 1 animates 0 to 540, going from 1 to 0 animates 540 to 0, and tapping the current
		// tab animates in place.
		if (currIndex == 0) {
			animation = new TranslateAnimation(offset, one * index, 0, 0);
		} else {
			animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
		}

		// Must be updated before any later submit, because checkFormData and executeSubmitFormData
		// choose their fields by currIndex.
		currIndex = index;// 记录当前页卡的编号
		animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.overshoot_interpolator));
		// Without fill-after the cursor would snap back to its start when the animation ends,
		// because the view itself is never moved.
		animation.setFillAfter(true);// 动画终止时停留在最后一帧
		animation.setDuration(300);// 设置动画时间
		cursor.startAnimation(animation);//开始动画

		initChange(index);
	}


	/**
	 * 初始化数据
	 */
	private void initData() {

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The login, register, WeChat and reset-password buttons all go through this activity's
		// onClick switch.
		findViewById(R.id.denglu).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.btn_wxlogin).setOnClickListener(this);
		findViewById(R.id.resetPassword).setOnClickListener(this);
	}

	public void newThreadToData(){

		try {
			// Created on the calling UI thread, so the posted callback runs there and can safely
			// update sendId.
			final Handler handler = new Handler();

			final Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						initLoadData();
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			};

			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						loadData();
					} catch (Exception e) {
						// A thrown request becomes a failure result, so initLoadData always has a
						// result to read.
						result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
					}
					// Posted whether the request succeeded or failed.
					handler.post(callBack);
				}
			};

			thread.start();
		} catch (Exception e) {

		}
	}

	private void loadData(){
		result = MyInfoService.sendCodeId2(this,((ClearEditText) findViewById(R.id.account2)).getText().toString().trim());
	}

	private void initLoadData(){
		// Success starts the countdown on the code button; any other code goes to the base class
		// failure callback.
		if(result.getResultCode() == Constans.CodeFactory.CODE_SUCCESS){
			sendId.startTime();
		}else{
			super.submitFormDataCallBack6();
		}
	}

	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}

	@Override
	public void executeSubmitFormData() {
		UserControlService userControlService = new UserControlService(this);
		// Auto login uses the mobile and password of the member already held by CustomApplication,
		// then writes 0 back to ZHUCESUCCESS so onStart does not submit again next time.
		if(isAuto == 1){//是自动登录，用已保存会员的手机号和密码登录
			result = userControlService.userLogin(CustomApplication.getInstance().getMember().getMobile(), CustomApplication.getInstance().getMember().getPassword());//登录
			PlatformConstans.OBJECT_MAP.put("ZHUCESUCCESS", 0);
		}else{
			if(currIndex == 0){
				String account = ((EditText)findViewById(R.id.account)).getText().toString().trim();
				pwd = ((EditText)findViewById(R.id.password)).getText().toString().trim();

				this.result = userControlService.userLogin(account, pwd);
			}else{
				// Code login passes the code first and the phone number second.
				result = userControlService.userLoginBycode(((ClearEditText) findViewById(R.id.code)).getText().toString().trim(), ((ClearEditText) findViewById(R.id.account2)).getText().toString().trim());
			}
		}
	}

	@Override
	public boolean checkFormData() {
		// Checks stop at the first failure, showing a toast and returning false; the phone number
		// must be "1" followed by exactly ten digits.
		if(currIndex == 0){
			if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.account)).getText().toString()
					.trim())) {
				commonToastDefined("请输入账号", 14);
				return false;
			} else {
				if (!checkResult(((ClearEditText) findViewById(R.id.account)).getText().toString()
						.trim(), "1[0-9]{10}")) {
					commonToastDefined("请输入正确的手机号", 14);
					return false;
				}
			}
			if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.password)).getText().toString()
					.trim())) {
				commonToastDefined("请输入密码", 14);
				return false;
			}
		}else{
			if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.account2)).getText().toString()
					.trim())) {
				commonToastDefined("请输入手机号", 14);
				return false;
			} else {
				if (!checkResult(((ClearEditText) findViewById(R.id.account2)).getText().toString()
						.trim(), "1[0-9]{10}")) {
					commonToastDefined("请输入正确的手机号", 14);
					return false;
				}
			}
			if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.code)).getText().toString()
					.trim())) {
				commonToastDefined("请输入验证码", 14);
				return false;
			}
		}

		return true;
	}

	@Override
	public void saveFormDataAsDraft(Integer draftFlag) {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.denglu:
				// Nothing is sent unless checkFormData passes; the auto-login path in onStart
				// starts the submit without this check.
				if(checkFormData()){
					super.submitThreadStart(3);
				}
				break;
			case R.id.btn_register:
				ActivityAnimationUtils.commonTransitionFinish(this, SignInActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.resetPassword:
				ActivityAnimationUtils.commonTransition(this, FindPasswordActivity.class, Constans.Animation.SLIDE_RIGHT);
				break;
			case R.id.btn_wxlogin:
				PayUtil.loginWx(this);
				break;
		}

	}

	/**
	 * Success needs a non-null result whose code equals CODE_SUCCESS ignoring case; anything else,
	 * including a null result, goes to the failure popup.
	 */
	@Override
	public void submitFormDataCallBack() {
		//跳转到首页
		if (result != null && result.getResultCode() != null
				&& result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			member = (Member) result.getResultObject();
			String jm = member.getPassword();
			member.setPwdJm(jm);
			// Only the server's stored form is kept (SplashActivity signs in with it); the typed
			// password is not saved.
			member.setPassword(null);
			//设置会员信息
			CustomApplication.getInstance().setMember(member);

			// Members with townId 1 go straight to MainActivity with the member in OBJECT_MAP and
			// ISNEEDCOMINFO set to "1". This skips the database save, location report and IM login
			// below, and clears loginToClass so any stored target is dropped.
			if(member.getTownId() == 1){
				PlatformConstans.CommParams.loginToClass = null;
				PlatformConstans.OBJECT_MAP.put("MEMBERINFO", member);
				PlatformConstans.OBJECT_MAP.put("ISNEEDCOMINFO", "1");
				ActivityAnimationUtils.commonTransitionFinish(this, MainActivity.class, Constans.Animation.FADE);
			}else{
				//清除数据库表记录
				JEREHDBService.deleteAll(this, Member.class);
				//插入新的用户对象
				JEREHDBService.saveOrUpdate(this, member);

				// Coordinates come from the area name of the member set just above; gotoLoc sends
				// them on its own thread and does not wait for it.
				gotoLoc(CustomApplication.getLontitude(CustomApplication.getInstance().getMember().getAreaName()), CustomApplication.getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
				/**
				 * IM用户操作
				 */
				IMHelper.newIMHelper(this).manualLogin(member.getAccount(),member.getImSig(),member.getImgUrl(),member.getNickName(),member.getAreaName());

				try {
					// A null loginToClass falls back to the inherited jumpToActivity; otherwise
					// the stored target class is opened and this screen finished.
					if(PlatformConstans.CommParams.loginToClass == null){
						jumpToActivity();
					}else{
						ActivityAnimationUtils.commonTransitionFinish(this, PlatformConstans.CommParams.loginToClass, Constans.Animation.FADE);
					}
				} catch (Exception e) {
				}
			}



		}else{
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
			// A reply that has a code keeps its server message in a new failure result; a null
			// reply or null code becomes the connection-failure message.
			if (result != null && result.getResultCode() != null) {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage());
			} else {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}
			new JEREHSubmitCallBackPopWindow4().createConfirmPanelPop(this, result, this, "", "", "");
		}
	}

	//经纬度定位到信息来源地
	public void gotoLoc(final Double lontitude,final Double latitude) {
		try {

			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// A null coordinate makes toString throw inside the try, so nothing is
						// submitted and no error surfaces.
						SubDetailService.submitPosition(DengluViewActivity.this, lontitude.toString(), latitude.toString());
					} catch (Exception e) {
					}

				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * matches() needs the whole string to fit, so with "1[0-9]{10}" an 11-digit number starting
	 * with 1 passes, while a leading + or an extra digit fails. The pattern is compiled again on
	 * every call.
	 */
	public static boolean checkResult(String str, String pattenStr) {
		Pattern p = Pattern.compile(pattenStr);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A value of 1 in ZHUCESUCCESS starts a login at once from the saved member;
		// executeSubmitFormData then resets it to 0, and any other or missing value sets isAuto to
		// 0.
		if(PlatformConstans.OBJECT_MAP.get("ZHUCESUCCESS") != null){
			isAuto = (Integer) PlatformConstans.OBJECT_MAP.get("ZHUCESUCCESS");
			if(isAuto == 1){//注册成功后自动登录
				super.submitThreadStart(3);
			}else{
				isAuto = 0;
			}
		}else{
			isAuto = 0;
		}
	}
}
