/*
 * Shows the user's personal page. Views are bound once in onViewCreated, and onStart then fills
 * them from the member held by the CustomApplication singleton. onStart also starts background
 * loads for the account figures, the level, the completion prompt and the certification status.
 * Each load hands its result back to the main thread through a Handler or a TaskThread before any
 * view is touched. A click on an entry logs a behavior event and opens the target screen, or the
 * login screen first when no member account is present. The QR icon encodes the signed-in profile
 * into a QR bitmap and shows it in a dialog.
 */
package com.dorsara.system.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.system.activity.CouponMenuActivity;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.expert.WebviewShareActivity;
import com.dorsara.system.activity.service.FindDetailService;
import com.dorsara.system.activity.service.MyInfoService;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.activity.wode.AccessActivity;
import com.dorsara.system.activity.wode.ApplyGetActivity;
import com.dorsara.system.activity.wode.BalanceActivity;
import com.dorsara.system.activity.wode.FarmWorkListActivity;
import com.dorsara.system.activity.wode.LandListActivity;
import com.dorsara.system.activity.wode.RecommendActivity;
import com.dorsara.system.activity.wode.ScoreWorkListActivity;
import com.dorsara.system.activity.wode.SetActivity;
import com.dorsara.system.activity.wode.UserInfoActivity;
import com.dorsara.system.activity.wode.datacontrol.WodeControlService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Params;
import com.dorsara.system.register.CompleteMemberInfoActivity;
import com.dorsara.system.utils.DataUtil;
import com.fenlarix.im.timchat.utils.CustomDialog;
import com.fenlarix.im.ui.RoundCornerImageView;
import com.valdafen.farmer_mobile.MyIncomeListActivity;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.XuanshangbiActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Map;

