/*
 * Serves as the app-wide Application object: at startup it installs a crash handler, prepares the
 * Baidu location client, copies the local database, sets up the image loader, starts a one-shot
 * Tencent location fix and, on a background thread, rebuilds the province/city/district lookup
 * tables in the "SSQ" preferences. Both location paths, the Tencent callback through setLocSite
 * and the Baidu MyLocationListener, write the same static fields (latitude, lontitude, province,
 * city, district, locAddr), so whichever fix arrives last wins, and the static getters read them.
 * The Baidu path also persists each fix to the "locInfo" preferences and pushes it to an optional
 * map and to address views held through weak references. getInstance returns the object stored in
 * onCreate, so it is null until onCreate has run.
 */
package com.dorsara.system.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.activity.DeviceUtil;
import com.dorsara.platform.activity.JEREHDBCopyTools;
import com.dorsara.platform.activity.baidu.JEREHBDMapTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.service.SubDetailService;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.model.Area;
import com.dorsara.system.model.LocationInfo;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.datacontrol.RegisterControlService;
import com.dorsara.system.utils.LocationHelper;
import com.valdafen.farmer_mobile.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TencentLocationListener so the application itself receives the fixes requested by
 * startLoc, which passes this as both context and listener.
 */
public class CustomApplication extends MultiDexApplication implements TencentLocationListener {

    /**
     * Set once in onCreate; initImageLoader reads it for the downloader context, so it must not
     * run before onCreate.
     */
    private static CustomApplication instance;
    public Member member = new Member();
    /**
     * Created in onCreate, so addActivity must not be called earlier; it holds strong references
     * to every activity added.
     */
    private List<Activity> activitys;
    // baidu location
    public LocationClient mLocationClient;
    // 百度地图组件引入
    public MapView mMapView;
    public BaiduMap mBaiduMap;
    /**
     * Registered with mLocationClient in onCreate; receives all Baidu fixes for the process.
     */
    public MyLocationListener mMyLocationListener;
    public GeofenceClient mGeofenceClient;

    // 判断是否是定时定位
    public static boolean IS_TIMING_LOC = false;
    // 定时定位间隔时间，毫秒数,默认30秒
    public static int TIMING_LOC_TIME = 30 * 1000;

    /**
     * One shared option object: initLocationParams sets a 1000 ms scan span, and the listener
     * later replaces it with TIMING_LOC_TIME when IS_TIMING_LOC is set, reapplying the same object
     * to the client.
     */
    public LocationClientOption option = new LocationClientOption();
    /**
     * Lets only the first accepted Baidu fix with a map present recentre the map; nothing in this
     * class sets it back to true.
     */
    public boolean isFirstLoc = true;
    public DisplayImageOptions options;

    public static boolean isFinish = false;

    // 接收定位信息显示
    public WeakReference<TextView> logMsg;

    /**
     * Views are held through WeakReference so the long-lived application object does not keep
     * their activity from being collected.
     */
    public WeakReference<TextView> addrTextView;
    public WeakReference<TextView> exit; // 设置退出
    public WeakReference<TextView> trigger; // 设置开启触发器

    public WeakReference<EditText> addrEditText; // 地址字段
    /**
     * Zero is treated as not located by getLontitude(String) and getLatitude(String); cityCode is
     * written only by the Baidu listener, never by setLocSite.
     */
    public static double lontitude;
    public static double latitude;
    public static String province;
    public static String city;
    public static String cityCode;
    public static String district;
    public static String locAddr;
    /**
     * Mirrors the static fields, but only for Baidu fixes; Tencent fixes update the statics
     * without touching loc.
     */
    public LocationInfo loc;

    private Tencent mTencent;


    public static CustomApplication getInstance() {
        return instance;
    }

