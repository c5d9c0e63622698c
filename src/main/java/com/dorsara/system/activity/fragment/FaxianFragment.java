/*
 * Shows the discover screen: a QR-scan button in the title bar, a grid of eight menu tiles built
 * locally, and a web view that loads a discover page from SystemConstant.H5URL. Grid taps first
 * check the signed-in member; without one, they open the login screen. With a member, a tile is
 * dispatched by its grid position, either to an H5 page opened through openNewWindow or to a
 * native activity through isLogin. Because the dispatch switch uses positions, it depends on the
 * order in which initDataId adds the tiles.
 */
package com.dorsara.system.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.GridViewForScroll;
import com.dorsara.platform.ui.JEREHImageButton;
import com.dorsara.platform.ui.JEREHWebViewClient;
import com.dorsara.platform.ui.ProgressWebView;
import com.dorsara.system.activity.expert.WebviewShareActivity;
import com.dorsara.system.activity.wode.AccessActivity;
import com.dorsara.system.activity.wode.ApplyGetActivity;
import com.dorsara.system.activity.wode.BalanceActivity;
import com.dorsara.system.activity.wode.CollectActivity;
import com.dorsara.system.activity.wode.CouponActivity;
import com.dorsara.system.activity.wode.FarmWorkListActivity;
import com.dorsara.system.activity.wode.RecommendActivity;
import com.dorsara.system.activity.wode.ScoreWorkListActivity;
import com.dorsara.system.activity.wode.SetActivity;
import com.dorsara.system.activity.wode.UserInfoActivity;
import com.dorsara.system.activity.wode.entity.GridMenu;
import com.dorsara.system.adapter.GridViewFxAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.login.DengluViewActivity;
import com.valdafen.farmer_mobile.DemoActivity;
import com.valdafen.farmer_mobile.ExpertCompoundActivity;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class FaxianFragment extends Fragment implements View.OnClickListener {
	
	private Activity activity;
	private List<GridMenu> lists;
	private GridViewFxAdapter madapter;
	private GridViewForScroll gridView;
	private ProgressWebView webview;	
	
	private View view;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_fx_top, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;
		initView();	
	}
	
	//判断是否登录
	private boolean isLogin(Class<?> temp ,boolean isOk){
		// When isOk is false and no member or account is present, the target class is saved in
		// loginToClass and the login screen opens with a fade; otherwise the target opens
		// directly. Every call shown passes false, and no caller uses the return value.
		if (!isOk && (CustomApplication.getInstance().getMember() == null
				|| CustomApplication.getInstance().getMember().getAccount() == null)) {
			//跳转登录
    	    PlatformConstans.CommParams.loginToClass = temp;
			// Returns false so a caller can tell the login screen was shown instead of the target.
			ActivityAnimationUtils.commonTransition(activity,
					DengluViewActivity.class, Constans.Animation.FADE);
			return false;
		}else{
			//跳转界面
			ActivityAnimationUtils.commonTransition(activity,
					temp, Constans.Animation.SLIDE_RIGHT);
			return true;
		}
	}
	
	/**
	 * Sets up the title bar, the grid and its click routing, then fills the grid and loads the web
	 * page.
	 */
	private void initView() {		
		((JEREHImageButton) view.findViewById(R.id.topRightBtn5)).setImageResource(R.drawable.icon_qr_code);
		((JEREHImageButton) view.findViewById(R.id.topRightBtn5)).setVisibility(View.VISIBLE);
		((JEREHImageButton) view.findViewById(R.id.topRightBtn5)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 二维码
				CustomApplication.getInstance().subBehavior(82,
						"MainActivity/FaxianFragment",
						"MainActivity/FaxianFragment", "打开扫一扫");
				// A behavior event with a numeric code and page names is submitted before the
				// scanner starts; the tile handlers follow the same pattern with their own codes.
				IMHelper.newIMHelper(activity).saoYiSao(activity);
			}
		});
		view.findViewById(R.id.returnBtn).setVisibility(View.GONE);

		lists = new ArrayList<GridMenu>();
		gridView = (GridViewForScroll) view
				.findViewById(R.id.gridfx);
		// The adapter and lists start empty; initDataId later fills this same list object.
		madapter = new GridViewFxAdapter(activity, lists);
		gridView.setAdapter(madapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Unlike isLogin, this path sets loginToClass to null, so no target screen is
				// recorded for after login.
				if (CustomApplication.getInstance().getMember() == null
						|| CustomApplication.getInstance().getMember().getAccount() == null) {
					//跳转登录
					PlatformConstans.CommParams.loginToClass = null;
					ActivityAnimationUtils.commonTransition(activity,
							DengluViewActivity.class, Constans.Animation.FADE);
				}else{				
					// Positions index straight into lists, whose order comes from initDataId: 0 is
					// temp8, 1 is temp1, 2 is temp3, 3 is temp4, 4 is temp9, 5 is temp7, 6 is
					// temp5 and 7 is temp6.
					GridMenu temp = lists.get(arg2);
					// Only tiles with isUrl 0 are handled; all eight added tiles set 0, so every
					// position reaches the switch.
					if(temp.getIsUrl() == 0){
						// The switch is keyed by position, not title. Reordering the lists.add
						// calls would send taps to the wrong target, and any position past 7 is
						// ignored.
						switch (arg2) {
						 case 0://社区动态
							CustomApplication.getInstance().subBehavior(83,
									"MainActivity/FaxianFragment",
									"/wei/work/farmer/daily_list.jsp", "主页跳转社区动态");
							// Web tiles build their address from SystemConstant and pass the tile
							// title on for the opened page.
							openNewWindow(SystemConstant.urlExpertH5(0,1000),
									WebviewShareActivity.class, temp.getTitle());
							break;						
						 case 1://作业需求单
							CustomApplication.getInstance().subBehavior(84,
									"MainActivity/FaxianFragment",
									"FarmWorkListActivity", "主页跳转作业需求单");
							// Even though the member check above passed, isLogin checks again
							// before opening the activity.
							isLogin(FarmWorkListActivity.class,false);
							break;
						 case 2://农技课堂
							CustomApplication.getInstance().subBehavior(88,
									"MainActivity/FaxianFragment",
									"/wei/work/farmer/course_list.jsp", "主页跳转农技课堂");
							openNewWindow(SystemConstant.urlH5(2),
									WebviewShareActivity.class, temp.getTitle());
							break;
						 case 3://农机快贷
							CustomApplication.getInstance().subBehavior(89,
									"MainActivity/FaxianFragment",
									"/wei/zhuanti/credit_from.jsp", "主页跳转农机快贷");
							// This tile opens WebviewOnlyActivity2 instead of
							// WebviewShareActivity, unlike the other web tiles.
							openNewWindow(SystemConstant.urlH5(3),
									WebviewOnlyActivity2.class, temp.getTitle());
							break;
						 case 4://专家大院
							CustomApplication.getInstance().subBehavior(85,
									"MainActivity/FaxianFragment",
									"ExpertCompoundActivity", "主页跳转专家大院");
							isLogin(ExpertCompoundActivity.class,false);
							break;
						 case 5://新闻资讯
							CustomApplication.getInstance().subBehavior(90,
									"MainActivity/FaxianFragment",
									"/wei/work/farmer/news.jsp", "主页跳转新闻资讯");
							openNewWindow(SystemConstant.urlExpertH5(6,1000),
									WebviewShareActivity.class, temp.getTitle());
							break;
						 case 6://新机商城
							 CustomApplication.getInstance().subBehavior(87,
										"MainActivity/FaxianFragment",
										"DemoActivity", "主页跳转新机商城");
							 isLogin(DemoActivity.class,false);
							 break;
						 case 7://二手农机
							 CustomApplication.getInstance().subBehavior(86,
										"MainActivity/FaxianFragment",
										"DemoActivity", "主页跳转二手农机");
							 isLogin(DemoActivity.class,false);
							 break;
						default:							
							break;
						}
					}
				}
			}
		});

		((TextView) view.findViewById(R.id.top_title)).setText("发现");
		// Runs after madapter exists, because initDataId pushes the tiles into it.
		initDataId();
		initWebView();
	}

	private void initWebView() {
		webview = (ProgressWebView) view.findViewById(R.id.contentWebView);
		// The URL is requested before the custom WebViewClient is set.
		webview.loadUrl(SystemConstant.H5URL + "/wei/work/farmer/app_farmer_discover.jsp");
		webview.setWebViewClient(new JEREHWebViewClient(activity) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Only delegates, so link handling stays with JEREHWebViewClient.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	/**
	 * Builds the menu tiles. Only the eight passed to lists.add reach the grid, and their add
	 * order sets the positions the click switch relies on.
	 */
	private void initDataId() {
		GridMenu temp1 = new GridMenu();
		temp1.setIsUrl(0);
		temp1.setTitle("作业需求单");
		temp1.setUrlId(R.drawable.img_1);
		GridMenu temp2 = new GridMenu();
		temp2.setIsUrl(0);
		temp2.setTitle("找机手");
		temp2.setUrlId(R.drawable.img_2);
		GridMenu temp3 = new GridMenu();
		temp3.setIsUrl(0);
		temp3.setTitle("农技课堂");
		temp3.setUrlId(R.drawable.img_3);
		temp3.setOpenUrl(SystemConstant.H5URL + "/wei/work/farmer/course.jsp");
		GridMenu temp4 = new GridMenu();
		temp4.setIsUrl(0);
		temp4.setTitle("农机快贷");
		temp4.setUrlId(R.drawable.img_4);
		GridMenu temp5 = new GridMenu();
		temp5.setIsUrl(0);
		temp5.setTitle("新机商城");
		temp5.setUrlId(R.drawable.img_5);
		GridMenu temp6 = new GridMenu();
		temp6.setIsUrl(0);
		temp6.setTitle("二手农机");
		temp6.setUrlId(R.drawable.img_6);
		GridMenu temp7 = new GridMenu();
		temp7.setIsUrl(0);
		temp7.setTitle("新闻资讯");
		temp7.setUrlId(R.drawable.img_7);
		GridMenu temp8 = new GridMenu();
		temp8.setIsUrl(0);
		temp8.setTitle("社区动态");
		temp8.setUrlId(R.drawable.img_8);
		GridMenu temp9 = new GridMenu();
		temp9.setIsUrl(0);
		temp9.setTitle("专家大院");
		temp9.setUrlId(R.drawable.img_9);
		GridMenu temp10 = new GridMenu();
		temp10.setIsUrl(0);
		temp10.setTitle("配件商城");
		temp10.setUrlId(R.drawable.img_5);
		GridMenu temp11 = new GridMenu();
		temp11.setIsUrl(0);
		temp11.setTitle("农机商城");
		temp11.setUrlId(R.drawable.img_6);
		// Keep this order in step with the case numbers in the onItemClick switch.
		lists.add(temp8);		
		lists.add(temp1);
		lists.add(temp3);
		lists.add(temp4);
		lists.add(temp9);
		lists.add(temp7);
		lists.add(temp5);		
		lists.add(temp6);
		// setMenus gets the same list object the click handler reads, then the grid redraws.
		madapter.setMenus(lists);
		madapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View which) {
		// Each id routes through isLogin, so signed-out users see the login screen with the target
		// remembered.
		switch (which.getId()) {
		case R.id.balance:
			isLogin(BalanceActivity.class,false);
			break;
		// 优惠券
		case R.id.coupon:
			isLogin(CouponActivity.class,false);
			break;
		case R.id.score:
			isLogin(ScoreWorkListActivity.class,false);
			break;
		case R.id.userInfo:
			isLogin(UserInfoActivity.class,false);
			break;
		case R.id.applayGet:
			isLogin(ApplyGetActivity.class,false);
			break;
		// 收藏
		case R.id.collect:
			isLogin(CollectActivity.class,false);
			break;
		case R.id.access:
			isLogin(AccessActivity.class,false);
			break;
		case R.id.recommend:
			isLogin(RecommendActivity.class,false);
			break;
		// 设置
		case R.id.set:
			isLogin(SetActivity.class,false);
			break;
		default:
			break;
		}
	}	
	
	private String ipURi(String url){
		return SystemConstant.H5URL 
				+"/app_login.do?userid=1526"
				+"&password=PASSWORD_PLACEHOLDER"
				+ "&to="+ url;
	}
	
	/**
	 * Passes the url and title as extras named url and title, which the target activity reads.
	 */
	public void openNewWindow(String url, Class<?> mclass , String title) {
		Intent intent = new Intent(activity,
				mclass);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("title", title);
		intent.putExtras(data);
		// Started from the host activity with request code 0, so any result goes to the activity's
		// onActivityResult, not this fragment's.
		activity.startActivityForResult(intent, 0);
	}
	
}
