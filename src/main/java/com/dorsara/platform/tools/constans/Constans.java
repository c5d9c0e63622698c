/*
 * Groups app-wide constants into nested classes: broadcast action names, download and animation
 * codes, result codes, database settings, relative directory names, file states and types, network
 * types, preference keys and update timing. Most nested classes hold only `static final` values.
 * `Cache`, `CodeFactory` and `User` instead hold plain public static fields that any code in the
 * process can read and reassign, so they act as shared global state that lasts as long as the
 * process.
 */
package com.dorsara.platform.tools.constans;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.system.base.PageFlowEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常量实体类
 */
public class Constans {

	// 广播动作
	public class Broadcast {

		/**
		 * Receivers must register for these exact strings, because an intent only matches on an
		 * identical action string.
		 */
		public static final String BROADCAST_ACTION_UPDATE_DATABASE = "com.valdafen.servec.action.update_database";

		public static final String BROADCAST_ACTION_DOWNLOAD_PROCESS = "com.valdafen.servec.action.download.process";

		public static final String BROADCAST_ACTION_DOWNLOAD_APK = "com.valdafen.servec.action.download.apk";

		public static final String BROADCAST_ACTION_DOWNLOAD_NOTICE_ATT = "com.valdafen.servec.action.download.notice.att";

		public static final String BROADCAST_ACTION_DOWNLOAD_SUPPORT_ATT = "com.valdafen.servec.action.download.support.att";

		public static final String BROADCAST_ACTION_DOWNLOAD_BBS = "com.valdafen.servec.action.download.bbs";
	}

	/**
	 * Every field here is mutable and static, so a change made by one caller is seen by all
	 * others.
	 */
	public static class Cache {

		/**
		 * Starts true, so the version dialog may be shown until some caller clears the flag.
		 */
		public static boolean SHOW_VERSION_DIALOG_THIS_PERIOD = true;

		/**
		 * Starts empty; callers add and remove PageFlowEntity items themselves.
		 */
		public static List<PageFlowEntity> PAGE_FLOW = new ArrayList<PageFlowEntity>();

		/**
		 * Values are stored as Object, so each reader must cast to the type the writer used.
		 */
		public static Map<String, Object> CACHE_DATA = new HashMap<String, Object>();

		/**
		 * A put with a key already present replaces the earlier PhoneLocalFile, so each key maps
		 * to at most one file.
		 */
		public static Map<String, PhoneLocalFile> downFileMap = new HashMap<String, PhoneLocalFile>();

		/**
		 * Defaults to true, so an update counts as needed until some caller clears the flag.
		 */
		public static boolean IS_NEED_UPDATE = true;

		public static boolean IS_RESC_UPDATING = false;

	}

	/**
	 * Download kinds are coded 0 to 2.
	 */
	public class DownloadType {
		public static final int DT_NORMAL = 0;
		public static final int DT_PROTOCAL = 1;
		public static final int DT_PROCESS = 2;
	}

	/**
	 * Animation codes run from 1 to 7; 0 is not among them.
	 */
	public class Animation {
		public static final int PUSH_DOWN = 1;
		public static final int PUSH_UP = 2;
		public static final int ROTATION = 3;
		public static final int FADE = 4;
		public static final int SLIDE_IN = 5;
		public static final int SLIDE_LEFT = 6;
		public static final int SLIDE_RIGHT = 7;

	}

	/**
	 * These codes are non-final, so they can be reassigned at runtime; compare them with equals
	 * rather than ==.
	 */
	public static class CodeFactory {

		public static String CODE_SUCCESS = "0001";

		public static String CODE_FAILURE = "0002";

		public static String CODE_SERVER_ERROR = "0003";

	}

	public class DB {
		public static final String DATABASE_NAME = "MSA_SALE_DB";
		/**
		 * Raising this number is how Android's SQLite helper recognises that a schema upgrade is
		 * needed.
		 */
		public static final int DATABASE_VERSION = 4;

	}