    /**
     * Startup order matters: instance is stored before init, whose image downloader reads it, and
     * the location client exists before initLocationParams applies the options to it.
     */
    public void onCreate() {
        super.onCreate();
        // Installed first, so it is in place before the rest of startup runs.
        ExceptionHandler crashHandler = ExceptionHandler.getInstance();
        crashHandler.init(this);
        instance = this;
        activitys = new ArrayList<Activity>();
        loc = new LocationInfo();
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        // Registering the listener does not start the client; it starts later, for example from
        // the click handler that logMsg attaches.
        mLocationClient.registerLocationListener(mMyLocationListener);
        mGeofenceClient = new GeofenceClient(getApplicationContext());

        initLocationParams();

        // The map and its click listener are only wired if mBaiduMap is already set; tapping the
        // map then hides an open info window.
        if (mBaiduMap != null) {
            // 点击地图取消光标显示
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

                @Override
                public boolean onMapPoiClick(MapPoi arg0) {
                    return false;
                }

                @Override
                public void onMapClick(LatLng arg0) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            // 开启我的位置
            mBaiduMap.setMyLocationEnabled(true);
        }

        // 初始化数据库
        JEREHDBCopyTools dbTool = new JEREHDBCopyTools(this);
        // Runs before init and before the area thread is created.
        dbTool.initDB();
        init();
        //初始化腾讯
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        //初始化IM
        IMHelper.initIM(this);

        // 加载地区
        newThreadToInitArea();

        // 注册腾讯定位
        startLoc();
    }


    //开始定位
    public void startLoc() {
        // Results come back to onLocationChanged, which stops the request after the first
        // successful fix.
        LocationHelper.startLoc(this, this);
    }