public class WodeFragment extends Fragment implements View.OnClickListener{
	/**
	 * Set in onAttach and used as the Context for services, dialogs, inflaters and screen
	 * transitions, so it is null before the fragment is attached.
	 */
	private Activity activity;
	TextView balanceMoney;
	TextView couponText;
	private View view;
	private CircularImage headImg;
	private ImageView qrCode;
	TextView scoreText;
	TextView machine;
	TextView gold;
	TextView completaInfo;
	/**
	 * Written by the TaskThread that onStart starts, then read in that same listener's setData to
	 * show or hide completaInfo.
	 */
	private boolean isShowCompleta;
	CustomDialog.Builder customBuilder;
	private CustomDialog dialog;//将普通dialog以及参数抽象出来。
	/**
	 * Starts as an empty Params, so init has an object to read before any load. loadData then
	 * replaces it with the service result, which can be null; init guards against that.
	 */
	Params indexInfoZzhAction=new Params();
	/**
	 * Holds the map from ScoreAndLevelAction. initData reads its "levelName" and "img" entries.
	 */
	Map<String, String> level;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wode_top, null);
	}
	
	//用户信息数据；
	private int applyStatus;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view=view;
		// Must run here because onStart, which follows in the fragment lifecycle, writes straight
		// into the TextViews that initView binds.
		initView();
	}
	
	/**
	 * The Handler is created on the calling thread, which is the main thread when called from
	 * onStart, so init runs there after loadData finishes on the worker.
	 */
	private void newThreadToInitData() {
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				init();
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					loadData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted even when loadData throws, so init then shows whatever indexInfoZzhAction
				// already held.
				handler.post(callBack);
			}
		};
		thread.start();
		
	}
	/**
	 * Runs on the worker thread and replaces indexInfoZzhAction outright with the service result.
	 */
	protected void loadData() {
		WodeControlService wo=new WodeControlService(activity);
		indexInfoZzhAction=wo.indexInfoZzhAction(activity);
	}
	protected void init() {
		if(indexInfoZzhAction==null) return;
		// A null or empty balance leaves the label untouched, for example the "0" written in
		// onStart. Otherwise the value is parsed and formatted by DataUtil.getDoubleMoney.
		if(indexInfoZzhAction.getBalance()!=null&&!indexInfoZzhAction.getBalance().equals("")){
			balanceMoney.setText(DataUtil.getDoubleMoney(Double.valueOf(indexInfoZzhAction.getBalance())));
		}
		// The empty-string concatenation turns each value into text whatever its type.
		couponText.setText(""+indexInfoZzhAction.getTicket_num());
		scoreText.setText(""+indexInfoZzhAction.getNow_score());
		machine.setText(""+indexInfoZzhAction.getLand_num());
		gold.setText(""+indexInfoZzhAction.getCoin_account());
	}
	/**
	 * Binds every clickable entry to this fragment's onClick and stores the TextViews that
	 * onStart, init and the loaders update. The QR icon and completaInfo get their own listeners
	 * instead.
	 */
	private void initView(){
		view.findViewById(R.id.returnBtn).setVisibility(View.GONE);
		headImg=(CircularImage) view.findViewById(R.id.headImg);
		view.findViewById(R.id.userInfo).setOnClickListener(this);
		view.findViewById(R.id.applayGet).setOnClickListener(this);
		view.findViewById(R.id.set).setOnClickListener(this);
		view.findViewById(R.id.collect).setOnClickListener(this);
		view.findViewById(R.id.balance).setOnClickListener(this);
		view.findViewById(R.id.access).setOnClickListener(this);
		view.findViewById(R.id.recommend).setOnClickListener(this);
		view.findViewById(R.id.coupon).setOnClickListener(this);
		view.findViewById(R.id.score).setOnClickListener(this);
		view.findViewById(R.id.focus).setOnClickListener(this);
		view.findViewById(R.id.chakanquanbuxuqiudan).setOnClickListener(this);
		view.findViewById(R.id.myMachine).setOnClickListener(this);
		headImg.setOnClickListener(this);
		balanceMoney=(TextView) view.findViewById(R.id.balanceMoney);
		couponText=(TextView) view.findViewById(R.id.couponText);
		scoreText=(TextView) view.findViewById(R.id.scoreText);
		machine=(TextView) view.findViewById(R.id.machine);
		completaInfo=(TextView) view.findViewById(R.id.completaInfo);
		gold=(TextView) view.findViewById(R.id.gold);
		view.findViewById(R.id.deal2).setOnClickListener(this);
		view.findViewById(R.id.deal3).setOnClickListener(this);
		view.findViewById(R.id.deal4).setOnClickListener(this);
		qrCode = (ImageView)view.findViewById(R.id.qrCode);
		qrCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 埋点：
				CustomApplication.getInstance().subBehavior(103+2, "MainActivity/WodeFragment","MainActivity/WodeFragment","点击二维码");
				// The behavior event is logged first, so a click with no member or no nickname is
				// still recorded, but nothing more happens.
				if(CustomApplication.getInstance().getMember()==null) return;
				if(CustomApplication.getInstance().getMember().getNickName()==null) return;
				/** * 获取自己资料 */
				TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
					@Override
					public void onError(int i, String s) {

					}

					@Override
					public void onSuccess(TIMUserProfile timUserProfile) {
						try {
							// The payload is comma-joined: "user", the profile identifier, the
							// nickname, then the fixed suffix. For example, identifier u1 and
							// nickname Ann give user,u1,Ann followed by the suffix.
							qrCodeDialog(Create2DCode("user,"+timUserProfile.getIdentifier()+","+timUserProfile.getNickName()+",hehehedsfasdfasd"));
						} catch (WriterException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		completaInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opened with a fade transition and without the login check that isLogin performs.
				ActivityAnimationUtils.commonTransition(activity, CompleteMemberInfoActivity.class,Constans.Animation.FADE);
			}
		});
		view.findViewById(R.id.goldBtn).setOnClickListener(this);
		view.findViewById(R.id.income).setOnClickListener(this);
	}
	public Bitmap Create2DCode(String str) throws com.google.zxing.WriterException {
		//生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE,300, 300);
		// The size is read back from the matrix rather than assumed to be the requested 300 by
		// 300.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		//二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		// Walks the matrix row by row into a flat array at index y times width plus x. With width
		// 300, the module at x=5, y=2 lands at index 605.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if(matrix.get(x, y)){
					// Only set modules are written, as opaque black. The rest keep the int default
					// of 0, which is fully transparent in ARGB.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		// ARGB_8888 keeps the alpha channel, so unset modules stay transparent and the dialog
		// background shows through them.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}


	/**
	 * Builds the dialog content from qr_code_dialog: the QR bitmap, the member avatar and the
	 * nickname. It reads getMember() without a null check and relies on the click handler having
	 * confirmed a member.
	 */
	private void qrCodeDialog(Bitmap bitmap){
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		final View viewLeftMenuHead = layoutInflater.inflate(R.layout.qr_code_dialog, null);
		customBuilder = new CustomDialog.Builder(activity);
		ImageView qrImage = (ImageView)viewLeftMenuHead.findViewById(R.id.qrImage);
		qrImage.setImageBitmap(bitmap);
		RoundCornerImageView avatar = (RoundCornerImageView)viewLeftMenuHead.findViewById(R.id.avatar);
		try {
			ImageLoader.getInstance().displayImage(StringUtil.formatString(CustomApplication.getInstance().getMember().getImgUrl()),
					new ImageViewAware(avatar),CustomApplication.getInstance().getOptions(), null,null);
		} catch (Exception e) {
			e.printStackTrace();
			// If ImageLoader throws, the app logo is shown instead of the avatar.
			avatar.setImageResource(R.drawable.logo);
		}
		TextView name = (TextView)viewLeftMenuHead.findViewById(R.id.name);
		name.setText(StringUtil.formatString(CustomApplication.getInstance().getMember().getNickName()));
		dialog = customBuilder.create();
		dialog.addContentView(viewLeftMenuHead, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(viewLeftMenuHead);
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The dialog is the display width minus 120 pixels; a 1080-pixel-wide display gives 960.
		lp.width = display.getWidth()-120;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.show();
	}
	/**
	 * @param  nextC		要跳转的目标class ;
	 * @param  b: 			true-app未登录也允许访问
	 * @description          跳转；
	 * **/
	private boolean isLogin(Class<?> nextC,boolean b){
		// With b false and no member or account, the target class is stored in
		// PlatformConstans.CommParams.loginToClass, the login screen opens with a fade, and the
		// method returns false. Otherwise the target opens with a slide. Every call in onClick
		// passes false.
		if(!b && (CustomApplication.getInstance().getMember()==null ||CustomApplication.getInstance().getMember().getAccount()==null)){
			PlatformConstans.CommParams.loginToClass=nextC;
			ActivityAnimationUtils.commonTransition(activity, DengluViewActivity.class,Constans.Animation.FADE);
			return false;
		}else{
		ActivityAnimationUtils.commonTransition(activity,nextC,Constans.Animation.SLIDE_RIGHT);
		}
		return true;
	}
	
	/**
	 * Runs on every onStart to redraw the header. Here a member with no image URL counts as logged
	 * out, unlike the account check used by isLogin and onStart.
	 */
	private void initData(){
		((TextView)view.findViewById(R.id.top_title)).setText("我");
		TextView address = (TextView)view.findViewById(R.id.address);
		if(CustomApplication.getInstance().getMember()==null || CustomApplication.getInstance().getMember().getImgUrl()==null){
			((TextView)view.findViewById(R.id.userInfo)).setText("登录/注册");
			address.setText("");
			// Without a member image the QR entry and the level row are hidden.
			qrCode.setVisibility(View.GONE);
			view.findViewById(R.id.levelL).setVisibility(View.GONE);
		}else{
			//等级
			final TextView levelT = (TextView) view.findViewById(R.id.level);
			final ImageView levelImg = (ImageView) view.findViewById(R.id.levelImg);
			// The level is fetched in start and applied in setData. The levelL row is made visible
			// only when a non-null map arrives, and a failed icon load just leaves the image as it
			// was.
			TaskThread tT = new TaskThread(new TaskThread.OnThreadLintener() {
				public void start() {
					level = FindDetailService.ScoreAndLevelAction(activity);
				}
				public void setData() {
					if(level!=null){
						view.findViewById(R.id.levelL).setVisibility(View.VISIBLE);
						levelT.setText(StringUtil.formatString(level.get("levelName")));
						try {
							ImageLoader.getInstance().displayImage(StringUtil.formatString(level.get("img")),
									new ImageViewAware(levelImg),CustomApplication.getInstance().getOptions(), null,null);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				}
			});
			tT.newThreadToData();
			((TextView)view.findViewById(R.id.userInfo)).setText(StringUtil.formatString(CustomApplication.getInstance().getMember().getNickName()));
			// Province and city are joined with one space, for example Hebei and Shijiazhuang
			// become "Hebei Shijiazhuang", before StringUtil.formatString is applied.
			address.setText(StringUtil.formatString(CustomApplication.getInstance().getMember().getProvinceName() +" "+CustomApplication.getInstance().getMember().getCityName()));
		}
		// Stays empty when there is no member or image URL, and that empty string is passed to
		// ImageLoader. If display throws, headImg falls back to the logo.
		String headImgStr="";
		if(CustomApplication.getInstance().getMember()!=null && CustomApplication.getInstance().getMember().getImgUrl()!=null){
			headImgStr=CustomApplication.getInstance().getMember().getImgUrl();
		}
		try {
		ImageLoader.getInstance().displayImage(headImgStr,
				new ImageViewAware(headImg),CustomApplication.getInstance().getOptions(), null,null);
				} catch (Exception e) {
			e.printStackTrace();
			headImg.setImageResource(R.drawable.logo);
		}
		// Certification status is refreshed on every initData call, whether or not a member is
		// present.
		newThreadToData();
		
	}
	
	/**
	 * Uses the same worker-plus-Handler pattern as newThreadToInitData. The service call's
	 * exceptions are swallowed, and initLoadData is still posted, so the label shows the last
	 * known status.
	 */
	public void newThreadToData() {
		try {
			 final android.os.Handler handler = new android.os.Handler();
						final Runnable callBackResource = new Runnable() {
									@Override
									public void run() {
										try {
											initLoadData();
										} catch (Exception e) {
											e.getStackTrace();
										}
									}
								};
						Thread thread = new Thread(){
							public void run() {
								try {
							applyStatus=MyInfoService.applayMemberStatus(activity);
								} catch (Exception e) {
								}
								handler.post(callBackResource);
							};
						};
						thread.start();
					} catch (Exception e) {
				}
	}
	private void initLoadData() {
		// Maps the status code to one of four label texts on the applayGet entry. Any other code
		// leaves the label as it was.
		switch (applyStatus) {
		case 0:
			((TextView)view.findViewById(R.id.applayGet)).setText("未认证");
			break;
		case 266:
			((TextView)view.findViewById(R.id.applayGet)).setText("审核中");
			break;
		case 267:
			((TextView)view.findViewById(R.id.applayGet)).setText("已认证");
			break;
		case 268:
			((TextView)view.findViewById(R.id.applayGet)).setText("认证失败");
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// Every branch except the last logs a behavior event through subBehavior before
		// navigating. Most then go through isLogin with login required.
		switch (v.getId()) {
		//个人信息
		case R.id.userInfo:
		// The name label and the avatar both lead to the user info screen.
		case R.id.headImg:
			//埋点：
			CustomApplication.getInstance().subBehavior(103, "MainActivity/WodeFragment","UserInfoActivity","我的进入个人信息");
			isLogin(UserInfoActivity.class,false);
			break;
			//余额
		case R.id.balance:
			//埋点：
			CustomApplication.getInstance().subBehavior(113, "MainActivity/WodeFragment","BalanceActivity","主页跳转我的余额");
			isLogin(BalanceActivity.class,false);
			break;
			//优惠券
		case R.id.coupon:
			//埋点：
			CustomApplication.getInstance().subBehavior(114, "MainActivity/WodeFragment","CouponMenuActivity","主页跳转我的优惠券");
			isLogin(CouponMenuActivity.class,false);
			break;
			//积分
		case R.id.score:
			//埋点：
			CustomApplication.getInstance().subBehavior(115, "MainActivity/WodeFragment","ScoreWorkListActivity","主页跳转我的积分");
			isLogin(ScoreWorkListActivity.class,false);
			break;
			//土地
		case R.id.myMachine:
			//埋点：
			CustomApplication.getInstance().subBehavior(117, "MainActivity/WodeFragment","LandListActivity","主页跳转我的土地");
			isLogin(LandListActivity.class,false);
			break;
			//认证
		case R.id.applayGet:
			//埋点：
			CustomApplication.getInstance().subBehavior(201+9, "MainActivity/WodeFragment","ApplyGetActivity","主页跳转认证");
			isLogin(ApplyGetActivity.class,false);
			break;
			//查看全部需求单
		case R.id.chakanquanbuxuqiudan:
			//埋点：
			CustomApplication.getInstance().subBehavior(103+3, "MainActivity/WodeFragment","FarmWorkListActivity","主页跳转需求单");
			// FARMWORK_STATUS is written into the shared PlatformConstans.OBJECT_MAP before
			// navigating, even when the user is sent to login. The view-all and pending entries
			// use 1, completed uses 2 and cancelled uses 3.
			PlatformConstans.OBJECT_MAP.put("FARMWORK_STATUS", 1);
			isLogin(FarmWorkListActivity.class,false);
			break;
			//待完成
		case R.id.deal2:
			//埋点：
			CustomApplication.getInstance().subBehavior(103+3, "MainActivity/WodeFragment","FarmWorkListActivity","主页跳转需求单待完成");
			PlatformConstans.OBJECT_MAP.put("FARMWORK_STATUS", 1);
			isLogin(FarmWorkListActivity.class,false);
			break;
			//已完成
		case R.id.deal3:
			//埋点：
			CustomApplication.getInstance().subBehavior(103+4, "MainActivity/WodeFragment","FarmWorkListActivity","主页跳转需求单已完成");
			PlatformConstans.OBJECT_MAP.put("FARMWORK_STATUS", 2);
			isLogin(FarmWorkListActivity.class,false);
			break;
			//已取消
		case R.id.deal4:
			//埋点：
			CustomApplication.getInstance().subBehavior(103+5, "MainActivity/WodeFragment","FarmWorkListActivity","主页跳转需求单已取消");
			PlatformConstans.OBJECT_MAP.put("FARMWORK_STATUS", 3);
			isLogin(FarmWorkListActivity.class,false);
			break;
			//我的金币
		case R.id.goldBtn:
			//埋点：
			CustomApplication.getInstance().subBehavior(116, "MainActivity/WodeFragment","XuanshangbiActivity","主页跳转我的金币");
			isLogin(XuanshangbiActivity.class,false);
			break;
			//我的收藏
		case R.id.collect:
			CustomApplication.getInstance().subBehavior(123, "MainActivity/WodeFragment","WebviewShareActivity","主页跳转我的收藏");
			// Collect does its own login check because it opens a URL screen through openNewWindow
			// rather than isLogin. It stores this fragment's class as loginToClass.
			if(CustomApplication.getInstance().getMember()==null || CustomApplication.getInstance().getMember().getAccount()==null){
				PlatformConstans.CommParams.loginToClass = WodeFragment.class;
				ActivityAnimationUtils.commonTransition(activity, DengluViewActivity.class,Constans.Animation.FADE);
				return;
			}
			openNewWindow(SystemConstant.urlH5NoReg(1),WebviewShareActivity.class, "收藏");
			break;
			//我的评价
		case R.id.access:
			//埋点：
			CustomApplication.getInstance().subBehavior(124, "MainActivity/WodeFragment","AccessActivity","主页跳转我的评价");
			isLogin(AccessActivity.class,false);
			break;
			//推荐
		case R.id.recommend:
			//埋点：
			CustomApplication.getInstance().subBehavior(125, "MainActivity/WodeFragment","RecommendActivity","主页跳转我的推荐");
			isLogin(RecommendActivity.class,false);
			break;
			//我的关注(专家团队)
		case R.id.focus:
			CustomApplication.getInstance().subBehavior(126, "MainActivity/WodeFragment","WebviewShareActivity","主页跳转我的关注");
			if(CustomApplication.getInstance().getMember()==null || CustomApplication.getInstance().getMember().getAccount()==null){
				// Unlike collect, focus clears loginToClass before opening the login screen.
				PlatformConstans.CommParams.loginToClass = null;
				ActivityAnimationUtils.commonTransition(activity, DengluViewActivity.class,Constans.Animation.FADE);
				return;
			}
			openNewWindow(SystemConstant.urlExpertH5(8,1000),WebviewShareActivity.class,"关注");
			break;
			//我的金币收入
		case R.id.income:
			//埋点：
			CustomApplication.getInstance().subBehavior(127, "MainActivity/WodeFragment","MyIncomeListActivity","我的金币收入");
			isLogin(MyIncomeListActivity.class,false);
			break;
			//设置
		case R.id.set:
			//埋点：
			CustomApplication.getInstance().subBehavior(128, "MainActivity/WodeFragment","SetActivity","主页跳转我的设置");
			isLogin(SetActivity.class,false);
			break;
		default:
			break;
		}
	}	private String ipURi(String url){
		// Joins SystemConstant.H5URL, the app_login.do path, fixed userid and password parameters,
		// and the given url as the to parameter without any encoding.
		String url1;
		url1 = SystemConstant.H5URL+"/app_login.do?userid="+"YOUR_USER_ID"+"&password="+"YOUR_PASSWORD_HASH"+"&to="+url;
		return url1;
	}
	public void openNewWindow(String url,Class<?> mclass,String title){
		Intent intent = null;
		
		// Passes url and title as extras. Because startActivityForResult is called on the host
		// activity with request code 0, the result reaches that activity's onActivityResult, not
		// this fragment's.
		intent = new Intent(activity, mclass);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("title", title);
		intent.putExtras(data);
		activity.startActivityForResult(intent, 0);
	}
	@Override
	public void onStart() {
		// With an account, the account figures and the completion-prompt flag load in the
		// background. Without one, every figure is reset to "0" and the prompt is hidden.
		if(CustomApplication.getInstance().getMember()!=null && CustomApplication.getInstance().getMember().getAccount()!=null){
			newThreadToInitData();
			// 是否显示完善信息入口
			TaskThread t = new TaskThread(new TaskThread.OnThreadLintener() {
				public void start() {
					isShowCompleta = SubDetailService.completeMemberWorkInfoAction(activity);
				}
				public void setData() {
					// completaInfo is shown only when the service reported true, and hidden
					// otherwise.
					if(isShowCompleta){
						completaInfo.setVisibility(View.VISIBLE);
					}else{
						completaInfo.setVisibility(View.GONE);
					}
				}
			});
			t.newThreadToData();
		}else{
			balanceMoney.setText("0");
			couponText.setText("0");
			scoreText.setText("0");
			machine.setText("0");
			gold.setText("0");
			completaInfo.setVisibility(View.GONE);
		}
		// Runs in both branches, after the figures are set or reset, and before super.onStart.
		initData();
		super.onStart();
	}
}