	/**
	 * Each name ends in '/', so they can be joined directly: DIR_ROOT + DIR_IMG gives
	 * "etian/img/".
	 */
	public class File {

		public static final String DIR_XML = "xml/";

		public static final String DIR_IMG = "img/";

		public static final String DIR_LOG = "log/";

		public static final String DIR_NOTICE = "notice/";

		public static final String DIR_RES = "res/";

		public static final String DIR_ROOT = "etian/";

		public static final String TEMP_RES = ".temp/";
	}

	/**
	 * A second set of relative paths under another root, for example DIR_ROOT + DIR_LOG gives
	 * "serv_ec/fenlarix_phone_logs/"; its TEMP_RES has no leading dot, unlike File.TEMP_RES.
	 */
	public class FilePath {

		public static final String DIR_LOG = "fenlarix_phone_logs/";

		public static final String DIR_IMG = "img/";

		public static final String DIR_IMG_PART = "partimg/";

		public static final String DIR_BOOK_FILE = "book/";

		public static final String DIR_OTHER_FILE = "other/";

		public static final String DIR_XML = "xml/";

		public static final String DIR_PIC_CACHE = "jrPicCache/";

		public static final String DIR_HEAD_PIC = "head/";

		public static final String DIR_NOTICE = "notice/";

		public static final String DIR_ROOT = "serv_ec/";

		public static final String DIR_RES = "res/";

		public static final String TEMP_RES = "temp/";

		public static final String DIR_SUPPORT = "support/";

		public static final String DIR_BBS_FILE = "bbs/";

		public static final String DIR_PIC_PICKER = "picpicker/";

	}

	/**
	 * States run from NONE (0) to PAUSED (4).
	 */
	public class FileState {

		public static final int NONE = 0x00;
		public static final int NEED_UPDATE = 0x01;
		public static final int UPDATING = 0x02;
		public static final int FINISHED = 0x03;
		public static final int PAUSED = 0x04;

	}

	/**
	 * String type codes, compared as text.
	 */
	public class FileType {
		public static final String APK = "APK";
		public static final String RES = "RES";
		public static final String DIR = "DIR";
		public static final String NOTICE = "NOTICE";

		// 培训用
		public static final String TRAIN_BOOK = "TRAIN_BOOK";

		public static final String HEAD_PIC = "HEAD_PIC";

		// 下载支持文件
		public static final String SUPPORT = "SUPPORT";
	}

	/**
	 * Unlike the relative directory names, this path begins with '/'.
	 */
	public static final String HTML_CACHE = "/etianhtmlcache";

	public class Network {

		public static final int NETTYPE_WIFI = 0x01;
		public static final int NETTYPE_2G = 0x02;
		public static final int NETTYPE_3G = 0x03;
		public static final int NETTYPE_4G = 0x04;
		/**
		 * NONE is 0; the mobile types use their generation number, so 2G is 2 and 4G is 4.
		 */
		public static final int NETTYPE_NONE = 0x00;

	}

	/**
	 * 用户常量
	 */
	public static class User {

		/**
		 * Mutable and static; it starts false and stays false until some caller sets it.
		 */
		public static boolean isLogin = false;

	}

	public class Preference {

		/**
		 * Key names for stored preferences; readers and writers must use the same key.
		 */
		public static final String PREFERENCE_VERSION = "app_version";

		public static final String PREFERENCE_LOCATION = "app_location";

		public static final String PREFERENCE_ROOT = "root";
		public static final String PREFERENCE_DIR = "dir";
		public static final String PREFERENCE_RES = "res";

	}

	// 本地非扫描文件更新时间段
	// 后台定时更新时的起始延迟
	public static final int TIME_DELAY_DATA_FOR_UPDATE = 3;
	// 每次更新数据的间隔时间
	public static final int TIME_PERIOD_DATA_FOR_UPDATE = 30;

	/**
	 * Fixed at 1.
	 */
	public static final int DOCUMENT_ID = 1;
}
