/*
 * Runs a three-step phone registration in one activity: phone, verification code, planted area,
 * region and agreement first; then a password; then name, age, crops and identity type, before a
 * final submit. The three pages are inflated once and swapped into a single container by setView,
 * with pageIdx tracking the current step and the step bars recoloured to match. Network calls run
 * on worker threads, store their outcome in the inherited result field, and post a callback to a
 * Handler created on the main thread. The Member being built is shared through
 * PlatformConstans.OBJECT_MAP, as are the crop lists exchanged with the crop selection screen,
 * which onStart reads back. The final submit goes through the base form activity, whose overridden
 * checkFormData, executeSubmitFormData and submitFormDataCallBack are implemented here.
 */
package com.dorsara.system.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.SeleteAreaView;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow4;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.TimeTextView;
import com.dorsara.system.activity.shouye.ZuowuxuanzeViewActivity;
import com.dorsara.system.adapter.CropsAdapter;
import com.dorsara.system.adapter.MapsAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.login.datacontrol.UserControlService;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.Maps;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.utils.ClearEditText;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZhuceViewActivity extends JEREHBaseFormActivity implements OnClickListener {

	/**
	 * Step pages 1 to 3. Each one is only in the view hierarchy while setView shows it, so its
	 * child views are looked up through the page view.
	 */
	private View view1;
	private View view2;
	private View view3;

	private LinearLayout content;
	/**
	 * Member filled in step by step. It is also published under "REGISTERINFO" in OBJECT_MAP
	 * before leaving step 1 and before opening the crop screen.
	 */
	private Member register;
	private ClearEditText framSum;
	private CheckBox checkBox;
	private TextView crops_more;

	private SeleteAreaView cityChoose;
	private ClearEditText account;
	private ClearEditText code;
	private ClearEditText nickName;
	private ClearEditText age;
	private ClearEditText password1;
	private ClearEditText password2;

	private TextView bar1;
	private TextView bar2;
	private TextView bar3;

	RelativeLayout chooseMaps;
	EditText chooseMaps2;
	CropsAdapter cAdapter;
	ListView crops;
	int framType;

	/**
	 * Becomes true once the verification code has passed, so later presses of the step-1 button
	 * skip the server check and go straight to step 2.
	 */
	private boolean isOk;
	private PopupWindow popupWindow;
	private View popupWindowView;

	/**
	 * Backing list of the crop adapter. The background fetch replaces this reference, and the list
	 * is then cut down to its first four entries.
	 */
	List<Crops> cropsList = new ArrayList<Crops>();

	/**
	 * Copy of the first four fetched crops, handed to the crop selection screen as
	 * "CROPS_LIST_FOUR".
	 */
	List<Crops> cropsFour = new ArrayList<Crops>();

	private List<Crops> cropsList3 = new ArrayList<Crops>();

	/**
	 * Rebuilt by checkFormData from the selected crops that have an acreage, and sent with the
	 * registration.
	 */
	List<Crops> cropsListSubmit = new ArrayList<Crops>();

	/**
	 * Crops picked on the crop selection screen and read back from "CROPS_LIST_INFO" in onStart.
	 */
	private List<Crops> cropsList2 = new ArrayList<Crops>();

	/**
	 * Id of the identity type picked in the popup. It keeps its default of 0 until an item is
	 * tapped.
	 */
	int userType;
	List<Maps> mapsList;
	boolean isEnd;

	/**
	 * Order matters here: the pages must be inflated before initView looks up their children,
	 * initView must run before initSetClick uses cityChoose, and the bars must exist before
	 * setView colours them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhuce_view_bar);

		content = (LinearLayout) findViewById(R.id.content);
		view1 = LayoutInflater.from(this).inflate(R.layout.activity_zhuce_view2, null);
		view2 = LayoutInflater.from(this).inflate(R.layout.activity_shezhimima_view, null);
		view3 = LayoutInflater.from(this).inflate(R.layout.activity_wanshanxinxi_view, null);

		register = new Member();

		initView();
		initSetClick();

		setView(pageIdx);
		this.newThreadToInitCrops();
	}

	/**
	 * Holds 1, 2 or 3. The field initializer has already run when onCreate calls setView(pageIdx),
	 * so the first page shown is step 1.
	 */
	private int pageIdx = 1;

	/**
	 * 切换注册步骤页面
	 */
	private void setView(int position) {
		// Replaces the container content with the requested page, colours its bar green and the
		// other two grey. Any value outside 1 to 3 changes nothing.
		switch (position) {
		case 1:
			content.removeAllViews();
			content.addView(view1);
			bar1.setTextColor(getResources().getColor(R.color.etian_green));
			bar2.setTextColor(getResources().getColor(R.color.text_sort1));
			bar3.setTextColor(getResources().getColor(R.color.text_sort1));
			break;

		case 2:
			content.removeAllViews();
			content.addView(view2);
			bar1.setTextColor(getResources().getColor(R.color.text_sort1));
			bar2.setTextColor(getResources().getColor(R.color.etian_green));
			bar3.setTextColor(getResources().getColor(R.color.text_sort1));
			break;
		case 3:
			content.removeAllViews();
			content.addView(view3);
			bar1.setTextColor(getResources().getColor(R.color.text_sort1));
			bar2.setTextColor(getResources().getColor(R.color.text_sort1));
			bar3.setTextColor(getResources().getColor(R.color.etian_green));
			break;
		default:
			break;
		}

	}

	private void initView() {
		cityChoose = (SeleteAreaView) view1.findViewById(R.id.cityChoose);
		bar1 = (TextView) findViewById(R.id.bar1);
		bar2 = (TextView) findViewById(R.id.bar2);
		bar3 = (TextView) findViewById(R.id.bar3);
		account = (ClearEditText) view1.findViewById(R.id.account);
		code = (ClearEditText) view1.findViewById(R.id.code);
		framSum = (ClearEditText) view1.findViewById(R.id.framSum);
		password1 = (ClearEditText) view2.findViewById(R.id.password1);
		password2 = (ClearEditText) view2.findViewById(R.id.password2);
		nickName = (ClearEditText) view3.findViewById(R.id.nickName);
		age = (ClearEditText) view3.findViewById(R.id.age);
		crops = (ListView) view3.findViewById(R.id.cropsList);
		crops_more = (TextView) view3.findViewById(R.id.crops_more);
		crops_more.setOnClickListener(this);
		// If the identity-type views cannot be found or wired, the message is printed and setup
		// continues without them.
		try {
			chooseMaps = (RelativeLayout) view3.findViewById(R.id.chooseMaps);
			chooseMaps2 = (EditText) view3.findViewById(R.id.chooseMaps2);
			chooseMaps.setOnClickListener(this);
			chooseMaps2.setOnClickListener(this);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		// The adapter starts on the empty list; newThreadToInitCrops fills it later.
		cAdapter = new CropsAdapter(this, cropsList);
		crops.setAdapter(cAdapter);

		checkBox = (CheckBox) view1.findViewById(R.id.selete);

		view1.findViewById(R.id.userRole).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openNewWindow2(SystemConstant.H5URL + SystemConstant.REGROLE, WebviewOnlyActivity2.class, "注册协议");
			}
		});

		view1.findViewById(R.id.privateauth).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openNewWindow2(SystemConstant.H5URL + SystemConstant.LAWNOTICE, WebviewOnlyActivity2.class, "法律声明");
			}
		});
	}

	/**
	 * Passes the url and title as extras and starts the activity with request code 0. This class
	 * does not override onActivityResult.
	 */
	public void openNewWindow2(String url, Class<?> mclass, String title) {
		Intent intent = new Intent(this, mclass);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("title", title);
		intent.putExtras(data);
		startActivityForResult(intent, 0);
	}

	/**
	 * 设置点击监听
	 */
	private void initSetClick() {
		// On step 1 the on-screen back button calls the inherited jumpToActivity; on later steps
		// it moves back one page.
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pageIdx == 1) {
					jumpToActivity();
				} else {
					setView(--pageIdx);
				}
			}
		});

		// Toggles the soft keyboard away before opening the region picker popup.
		cityChoose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				cityChoose.onOpenPopWindow();
			}
		});

		// 提交数据
		view1.findViewById(R.id.xiayibu1).setOnClickListener(this);

		view2.findViewById(R.id.jixuwanshanxinxi).setOnClickListener(this);

		view3.findViewById(R.id.zhucewancheng).setOnClickListener(this);

		// 验证
		view1.findViewById(R.id.sendId).setOnClickListener(new OnClickListener() {

			// Requires a non-empty phone that is 1 followed by exactly ten digits. For example,
			// 13800000000 passes, while a ten-digit number or one starting with 2 gets the error
			// toast.
			@Override
			public void onClick(View arg0) {
				if ("".equalsIgnoreCase(((ClearEditText) findViewById(R.id.account)).getText().toString().trim())) {
					commonToastDefined("请输入手机号", 14);
					return;
				} else if (!checkResult(((ClearEditText) view1.findViewById(R.id.account)).getText().toString().trim(), "1[0-9]{10}")) {
					commonToastDefined("请输入正确的手机号", 14);
					return;
				} else {
					newThreadToData();
				}
			}
		});
	}

	/**
	 * 获取验证码
	 */
	public void newThreadToData() {
		// Sends the code request on a worker thread. On success the callback starts the countdown
		// on the send button, locks the phone field, hides its clear icon and passes the phone to
		// the region picker. Otherwise it goes to submitFormDataCallBack, which falls through to
		// the base handling for a non-success result.
		try {

			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						dismissDialog();
						if (result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {
							((TimeTextView) view1.findViewById(R.id.sendId)).startTime();
							((ClearEditText) ZhuceViewActivity.this.findViewById(R.id.account)).setEnabled(false);
							((ClearEditText) ZhuceViewActivity.this.findViewById(R.id.account)).setClearIconVisible(false);//隐藏右侧的×号
							cityChoose.setBaiduArea(((ClearEditText) findViewById(R.id.account)).getText().toString().trim());
						} else {
							submitFormDataCallBack();
						}
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};
			// The request runs off the main thread. The callback is posted even when the request
			// throws, and then it reads a failure result.
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						showSearchLoad();
						String mobile = ((ClearEditText) view1.findViewById(R.id.account)).getText().toString().trim();
						result = MyInfoService.sendCodeId(ZhuceViewActivity.this, mobile);
					} catch (Exception ex) {
						// Any exception becomes a failure result, so the posted callback always
						// reads a non-null result.
						result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
					}
					handler.post(callBack);
				}
			};
			// 让自定义线程开始执行
			thread.start();
		} catch (Exception e) {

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
		// Stores the mobile and password in the application's Member before the request, then
		// sends the accumulated Member, the selected crops and the entered code.
		RegisterControlService regControlService = new RegisterControlService(this);
		Member member = new Member();
		member.setMobile(register.getAccount());
		member.setPassword(register.getPassword());
		CustomApplication.getInstance().setMember(member);
		result = regControlService.userRegister(register, cropsListSubmit, code.getText().toString().trim());
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	public boolean checkFormData() {

		// Cleared first so that repeated submit attempts do not add the same crops twice. Each
		// selected crop needs a non-empty acreage text. For example, if two crops are selected and
		// one has an empty acreage, the toast appears and false is returned.
		cropsListSubmit.clear();
		for (Crops s : cAdapter.getData()) {
			if (s.isSelete()) {
				if (s.getMath() == null || "".equalsIgnoreCase(s.getMath())) {
					commonToastDefined("请输入作物亩数", 14);
					return false;
				}
				cropsListSubmit.add(s);
			}
		}
		if (cropsListSubmit == null || cropsListSubmit.size() == 0) {
			commonToastDefined("种植信息最少选择一条", 14);
			return false;
		}

		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Checks run in this order: phone, planted area, then region. The Member is published to
		// OBJECT_MAP before the agreement and code checks, so it is stored even when those checks
		// fail.
		case R.id.xiayibu1:
			String phone = account.getText().toString().trim();
			if ("".equals(phone)) {
				commonToastDefined("请输入手机号", 14);
			} else if (!checkResult(phone, "1[0-9]{10}")) {
				commonToastDefined("请输入正确的手机号", 14);
			} else {
				register.setAccount(phone);
				register.setMobile(phone);
				String framSumTemp = ((EditText) findViewById(R.id.framSum)).getText().toString().trim();
				// A value that fails to parse stays 0. So "abc", "0" and "-5" all fail the check
				// below, while "12" gives 12.
				int framSumValue = 0;
				try {
					framSumValue = Integer.parseInt(framSumTemp);
				} catch (NumberFormatException e) {
				}
				if(framSumTemp.equals("") || framSumValue<=0){
					commonToastDefined("请输入种植总亩数", 14);
					return;
				}
				if ("".equalsIgnoreCase(framSumTemp)) {
					framSumTemp = "0";
				}
				int framSum = Integer.parseInt(framSumTemp);
				register.setFramSum(framSum);
				// With no region chosen, all three region ids are stored as 0.
				if (cityChoose.getAddress().equals("")) {
					register.setProvinceId(0);
					register.setCityId(0);
					register.setAreaId(0);
				} else {
					register.setProvinceId(cityChoose.getmCurrentProviceId());
					register.setCityId(cityChoose.getmCurrentCityId());
					register.setAreaId(cityChoose.getmCurrentDistrictId());
				}
				register.setAddress(cityChoose.getAddress());
				PlatformConstans.OBJECT_MAP.put("REGISTERINFO", register);
				bar1.setTextColor(getResources().getColor(R.color.text_sort1));
				if (!checkBox.isChecked()) {
					commonToastDefined("请阅读注册协议和法律声明", 14);
					return;
				}

				// The verification code is checked on the server only until it has passed once;
				// after that, isOk sends this button straight to step 2.
				if (!isOk) {
					if ("".equals(code.getText().toString().trim())) {
						commonToastDefined("请输入验证码", 14);
						return;
					}
					newThreadToCheckSecturity();
				} else {
					setView(2);
					pageIdx = 2;
				}
			}
			break;
		// Both the row and its text field hide the keyboard, open a new popup and start loading
		// the identity types into it.
		case R.id.chooseMaps:
			toggleSoftInput();
			popWindow();
			setUpData(2);
			break;
		case R.id.chooseMaps2:
			toggleSoftInput();
			popWindow();
			setUpData(2);
			break;
		// Collects the selected crops with an acreage into cropsList2, publishes them with the
		// four default crops, and opens the crop selection screen. A selected crop without an
		// acreage stops this with a toast.
		case R.id.crops_more:
			// 保存注册信息到缓存
			PlatformConstans.OBJECT_MAP.put("REGISTERINFO", register);
			cropsList2 = new ArrayList<Crops>();
			for (Crops s : cAdapter.getData()) {
				if (s.isSelete()) {
					if (s.getMath() == null || "".equalsIgnoreCase(s.getMath())) {
						commonToastDefined("请输入作物亩数", 14);
						return;
					}
					cropsList2.add(s);
				}
			}
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_FOUR", cropsFour);
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_INFO", cropsList2);

			ActivityAnimationUtils.commonTransition(this, ZuowuxuanzeViewActivity.class, Constans.Animation.SLIDE_RIGHT);

			break;
		// Both fields must be non-empty and equal, and the trimmed length must be between 6 and
		// 24. For example, a five-character "abc12" gets the length toast.
		case R.id.jixuwanshanxinxi:
			String pwd1 = password1.getText().toString().trim();
			String pwd2 = password2.getText().toString().trim();
			if ("".equals(pwd1) || "".equals(pwd2)) {
				commonToastDefined("请输入密码", 14);
			} else {
				if (pwd1.equals(pwd2)) {

					if (pwd1.length() < 6 || pwd1.length() > 24) {
						commonToastDefined(".输入密码6-24个字符，仅字母、数字和特殊字", 14);
						return;
					}
					register.setPassword(pwd1);
					bar2.setTextColor(getResources().getColor(R.color.text_sort1));
					setView(3);
					pageIdx = 3;
				} else {
					commonToastDefined("两遍新密码设置不一致", 14);
				}
			}
			break;
		// Requires a name, a numeric age and an identity type text, then starts the base submit
		// flow with 3.
		case R.id.zhucewancheng:
			String nickNameTemp = nickName.getText().toString().trim();
			if ("".equalsIgnoreCase(nickNameTemp)) {
				commonToastDefined("姓名未填写", 14);
				return;
			} else {
				register.setNickName(nickNameTemp);
			}

			String ageTemp = age.getText().toString().trim();
			if ("".equalsIgnoreCase(ageTemp)) {
				commonToastDefined("年龄未填写", 14);
				return;
			}
			if ("".equalsIgnoreCase(ageTemp)) {
				ageTemp = "0";
			}

			// This local variable hides the age field for the rest of this case.
			int age;
			try {
				age = Integer.parseInt(ageTemp);
			} catch (NumberFormatException e) {
				commonToastDefined("年龄未填写", 14);
				return;
			}
			register.setAge(age);

			String mapsTemp = chooseMaps2.getText().toString().trim();
			if ("".equalsIgnoreCase(mapsTemp)) {
				commonToastDefined("身份类型未填写", 14);
				return;
			} else {
				register.setUserType(userType);
			}
			onSubmitFormDataListener(3);
			break;
		default:
			break;
		}

	}

	/**
	 * 手机验证
	 */
	private void newThreadToCheckSecturity() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					callBackData();
				} catch (Exception e) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					subData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * On success the pre-increment moves the page from 1 to 2 and isOk is set. On failure it
	 * dismisses the progress dialog, wraps the result as a failure keeping the server message (or
	 * a connection-failure message when result is null), and shows a confirmation popup.
	 */
	protected void callBackData() {
		if (result != null && result.getResultCode() != null && result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			// 进入下一个操作
			setView(++pageIdx);
			isOk = true;
		} else {
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
			if (result != null && result.getResultCode() != null) {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage());
			} else {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, "服务器连接失败");
			}
			JEREHSubmitCallBackPopWindow4 callBackPopWindow4 = new JEREHSubmitCallBackPopWindow4();
			callBackPopWindow4.createConfirmPanelPop(this, result, this, "", "", "确认");
		}
	}

	/**
	 * Reads the code through the activity's hierarchy, where step 1 is the page shown while this
	 * check runs.
	 */
	protected void subData() {
		UserControlService userControlService = new UserControlService(this);
		result = userControlService.checkSecturityAction(((ClearEditText) findViewById(R.id.code)).getText().toString().trim());

	}

	/**
	 * 验证输入值是否合法
	 */
	public static boolean checkResult(String input, String pattenStr) {
		Pattern pattern = Pattern.compile(pattenStr);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	@Override
	public void onBackPressed() {
		switch (pageIdx) {
		case 1:
			super.onBackPressed();
			break;
		case 2:
			bar2.setTextColor(getResources().getColor(R.color.text_sort1));
			setView(--pageIdx);
			break;
		case 3:
			bar3.setTextColor(getResources().getColor(R.color.text_sort1));
			setView(--pageIdx);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new full-screen, focusable popup on each open and centres it over the identity-type
	 * row. Its list is filled later by newThreadToInitMaps.
	 */
	private void popWindow() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupWindowView = mLayoutInflater.inflate(R.layout.popupwindow_crops, null);
		// 创建PopupWindow对象，指定宽度和高度
		popupWindow = new PopupWindow(popupWindowView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		// 设置背景和动画
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		// 设置菜单显示的位置
		popupWindow.showAtLocation(chooseMaps, Gravity.CENTER, 0, 0);
	}

	/**
	 * Only choice 2, the identity types, is handled; other values do nothing.
	 */
	private void setUpData(int choose) {
		switch (choose) {
		case 2:
			newThreadToInitMaps();
			break;
		}
	}

	/**
	 * newThread to load serviceType
	 */
	private void newThreadToInitMaps() {
		// After the fetch, the names are wrapped in maps under the key "tv1" for MapsAdapter.
		// Tapping a row copies its name into the text field, sets userType from the same position
		// and closes the popup. If the fetch failed, mapsList is null, the loop throws, and the
		// exception is swallowed, leaving the popup list empty.
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					ListView maps = (ListView) popupWindowView.findViewById(R.id.crops);
					// 添加列表数据
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < mapsList.size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("tv1", mapsList.get(i).getName());
						list.add(map);
					}
					MapsAdapter adapter = new MapsAdapter(ZhuceViewActivity.this, list);
					maps.setAdapter(adapter);
					maps.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							chooseMaps2.setText(mapsList.get(position).getName());
							userType = mapsList.get(position).getId();
							popupWindow.dismiss();
						}
					});

				} catch (Exception ex) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					mapsList = RegisterControlService.getMaps(ZhuceViewActivity.this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		// 让自定义线程开始执行
		thread.start();
	}

	/**
	 * The worker replaces the cropsList reference with the fetched list. The callback then removes
	 * indexes 4 and above, going backwards so that removal does not shift the indexes still to
	 * visit; for example, 7 crops lose indexes 6, 5 and 4, leaving 4. It then copies the remaining
	 * crops into cropsFour and rebinds the adapter.
	 */
	private void newThreadToInitCrops() {
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				try {
					for (int i = cropsList.size() - 1; i >= 4; i--) {
						cropsList.remove(i);
					}
					cropsFour.addAll(cropsList);
					cAdapter.setData(cropsList);
					cAdapter.notifyDataSetChanged();
				} catch (Exception ex) {

				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					cropsList = RegisterControlService.getCropsThree(ZhuceViewActivity.this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		// 让自定义线程开始执行
		thread.start();
	}

	@Override
	protected void onStart() {
		if (PlatformConstans.OBJECT_MAP.get("CROPS_LIST_INFO") != null) {
			cropsList2 = (List<Crops>) PlatformConstans.OBJECT_MAP.get("CROPS_LIST_INFO");
			if (cropsList2 != null && cropsList2.size() > 0) {
				updateAdapter();

			}
			PlatformConstans.OBJECT_MAP.put("CROPS_LIST_INFO", null);

		}
		super.onStart();
	}

	@Override
	public void submitFormDataCallBack() {
		if (result.getResultCode() == PlatformConstans.CodeFactroy.CODE_SUCCESS) {
			if (result.getResultMessage().indexOf("注册成功") >= 0) {
				PlatformConstans.OBJECT_MAP.put("ZHUCESUCCESS", 1);
				ActivityAnimationUtils.commonTransitionFinish(this, DengluViewActivity.class, Constans.Animation.FADE);
			} else {
				super.submitFormDataCallBack();
			}
		} else {
			super.submitFormDataCallBack();
		}
	}

	protected void toggleSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Cuts the list back to the four defaults before appending the picked crops, so repeated
	 * returns from the crop screen do not pile up rows. For example, 4 defaults plus 2 picked
	 * crops give 6 rows.
	 */
	protected void updateAdapter() {

		try {
			for (int i = cropsList.size() - 1; i >= 4; i--) {
				cropsList.remove(i);
			}
			if (cropsList2 != null && cropsList2.size() > 0) {
				cropsList.addAll(cropsList2);
			}
			cAdapter.setData(cropsList);
			cAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

}
