/*
 * Holds app-wide constants and process-wide mutable state in static fields grouped by nested
 * classes. These cover preference file names and keys, intent actions, request and result codes,
 * content URIs, file paths, table names and paging settings. Many fields are public and non-final,
 * so any screen can read or reassign them as flags and settings, and they reset to these initial
 * values each time the process starts. The two maps act as shared caches, with images held through
 * soft references whose get may return null once the garbage collector clears them. rootUrl is
 * read from SystemConfig once, when the class is first initialized.
 */
package com.dorsara.platform.constans;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.system.base.PageFlowEntity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformConstans {

	/**
	 * A plain HashMap with no synchronization, so writers on several threads need their own
	 * locking. Storing the same key twice keeps only the last value.
	 */
	public static Map<String,Object> OBJECT_MAP = new HashMap<String,Object>();
	
	// 完整模块包路径
	public static final String DIR_PACKAGE = "com.valdafen.farmer_mobile";
	
	public static final String BROAD_ACTION_ALARM = "inforcenter.intent.action.alarm";
	
	/**
	 * 提醒service
	 */
	public static final String INTENT_ACTION_SERVICE_ALARM = "inforcenter.intent.action.alarm.service";
	
	/**
	 * 定位上传的service
	 */
	public static final String INTENT_ACTION_LOCATION_UP = "inforcenter.intent.action.location.upload";
	
	/**
	 * 定位上传的service类
	 */
	public static final String LOC_UP_SER = "com.dorsara.system.info.main.service.CircularSubmitLocationService";

	public static final String NONE_DATA_LINE = "------";

	public static final String USER_LOGIN = "USER_LOGIN";

	/**
	 * Read once during class initialization, so later config changes are not seen unless this
	 * field is reassigned.
	 */
	public static String rootUrl = SystemConfig.get("sys.url.root");
	
	public static boolean IS_USER_CHANGED = false;

	public static boolean IS_FIRST = false;

	public static final String BASE_ADDRESS_SERVLET = "upload/";
	
	//imgInfo
	public static Map<String,SoftReference<Bitmap>> IMAGE_OBJECT_MAP = new HashMap<String,SoftReference<Bitmap>>();

	/**
	 * NEW_LOCAL_URL and LOCAL_URL end in an empty query parameter, so the keyword or location is
	 * appended directly and must already be URL-encoded. WEATHER_URL carries its location inside
	 * the string. None of the three is final, so any code can replace them.
	 */
	public static final class GeocodingApi {
		public static String  NEW_LOCAL_URL="http://api.map.baidu.com/telematics/v3/point?output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE&number=20&page=0&keyWord=";
		public static String LOCAL_URL = "http://api.map.baidu.com/telematics/v3/local?output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE&location=";
		public static String WEATHER_URL = "http://api.map.baidu.com/telematics/v3/weather?output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE&location=119.147441,36.723858&ak=YOUR_BAIDU_AK";
	}
	
	/**
	 * The flags here start false on every process start. The string constants name the userInfo
	 * preference file and the keys stored in it.
	 */
	public static class UserInfo {
		public static boolean IS_LOGIN = false;

		public static boolean IS_ONDUTY = false;

		public static boolean IS_OFFDUTY = false;

		public static boolean IS_DB_UPDATE = false;

		public static final String sharePrefsName = "userInfo";

		public static final String AUTH_USERNAME = "USERNAME";

		public static final String AUTH_USERNO = "USERNO";

		public static final String AUTH_ISREM = "AUTH_ISREM";

		public static final String AUTO_LOC_TIME = "AUTO_LOC_TIME";

		// 角色ID============================================
		public static int USER_ROLE_SALER = 2;

		public static int USER_ROLE_MANAGER = 3;

		public static int USER_ROLE_CHIEF = 4;

		public static int USER_ROLE_OFFICE = 5;

		public static int ROLE_MANAGER = 20;
		
		public static int USER_ROLE_CREDIT_MANAGER = 25;

		public static int USER_ROLE_SERVICE_ENGINEER = 26;

		public static int USER_ROLE_SALE_CREDIT = 169;

		//==================================================
		
		/** 本地数据存留时间 */
		public static int DATA_CACHE_DAY = -7;

		/** 定位上传时间间隔 */
		public static int LOCATION_AUTO_TIME = 1800;

		/** 是否可以查看全部客服专员 */
		public static int CAN_MANAGE_ALL_SERVICER = 0;
	}
	
	public static final class UIConstant {
		public static int ALPHA = 100;

		public static int ALERT_BACKRGOUND_ALPHA = 150;

		public static int DEEP_ALPHA = 180;

	}
	
	public static final class ShareText {
		/**
		 * These are key names, so changing one leaves data saved under the old name unfound. PUSH
		 * and ISPUSH hold different strings, "is_push" and "PUSH", so they address separate
		 * entries.
		 */
		public static final String LOCATIONS = "current_location";

		public static final String LATITUDE = "latitude";

		public static final String LONGITUDE = "longitude";

		public static final String ADDRESS = "address";
		
		public static final String PUSH = "is_push";

		public static final String ISGPS = "GPS";
		
		public static final String CITY = "CITY";
		
		public static final String DISSTRICT = "DISSTRICT";
		
		public static final String STREET = "STREET";

		public static final String ISPUSH = "PUSH";
	}
	
	/**
	 * 初始化分页参数
	 */
	public static class PageSettings {
		/**
		 * All three are compile-time constants, so their values are copied into the classes that
		 * read them, and a change needs those classes rebuilt too.
		 */
		public static final boolean AUTOLOAD = false;
		public static final int COMM_PAGE_SIZE_MAX = 20000;
		public static final int COMM_PAGE_SIZE = 10;
	}

	public static class systemUri {

		/**
		 * Each string after the content scheme is a provider authority, so it has to match the
		 * authority the provider declares.
		 */
		public static final String MESSAGE_URI = "content://com.dorsara.phone.message";

		/**
		 * 公共用户相关Uri
		 */
		public static final String COMM_SYSTEM_USER_URI = "content://com.dorsara.phone.commsystemuser";

		/**
		 * 公共用户权限相关Uri
		 */
		public static final String COMM_SYSTEM_USER_AUTH_URI = "content://com.dorsara.phone.commsystemuserauth";

		/**
		 * 公共用户角色相关Uri
		 */
		public static final String COMM_SYSTEM_USER_ROLE_URI = "content://com.dorsara.phone.commsystemuserrole";

	}

	public static final class FileLocation {
		public static final String File_Route = "/mnt/sdcard/PHONE_INFO";
		/**
		 * Built from DIR_PACKAGE, giving "/data/data/com.valdafen.farmer_mobile/databases". Changing
		 * DIR_PACKAGE moves this path and FILE_SAVE_PATH together.
		 */
		public static final String DB_PATH = "/data/data/"
				+ PlatformConstans.DIR_PACKAGE + "/databases";
		/**
		 * Evaluated when FileLocation is first used, so it keeps the external storage path as it
		 * was at that moment.
		 */
		public static final String ESD = Environment.getExternalStorageDirectory()
				.toString();
		public static final String DB_EXPORT_PATH = "JEREH_Phone_DB";

		/**
		 * Both values start with a slash, so appending one to a directory without a trailing slash
		 * gives a nested path, for example ESD + TEMP_DB_PATH.
		 */
		public static final String TEMP_DB_PATH = "/backup";
		public static final String TEMP_DB = "/backupdb";

		public static final String FILE_SAVE_PATH = "/data/data/"
			+ PlatformConstans.DIR_PACKAGE + "/filedr" + "/image";
	}

	/**
	 * The hex literals equal decimal 1 through 9. Each code must stay distinct among the requests
	 * one activity starts, because Android reports the same code back with the result to tell them
	 * apart.
	 */
	public static final class RequestCode {
		// 拍照
		public static final int TAKE_PICTURE = 0x000001;

		// 请求出入库
		public static final int MTYPE_RCODE = 0x000002;

		// 请求分组
		public static final int AREA_RCODE = 0x000003;

		// 请求机型
		public static final int BRAND_RCODE = 0x000004;

		// 请求历史图片
		public static final int PIC_RCODE = 0x000005;

		// 请求备件
		public static final int PTYPE_RCODE = 0x000006;

		// 请求备件
		public static final int PR_RCODE = 0x000007;
		
		// 请求交换机
		public static final int EXCH_SUB_RCODE = 0x000008;
		
		// 跳转到登陆
		public static final int TO_MALL_NEED_LOGIN = 0x000009;

	}

	/**
	 * The shared names mirror RequestCode with 10000 added, so MTYPE_RCODE 2 becomes 10002.
	 * CANCEL_RCODE takes 10000 itself, and the codes from 10009 up have no request counterpart.
	 */
	public static final class ResultCode {
		public static final int TIPS_COMMENT_TO_LOGIN = 10013;

		public static final int TIPS_LIKE_TO_LOGIN = 10014;
		
		public static final int CHECK_FROM_LIST = 10011;
		// 拍照
		public static final int TAKE_PICTURE = 10001;

		// 取消拍照
		public static final int CANCEL_RCODE = 10000;

		// 请求出入库
		public static final int MTYPE_RCODE = 10002;

		// 请求分组
		public static final int AREA_RCODE = 10003;

		// 请求机型
		public static final int BRAND_RCODE = 10004;

		// 请求历史图片
		public static final int PIC_RCODE = 10005;

		// 请求备件
		public static final int PTYPE_RCODE = 10006;

		// 请求备件
		public static final int PR_RCODE = 10007;

		// 请求交换机
		public static final int EXCH_SUB_RCODE = 10008;

		// 扫码
		public static final int TAKE_BARCODE = 10009;

		// 工单转派
		public static final int REPAIR_TO_RECEIVER = 10010;
		
		public static final int ADDRESS_RCODE = 10012;

	}

	public static final class searchCaseInfo {
		public static final String KEYWORD = "KEYWORD";
	}

	/**
	 * The four IDs are distinct powers of two, so the sum of any set of them is unique; for
	 * example, SALE_ID + SERVICE_ID gives 5.
	 */
	public static class VersionInfo {

		public static final int SALE_ID = 1;

		public static final int CREDIT_ID = 2;

		public static final int SERVICE_ID = 4;
		
		public static final int INFOCENTER_ID = 16;
		
		public static final String SALE = "SALE";

		public static final String CREDIT = "CREDIT";

		public static final String SERVICE = "SERVICE";
		
		public static final String INFOCENTER =  "INFOCENTER";

		/**
		 * A relative path that ends in the parameter name and '=', so an attachment id is appended
		 * directly.
		 */
		public static String downloadAddress = "downloadFile.action?attachmentDetailId=";

		/**
		 * Each action string is the matching packAge value plus ".ToMain", except
		 * INFORCENTER_LOGIN, which adds ".ToLogin". If a package name changes, its action has to
		 * change with it.
		 */
		public static class enterAction {
			public static final String CREDIT = "com.valdafen.erp.qlm.credit.ToMain";

			public static final String INFORCENTER_LOGIN = "com.valdafen.erp.qlm.ToLogin";

			public static final String INFORCENTER_MAIN = "com.valdafen.erp.qlm.ToMain";

			public static final String SALE = "com.valdafen.erp.qlm.crm.ToMain";

			public static final String SERVICE = "com.valdafen.erp.qlm.service.ToMain";
		}

		public static class packAge {
			public static final String CREDIT = "com.valdafen.erp.qlm.credit";

			public static final String INFOCENTER = "com.valdafen.erp.qlm";

			public static final String SALE = "com.valdafen.erp.qlm.crm";

			public static final String SERVICE = "com.valdafen.erp.qlm.service";
		}

	}
	
	public static class UserContants {
		/**
		 * 判断是否第一次进入系统
		 */
		public static final String IS_FIRST = "IS_FIRST";
		
		public static final String IS_ALLOW_VISIT_CONTACTS = "IS_ALLOW";
		
		public static float DIALOG_BACKGROUND_ALPHA = (float) 0.5;
		
		public static float DIALOG_BACKGROUND_ALPHA_PICTURE = (float) 0.9;
		
		public static int SCROLL_DEALEY_TIME = 5000;// scrollview移动时间
		
		public static final String IS_ADD_STRANGER = "IS_ADD_STRANGER";
		
		public static int ALERT_SHOW_TIME = 1000;// 警告框显示时间
		
		public static int ALERT_SHOW_TIME_LONG = 2000;// 警告框显示时间
		
		
		public static boolean HAVE_NEW_MSG = false;
		public static boolean NET_RECEIVER_START=false;

	}
	
	/**
	 * Navigation state shared across screens. loginToClass and backToClass stay null until
	 * something sets them, so readers must check for null before using them, and PAGEFLOW is a
	 * single list for the whole process.
	 */
	public static class CommParams {

		public static boolean needRefesh = false;

		public static Class<?> loginToClass = null;

		public static Class<?> backToClass = null;

		public static int tabHostIndex = 1;

		public static int backTabHostIndex = 1;
		
		public static int TabNum = 0;
		
		public static String LAST_REPORT_TIME = "last_report_time";//上次位置上传提交时间
		//记录当前页面的跳转情况
		public static List<PageFlowEntity> PAGEFLOW = new ArrayList<PageFlowEntity>();
	}

	public static class db {
		public static boolean DB_CHANGED = false;

		public static final String CommonSystemUserAuth = "Phone_Comm_System_User_Auth";

		public static final String CommonSystemUser = "Phone_Comm_System_User";

		public static final String CommonSystemUserRole = "Phone_Comm_System_User_Role";
	}
	
	public static class CodeFactroy {
		/**
		 * The codes are Strings with leading zeros, so they match only on the exact text with
		 * equals; neither the integer 1 nor the string "1" matches CODE_SUCCESS.
		 */
		public static String CODE_SUCCESS = "0001";
		public static String CODE_FAILURE = "0002";
		public static String CODE_SERVER_ERROR = "0003";
		
		// 提示消息
		public static String LOAD_MSG = "载入中...";
		public static String LOAD_ORVER_MSG = "点击加载更多...";
		public static String LOAD_FINISH_MSG = "数据已加载完毕";

	} 

	public static class main {
		public static final String tabInfo = "tabInfo";

		public static final String tabAccount = "account";

		public static final String tabHome = "home";
		
		public static final String tabSetting = "setting";

		public static final String tabHelp = "help";

		
		public static final String tabQuit = "tabQuit";
		
		public static final String SYSTEM_MAIN_SHOW_TAB = "SYSTEM_MAIN_SHOW_TAB";

		public static final String MESSAGE_LIST_TAB = "MESSAGE_LIST_TAB";

		/**
		 * Starts as the tabHome value "home" and can be reassigned to any other tab tag.
		 */
		public static String openTabTag = tabHome;

		/**
		 * 0x3E8 is 1000 in decimal, and ON and OFF are 1 and 0.
		 */
		public static final int tabId = 0x000003E8;
		
		public static boolean TIME_SYSNCHRONIZED = false;

		public static int promptCounter = 0;

		public static final int ON = 0x00000001;

		public static final int OFF = 0x00000000;
	}
	
	public static class LocInfo {
		public static final String sharePrefsName = "locInfo";

		public static final String LOC_LAT = "LOC_LAT";

		public static final String LOC_LON = "LOC_LON";

		public static final String LOC_PROVINCE = "LOC_PROVINCE";
		
		public static final String LOC_CITY = "LOC_CITY";
		
		public static final String LOC_CITYCODE = "LOC_CITYCODE";
		
		/**
		 * The stored key text is "LOC_DISTICT", not the field name. Values already saved use that
		 * text, so changing it would lose them.
		 */
		public static final String LOC_DISTRICT = "LOC_DISTICT";
		
		public static final String LOC_STREET = "LOC_STREET";
		
		public static final String LOC_ADDR = "LOC_ADDR";
		
		public static final String LOC_TIME = "LOC_TIME";
	}
	
	public static class VipInfo {
		public static boolean IS_ONDUTY = false;

		public static boolean IS_DB_UPDATE = false;

		public static final String sharePrefsName = "vipInfo";

		public static final String AUTH_VIPNAME = "VIPNAME";

		public static final String AUTH_VIPNO = "VIPNO";

		/**
		 * The key text here, like AUTO_LOC_TIME, equals the one in UserInfo, so the two stay apart
		 * only when each is written to its own preference file, vipInfo or userInfo.
		 */
		public static final String AUTH_ISREM = "AUTH_ISREM";

		public static final String AUTH_ISAUTO = "AUTH_ISAUTO";

		public static final String SSQ = "SSQ";

		public static final String HOME_PAGE = "HOME_PAGE";

		public static final String ISFIRST = "ISFIRST";

		public static final String NEWSCALL = "NEWSCALL";

		public static final String AUTO_LOC_TIME = "AUTO_LOC_TIME";

		/** 本地数据存留时间 */
		public static int DATA_CACHE_DAY = -7;

		/** 定位上传时间间隔 */
		public static int LOCATION_AUTO_TIME = 1800;

		/** 是否可以查看全部客服专员 */
		public static int CAN_MANAGE_ALL_SERVICER = 0;
	}

	public static final class AreaSelectParams {
		public static boolean LIMIT_ISLEAF = false;

		/**
		 * This is a boxed Integer so it can be null, and reading it into an int while it is null
		 * throws a NullPointerException.
		 */
		public static Integer LIMIT_LEVEL = null;

	}

}
