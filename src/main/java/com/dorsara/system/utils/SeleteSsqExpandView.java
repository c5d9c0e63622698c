/*
 * Area picker panel with three linked wheels (province, city, district) that slides in and out
 * through animations. newThreadToInitArea loads the area data on a background thread. It reads
 * cached JSON from the 'SSQ' preferences or queries RegisterControlService, then fills the name
 * and id arrays and maps. It then posts a callback to the caller's Handler, which calls setUpData
 * to bind the wheels and preselect the application's stored location. Wheel changes cascade from
 * province to city to district and keep the current name and id fields in step. The cancel and
 * confirm buttons report through OnClickItemOther.
 */
package com.dorsara.system.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Area;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.view.ArrayWheelAdapter;
import com.dorsara.system.view.OnWheelChangedListener;
import com.dorsara.system.view.WheelView;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该模块为title中间的选择省市区的下拉模块
 */
@SuppressLint("ResourceAsColor")
public class SeleteSsqExpandView extends FrameLayout implements View.OnClickListener, OnWheelChangedListener {
	// 初始化加载动画
	// 是否打开
	private boolean mIsExpand;
	/**
	 * Visibility follows the animations: the expand animation sets VISIBLE when it starts and the
	 * collapse animation sets GONE when it ends, so expand and collapse never set visibility
	 * themselves.
	 */
	private Animation mCollapseAnimation;
	private Animation mExpandAnimation;
	/**
	 * onClick calls this listener without a null check, so it must be set before either button can
	 * be tapped.
	 */
	private OnClickItemOther onClickItemOther;
	/**
	 * Used for wheel adapters and for the loader thread's preference and database reads; it is
	 * assigned after initExpandView, which only uses getContext().
	 */
	private Context context;

	public SeleteSsqExpandView(Context context) {
		this(context, null);
	}

