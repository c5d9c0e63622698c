/*
 * Drives the home tab: a self-advancing banner carousel, the city and weather header with a
 * four-day forecast panel, a list of drivers, shortcut buttons and an embedded web page.
 * onViewCreated wires these in order, and each data source follows one pattern: a plain Thread
 * loads data into a field, then a Handler created on the calling thread runs a Runnable that
 * updates the views. Banners are shown first from the local database, then fetched from the
 * network, and their images are cached to storage and saved back to the database. Location fixes
 * arrive in onLocationChanged, which sets the city and starts the first weather load. When the
 * hourly timer has set isSub, it also submits the position and saves it to the preferences that
 * onStart reads back.
 */
package com.dorsara.system.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.platform.ui.JEREHWebViewClient;
import com.dorsara.platform.ui.ListViewForScroll;
import com.dorsara.platform.ui.ProgressWebView;
import com.dorsara.system.activity.expert.WebviewShareActivity;
import com.dorsara.system.activity.service.ListService;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.activity.service.WeatherControlService;
import com.dorsara.system.activity.shouye.CityChangeActivity;
import com.dorsara.system.activity.shouye.DriverWorkListActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan1ViewActivity;
import com.dorsara.system.activity.shouye.JishouViewActivity;
import com.dorsara.system.activity.shouye.datacontrol.ShouyeControlService;
import com.dorsara.system.activity.wode.FarmWorkListActivity;
import com.dorsara.system.adapter.DriverListAdapter;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Banners;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.WeatherInfo;
import com.dorsara.system.utils.ChildViewPager;
import com.dorsara.system.utils.ContactService;
import com.dorsara.system.utils.LocationHelper;
import com.dorsara.system.utils.Utils;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页：轮播图、天气、机手列表和发现页
 **/
