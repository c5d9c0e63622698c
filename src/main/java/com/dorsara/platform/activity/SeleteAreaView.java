/*
 * An EditText that lets the user pick a province, city and district from three linked wheels in a
 * full-screen popup, then writes the choice as space-separated text. The constructor starts a
 * background thread that fills parallel name and id tables. It reads them from a cached JSON copy
 * in shared preferences when a success flag is set, and otherwise builds them from the local area
 * store. The thread then posts back to the constructing thread, which sets isFinish and seeds the
 * current selection. A wheel change cascades from province to city to district, and a phone-number
 * lookup over HTTP can preselect the province and city.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.model.Area;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.view.ArrayWheelAdapter;
import com.dorsara.system.view.OnWheelChangedListener;
import com.dorsara.system.view.WheelView;
import com.valdafen.farmer_mobile.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeleteAreaView extends EditText implements View.OnClickListener,OnWheelChangedListener{
	/**
	 * Popup layout root, inflated once on first use; setUpViews finds all five child views in it.
	 */
	private View popupWindowView;

	private PopupWindow popupWindow;
	private WheelView mViewProvince;

	private WheelView mViewCity;
	
	private WheelView mViewDistrict;

	private TextView quxiao;
	
	private TextView queding;
	
	private String province;
	
	private String city;
	
	private String area;
	
	private String address;

	private Context context;
	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;
	/**
	 * Ids parallel to mProvinceDatas, index for index, so one wheel position gives both a
	 * province's name and its id.
	 */
	protected int[] mProvinceIdDatas;
	/**
	 * key - 省 value - 市
	 */
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by province id; each array lines up index for index with the city name array stored
	 * under that province's name in mCitisDatasMap.
	 */
	public Map<Integer, Integer[]> mCitisIdDatasMap = new HashMap<Integer, Integer[]>();
	
	
	
	/**
	 * key - 市 values - 区
	 */
	public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city id; each array lines up with the district name array stored under the same id,
	 * written as a string, in mDistrictDatasMap.
	 */
	public Map<Integer, Integer[]> mDistrictIdDatasMap = new HashMap<Integer, Integer[]>();
	
	/**
	 * key - 区 values - 邮编
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	/**
	 * 当前省的名称
	 */
	private String mCurrentProviceName;
	/**
	 * The current ids change together with the current names, so the id-keyed maps and the
	 * name-keyed maps always point at the same entry.
	 */
	private int mCurrentProviceId;
	/**
	 * 当前市的名称
	 */
	private String mCurrentCityName;
	private int mCurrentCityId;
	/**
	 * 当前区的名称
	 */
	private String mCurrentDistrictName ="";
	private int mCurrentDistrictId;
	
	/**
	 * 当前区的邮政编码
	 */
	protected String mCurrentZipCode ="";
	
	/**
	 * First province list, the first province's cities and the first city's districts; the load
	 * callback uses their first items as the initial selection.
	 */
	List<Area> provinceList   = null;
	List<Area> cityList       = null;  
	List<Area> districtList   = null;
	
	/**
	 * Set only on the constructing thread once loading ends, whether or not the tables were
	 * filled; it gates both opening the popup and applying a default address.
	 */
	private boolean isFinish = false;
	/**
	 * Records a setDefaultAddress call made before loading ended, so the load callback can replay
	 * it.
	 */
	private boolean pendingDefaultAddress = false;


	public SeleteAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SeleteAreaView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView(){
		initArea();
	}
	@Override
	public void setOnClickListener(OnClickListener l){
		super.setOnClickListener(l);
	}

	/**
	 * Before loading ends, only a toast is shown and no popup is opened.
	 */
	public void onOpenPopWindow(){
		if(isFinish)
		 popWindow();
		else
		 Toast.makeText(context, "正在加载数据,请稍候", 1000).show();
	}
	
	private void popWindow(){
		// First open: inflate, show, then wire views and listeners before binding data, because
		// setUpData writes to the wheels that setUpViews looks up. The context is cast to
		// JEREHBaseActivity so its decor view's token can be used to hide the soft keyboard.
		if(popupWindow == null){
			popupWindowView = ((LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow, null);
			popupWindow = new PopupWindow(popupWindowView,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.popupAnimation);
			popupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
			setUpViews();
			setUpListener();
			View view = ((JEREHBaseActivity) context).getWindow()
					.peekDecorView();
			if (null != view) {
				InputMethodManager inputmanger = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			setUpData();
		}else{
			// Later opens reuse the same window, so the wheels keep their last positions and the
			// data is not bound again.
			popupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
			View view = ((JEREHBaseActivity) context).getWindow()
					.peekDecorView();
			if (null != view) {
				InputMethodManager inputmanger = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * Builds the popup without showing it, binds the data (setItem then selects the stored
	 * province, city and area) and writes the resulting selection as text. This happens only when
	 * no popup exists yet, so once a window has been built, later calls write nothing.
	 */
	public void setDefaultAddress(){
		if(!isFinish){
			pendingDefaultAddress = true;
			return;
		}
		if(popupWindow == null){
			popupWindowView = ((LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow, null);
			popupWindow = new PopupWindow(popupWindowView,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.popupAnimation);
			setUpViews();
			setUpListener();
			View view = ((JEREHBaseActivity) context).getWindow()
					.peekDecorView();
			if (null != view) {
				InputMethodManager inputmanger = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			setUpData();
			address = mCurrentProviceName+" "+mCurrentCityName+" "+mCurrentDistrictName;
			setText(address);
		}
		
	}
	
	/**
	 * 初始化地区
	 */
	private void initArea() {
		newThreadToInitArea();
	}
	
	/**
	 * 创建处理线程去获取数据
	 */
	private void newThreadToInitArea() {
		// The no-argument Handler binds to the calling thread's Looper, so the callback runs on
		// the thread that built the view, normally the UI thread.
		Handler handler    = new Handler();
		Runnable callBack  = new Runnable() {
			@Override
			public void run() {
				try{
					// The flag is set before the seeding below, so an exception here still leaves
					// the view marked as loaded.
					isFinish = true;
					if(provinceList!=null && !provinceList.isEmpty()){
						mCurrentProviceName = provinceList.get(0).getValue();
						mCurrentProviceId = provinceList.get(0).getId();
						if(cityList!=null && !cityList.isEmpty()){
							mCurrentCityName = cityList.get(0).getValue();
							mCurrentCityId = cityList.get(0).getId();
							if(districtList!=null && !districtList.isEmpty()){
								mCurrentDistrictName = districtList.get(0).getValue();
								mCurrentDistrictId = districtList.get(0).getId();
							}
						}	
					}		
					// A deferred default address is applied first. It builds the popup, so the
					// setUpData call after it finds non-null wheels. Without a popup the wheels
					// are null, and the surrounding catch swallows the resulting exception.
					if(pendingDefaultAddress){
						pendingDefaultAddress = false;
						setDefaultAddress();
					}
					setUpData();
				}catch(Exception e){
					
				}
			 
				
			}
		};
		Thread thread  = new Thread(){
			@Override
			public void run(){
			
				
				// The SSQ preferences hold a copy of the tables as JSON strings, and isSuccess
				// tells whether that copy exists.
				SharedPreferences shardpreference = new JEREHPropertiesTools(context, "SSQ", Context.MODE_APPEND).getSharePreferences();
				boolean issuccess = shardpreference.getBoolean("isSuccess", false);
				if(issuccess){
					provinceList  = RegisterControlService.getAreaProviceLocal(context, 0);
					// The lists seed only the first selection; the cities come from the first
					// province's id and the districts from the first city's id.
					cityList = RegisterControlService.getAreaProviceLocal(context, provinceList.get(0).getId()); 
					districtList = RegisterControlService.getAreaProviceLocal(context, cityList.get(0).getId());
					String AmProvinceDatas = shardpreference.getString("AmProvinceDatas", null);
					String AmProvinceIdDatas = shardpreference.getString("AmProvinceIdDatas", null);
					String AmCitisDatasMap = shardpreference.getString("AmCitisDatasMap", null);
					String AmCitisIdDatasMap = shardpreference.getString("AmCitisIdDatasMap", null);
					String AmDistrictDatasMap = shardpreference.getString("AmDistrictDatasMap", null);					
					String AmDistrictIdDatasMap = shardpreference.getString("AmDistrictIdDatasMap", null);
					try{
						JSONArray JTemp = new JSONArray(AmProvinceDatas);
						mProvinceDatas = new String[JTemp.length()];
						for (int i=0; i<JTemp.length(); i++) {
							mProvinceDatas[i] = JTemp.getString(i);
						}
						JSONArray JTemp2 = new JSONArray(AmProvinceIdDatas);
						mProvinceIdDatas = new int[JTemp2.length()];
						for (int i=0; i<JTemp2.length(); i++) {
							mProvinceIdDatas[i] = Integer.valueOf(JTemp2.getString(i));
						}
						
						// Each map string is a JSON array whose first element is an object: keys
						// are names or ids as text, and values are arrays. For example,
						// {"5":["7","8"]} becomes key 5 mapped to {7, 8} in the id maps.
						JSONArray JTemp3 = new JSONArray(AmCitisDatasMap);
						JSONObject object = JTemp3.getJSONObject(0);
						Iterator<?> it = object.keys();
						while(it.hasNext()){
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							String[] stemp = new String[temp.length()];
							 for (int i=0; i<temp.length(); i++) {
								 stemp[i] = temp.getString(i);
							 }	
							 mCitisDatasMap.put(key, stemp);
						}
						
						JSONArray JTemp4 = new JSONArray(AmCitisIdDatasMap);
						object = JTemp4.getJSONObject(0);
						it = object.keys();
						while(it.hasNext()){
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							Integer[] stemp = new Integer[temp.length()];
							 for (int i=0; i<temp.length(); i++) {
								 stemp[i] = Integer.valueOf(temp.getString(i));
							 }	
							 mCitisIdDatasMap.put(Integer.valueOf(key), stemp);
						}
						
						JSONArray JTemp5 = new JSONArray(AmDistrictDatasMap);
						object = JTemp5.getJSONObject(0);
						it = object.keys();
						while(it.hasNext()){
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							String[] stemp = new String[temp.length()];
							 for (int i=0; i<temp.length(); i++) {
								 stemp[i] = temp.getString(i);
							 }	
							 mDistrictDatasMap.put(key, stemp);
						}
						
						JSONArray JTemp6 = new JSONArray(AmDistrictIdDatasMap);
						object = JTemp6.getJSONObject(0);
						it = object.keys();
						while(it.hasNext()){
							String key = it.next().toString();
							JSONArray temp = object.getJSONArray(key);
							Integer[] stemp = new Integer[temp.length()];
							 for (int i=0; i<temp.length(); i++) {
								 stemp[i] = Integer.valueOf(temp.getString(i));
							 }	
							 mDistrictIdDatasMap.put(Integer.valueOf(key), stemp);
						}
					}catch(JSONException e){
						e.printStackTrace();
					}
				}else{
				
					try{
						// Provinces are queried with 0, and the first province's and first city's
						// ids feed the next two queries, as in the cached branch.
						provinceList  = RegisterControlService.getAreaProviceLocal(context, 0);
						cityList = RegisterControlService.getAreaProviceLocal(context, provinceList.get(0).getId()); 
						districtList = RegisterControlService.getAreaProviceLocal(context, cityList.get(0).getId());
						
						mProvinceDatas = new String[provinceList.size()];
						mProvinceIdDatas = new int[provinceList.size()];
						for (int i=0; i<provinceList.size(); i++) {
							//拿到所有的省级
							mProvinceDatas[i] = provinceList.get(i).getValue();
							mProvinceIdDatas[i] = provinceList.get(i).getId();
						} 
											
						for(Area province : provinceList) { 
							
							// One query returns a province's cities and districts together;
							// levelId 2 marks a city and every other level is treated as a
							// district.
							List<Area> areaCity = RegisterControlService.getAreaCityLocal(context, province.getId());
							List<Area> ctiy = new ArrayList<Area>();
							List<Area> areaDistrict = new ArrayList<Area>();
							for(Area item : areaCity) {
								if(item.getLevelId() == 2) {
									ctiy.add(item);
								} else {
									areaDistrict.add(item);
								}
							}
					    	
							String[] cityNames = new String[ctiy.size()];
							Integer[] cityIds = new Integer[ctiy.size()];
							for(int i = 0; i < ctiy.size(); i++) {
								cityNames[i] = ctiy.get(i).getValue();
								cityIds[i] = ctiy.get(i).getId();
							}
							mCitisDatasMap.put(province.getValue(),cityNames);
							mCitisIdDatasMap.put(province.getId(), cityIds);
							
							// Districts are grouped under the city whose id equals their parent
							// id. For example, districts with parent id 11 end up under key "11"
							// and id 11.
							for(Area c : ctiy ) {
								List<Area> area = new ArrayList<Area>();
								for(Area d : areaDistrict) {
									if(d .getParentId()== c.getId()) {
										area.add(d);
									}
								}
						    	
								String[] districtNames = new String[area.size()];
								Integer[] districtIds = new Integer[area.size()];
								for(int i = 0; i < area.size(); i++) {
									districtNames[i] = area.get(i).getValue();
									districtIds[i] = area.get(i).getId();
								}
								// District maps are keyed by city id in one map for all
								// provinces, so a city name repeated in another province keeps
								// its own districts.
								mDistrictDatasMap.put(String.valueOf(c.getId()),districtNames);//每个省下市的，区的集合
								mDistrictIdDatasMap.put(c.getId(), districtIds);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
					
				// Posted even when loading failed, so isFinish always becomes true and the popup
				// can still open with empty or partial tables.
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * Every failure here, such as a missing map entry or an index out of range, is swallowed, and
	 * the previous selection stays in place.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		try{
			if (wheel == mViewProvince) {
				updateCities();
			}else if (wheel == mViewCity) {
				updateAreas();
			}else if (wheel == mViewDistrict) {
				// Looks up by the current city id, so it must already match the city
				// wheel.
				mCurrentDistrictName = mDistrictDatasMap.get(String.valueOf(mCurrentCityId))[newValue];
				mCurrentDistrictId = mDistrictIdDatasMap.get(mCurrentCityId)[newValue];
			}
		}catch(Exception e){
		}
	}
	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		// Reads through the current province's name and id, so updateCities must run first; the
		// city wheel index is used in both parallel arrays.
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentCityId = mCitisIdDatasMap.get(mCurrentProviceId)[pCurrent];
		String[] districtNames = mDistrictDatasMap.get(String.valueOf(mCurrentCityId));
		// A city with no districts gets one blank entry, so the wheel has an item and index 0
		// below is valid; its id then falls back to 0.
		if (districtNames == null || districtNames.length == 0) {
			districtNames = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, districtNames));
		mViewDistrict.setCurrentItem(0);
		mCurrentDistrictName = districtNames[0];
		Integer[] areaIds = mDistrictIdDatasMap.get(mCurrentCityId);
		mCurrentDistrictId = (areaIds != null && areaIds.length > 0) ? areaIds[0] : 0;
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mCurrentProviceId = mProvinceIdDatas[pCurrent];
		// No stored cities give one blank entry. Only an empty stored array skips updateAreas and
		// leaves the district wheel as it was.
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		mViewCity.setCurrentItem(0);
		if(cities.length>0){
		  updateAreas();
		}
	}

	/**
	 * Needs popupWindowView to be inflated already; the ids come from the popup layout.
	 */
	private void setUpViews() {
		mViewProvince = (WheelView) popupWindowView.findViewById(R.id.id_province);
		mViewCity = (WheelView) popupWindowView.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) popupWindowView.findViewById(R.id.id_district);
		quxiao = (TextView) popupWindowView.findViewById(R.id.quxiao);
		queding = (TextView) popupWindowView.findViewById(R.id.queding);
	}

	/**
	 * The class itself listens to all three wheels and both buttons; onChanged and onClick tell
	 * the sources apart.
	 */
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
		quxiao.setOnClickListener(this);
		queding.setOnClickListener(this);
	}

	/**
	 * Resets the selection to the first province and its first city and district, then setItem
	 * moves the wheels to any stored names that match.
	 */
	private void setUpData() {
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		if(mProvinceDatas!=null){
			if(mProvinceDatas.length>0){
			   updateCities();
			}	
			setItem();
		}
	}
	
	/**
	 * Sends a GET with the phone number as the query and returns the body, with each line ended by
	 * "\r\n", or null if any step throws. The reader and the connection are closed in finally on
	 * both paths.
	 */
	public String request(String httpArg) {  
		 String path = "phone="+httpArg;
		 String temp= null; 
		 StringBuffer sbf = new StringBuffer();
		 HttpURLConnection connection = null;
		 BufferedReader reader = null; 
		 // Overwrites the httpUrl field with the full query URL on every call.
		 httpUrl = SystemConfig.get("phone.area.url") + "?" + path;  
		 try {  
			 URL url = new URL(httpUrl);  
			 connection = (HttpURLConnection) url.openConnection();  
			 connection.setRequestMethod("GET");  
			 // 填入apikey到HTTP header   
			 connection.setRequestProperty("apikey", "YOUR_API_KEY"); 
			 connection.connect(); 
			 InputStream is = connection.getInputStream();  
			 reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));   
			 String strRead = null;   
			 while ((strRead = reader.readLine()) != null) {   
			     	sbf.append(strRead);   
			        sbf.append("\r\n"); 
			        } 
			   reader.close();
			   temp = sbf.toString();
			    return temp;
		 } catch (Exception e) {  
			 e.printStackTrace();  
		  } finally {
			 if (reader != null) {
				 try {
					 reader.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
			 if (connection != null) {
				 connection.disconnect();
			 }
		  }
		 return null;  
	}
	
	/**
	 * Runs the lookup on a worker thread; the province and city it finds are applied later on the
	 * calling thread.
	 */
	public void setBaiduArea(String phone){
	     newThreadToData(phone);
		
	}
	/**
	 * Reads retData.province and retData.city from the response and stores them as the names for
	 * setItem to match. setDefaultAddress runs for any non-empty response, even when parsing
	 * failed, so a parse failure still leads to a default selection.
	 */
	private void initBaiDu(){
		if(baiduQueryResult!=null&&!baiduQueryResult.equals("")){
			try{
				JSONObject temp = new JSONObject(baiduQueryResult);
				temp = temp.getJSONObject("retData");
				String pName = (String) temp.get("province");
				String cName = (String) temp.get("city");
				if(pName!=null){
				  this.setProvince(pName);
				}
				if(cName!=null){
				  this.setCity(cName);
			 	}
			}catch(Exception e){
				e.printStackTrace();
			}
		 	setDefaultAddress();
		}
	}
	
	/**
	 * Starts as the configured base URL; request replaces it with the last full query URL.
	 */
	String httpUrl = SystemConfig.get("phone.area.url");//我的httpurl
	/**
	 * Written by the lookup thread and read by initBaiDu after the handler post.
	 */
	private String baiduQueryResult;
    /**
     *创建线程处理数据初始化
     */
	public void newThreadToData(final String phone) {
		try {
			Handler handler   = new Handler();
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					try {
						initBaiDu();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						baiduQueryResult = request(phone);
						int i = 0;
						// 返回 300209 时重试，最多 10 次
						while((baiduQueryResult.indexOf("300209")>=0&&i<10)){
							baiduQueryResult = request(phone);
							i++;
						}
					} catch (Exception ex) {    
						
					}
					handler.post(callBack);
				}
			};
			thread.start();
		} catch (Exception e) {
			
		}

	}
	
	/**
	 * 选置默认项
	 */
	private void setItem(){
		// With no province set, all three names come from the application-wide values, which
		// overrides any city or area set on its own.
		if(province==null||province.equals("")){
			CustomApplication.getInstance();
			this.setProvince(CustomApplication.getProvince());
			CustomApplication.getInstance();
			this.setCity(CustomApplication.getCity());
			CustomApplication.getInstance();
			this.setArea(CustomApplication.getDistrict());
		}
		
		if(province != null && !province.equals("")){
		// The text before the first 省 or 市 is kept, so 山东省 becomes 山东 and 北京市 becomes 北京. The
		// stripped value is stored back into the field.
		if(province.indexOf("省")>=0){
			String[] p_s = province.split("省");
			province = p_s[0];
		}
		if(province.indexOf("市")>=0){
			String[] p_s = province.split("市");
			province = p_s[0];
		}
		
		// Matching ignores case and stops at the first equal name. With no match, the wheel and
		// the current fields keep the values set by updateCities.
		for(int i = 0;i<mProvinceDatas.length;i++){
			if(province.equalsIgnoreCase(mProvinceDatas[i])){
				mViewProvince.setCurrentItem(i);
				mCurrentProviceName = mProvinceDatas[i];
				mCurrentProviceId = mProvinceIdDatas[i];
				break;
			}
		}
		}
		if(city != null && !city.equals("")){
			if(city.indexOf("市")>=0){
				String[] p_s = city.split("市");
				city = p_s[0];
			}
			// Searched within the province chosen above, using the parallel name and id arrays.
			String[] mCitis = mCitisDatasMap.get(mCurrentProviceName);
			Integer[] mCitisId = mCitisIdDatasMap.get(mCurrentProviceId);
			for(int j = 0;j<mCitis.length;j++){
				if(city.equalsIgnoreCase(mCitis[j])){
					mViewCity.setCurrentItem(j);
					mCurrentCityName = mCitis[j];
					mCurrentCityId = mCitisId[j];
					break;
				}
			}	
		}
		
		if(area!=null&&!area.equals("")){
			// Looked up by the current city id, so this only finds districts of the city chosen in
			// the step above.
			String[] mDistricts = mDistrictDatasMap.get(String.valueOf(mCurrentCityId));
			Integer[] mDistrictsId = mDistrictIdDatasMap.get(mCurrentCityId);
			for(int z = 0;z<mDistricts.length;z++){
				if(area.equalsIgnoreCase(mDistricts[z])){
					mViewDistrict.setCurrentItem(z);
					mCurrentDistrictName = mDistricts[z];
					mCurrentDistrictId = mDistrictsId[z];
					break;
				}
			}	
		}
	}
	
	private void setNowData(){
		
	}
    
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	
	@Override
	public void onClick(View v) {
		// Cancel only closes the popup. Confirm also writes the names as "province city district"
		// separated by single spaces, so an empty district leaves a trailing space.
		switch (v.getId()) {
		case R.id.quxiao:
			popupWindow.dismiss();	
			break;
		case R.id.queding:
			popupWindow.dismiss();
			address = mCurrentProviceName+" "+mCurrentCityName+" "+mCurrentDistrictName;
			setText(address);
			break;
		}
		// Runs for any click the class receives, including one from a view other than the two
		// buttons.
		setEnabled(true);
	}
	public String getmCurrentProviceName() {
		return mCurrentProviceName;
	}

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

	public String getAddress() {
		// Never returns null; before any selection it returns an empty string and keeps it.
		if(address==null){
			address = "";
		}
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