    //定位回调
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // A non-zero error leaves every field unchanged and does not call stopLoc, so the request
        // stays active until a fix succeeds.
        if (error == 0) {
            setLocSite(tencentLocation);
            LocationHelper.stopLoc(this, this);
        }
    }

    /**
     * Copies the Tencent fix into the static fields; locAddr takes the first non-empty of street,
     * town and village, e.g. street "" and town "X" gives "X", and if all three are empty the
     * previous locAddr is kept.
     */
    public void setLocSite(TencentLocation tencentLocation) {
        setLatitude(tencentLocation.getLatitude());
        setLontitude(tencentLocation.getLongitude());
        setProvince(tencentLocation.getProvince());
        setCity(tencentLocation.getCity());
        setDistrict(tencentLocation.getDistrict());
        if(tencentLocation.getStreet()!=null&&!tencentLocation.getStreet().equals("")){
            setLocAddr(tencentLocation.getStreet());
        }else if(tencentLocation.getTown()!=null&&!tencentLocation.getTown().equals("")){
            setLocAddr(tencentLocation.getTown());
        }else if(tencentLocation.getVillage()!=null&&!tencentLocation.getVillage().equals("")){
            setLocAddr(tencentLocation.getVillage());
        }
    }

    /**
     * Status changes from the Tencent provider are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Configures the global ImageLoader first, then builds the default display options: memory
     * caching only for these displays, placeholder images for empty, failed and loading states,
     * and RGB_565 bitmaps that use two bytes per pixel.
     */
    private void init() {
        initImageLoader(getApplicationContext());
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageForEmptyUri(R.drawable.loadfile_error)
                .showImageOnFail(R.drawable.loadfile_error) // 设置图片下载失败在ImageView中的显示
                .showImageOnLoading(R.drawable.loadfile_img)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer( // 设置图片的显示方式
                        new SimpleBitmapDisplayer() // 简单的显示,不显示渐变效果
                )
                .build();
    }

    /**
     * Memory cache is a quarter of the maximum heap, e.g. 256 MB gives 64 MB; the disk cache is
     * 100 * 1024 * 1024 = 104857600 bytes with MD5-named files; LIFO order loads the newest
     * requests first; connect and read timeouts are 5000 ms each.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        config.threadPriority(Thread.NORM_PRIORITY);
        config.denyCacheImageMultipleSizesInMemory();
        config.memoryCacheSize((int) Runtime.getRuntime().maxMemory() / 4);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024); // 100 Mb
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 设置图片下载器
        config.imageDownloader(new BaseImageDownloader(instance, 5 * 1000, 5 * 1000));

        ImageLoader.getInstance().init(config.build());
    }

    /**
     * No duplicate check: the same activity added twice appears twice in the list.
     */
    public void addActivity(Activity ac) {
        activitys.add(ac);
    }
    /**
     * Sends nothing when the user is not logged in, and nothing is queued for later; when logged
     * in the upload runs on a TaskThread so the caller's thread is not blocked, and the parameters
     * are final so the anonymous listener can capture them.
     */
    public void subBehavior(final int id,final String current,final String next,final String describe){
        if(SystemConstant.isLogin()){
            new TaskThread().newThreadToOnlySub(new TaskThread.OnThreadOnlySubLintener() {
                @Override
                public void start() {
                    SubDetailService.subBehaviorService(CustomApplication.this,id,current,next,describe);
                }
            });
        }
    }

    /**
     * Shows the address text and makes the address view tappable to retry location: a running
     * client is asked for a new fix, a stopped one is started. Any exception is caught and printed
     * so a UI failure does not escape into the location callback that calls this.
     */
    public void logMsg(String str) {
        try {
            // get() returns null once the view has been collected; the text view is then skipped.
            if (addrTextView != null && addrTextView.get() != null) {
                addrTextView.get().setText(str);
                addrTextView.get().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mLocationClient.isStarted()) {
                                    mLocationClient.requestLocation();
                                } else {
                                    mLocationClient.start();
                                }
                                // The cleared text and the hint stay until the next accepted fix
                                // calls logMsg again and refills the view.
                                addrTextView.get().setText("");
                                addrTextView.get().setHint("正在重新定位……");
                            }
                        }
                );
            }
            if (addrEditText != null) {
                addrEditText.get().setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the work thread first and then decides whether to start it: the tables are rebuilt
     * only when "isSuccess" is missing or false, or the stored version differs from the running
     * app version, so normally once per installed version.
     */
    private void newThreadToInitArea() {
        new Handler();
        Thread thread = new Thread() {
            public void run() {
                Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
                Map<Integer, Integer[]> mCitisIdDatasMap = new HashMap<Integer, Integer[]>();
                Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
                Map<Integer, Integer[]> mDistrictIdDatasMap = new HashMap<Integer, Integer[]>();
                try {
                    // Parent id 0 selects provinces; an empty result means the local area data has
                    // not been saved yet, so it is seeded first.
                    if (RegisterControlService.getAreaProviceLocal(CustomApplication.this, 0).isEmpty()) {
                        RegisterControlService.saveAreaLocal(CustomApplication.this);
                    }
                    // mProvinceDatas and mProvinceIdDatas are parallel arrays: index i holds the
                    // name and id of the same province.
                    List<Area> provinceList = RegisterControlService.getAreaProviceLocal(CustomApplication.this, 0);
                    String[] mProvinceDatas = new String[provinceList.size()];
                    int[] mProvinceIdDatas = new int[provinceList.size()];
                    for (int i = 0; i < provinceList.size(); i++) {
                        mProvinceDatas[i] = provinceList.get(i).getValue();
                        mProvinceIdDatas[i] = provinceList.get(i).getId();
                    }
                    // On an empty province list this throws; the catch below then skips the
                    // commit, "isSuccess" stays unset and the rebuild is tried again on the next
                    // launch.
                    List<Area> cityList = RegisterControlService.getAreaProviceLocal(CustomApplication.this, provinceList.get(0).getId());

                    RegisterControlService.getAreaProviceLocal(CustomApplication.this, cityList.get(0).getId());
                    for (Area p : provinceList) {
                        // Entries with level 2 are taken as cities and all other entries as
                        // district candidates for the same province.
                        List<Area> areaCity = RegisterControlService.getAreaCityLocal(CustomApplication.this, p.getId());
                        List<Area> ctiy = new ArrayList<Area>();
                        List<Area> areaDistrict = new ArrayList<Area>();
                        for (Area a : areaCity) {
                            if (a.getLevelId() == 2) {
                                ctiy.add(a);
                            } else {
                                areaDistrict.add(a);
                            }
                        }
                        addAllArea(ctiy);
                        String[] cityNames = new String[ctiy.size()];
                        Integer[] cityIds = new Integer[ctiy.size()];
                        for (int i = 0; i < ctiy.size(); i++) {
                            cityNames[i] = ctiy.get(i).getValue();
                            cityIds[i] = ctiy.get(i).getId();
                        }
                        // City names are keyed by province name; district names and all id maps
                        // are keyed by id, so a city name repeated in another province keeps its
                        // own districts.
                        mCitisDatasMap.put(p.getValue(), cityNames);
                        mCitisIdDatasMap.put(p.getId(), cityIds);
                        // Districts are matched to a city by parentId, so the cost per province is
                        // cities times candidate districts.
                        for (Area c : ctiy) {
                            List<Area> area = new ArrayList<Area>();
                            for (Area d : areaDistrict) {
                                if (d.getParentId() == c.getId()) {
                                    area.add(d);
                                }
                            }
                            addAllArea(area);
                            String[] districtNames = new String[area.size()];
                            Integer[] districtIds = new Integer[area.size()];
                            for (int i = 0; i < area.size(); i++) {
                                districtNames[i] = area.get(i).getValue();
                                districtIds[i] = area.get(i).getId();
                            }
                            mDistrictDatasMap.put(String.valueOf(c.getId()), districtNames);
                            mDistrictIdDatasMap.put(c.getId(), districtIds);
                        }
                    }

                    // Each map is written as a JSON array holding one object whose keys are the
                    // map keys, with integer ids turned into strings, e.g. province id 5 with
                    // cities 51 and 52 gives [{"5":[51,52]}] under AmCitisIdDatasMap.
                    JSONArray AmProvinceDatas = toJSONArray(mProvinceDatas);
                    JSONArray AmProvinceIdDatas = new JSONArray();
                    for (int a : mProvinceIdDatas) {
                        AmProvinceIdDatas.put(a);
                    }
                    JSONObject object = new JSONObject();
                    JSONArray AmCitisDatasMap = new JSONArray();
                    for (Map.Entry<String, String[]> entry : mCitisDatasMap.entrySet()) {
                        String[] temp = entry.getValue();
                        JSONArray Atemp = toJSONArray(temp);
                        object.put(entry.getKey(), Atemp);
                    }
                    AmCitisDatasMap.put(object);

                    JSONObject object1 = new JSONObject();
                    JSONArray AmCitisIdDatasMap = new JSONArray();
                    for (Map.Entry<Integer, Integer[]> entry : mCitisIdDatasMap.entrySet()) {
                        Integer[] temp = entry.getValue();
                        JSONArray Atemp = new JSONArray();
                        for (int a : temp) {
                            Atemp.put(a);
                        }
                        object1.put(entry.getKey() + "", Atemp);
                    }
                    AmCitisIdDatasMap.put(object1);

                    JSONObject object2 = new JSONObject();
                    JSONArray AmDistrictDatasMap = new JSONArray();
                    for (Map.Entry<String, String[]> entry : mDistrictDatasMap.entrySet()) {
                        String[] temp = entry.getValue();
                        JSONArray Atemp = toJSONArray(temp);
                        object2.put(entry.getKey(), Atemp);
                    }
                    AmDistrictDatasMap.put(object2);

                    JSONObject object3 = new JSONObject();
                    JSONArray AmDistrictIdDatasMap = new JSONArray();
                    for (Map.Entry<Integer, Integer[]> entry : mDistrictIdDatasMap.entrySet()) {
                        Integer[] temp = entry.getValue();
                        JSONArray Atemp = new JSONArray();
                        for (int a : temp) {
                            Atemp.put(a);
                        }
                        object3.put(entry.getKey() + "", Atemp);
                    }
                    AmDistrictIdDatasMap.put(object3);

                    new JSONObject();

                    // Same "SSQ" preferences file that newThreadToInitArea reads before starting
                    // this thread.
                    JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(
                            CustomApplication.this, "SSQ",
                            Context.MODE_APPEND | Context.MODE_PRIVATE
                    );
                    SharedPreferences sharedPrefs = propsHelper
                            .getSharePreferences();
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putString("AmProvinceDatas", AmProvinceDatas.toString());
                    editor.putString("AmProvinceIdDatas", AmProvinceIdDatas.toString());
                    editor.putString("AmCitisDatasMap", AmCitisDatasMap.toString());
                    editor.putString("AmCitisIdDatasMap", AmCitisIdDatasMap.toString());
                    editor.putString("AmDistrictDatasMap",
                                     AmDistrictDatasMap.toString()
                    );
                    editor.putString("AmDistrictIdDatasMap",
                                     AmDistrictIdDatasMap.toString()
                    );
                    // The flag and version go into the same commit as the tables, so a failure
                    // before commit leaves the flag unset and triggers a rebuild on the next
                    // launch.
                    editor.putBoolean("isSuccess", true);
                    editor.putString("version", DeviceUtil.getVersionName(CustomApplication.this));
                    // commit writes synchronously, which runs on this background thread rather
                    // than the caller's.
                    editor.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // This check runs on the calling thread, which in onCreate is the main thread, before the
        // worker starts.
        JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(
                this, "SSQ", Context.MODE_APPEND
                | Context.MODE_PRIVATE
        );
        SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
        boolean isSuccess = sharedPrefs.getBoolean("isSuccess", false);
        String ver = sharedPrefs.getString("version", "");
        // Example: stored "isSuccess" true with a version that differs from the current one still
        // starts the rebuild.
        if (!isSuccess || !(ver.equals(DeviceUtil.getVersionName(this)))) {
            thread.start();
        }
    }

    /**
     * Keeps the array order, so index i in the JSON matches index i in the id array built
     * alongside it.
     */
    private JSONArray toJSONArray(String[] temp) {
        JSONArray AmProvinceDatas = new JSONArray();
        for (String a : temp) {
            AmProvinceDatas.put(a);
        }
        return AmProvinceDatas;
    }

    private List<Area> addAllArea(List<Area> temp) {
        return temp;
    }

    /**
     * bd09ll asks for Baidu latitude/longitude coordinates; a 1000 ms scan span makes the client
     * report repeatedly once started, until the listener stops it or changes the span; address
     * info is needed for getAddrStr, province, city and district in the listener.
     */
    private void initLocationParams() {
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认，设置返回经纬度坐标类型，gcj02：国测局坐标，bd09ll百度经纬度坐标，bd09百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Runs for every Baidu fix; only GPS and network fixes update state, persist and refresh the
     * views.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);
            // Any other location type only shows its numeric code in a toast; no field changes and
            // the client is not stopped, so it keeps reporting at the current span.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // The buffer only ever holds the address string, which is later passed to logMsg.
                sb.append(location.getAddrStr());
                // loc receives the values of this fix, after the static fields are updated.
                lontitude = location.getLongitude();
                latitude = location.getLatitude();
                locAddr = location.getAddrStr();
                province = location.getProvince();
                city = location.getCity();
                System.out.println(city);
                cityCode = location.getCityCode();
                district = location.getDistrict();
                loc.setLon(lontitude);
                loc.setLat(latitude);
                loc.setAddress(locAddr);
                loc.setProvince(province);
                loc.setCity(city);
                loc.setCityCode(cityCode);
                loc.setDistrict(district);

                // Persists the fix to "locInfo" with coordinates as formatted strings; readers
                // must use these exact key spellings, including LOC_DISTICT.
                JEREHPropertiesTools itp = new JEREHPropertiesTools(
                        CustomApplication.this, "locInfo", Context.MODE_APPEND | Context.MODE_PRIVATE
                );
                SharedPreferences sp = itp.getSharePreferences();
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("LOC_LON",
                               JEREHCommonStrTools.getFormatStr(lontitude));
                edit.putString("LOC_LAT",
                               JEREHCommonStrTools.getFormatStr(latitude));
                edit.putString("LOC_PROVINCE", province);
                edit.putString("LOC_CITY", city);
                edit.putString("LOC_CITYCODE", cityCode);
                edit.putString("LOC_DISTICT", district);
                edit.putString("LOC_ADDR", locAddr);
                // Milliseconds since the epoch, letting readers judge how old the stored fix is.
                edit.putLong("LOC_TIME", System.currentTimeMillis());
                edit.commit();

                // 地图为null时，不进行以下设置
                if (mBaiduMap != null) {
                    // Accuracy comes from the fix radius and the position from this fix.
                    MyLocationData locData = new MyLocationData.Builder().accuracy(location
                                                                                           .getRadius()
                            )
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    // Only the first accepted fix recentres the map; later fixes just move the
                    // location marker.
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng cenpt = new LatLng(latitude, lontitude);
                        MapStatus mMapStatus = new MapStatus.Builder().target(
                                cenpt).build();
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                                .newMapStatus(mMapStatus);
                        mBaiduMap.animateMapStatus(mMapStatusUpdate);
                    }
                }

                // Called after the map update, so a failure inside logMsg is caught there and
                // cannot skip the map update.
                logMsg(sb.toString());

                // 判断是否是定时定位
                if (IS_TIMING_LOC) {
                    option.setScanSpan(TIMING_LOC_TIME);
                    mLocationClient.setLocOption(option);
                } else {
                    // 获取一次定位后，立即停止服务
                    mLocationClient.stop();
                }
            } else {
                Toast.makeText(CustomApplication.this,
                               location.getLocType() + "", Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        CustomApplication.city = city;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Returns the list object itself, so changes by the caller change the registered activities.
     */
    public List<Activity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<Activity> activitys) {
        this.activitys = activitys;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayImageOptions options) {
        this.options = options;
    }

    /**
     * A zero longitude counts as no fix: the address is geocoded through JEREHBDMapTools and a
     * non-null "lng" is stored in the static field, so later calls return it without a lookup. A
     * missing "lng" leaves 0, and the lookup repeats on the next call.
     */
    public static double getLontitude(String addr) {
        if (lontitude == 0d) {
            Map<String, Double> map = JEREHBDMapTools.getLngAndLat(instance, addr);
            if (map.get("lng") != null) {
                lontitude = map.get("lng");
            }
        }
        return lontitude;
    }

    public static double getLontitude() {
        return lontitude;
    }

    public static void setLontitude(double lontitude) {
        CustomApplication.lontitude = lontitude;
    }

    /**
     * Same rule as getLontitude(String) for "lat"; each of the two does its own lookup, so filling
     * both coordinates from an address geocodes it twice.
     */
    public static double getLatitude(String addr) {
        if (latitude == 0D) {
            Map<String, Double> map = JEREHBDMapTools.getLngAndLat(instance, addr);
            if (map.get("lat") != null) {
                latitude = map.get("lat");
            }
        }
        return latitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        CustomApplication.latitude = latitude;
    }

    public static String getProvince() {
        return province;
    }

    public static void setProvince(String province) {
        CustomApplication.province = province;
    }

    public static String getDistrict() {
        return district;
    }

    public static void setDistrict(String district) {
        CustomApplication.district = district;
    }

    public static String getLocAddr() {
        return locAddr;
    }

    public static void setLocAddr(String locAddr) {
        CustomApplication.locAddr = locAddr;
    }

    public Tencent getmTencent() {
        return mTencent;
    }

    public void setmTencent(Tencent mTencent) {
        this.mTencent = mTencent;
    }


}