public class ShouyeFragment extends Fragment implements
		ViewPager.OnPageChangeListener, TencentLocationListener {
	/**
	 * Preferences file loginInfo. onLocationChanged writes currentCity, longitude and latitude
	 * here, and onStart reads currentCity back as the first text of the city label.
	 */
	private SharedPreferences sp;
	/**
	 * Static, so one value is shared by every instance of this fragment in the process. onStart
	 * starts location updates only while it is true.
	 */
	private static boolean ISFIRSTCITY = true;
	private Activity activity;
	private ChildViewPager mViewPager;
	/**
	 * Message codes for imgHandler. Only MSG_UPDATE_IMAGE and MSG_BREAK_SILENT queue a next step.
	 * MSG_KEEP_SILENT and MSG_PAGE_CHANGED only pause the carousel, because imgHandler cancels the
	 * pending step on every message.
	 */
	protected static final int MSG_UPDATE_IMAGE = 1;
	protected static final int MSG_KEEP_SILENT = 2;
	protected static final int MSG_BREAK_SILENT = 3;
	protected static final int MSG_PAGE_CHANGED = 4;
	private Timer timer;
	private TimerTask task;
	/**
	 * Milliseconds between automatic carousel steps, so each banner stays about 3 s before the
	 * pager moves on.
	 */
	protected static final long MSG_DELAY = 3000;
	private LinearLayout llPoints;
	private View view;
	private TextView city;
	/**
	 * Written by background threads (a database read, then a network fetch) and read by the
	 * main-thread callbacks they post and by the caching thread. Each load replaces the whole
	 * reference.
	 */
	List<Banners> bannersList;
	/**
	 * Drivers from the network, set by the thread in newThreadTolist. Row clicks index into this
	 * list, while the adapter starts out on listlocal.
	 */
	private List<Driver> list;
	private ListViewForScroll listV;
	private DriverListAdapter adapter;
	private List<Driver> listlocal;
	/**
	 * Forecast entries from WeatherControlService. initWeather reads entries 0 to 3 as today and
	 * the next three days.
	 */
	private List<WeatherInfo> winfos = new ArrayList<WeatherInfo>();
	private LinearLayout tianqiyubao;
	private ImageButton tianqixiala;
	/**
	 * True while the forecast panel tianqiyubao is shown. Both the arrow button and the weather
	 * title toggle it, so they always agree.
	 */
	private boolean isXiala = false;
	/**
	 * Lets onLocationChanged start only one weather load per instance. onStart can still start
	 * others from the saved city.
	 */
	private boolean isFrist = true;
	private ProgressWebView webview;
	/**
	 * Set when exactly two banners exist. ivList then holds each image twice (four views) while
	 * llPoints keeps two dots, so dot and banner indexes are reduced modulo 2.
	 */
	private boolean isDouble;
	private RequestQueue requestQueue;

	/**
	 * 开启轮询
	 */
	private Handler imgHandler = new Handler() {
		// Every message first cancels any pending MSG_UPDATE_IMAGE. So MSG_KEEP_SILENT and
		// MSG_PAGE_CHANGED, which have no step of their own, pause auto-advance until
		// onPageScrollStateChanged or MSG_BREAK_SILENT queues a step again.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (imgHandler.hasMessages(MSG_UPDATE_IMAGE)) {
				imgHandler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
			case MSG_UPDATE_IMAGE:
				// Moves one page past the last selected raw position and queues the next step. The
				// loop keeps itself running until its messages are removed, as onDestroyView does.
				mViewPager.setCurrentItem(currentIcon + 1);
				imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
				break;

			case MSG_KEEP_SILENT:

				break;

			case MSG_BREAK_SILENT:
				imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
				break;
			}
		}
	};

	/**
	 * 添加假页签，将获得假图片填充到这个容器中,并加入点的显示
	 */
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Index of the dot in llPoints that is currently enabled and enlarged. It stays below the dot
	 * count because onPageSelected reduces the raw position before storing it.
	 */
	private int previousSelectPosition = 0;

	/**
	 * 获取位置为ivList容量的倍数
	 */
	private int currentIcon = 0;
	/**
	 * Set true by the hourly TimerTask from setSubStatus and cleared by onLocationChanged once it
	 * has submitted and saved a position. Each timer run therefore leads to at most one
	 * submission.
	 */
	private boolean isSub;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/*
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = activity;
	}

	/*
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without a parent. All lookups and wiring wait for onViewCreated, where the
		// inflated view is available.
		return inflater.inflate(R.layout.fragment_shouye, null);
	}

	/*
	 * @see
	 * android.support.v4.app.Fragment#onViewCreated(android.view.View,
	 * android.os.Bundle)
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;
		sp = activity.getSharedPreferences("loginInfo",
				activity.MODE_PRIVATE);
		requestQueue = Volley.newRequestQueue(activity);
		// initData assigns the city label and starts the hourly timer. onStart runs after this
		// method and writes to that label, so this wiring must be finished first.
		initLoc();
		initPageView();
		initData();
		initList();
		initWebView();
		commHiddenKeyboard();

	}

	LocationClient mLocationClient;

	private void initLoc() {
		// Configures a LocationClient for high-accuracy fixes with addresses, bd09ll coordinates
		// and a 1000 ms interval, reporting to MyLocationListener. This method only configures the
		// client and does not start it.
		mLocationClient = new LocationClient(activity.getApplicationContext());
		// 注册定位监听接口
		BDLocationListener myListener = new MyLocationListener();
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
		option.setCoorType("bd09ll");// 百度经纬度坐标系 可选
		option.setScanSpan(1000);// 定位间隔时间 可选
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		mLocationClient.setLocOption(option);
	}

	/***
	 * 腾讯定位sdk定位成功回调
	 */
	@Override
	public void onLocationChanged(TencentLocation location, int error,
			String reason) {
		// Only a successful fix changes anything. On an error code the listener stays registered
		// and waits for the next callback.
		if (error == location.ERROR_OK) {
			CustomApplication.getInstance().setLocSite(location);
			UIControlUtils.UITextControlsUtils.setUIText(city, 2,
					location.getCity());
			// A city the user picked, stored under CITYSELETE, replaces the located city in the
			// label.
			if (PlatformConstans.OBJECT_MAP.get("CITYSELETE") != null
					&& !PlatformConstans.OBJECT_MAP.get("CITYSELETE").equals("")) {
				UIControlUtils.UITextControlsUtils.setUIText(
						city,
						2,
						PlatformConstans.OBJECT_MAP.get("CITYSELETE").toString());
			} 
			// Weather is loaded for whatever the label shows, so a picked city wins over the
			// located one. isFrist stops later fixes in this instance from loading it again.
			if (!"".equalsIgnoreCase(city.getText().toString().trim())&&isFrist) {
				newThreadToInitWeather(city.getText().toString().trim());
				isFrist = false;
			}
			// isSub is set by the hourly task. The position is then submitted, and the currentCity
			// saved here is what onStart shows next time.
			if (isSub) {
				gotoLoc(location.getLongitude(), location.getLatitude());
				isSub = false;
				SharedPreferences.Editor spedit = sp.edit();
				spedit.putString("currentCity", location.getCity());
				spedit.putString("longitude", location.getLongitude() + "");
				spedit.putString("latitude", location.getLatitude() + "");
				spedit.commit();
			}
			// The first successful fix ends location updates. onStart starts them again.
			LocationHelper.stopLoc(activity, this);
		}
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tencent.map.geolocation.TencentLocationListener#onStatusUpdate(java
	 * .lang.String, int, java.lang.String)
	 */
	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onStart()
	 */
	
	@Override
	public void onStart() {
		// Shows the last saved city, or 定位中 when none has been saved, until a fix arrives. This
		// local city shadows the field, so the label is reached through this.city.
		String city = sp.getString("currentCity", "定位中");
		UIControlUtils.UITextControlsUtils.setUIText(this.city, 2, city);
		if (ISFIRSTCITY) {
			ISFIRSTCITY = true;
				LocationHelper.startLoc(activity, this);
		}
		// A picked city overrides the saved one here too, before the weather check below.
		if (PlatformConstans.OBJECT_MAP.get("CITYSELETE") != null
				&& !PlatformConstans.OBJECT_MAP.get("CITYSELETE").equals("")) {
			UIControlUtils.UITextControlsUtils.setUIText(
					this.city,
					2,
					PlatformConstans.OBJECT_MAP.get("CITYSELETE").toString());

		}
		// 定位中 marks that no city is known yet, so weather is loaded only for a real name. A saved
		// city loads at once, while a first launch waits for onLocationChanged.
		if (!this.city.getText().toString().trim().equals("定位中")) {
			newThreadToInitWeather(this.city.getText().toString().trim());
		}
		super.onStart();
	}
	
	@Override
	public void onDestroyView() {
		// Removing all messages breaks imgHandler's self-rescheduling loop, which would otherwise
		// keep calling setCurrentItem on the destroyed pager. The Volley queue and the timer are
		// shut down after it.
		imgHandler.removeCallbacksAndMessages(null);
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		task = null;
		super.onDestroyView();
	}

	public void commHiddenKeyboard() {
		// Giving the non-editable title focus in touch mode makes focus start there rather than on
		// any editable view in the layout.
		view.findViewById(R.id.top_title).setFocusable(true);
		view.findViewById(R.id.top_title).setFocusableInTouchMode(true);
		view.findViewById(R.id.top_title).requestFocus();
	}


	


	/**
	 * Loads the forecast off the main thread, then posts initWeather to a Handler bound to the
	 * calling thread's looper, so the views are updated on that thread; from onStart this is the
	 * main thread. An exception while loading is swallowed, and the callback still posts and draws
	 * whatever winfos then holds.
	 */
	public void newThreadToInitWeather(final String city) {
		try {
			final android.os.Handler handler = new android.os.Handler();
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						initWeather();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};

			/**
			 * 生成需要线程执行的对象
			 */
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						loadWeather(city);
					} catch (Exception e) {
					}
					// 执行更新
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	private void loadWeather(String city) {
		// Replaces winfos wholesale. A null result makes initWeather skip every view update.
		winfos = WeatherControlService.getWeatherInfo(activity, city);
	}

	/**
	 * Fills the title and the four-day panel from winfos. Entries 0 to 3 are read, so the list
	 * needs at least four; with a shorter list, get throws after the earlier days are set and the
	 * caller's catch absorbs it. Views are looked up through the activity, which contains this
	 * fragment's layout once it is attached.
	 */
	private void initWeather() {
		if (winfos != null) {
			WeatherInfo weatherInfo_today = winfos.get(0);
			TextView weather = (TextView) activity.findViewById(R.id.weather_title);
			weather.setText(weatherInfo_today.getTempature());
			ImageView weather_img = (ImageView) activity
					.findViewById(R.id.weather_img_title);
			// getImg must hold a decimal integer, because parseInt throws on anything else.
			// getImgBg then maps the number to a drawable.
			int numb = Integer.parseInt(weatherInfo_today.getImg());
			weather_img.setBackgroundDrawable(getResources().getDrawable(
					getImgBg(numb)));

			// 今天
			TextView tempature_today = (TextView) activity
					.findViewById(R.id.tempature_today);
			tempature_today.setText(weatherInfo_today.getTempature());
			TextView type_today = (TextView) activity
					.findViewById(R.id.type_today);
			type_today.setText(weatherInfo_today.getType());
			ImageView weather_img_today = (ImageView) activity
					.findViewById(R.id.weather_img_today);
			int numb1 = Integer.parseInt(weatherInfo_today.getImg());
			weather_img_today.setBackgroundDrawable(getResources().getDrawable(
					getImgBg(numb1)));
			TextView fengli_today = (TextView) activity
					.findViewById(R.id.fengli_today);
			fengli_today.setText(weatherInfo_today.getFengxiang()
					+ weatherInfo_today.getFengli());
			TextView date_today = (TextView) activity
					.findViewById(R.id.date_today);
			try {
				date_today.setText(weatherInfo_today.getDate() + "");
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			TextView week_today = (TextView) activity
					.findViewById(R.id.week_today);
			week_today.setText(weatherInfo_today.getWeek());

			// 明天
			WeatherInfo weatherInfo_today2 = winfos.get(1);
			TextView tempature_today2 = (TextView) activity
					.findViewById(R.id.tempature_today2);
			tempature_today2.setText(weatherInfo_today2.getTempature());
			TextView type_today2 = (TextView) activity
					.findViewById(R.id.type_today2);
			type_today2.setText(weatherInfo_today2.getType());
			ImageView weather_img_today2 = (ImageView) activity
					.findViewById(R.id.weather_img_today2);
			int numb2 = Integer.parseInt(weatherInfo_today2.getImg());
			weather_img_today2.setBackgroundDrawable(getResources().getDrawable(
					getImgBg(numb2)));

			// 后天
			WeatherInfo weatherInfo_today3 = winfos.get(2);
			TextView tempature_today3 = (TextView) activity
					.findViewById(R.id.tempature_today3);
			tempature_today3.setText(weatherInfo_today3.getTempature());
			TextView type_today3 = (TextView) activity
					.findViewById(R.id.type_today3);
			type_today3.setText(weatherInfo_today3.getType());
			ImageView weather_img_today3 = (ImageView) activity
					.findViewById(R.id.weather_img_today3);
			int numb3 = Integer.parseInt(weatherInfo_today3.getImg());
			weather_img_today3.setBackgroundDrawable(getResources().getDrawable(
					getImgBg(numb3)));

			// 大后天
			WeatherInfo weatherInfo_today4 = winfos.get(3);
			TextView tempature_today4 = (TextView) activity
					.findViewById(R.id.tempature_today4);
			tempature_today4.setText(weatherInfo_today4.getTempature());
			TextView type_today4 = (TextView) activity
					.findViewById(R.id.type_today4);
			type_today4.setText(weatherInfo_today4.getType());
			TextView week_today4 = (TextView) activity
					.findViewById(R.id.week_today4);
			week_today4.setText(weatherInfo_today4.getWeek());
			ImageView weather_img_today4 = (ImageView) activity
					.findViewById(R.id.weather_img_today4);
			int numb4 = Integer.parseInt(weatherInfo_today4.getImg());
			weather_img_today4.setBackgroundDrawable(getResources().getDrawable(
					getImgBg(numb4)));
		}
	}

	/**
	 * 初始化页面数据
	 * 
	 */
	private void initData() {
		// Starts the hourly position flag before any view is wired.
		setSubStatus();
		city = (TextView) view
				.findViewById(R.id.city);
		view.findViewById(R.id.city)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 切换城市跳转
						ActivityAnimationUtils.commonTransition(activity,
								CityChangeActivity.class,
								Constans.Animation.SLIDE_RIGHT);
					}
				});
		tianqiyubao = (LinearLayout) view.findViewById(R.id.tianqiyubao);
		tianqixiala = (ImageButton) view.findViewById(R.id.tianqixiala);
		// The arrow shows or hides the forecast panel and swaps its icon between xiala and
		// shangla. The weather title listener below repeats the same toggle on the shared isXiala.
		tianqixiala.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isXiala) {
					tianqiyubao.setVisibility(View.GONE);
					isXiala = false;
					tianqixiala.setImageResource(R.drawable.xiala);
				} else {
					tianqiyubao.setVisibility(View.VISIBLE);
					isXiala = true;
					tianqixiala.setImageResource(R.drawable.shangla);
				}
			}
		});
		// Looked up through the activity, like the other weather views.
		activity.findViewById(R.id.weather_title).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isXiala) {
							tianqiyubao.setVisibility(View.GONE);
							isXiala = false;
							tianqixiala.setImageResource(R.drawable.xiala);
						} else {
							tianqiyubao.setVisibility(View.VISIBLE);
							isXiala = true;
							tianqixiala.setImageResource(R.drawable.shangla);
						}
					}
				});

		// Three views (zhaojishou, gotoAll, moreList) lead to DriverWorkListActivity. Each logs
		// the move through subBehavior first, with its own code.
		view.findViewById(R.id.zhaojishou).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomApplication.getInstance().subBehavior(70,
								"MainActivity/ShouyeFragment",
								"DriverWorkListActivity", "主页跳转机手列表");
						ActivityAnimationUtils.commonTransition(activity,
								DriverWorkListActivity.class,
								Constans.Animation.FADE);
					}
				});

		view.findViewById(R.id.gotoAll).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomApplication.getInstance().subBehavior(76,
								"MainActivity/ShouyeFragment",
								"DriverWorkListActivity", "主页跳转机手列表");
						ActivityAnimationUtils.commonTransition(activity,
								DriverWorkListActivity.class,
								Constans.Animation.FADE);
					}
				});
		view.findViewById(R.id.moreList).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomApplication.getInstance().subBehavior(76,
								"MainActivity/ShouyeFragment",
								"DriverWorkListActivity", "主页跳转机手列表");
						ActivityAnimationUtils.commonTransition(activity,
								DriverWorkListActivity.class,
								Constans.Animation.FADE);
					}
				});
		// 咨询专家
		view.findViewById(R.id.zixunzhuanjia).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomApplication.getInstance().subBehavior(
								72,
								"MainActivity/ShouyeFragment",
								"/wei/work/farmer/quetion_list.jsp",
								"主页跳转我要提问");
						// Logged in here means a member with a non-null account. Otherwise the
						// login page opens and loginToClass is cleared, whereas the buttons below
						// store their target activity in it.
						if (CustomApplication.getInstance().getMember() != null
								&& CustomApplication.getInstance().getMember()
										.getAccount() != null) {
							openNewWindow(SystemConstant.urlExpertH5(1, 1000),
									WebviewShareActivity.class, "问答");
						} else {
							PlatformConstans.CommParams.loginToClass = null;
							ActivityAnimationUtils.commonTransition(activity,
									DengluViewActivity.class,
									Constans.Animation.FADE);
						}
					}
				});
		view.findViewById(R.id.faxuqiu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomApplication.getInstance().subBehavior(68,
								"MainActivity/ShouyeFragment",
								"Fabuxuqiudan1ViewActivity", "打开发布需求");
						// Same login rule as the expert button, except that
						// Fabuxuqiudan1ViewActivity is stored in loginToClass before the login
						// page opens.
						if (CustomApplication.getInstance().getMember() != null
								&& CustomApplication.getInstance().getMember()
										.getAccount() != null) {
							ActivityAnimationUtils.commonTransition(activity,
									Fabuxuqiudan1ViewActivity.class,
									Constans.Animation.FADE);
						} else {
							PlatformConstans.CommParams.loginToClass = Fabuxuqiudan1ViewActivity.class;
							ActivityAnimationUtils.commonTransition(activity,
									DengluViewActivity.class,
									Constans.Animation.FADE);
						}
					}
				});
		view.findViewById(R.id.wodexuqiudan).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomApplication.getInstance()
								.subBehavior(74, "MainActivity/ShouyeFragment",
										"FarmWorkListActivity", "主页跳转我的需求单");
						if (CustomApplication.getInstance().getMember() != null
								&& CustomApplication.getInstance().getMember()
										.getAccount() != null) {
							ActivityAnimationUtils.commonTransition(activity,
									FarmWorkListActivity.class,
									Constans.Animation.FADE);
						} else {
							PlatformConstans.CommParams.loginToClass = FarmWorkListActivity.class;
							ActivityAnimationUtils.commonTransition(activity,
									DengluViewActivity.class,
									Constans.Animation.FADE);
						}
					}
				});
	}

	/***
	 * 查看机手全部信息
	 */
	private void initList() {
		listV = (ListViewForScroll) view.findViewById(R.id.list);
		if (listlocal == null) {
			listlocal = new ArrayList<Driver>();
		}
		// The adapter starts on listlocal, an empty list when none is held, so the list view
		// renders before the network result arrives.
		adapter = new DriverListAdapter(activity, listlocal, activity, 1);
		listV.setAdapter(adapter);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picks from list, the network result, by the clicked row. The driver is left in
				// the shared OBJECT_MAP under DRIVER_INFO for JishouViewActivity, which opens at
				// once when logged in; otherwise loginToClass names it and the login page opens.
				Driver driver = list.get(position);
				/***
				 * 把机手信息bean传递到JishouViewActivity
				 */
				PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", driver);
				if (SystemConstant.isLogin()) {
					ActivityAnimationUtils.commonTransition(activity,
							JishouViewActivity.class,
							Constans.Animation.SLIDE_RIGHT);
				} else {
					PlatformConstans.CommParams.loginToClass = JishouViewActivity.class;
					ActivityAnimationUtils.commonTransition(activity,
							DengluViewActivity.class,
							Constans.Animation.FADE);
				}
			}
		});
		newThreadTolist();
	}

	/**
	 * Fetches drivers off the main thread, then posts back. A null or empty result keeps the
	 * adapter's current rows, but notifyDataSetChanged runs either way.
	 */
	public void newThreadTolist() {
		try {
			final android.os.Handler handler = new android.os.Handler();
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						if (list != null && list.size() > 0) {
							adapter.setList(list);
						}
						adapter.notifyDataSetChanged();
					} catch (Exception ex) {
						ex.getStackTrace();
					}
				}
			};

			/**
			 * 生成需要线程执行的对象
			 */
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						list = ListService.WorkPowerListAction(activity);
					} catch (Exception e) {
					}
					// 执行更新
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces every stored Driver row with lists: all rows are deleted first, then each item is
	 * saved one by one. An empty list leaves the table empty.
	 */
	private void saveList(List<Driver> lists) {
		JEREHDBService.deleteAll(activity, Driver.class);
		for (Driver d : lists) {

			JEREHDBService.saveOrUpdate(activity, d);
		}
	}

	/**
	 * Starts with a fresh ivList and looks up the pager and dot strip before initBanner, whose
	 * callbacks fill both.
	 */
	private void initPageView() {
		ivList = new ArrayList<ImageView>();
		mViewPager = (ChildViewPager) view.findViewById(R.id.viewpager);
		llPoints = (LinearLayout) view.findViewById(R.id.ll_points);
		initBanner();
	}

	/**
	 * A background read of the Banners table is shown at once when it has entries. The network
	 * refresh is then started from the posted callback, so its own Handler binds to the main
	 * thread.
	 */
	private void initBanner() {
		final android.os.Handler handler = new android.os.Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					if (bannersList.size() > 0) {
						initViewpagerImg();
					}
					newThreadToInitBanners();
				} catch (Exception ex) {
				}
			}
		};

		/**
		 * 生成需要线程执行的对象
		 */
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				bannersList = JEREHDBService.list(activity, Banners.class,
						"SELECT * FROM Banners");
				handler.post(callBack);
			}
		});
		thread.start();
	}

	/**
	 * Fetches banners from the network. When any arrive, it installs the tap handler, starts
	 * caching their images and rebuilds the pager. An empty result leaves the cached carousel as
	 * it is.
	 */
	private void newThreadToInitBanners() {
		final android.os.Handler handler = new android.os.Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				try {
					if (bannersList.size() > 0) {
						mViewPager
								.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
									@Override
									public void onSingleTouch() {
										// Maps the raw pager position to a banner. With two
										// banners, position 5 gives 5 % 2 = 1. With three banners,
										// position 7 gives 7 % 3 = 1.
										int i = 0;
										if (isDouble) {
											i = currentIcon % 2;
										} else {
											i = currentIcon % ivList.size();
										}

										CustomApplication
												.getInstance()
												.subBehavior(
														67,
														"MainActivity/ShouyeFragment",
														bannersList.get(i)
																.getUrl(),
														"轮播图跳转");
										openNewWindow(
												bannersList.get(i).getUrl(),
												WebviewOnlyActivity2.class,
												bannersList.get(i).getName());
									}
								});
						newThreadToLocalImg();
						// Detaching the listener keeps onPageSelected from running against
						// llPoints while initViewpagerImg empties and refills it. loadNetImage2
						// attaches it again.
						mViewPager.setOnPageChangeListener(null);
						initViewpagerImg();
					}
				} catch (Exception ex) {
				}
			}
		};

		/**
		 * 生成需要线程执行的对象
		 */
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				bannersList = ShouyeControlService.getBannerList(activity);
				handler.post(callBack);
			}
		});
		thread.start();
	}

	/***
	 * 启动新的线程进行下载未缓存的图片
	 */
	public void newThreadToLocalImg() {
		try {
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						JEREHDBService.deleteAll(activity, Banners.class);
						for (Banners ba : bannersList) {
							// The cache file is named after the whole URL, as JEREHImageViewCache
							// names its files, so two URLs ending in the same name keep their own.
							Uri uri = ContactService.getImageURI(
									Environment.getExternalStorageDirectory()
											+ "/banner_cache/"
											+ Integer.toHexString(ba.getPicurl().hashCode()),
									ba.getPicurl());
							Banners temp = new Banners();
							temp = ba;
							temp.setPicurl("file://" + uri.getPath());
							JEREHDBService.saveOrUpdate(activity, temp);
						}
					} catch (Exception e) {
					}

				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	private void initViewpagerImg() {
		// Rebuilds ivList and llPoints from bannersList: one full-size ImageView and one 20 by 20
		// disabled dot per banner. A banner with an empty picurl keeps a blank view.
		ivList.clear();
		llPoints.removeAllViews();
		for (Banners ba : bannersList) {
			ImageView imageView = new ImageView(activity);
			ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if (!"".equals(ba.getPicurl())) {
				try {
					ImageLoader
							.getInstance()
							.displayImage(
									ba.getPicurl(),
									new ImageViewAware(imageView),
									CustomApplication.getInstance()
											.getOptions(), null, null);
				} catch (Exception e) {
					e.printStackTrace();
					imageView.setImageResource(R.drawable.logo);
				}
			}
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ivList.add(imageView);
			view = new View(activity);
			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.point_background));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
			lp.leftMargin = 10;
			view.setLayoutParams(lp);
			view.setEnabled(false);
			llPoints.addView(view);
		}
			// A ViewPager cannot show one view at two positions. With two images, the previous and
			// next pages map to the same view, so a second copy of each image gives four distinct
			// views while the dots stay at two.
			if (ivList.size() == 2) {
				isDouble = true;
			
			for (Banners ba : bannersList) {
				ImageView imageView = new ImageView(activity);
				ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (!"".equals(ba.getPicurl())) {
					try {
						ImageLoader
								.getInstance()
								.displayImage(
										ba.getPicurl(),
										new ImageViewAware(imageView),
										CustomApplication.getInstance()
												.getOptions(), null, null);

					} catch (Exception e) {
						e.printStackTrace();
						imageView.setImageResource(R.drawable.logo);
					}
				}
				ivList.add(imageView);
			}
		}else{
			isDouble = false;
		}
		
		loadNetImage2();
	}

	public void openNewWindow(String url, Class<?> mclass, String title) {
		// Starts mclass with url and title as extras under those keys, for a result with request
		// code 0, so the activity's onActivityResult receives any reply.
		Intent intent = new Intent(activity, mclass);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("title", title);
		intent.putExtras(data);
		activity.startActivityForResult(intent, 0);
	}

	protected void loadNetImage2() {
		// Attaches a fresh adapter and this listener, then highlights the dot at
		// previousSelectPosition by enabling it and growing it from 20 to 30. It returns to item 0
		// and queues the first auto step after MSG_DELAY.
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		llPoints.getChildAt(previousSelectPosition).setEnabled(true);
		initPoint(llPoints.getChildAt(previousSelectPosition), 30);
		mViewPager.setCurrentItem(0);
		imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
			
	}

	private void initPoint(View view, int size) {
		// Sets a square size and a 10 px left margin. A size of 20 marks a normal dot and 30 the
		// current one.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.leftMargin = 10;
		view.setLayoutParams(lp);
	}

	/**
	 * 选取相应网络图片并显示
	 */
	private void loadNetImage() {
		// Same setup as initViewpagerImg followed by loadNetImage2, but built from the four local
		// drawables of getImageResIDs. It appends to ivList without clearing it.
		mViewPager = (ChildViewPager) view.findViewById(R.id.viewpager);
		llPoints = (LinearLayout) view.findViewById(R.id.ll_points);
		int[] imageResIDs = getImageResIDs();
		for (int i = 0; i < imageResIDs.length; i++) {
			ImageView iv = new ImageView(activity);
			iv.setBackgroundResource(imageResIDs[i]);
			ivList.add(iv);
			// 加小白点
			View view = new View(activity);
			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.point_background));
			initPoint(view, 20);
			view.setEnabled(false);
			llPoints.addView(view);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		llPoints.getChildAt(previousSelectPosition).setEnabled(true);
		initPoint(llPoints.getChildAt(previousSelectPosition), 30);
		mViewPager.setCurrentItem(0);
		imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
	}

	private int[] getImageResIDs() {
		return new int[] {
				R.drawable.guanggaowei,
				R.drawable.guanggaowei,
				R.drawable.guanggaowei,
				R.drawable.guanggaowei };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged
	 * (int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		// 0 and 1 are ViewPager's idle and dragging states, and settling (2) changes nothing. Idle
		// queues the next step. Dragging sends MSG_KEEP_SILENT, which cancels the pending step so
		// the pager does not move under the user's finger.
		switch (state) {
		case 0:
			// 恢复轮播
			imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
			break;
		case 1:
			// 拖动时暂停轮播
			imgHandler.sendEmptyMessage(MSG_KEEP_SILENT);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled
	 * (int, float, int)
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected
	 * (int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Shrinks and disables the old dot, reduces the raw position to a dot index, then
		// highlights that dot. With three banners, position 7 gives 7 % 3 = 1. With two banners
		// and four views, position 6 gives 6 % 4 = 2, then 2 % 2 = 0.
		llPoints.getChildAt(previousSelectPosition).setEnabled(false);
		initPoint(llPoints.getChildAt(previousSelectPosition), 20);
		previousSelectPosition = position % (ivList.size());
		if (isDouble) {
			previousSelectPosition = previousSelectPosition % 2;
		}
		llPoints.getChildAt(previousSelectPosition).setEnabled(true);
		initPoint(llPoints.getChildAt(previousSelectPosition), 30);
		// Keeps the raw, unreduced position, which the auto step and the tap handler build on.
		currentIcon = position;
		// MSG_PAGE_CHANGED has no case in imgHandler, but receiving it cancels the pending auto
		// step. The idle state in onPageScrollStateChanged queues a new one.
		imgHandler.sendMessage(Message.obtain(imgHandler, MSG_PAGE_CHANGED,
				position, 0));
	}

	/**
	 * 定时开启定位信息上传标记
	 */
	private void setSubStatus() {
		// Reuses the timer and task while they exist, and does the scheduling on a PollingThread.
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				public void run() {
					isSub = true;
				}
			};
		}
		new PollingThread().start();
	}

	/**
	 * 上传定位信息
	 */
	class PollingThread extends Thread {
		@Override
		public void run() {
			try {
				// The task first runs after 1 s and then every hour, and each run only sets isSub.
				// A TimerTask can be scheduled only once, so onDestroyView drops the timer and
				// task and the next view creates new ones.
				timer.schedule(task, 1 * 1000, 60 * 60 * 1000);
			} catch (Exception e) {
			}
		}
	}

	public void gotoLoc(final Double lontitude, final Double latitude) {
		// Sends the coordinates as decimal strings from a background thread. Any failure is
		// dropped without notice.
		try {
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						SubDetailService.submitPosition(activity,
								lontitude.toString(), latitude.toString());

					} catch (Exception e) {
					}

				}
			};
			thread.start();
		} catch (Exception e) {
		}
	}

	/*
	 * 加载网络图片
	 */
	public ImageView loadBitMap(String url) {

		// Returns the ImageView at once. The bitmap is set later by the Utils callback, and a null
		// bitmap or an exception while starting the load leaves the view empty.
		final ImageView iv = new ImageView(activity);

		try {
			URL imageUrl = new URL(url);

			// 调用下载图片的方法

			Utils.onLoadImage(imageUrl, new Utils.OnLoadImageListener() {

				@Override
				public void OnLoadImage(Bitmap bitmap, String bitmapPath) {

					if (bitmap != null) {
						iv.setImageBitmap(bitmap);

						iv.setScaleType(ImageView.ScaleType.FIT_XY);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return iv;

	}

	/**
	 * 跳转之前校验是否登录
	 * 
	 * @param targetClass 跳转目标页面
	 * @param isOk 是否直接页面跳转
	 * @return
	 */
	private boolean isLogin(Class<?> targetClass, boolean isOk) {
		// With isOk true, the target opens without a check and true is returned. Otherwise true
		// means a logged-in member went straight to targetClass, and false means the login page
		// opened with targetClass stored in loginToClass.
		if (!isOk) {
			if (CustomApplication.getInstance().getMember() != null
					&& CustomApplication.getInstance().getMember().getAccount() != null) {
				ActivityAnimationUtils.commonTransition(activity, targetClass,
						Constans.Animation.SLIDE_RIGHT);
				return true;
			} else {
				PlatformConstans.CommParams.loginToClass = targetClass;
				ActivityAnimationUtils.commonTransition(activity,
						DengluViewActivity.class,
						Constans.Animation.FADE);
			}
		} else {
			ActivityAnimationUtils.commonTransition(activity, targetClass,
					Constans.Animation.SLIDE_RIGHT);
			return true;
		}
		return false;
	}

	/*
	 * 为循环天气请求获取每天实时天气图标
	 */
	private int getImgBg(int numb) {
		// Maps a weather code to an icon. A code with no case, such as 0, 8 or 31, keeps weather1,
		// while for example 10 gives weather11.
		int imgBg = R.drawable.weather1;
		switch (numb) {
		case 1:
			imgBg = R.drawable.weather2;
			break;
		case 2:
			imgBg = R.drawable.weather3;
			break;
		case 3:
			imgBg = R.drawable.weather4;
			break;
		case 4:
			imgBg = R.drawable.weather5;
			break;
		case 5:
			imgBg = R.drawable.weather6;
			break;
		case 6:
			imgBg = R.drawable.weather7;
			break;
		case 7:

		case 9:
			imgBg = R.drawable.weather10;
			break;
		case 10:
			imgBg = R.drawable.weather11;
			break;
		case 11:
			imgBg = R.drawable.weather12;
			break;
		case 12:
			imgBg = R.drawable.weather13;
			break;
		case 13:
			imgBg = R.drawable.weather14;
			break;
		case 14:
			imgBg = R.drawable.weather15;
			break;
		case 15:
			imgBg = R.drawable.weather16;
			break;
		case 16:
			imgBg = R.drawable.weather17;
			break;
		case 17:
			imgBg = R.drawable.weather18;
			break;
		case 18:
			imgBg = R.drawable.weather19;
			break;
		case 19:
			imgBg = R.drawable.weather20;
			break;
		case 20:
			imgBg = R.drawable.weather21;
			break;
		case 21:
			imgBg = R.drawable.weather22;
			break;
		case 22:
			imgBg = R.drawable.weather23;
			break;
		case 23:
			imgBg = R.drawable.weather24;
			break;
		case 24:
			imgBg = R.drawable.weather25;
			break;
		case 25:
			imgBg = R.drawable.weather26;
			break;
		case 26:

		case 27:
			imgBg = R.drawable.weather28;
			break;
		case 28:
			imgBg = R.drawable.weather29;
			break;
		case 29:
			imgBg = R.drawable.weather30;
			break;
		case 30:
			imgBg = R.drawable.weather31;
			break;
		}
		return imgBg;

	}

	/**
	 * 页签适配器 关于网络图片过多，我们可以加入内存管理 这里注意下就可以了
	 */
	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Three images, for example, give 3,000,000 pages, so swiping or auto-stepping runs
			// into no end in ordinary use. Each position maps back to an image by position %
			// ivList.size().
			return ivList.size() * 1000000;// 这里模拟无限轮播，所以乘了足够大的数
		}

		/**
		 * 判断显示的是否是同一张图片
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so comparing
			// identities is enough.
			return view == object;
		}

		/**
		 * 如果滑动过去的page，可以自己移除
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			/**
			 * 如果假页签数量大小为3，则保留上一张下一张和当前张，其余全部清除，只为节省内存
			 */
			if (ivList.size() != 3 || (currentIcon + 2) != position) {
				// Reached unless there are three images and the position is currentIcon + 2, which
				// maps to the same view as currentIcon - 1. For example, 8 and 5 both give
				// remainder 2, so that shared view stays attached.
				ImageView iv = ivList.get(position % ivList.size());
				container.removeView(iv);
			}
		}

		/**
		 * 将假页签添加加viewpager
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = null;
			try {
				// The same ImageView serves every position with an equal remainder, so it is
				// detached from any old parent before being added. With an empty ivList the modulo
				// throws, the catch logs it and null is returned.
				iv = ivList.get(position % ivList.size());
				ViewGroup p = (ViewGroup) iv.getParent();
				if (p != null) {
					p.removeView(iv);
				}
				container.addView(iv);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return iv;
		}

	}
	
	private void initWebView() {

		webview = (ProgressWebView) view.findViewById(R.id.contentWebView);
		// Loads the discover page under SystemConstant.H5URL. The client's override only defers to
		// JEREHWebViewClient's own handling.
		webview.loadUrl(SystemConstant.H5URL+"/wei/work/farmer/app_farmer_index_discover.jsp");

		webview.setWebViewClient(new JEREHWebViewClient(activity) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

	}

	/**
	 * Receives results from the LocationClient set up in initLoc but takes no action on them. The
	 * city and position on this page come from onLocationChanged.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
		}

	}
}