	public SeleteSsqExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Order matters: initExpandView prepares the animations, then setContentView replaces the
	 * children inflated there with a fresh copy and wires the wheels and buttons. No area data is
	 * loaded until newThreadToInitArea is called.
	 */
	public SeleteSsqExpandView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// 初始化信息列表（默认没有展开）
		initExpandView();
		this.context = context;
		setContentView();
	}

	/**
	 * 设置点击事件对象的值
	 * 
	 * @param onClickItemOther
	 */
	public final void setOnClickItemOther(OnClickItemOther onClickItemOther) {
		this.onClickItemOther = onClickItemOther;
	}

	/**
	 * 其它事件侦听接口
	 */
	public interface OnClickItemOther {

		/**
		 * 响应回调接口
		 * */
		void onItem(int view, int currentDistrictId, int currentProviceId,
				int mCurrentCityId);

	}

	/**
	 * Inflates the area layout into this frame and builds both animations with listeners that
	 * switch visibility at their edges.
	 */
	private void initExpandView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.selete_area_popupwindow, this, true);

		// 初始化展开动画
		mExpandAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.expand);
		mExpandAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}

				});
		mCollapseAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.collapse);
		mCollapseAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setVisibility(View.GONE);
					}

				});

	}

	/**
	 * 折叠
	 */
	public void collapse() {
		// The mIsExpand guard makes a repeated collapse a no-op, and clearAnimation stops a
		// running expand before the collapse starts.
		if (mIsExpand) {
			mIsExpand = false;
			clearAnimation();
			startAnimation(mCollapseAnimation);
		}
	}

	/**
	 * 展开
	 */
	public void expand() {
		// Same guard in the other direction: a repeated expand does nothing, and a running
		// collapse is cleared first.
		if (!mIsExpand) {
			mIsExpand = true;
			clearAnimation();
			startAnimation(mExpandAnimation);
		}
	}
	public boolean isExpand() {
		return mIsExpand;
	}
	
	/**
	 * 设置内容区域
	 */
	public void setContentView() {
		// Inflates the layout again without a parent and looks up the wheels and buttons in that
		// copy. It then makes the copy the only child, so the fields refer to the views actually
		// on screen.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.selete_area_popupwindow, null);
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		quxiao = (TextView) view.findViewById(R.id.quxiao);
		queding = (TextView) view.findViewById(R.id.queding);
		// All three wheels report to onChanged, which tells them apart by reference.
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		// 添加按钮监听器
		quxiao.setOnClickListener(this);
		queding.setOnClickListener(this);
		removeAllViews();
		addView(view);

	}

	/**
	 * 初始化数据
	 */
	private void setUpData() {
		// Only the province wheel gets an adapter here. updateCities builds the city and district
		// adapters for the selected province, and it is skipped when there are no provinces.
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		if (mProvinceDatas.length > 0) {
			updateCities();
		}
		// Runs after the default selection so that the application's stored location overrides it
		// wherever the names match.
		setNowData();
	}

	// 保存当前城市
	private void setNowData() {
		// Compares the application's stored province, city and district names with the loaded
		// lists, ignoring case, and moves each wheel to the first match. A level with no match
		// keeps its earlier selection, and the search below it still uses the current ids.
		String province = StringUtil.formatString(CustomApplication
				.getInstance().getProvince());
		String city = StringUtil.formatString(CustomApplication
				.getInstance().getCity());
		String area = StringUtil.formatString(CustomApplication
				.getInstance().getDistrict());
		// Names are cut at the first '省' or '市' so they can match the wheel entries; for example
		// 'ABC省' becomes 'ABC'. The city is cut only at '市', and the district name is compared as
		// stored.
		if (province.indexOf("省") >= 0) {
			province = province.split("省")[0];
		}
		if (province.indexOf("市") >= 0) {
			province = province.split("市")[0];
		}
		if (city.indexOf("市") >= 0) {
			city = city.split("市")[0];
		}
		// 找出次省份在哪个位置
		for (int i = 0; i < mProvinceDatas.length; i++) {
			if (province.equalsIgnoreCase(mProvinceDatas[i])) {
				mViewProvince.setCurrentItem(i);
				mCurrentProviceName = mProvinceDatas[i];
				mCurrentProviceId = mProvinceIdDatas[i];
				break;
			}
		}
		// Cities are looked up by province name and city ids by province id. If either is missing,
		// the city and district selection is left as it was.
		String[] mCitis = mCitisDatasMap.get(mCurrentProviceName);
		Integer[] mCitisId = mCitisIdDatasMap.get(mCurrentProviceId);
		if (mCitis == null || mCitisId == null) {
			return;
		}
		// 找出次市在哪个位置
		for (int j = 0; j < mCitis.length; j++) {
			if (city.equalsIgnoreCase(mCitis[j])) {
				mViewCity.setCurrentItem(j);
				mCurrentCityName = mCitis[j];
				mCurrentCityId = mCitisId[j];
				break;
			}
		}
		// District names are keyed by the city id as a String, while district ids use the Integer
		// id; both loaders fill the maps this way.
		String[] mDistricts = mDistrictDatasMap.get(String.valueOf(mCurrentCityId));
		Integer[] mDistrictsId = mDistrictIdDatasMap.get(mCurrentCityId);
		if (mDistricts == null || mDistrictsId == null) {
			return;
		}
		// 找出次区在哪个位置
		for (int z = 0; z < mDistricts.length; z++) {
			if (area.equalsIgnoreCase(mDistricts[z])) {
				mViewDistrict.setCurrentItem(z);
				mCurrentDistrictName = mDistricts[z];
				mCurrentDistrictId = mDistrictsId[z];
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// Cancel reports code 1 with the district id only, passing 0 for province and city.
		case R.id.quxiao:
			onClickItemOther.onItem(1, getmCurrentDistrictId(), 0, 0);
			break;
		// Confirm reports code 2 with the current district, province and city ids.
		case R.id.queding:
			onClickItemOther.onItem(2, getmCurrentDistrictId(),
					getmCurrentProviceId(), getmCurrentCityId());
			break;
		default:
			break;
		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province changes rebuild cities and districts, city changes rebuild districts, and
		// district changes only update the district fields. Any exception, such as newValue
		// outside a shorter array, is swallowed and leaves the fields as they were.
		try {
			if (wheel == mViewProvince) {
				updateCities();
			} else if (wheel == mViewCity) {
				updateAreas();
			} else if (wheel == mViewDistrict) {
				// newValue indexes the current city's district arrays; a missing or empty list
				// resets the district to "" and 0.
				if (mDistrictDatasMap.get(String.valueOf(mCurrentCityId)) == null
						|| mDistrictDatasMap.get(String.valueOf(mCurrentCityId)).length == 0) {
					mCurrentDistrictName = "";
					mCurrentDistrictId = 0;
				} else {
					mCurrentDistrictName = mDistrictDatasMap
							.get(String.valueOf(mCurrentCityId))[newValue];
					mCurrentDistrictId = mDistrictIdDatasMap
							.get(mCurrentCityId)[newValue];
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// Sets the current city from the selected index in the province's name and id arrays and
		// shows that city's districts. A city with no district entry gets a single blank item. The
		// district wheel is reset to item 0, but this method does not itself change the current
		// district fields.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentCityId = mCitisIdDatasMap.get(mCurrentProviceId)[pCurrent];
		String[] Area = mDistrictDatasMap.get(String.valueOf(mCurrentCityId));
		if (Area == null) {
			Area = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context,
				Area));
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// Sets the current province from the selected index and shows its cities, with a single
		// blank item if the name has no entry. Districts are rebuilt through updateAreas only when
		// a non-blank first city exists; otherwise the district wheel shows one blank item and the
		// district resets to "" and 0. With cached data the first city is the '全部' placeholder
		// with id 0, so updateAreas runs and selects id 0.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mCurrentProviceId = mProvinceIdDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity
				.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		mViewCity.setCurrentItem(0);
		if (cities.length > 0 && !cities[0].equals("")) {
			updateAreas();
		} else {
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context,
					new String[] { "" }));
			mViewDistrict.setCurrentItem(0);
			mCurrentDistrictName = "";
			mCurrentDistrictId = 0;
		}
	}

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;
	/**
	 * Parallel to mProvinceDatas: index i holds the id of the province named at index i.
	 */
	protected int[] mProvinceIdDatas;
	/**
	 * key - 省 value - 市
	 */
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by province id; each array lines up entry by entry with the city names stored under
	 * that province's name.
	 */
	public Map<Integer, Integer[]> mCitisIdDatasMap = new HashMap<Integer, Integer[]>();
	/**
	 * key - 市 values - 区
	 */
	public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by the Integer city id, while mDistrictDatasMap uses the same id as a String; each
	 * array lines up with the district names for that city.
	 */
	public Map<Integer, Integer[]> mDistrictIdDatasMap = new HashMap<Integer, Integer[]>();

	/**
	 * 当前省的名称
	 */
	private String mCurrentProviceName;
	/**
	 * 当前省的Id
	 */
	private int mCurrentProviceId = 0;
	/**
	 * 当前市的名称
	 */
	private String mCurrentCityName;
	/**
	 * 当前市得Id
	 */
	private int mCurrentCityId;
	/**
	 * 当前区的名称
	 */
	private String mCurrentDistrictName = "";
	/**
	 * 当前区的Id
	 */
	private int mCurrentDistrictId;
	/**
	 * 取消按钮
	 */
	private TextView quxiao;
	/**
	 * 确定按钮
	 */
	private TextView queding;

	/**
	 * 省的WheelView控件
	 */
	private WheelView mViewProvince;
	/**
	 * 市的WheelView控件
	 */
	private WheelView mViewCity;
	/**
	 * 区的WheelView控件
	 */
	private WheelView mViewDistrict;

	/**
	 * 存储所有的省城市的集合
	 */
	List<Area> provinceList = null;

	/**
	 * 存储所有的市的集合
	 */
	List<Area> cityList = null;

	/**
	 * 存储所有的区县的集合
	 */
	List<Area> districtList = null;

	/**
	 * 判断是否加载完成
	 */
	private boolean isFinish = false;

	/**
	 * 开启一个新的线程进行省份地区的加载
	 */
	public void newThreadToInitArea() {
		/**
		 * 实例化一个该线程的句柄
		 */
		final Handler handler = new Handler();
		/**
		 * 实例化一个口线程的运行加载代码
		 */
		final Runnable callBack = new Runnable() {
			// Runs on the thread that created the Handler, which must be a Looper thread such as
			// the main thread, so the wheels can be touched. It runs after loading finishes, even
			// if loading threw. It takes defaults from the first loaded province, city and
			// district, then calls setUpData. Failures such as missing province data are printed
			// and swallowed.
			@Override
			public void run() {
				try {
					isFinish = true;
					if (provinceList != null && !provinceList.isEmpty()) {
						mCurrentProviceName = provinceList.get(0).getValue();
						mCurrentProviceId = provinceList.get(0).getId();
						if (cityList != null && !cityList.isEmpty()) {
							mCurrentCityName = cityList.get(0).getValue();
							mCurrentCityId = cityList.get(0).getId();
							if (districtList != null && !districtList.isEmpty()) {
								mCurrentDistrictName = districtList.get(0)
										.getValue();
								mCurrentDistrictId = districtList.get(0)
										.getId();
							}
						}
					}
					setUpData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		/**
		 * 实例化一个线程进行后台加载任务
		 */
		Thread thread = new Thread() {
			// The 'isSuccess' flag picks the source. When it is set, the arrays and maps are
			// rebuilt from cached JSON strings; otherwise they are built from
			// RegisterControlService queries. Either way the callback is posted at the end.
			@Override
			public void run() {
				// 读取本地的SharedPreferences文件看是否有值存在
				SharedPreferences sharedPrefs = new JEREHPropertiesTools(
						context, "SSQ", Integer.valueOf(32768)).getSharePreferences();
				if (sharedPrefs.getBoolean("isSuccess", false)) {
					// These lists only seed the callback's defaults: the first province, its first
					// child, and that child's first child.
					provinceList = RegisterControlService.getAreaProviceLocal(
							context, 0);
					if (provinceList != null && provinceList.size() > 0) {
						cityList = RegisterControlService.getAreaProviceLocal(
								context, provinceList.get(0).getId());
					}
					if (cityList != null && cityList.size() > 0) {
						districtList = RegisterControlService
								.getAreaProviceLocal(context, cityList.get(0)
										.getId());
					}
					// 读取Shared文件中的值
					String AmProvinceDatas = sharedPrefs.getString(
							"AmProvinceDatas", null);
					String AmProvinceIdDatas = sharedPrefs.getString(
							"AmProvinceIdDatas", null);
					String AmCitisDatasMap = sharedPrefs.getString(
							"AmCitisDatasMap", null);
					String AmCitisIdDatasMap = sharedPrefs.getString(
							"AmCitisIdDatasMap", null);
					String AmDistrictDatasMap = sharedPrefs.getString(
							"AmDistrictDatasMap", null);
					String AmDistrictIdDatasMap = sharedPrefs.getString(
							"AmDistrictIdDatasMap", null);
					try {
						// Each cached array gets a '全部' placeholder at index 0 with id 0, so real
						// entries shift up by one. For example, 3 cached provinces give arrays of
						// length 4, with the third province at index 3.
						JSONArray JTemp = new JSONArray(AmProvinceDatas);
						int count = JTemp.length();
						mProvinceDatas = new String[count + 1];
						mProvinceDatas[0] = "全部";
						for (int i = 1; i < JTemp.length() + 1; i++) {
							mProvinceDatas[i] = JTemp.getString(i - 1);
						}
						JSONArray JTemp2 = new JSONArray(AmProvinceIdDatas);
						int count2 = JTemp2.length();
						mProvinceIdDatas = new int[count2 + 1];
						mProvinceIdDatas[0] = 0;
						for (int i = 1; i < JTemp2.length() + 1; i++) {
							mProvinceIdDatas[i] = Integer.valueOf(JTemp2
									.getString(i - 1));
						}
						JSONArray JTemp3 = new JSONArray(AmCitisDatasMap);
						// Each cached map is a JSON array whose first object maps a key (a
						// province name, a province id or a city id) to a JSON array; only that
						// first object is read. Ids are stored as strings and parsed with
						// Integer.valueOf.
						JSONObject object = JTemp3.getJSONObject(0);
						Iterator<?> it = object.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							String[] stemp = new String[temp.length() + 1];
							stemp[0] = "全部";
							for (int j = 1; j < temp.length() + 1; j++) {
								stemp[j] = temp.getString(j - 1);
							}
							mCitisDatasMap.put(key, stemp);
						}
						JSONArray JTemp4 = new JSONArray(AmCitisIdDatasMap);
						object = JTemp4.getJSONObject(0);
						it = object.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							Integer[] stemp = new Integer[temp.length() + 1];
							stemp[0] = 0;
							for (int j = 1; j < temp.length() + 1; j++) {
								stemp[j] = Integer
										.valueOf(temp.getString(j - 1));
							}
							mCitisIdDatasMap.put(Integer.valueOf(key), stemp);
						}
						JSONArray JTemp5 = new JSONArray(AmDistrictDatasMap);
						object = JTemp5.getJSONObject(0);
						it = object.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							String[] stemp = new String[temp.length() + 1];
							stemp[0] = "全部";
							for (int j = 1; j < temp.length() + 1; j++) {
								stemp[j] = temp.getString(j - 1);
							}
							mDistrictDatasMap.put(key, stemp);
						}
						JSONArray JTemp6 = new JSONArray(AmDistrictIdDatasMap);
						object = JTemp6.getJSONObject(0);
						it = object.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							Integer[] stemp = new Integer[temp.length() + 1];
							stemp[0] = 0;
							for (int j = 1; j < temp.length() + 1; j++) {
								stemp[j] = Integer
										.valueOf(temp.getString(j - 1));
							}
							mDistrictIdDatasMap
									.put(Integer.valueOf(key), stemp);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					try {
						// Level 0 returns the provinces, and a parent id returns that parent's
						// children. These arrays have no placeholder entry. An empty province or
						// city list throws at get(0), which is printed before the callback still
						// runs.
						provinceList = RegisterControlService
								.getAreaProviceLocal(context, 0);
						cityList = RegisterControlService.getAreaProviceLocal(
								context, provinceList.get(0).getId());
						districtList = RegisterControlService
								.getAreaProviceLocal(context, cityList.get(0)
										.getId());
						mProvinceDatas = new String[provinceList.size()];
						mProvinceIdDatas = new int[provinceList.size()];
						for (int i = 0; i < provinceList.size(); ++i) {
							mProvinceDatas[i] = provinceList.get(i).getValue();
							mProvinceIdDatas[i] = provinceList.get(i).getId();
						}
						// getAreaCityLocal returns a province's cities and districts together.
						// Entries at level 2 are cities and all others are districts, which are
						// then grouped under the city whose id equals their parent id.
						for (Area province : provinceList) {
							List<Area> areaCity = RegisterControlService
									.getAreaCityLocal(context,
											province.getId());
							List<Area> ctiy = new ArrayList<Area>();
							List<Area> areaDistrict = new ArrayList<Area>();
							for (Area a : areaCity) {
								if (a.getLevelId() == 2) {
									ctiy.add(a);
								} else {
									areaDistrict.add(a);
								}
							}
							String[] cityNames = new String[ctiy.size()];
							Integer[] cityIds = new Integer[ctiy.size()];
							for (int i = 0; i < ctiy.size(); i++) {
								cityNames[i] = ctiy.get(i).getValue();
								cityIds[i] = ctiy.get(i).getId();
							}
							mCitisDatasMap.put(province.getValue(), cityNames);
							mCitisIdDatasMap.put(province.getId(), cityIds);
							for (Area c : ctiy) {
								List<Area> area = new ArrayList<Area>();
								for (Area d : areaDistrict) {
									if (d.getParentId() == c.getId()) {
										area.add(d);
									}
								}

								// A city with no districts gets empty arrays, which onChanged and
								// updateCities treat as no district.
								String[] districtNames = new String[area.size()];
								Integer[] districtIds = new Integer[area.size()];
								for (int i = 0; i < area.size(); i++) {
									districtNames[i] = area.get(i).getValue();
									districtIds[i] = area.get(i).getId();
								}
								mDistrictDatasMap.put(String.valueOf(c.getId()),
										districtNames);
								mDistrictIdDatasMap.put(c.getId(), districtIds);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 加载完成之后的回调线程
				handler.post(callBack);
			}
		};
		// The arrays and maps are written on this thread and read by the wheels only after the
		// callback is posted.
		thread.start();
	}

	public String getmCurrentProviceName() {
		return mCurrentProviceName;
	}

	/**
	 * The setters only change the stored fields; they do not move any wheel or notify the
	 * listener.
	 */
	public void setmCurrentProviceName(String mCurrentProviceName) {
		this.mCurrentProviceName = mCurrentProviceName;
	}

	public int getmCurrentProviceId() {
		return mCurrentProviceId;
	}

	public void setmCurrentProviceId(int mCurrentProviceId) {
		this.mCurrentProviceId = mCurrentProviceId;
	}

	public String getmCurrentCityName() {
		return mCurrentCityName;
	}

	public void setmCurrentCityName(String mCurrentCityName) {
		this.mCurrentCityName = mCurrentCityName;
	}

	public int getmCurrentCityId() {
		return mCurrentCityId;
	}

	public void setmCurrentCityId(int mCurrentCityId) {
		this.mCurrentCityId = mCurrentCityId;
	}

	public String getmCurrentDistrictName() {
		return mCurrentDistrictName;
	}

	public void setmCurrentDistrictName(String mCurrentDistrictName) {
		this.mCurrentDistrictName = mCurrentDistrictName;
	}

	public int getmCurrentDistrictId() {
		return mCurrentDistrictId;
	}

	public void setmCurrentDistrictId(int mCurrentDistrictId) {
		this.mCurrentDistrictId = mCurrentDistrictId;
	}

}
