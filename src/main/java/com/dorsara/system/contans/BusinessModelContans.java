/*
 * Collects the string keys, a few integer codes, URL fragments and shared mutable fields that
 * other code uses to label passed values and page jumps. Most string keys carry their own name as
 * value, but several use short or different strings, so code must match on the value rather than
 * the name. The literal final constants are compiled into every caller, while mallrootUrl and
 * rootUrl are read from SystemConfig once, when the class initializes. TYPETAG, SEARCHTYPE,
 * MENU_INDEX, NEXTPAGETITLE and CURRENTPAGETITLE are not final, so they act as process-wide state:
 * a value one caller writes is what every later reader sees.
 */
package com.dorsara.system.contans;

import com.dorsara.platform.config.SystemConfig;

public class BusinessModelContans {

    /**
     * The stored key is the two-letter string FA, not the constant's name.
     */
    public final static String FROM_ACTIVITY = "FA";//Activity who finish life cycle Tag
    /**
     * 传递关键字段
     */
    public final static String KEYID = "KEYID";

    /**
     * IDX keeps its name as value, while the next two keys are shortened to PNA and PNO.
     */
    public final static String IDX = "IDX";
    public final static String PROSORT_NAME = "PNA";
    public final static String PROSORT_NO = "PNO";


    /**
     * 传递数据实体Id
     */
    public final static String TRADE_INFO = "TRADE_INFO";


    /**
     * 地持信息实体Id
     */
    public final static String LOCAL_POINT_INFO_ENTITY = "LOCAL_POINT_INFO_ENTITY";


    /**
     * The name keeps its own spelling, and the value repeats it exactly, so any lookup by literal
     * must use the same spelling.
     */
    public final static String SINGLE_SELETE_ITEM = "SINGLE_SELETE_ITEM";

    /**
     * 传递分类等级 LNA =权限名称 LNO =权限Code
     */
    public final static String LEVEL_NAME = "LNA";

    /**
     * LNO is the value stored under the code key of the pair described above, so a reader of
     * LEVEL_NAME and LEVEL_NO gets two distinct entries.
     */
    public final static String LEVEL_NO = "LNO";

    /**
     * 传递选择条目之后标题
     */
    public final static String ITEMSELETETITLE = "ITEMSELETETITLE";


    /**
     * 基础文件地址
     */
    public final static String BASE_ADDRESS_SERVLET = "upload/";

    /**
     * 最小合约期
     */
    public final static String BAOZHENGJIN = "BAOZHENGJIN";

    /**
     * 是否需要服务商签到的信息
     */
    public final static String ISNEEDCOMINFO = "ISNEEDCOMINFO";

    /**
     * 是否跨市
     */
    public final static String ISCROSS = "ISCROSS";

    /**
     * 公司详细地址定位
     */
    public final static String DISTANCE = "DISTANCE";

    /**
     * These three search keys share the SEARCH prefix and are separate entries, so an address and
     * its two companion values are passed and read one key at a time.
     */
    public final static String SEARCHADDR = "SEARCHADDR";

    public final static String SEARCHLAT = "SEARCHLAT";

    public final static String SEARCHLNG = "SEARCHLNG";


    /**
     * Value equals the name, as for the other upper-case keys around it.
     */
    public final static String HEADIMG = "HEADIMG";
    /**
     * 状态查询
     */
    public final static String FARMWORK_STATUS = "FARMWORK_STATUS";
    /**
     * 传递机器名称相关信息实体Id
     */
    public static final String MTID = "MTID";

    /**
     * MTNAME and TYPEID are plain string keys; nothing here ties them to the MTID entry above.
     */
    public final static String MTNAME = "MTNAME";

    public final static String TYPEID = "TYPEID";

    /**
     * 签到地点名称
     */
    public static final String LIST_LOC = "LIST_LOC";


    /**
     * The three share keys are independent entries; a reader expecting all three must check each
     * one.
     */
    public final static String SHARELOG = "SHARELOG";
    public final static String SHARETEXT = "SHARETEXT";
    public final static String SHAREID = "SHAREID";

    /**
     * Distinct from LIST_LOC above even though both concern sign-in locations by name; their
     * values differ.
     */
    public static final String CALLON_PRODUCT_LOC = "CALLON_PRODUCT_LOC";

    /**
     * 搜索框
     */
    public final static String KEYWORD = "KEYWORD";

    /**
     * 回叫信息
     */
    public final static String BARCODE = "BARCODE";

    /**
     * 是否是临时数据 标识
     */
    public final static String IS_TEMP_DATA = "IS_TEMP_DATA";

    /**
     * 是否从用户中心编辑界面传来待编辑的数据
     */
    public final static String IS_FROM_USERINFOEDIT = "IS_FROM_USERINFOEDIT";

    /**
     * Starts with a slash, unlike BASE_ADDRESS_SERVLET and payUrl, so joining it to a root that
     * ends in a slash yields a double slash.
     */
    public final static String FORGET_PWD_URL = "/ec/user/findPwd.html";

    /**
     * REPAIR_TYPE_ID and MAINTAIN_TYPE_ID are ints 1 and 2; ZHUCETYPE further down is also 1, so a
     * bare value of 1 cannot tell these apart.
     */
    public static final int REPAIR_TYPE_ID = 1;

    public static final int MAINTAIN_TYPE_ID = 2;

    /**
     * Value equals the name, like the keys that follow.
     */
    public static final String MAINT_STATION = "MAINT_STATION";

    //调转标识

    /**
     * 区分不同数据页面的跳转
     */
    public static String TYPETAG = "";

    /**
     * 商家对应类型
     */
    public final static String TRADETYPE = "TRADETYPE";

    /**
     * Unlike its neighbours the value is the camel-case string selectReceiver, so any check on it
     * is case-sensitive to that exact form.
     */
    public static final String REPAIR_TO_SERVICE_SELECT_RECEIVER = "selectReceiver";


    /**
     * EXPERTFIELD, EXPERTID and BRANDID are separate string keys whose values match their names.
     */
    public final static String EXPERTFIELD = "EXPERTFIELD";

    public final static String EXPERTID = "EXPERTID";

    public final static String BRANDID = "BRANDID";

    /**
     * These five keys are separate map entries; the two URL keys hold their own names, not URLs.
     */
    public final static String WORK_INFO = "WORK_INFO";
    public final static String DRIVER_INFO = "DRIVER_INFO";
    public final static String WORKTYPE_INFO = "WORKTYPE_INFO";
    public final static String IMG_URL = "IMG_URL";
    public final static String MALL_URL = "MALL_URL";
    //服务商圈
    public static final String COOP_INFO = "COOP_INFO";


    /**
     * Value equals the name; it labels one jump path and carries no data itself.
     */
    public static final String SERVICE_LIST_TO_DETAIL = "SERVICE_LIST_TO_DETAIL";

    /**
     * 地图标志
     */
    public final static String ADDRESS_FLAG = "ADDRESS_FLAG";
    /**
     * ADDRESS_VIEW is a separate key from ADDRESS_FLAG above and ADDRESS below, each with its own
     * value.
     */
    public final static String ADDRESS_VIEW = "ADDRESS_VIEW";

    /**
     * MY_REPAIR_ORDER and MY_REPAIR_ORDER_TYPEID are two distinct keys, so an order and its type
     * id travel as separate entries.
     */
    public final static String MY_REPAIR_ORDER = "MY_REPAIR_ORDER";
    public final static String MY_REPAIR_ORDER_TYPEID = "MY_REPAIR_ORDER_TYPEID";
    public static final String SERVICE_REPAIR = "SERVICE_REPAIR";
    public static final String CANCEL_ORDER = "CANCEL_ORDER";
    public static final String CANCEL_STATUS = "CANCEL_STATUS";
    public final static String EXHIBITION_APPLY = "EXHIBITION_APPLY";
    public static final String FAULT_MACHINE = "FAULT_MACHINE";

    //注册信息
    public static final String REGISTERINFO = "REGISTERINFO";
    /**
     * Value equals the name, as for the two TRAIN keys after it.
     */
    public static final String MACH_INFO = "MACH_INFO";
    public static final String TRAIN_BUG_OBJECT = "TRAIN_BUG_OBJECT";
    public static final String TRAIN_EXAM_OBJECT = "TRAIN_EXAM_OBJECT";

    /**
     * 跳转类型
     */
    //主页面跳转
    public static final String MY_MACHINE = "MY_MACHINE";
    /**
     * The name-equals-value pattern holds for this block of jump keys.
     */
    public static final String JISHOUWORKID = "JISHOUWORKID";
    public static final String NEWSTYPE = "NEWSTYPE";
    public static final String ADDRESS = "ADDRESS";
    public static final String MACHINEINFODETAIL = "MACHINEINFODETAIL";

    /**
     * Each of these three keys matches its own name.
     */
    public static final String MEMBERINFO = "MEMBERINFO";
    public static final String QUESTIONID = "QUESTIONID";
    public static final String SERVER_FEE = "SERVER_FEE";


    //签到时间
    public static final String NOTICE_TO_CHECK_REPAIR = "NOTICE_TO_CHECK_REPAIR";
    //保险备案查询
    public static final String USED_ASSESS = "USED_ASSESS";


    /**
     * Plain keys whose values equal their names.
     */
    public static final String LAND_INFO = "LAND_INFO";
    public static final String FAULT_CASE = "FAULT_CASE";
    //跳转参数
    public static final String ABOUT_US = "ABOUT_US";
    /**
     * Every key in this run has a value equal to its name except MYBBSTYPE, whose value is MBBST,
     * and ZHUCETYPE, which is the int 1.
     */
    public static final String YOUHUIQUAN = "YOUHUIQUAN";
    public static final String SUMMONEY = "SUMMONEY";
    public static final String TRAIN_BBS_TYPEID = "TRAIN_BBS_TYPEID";
    public static final String TRAIN_BBS_CATEGORYNAME = "TRAIN_BBS_CATEGORYNAME";
    public static final String TRAIN_BBS_CATEGORYID = "TRAIN_BBS_CATEGORYID";
    public static final String TRAIN_BBS_FORUMNAME = "TRAIN_BBS_FORUMNAME";
    public static final String TRAIN_BBS_FORUMID = "TRAIN_BBS_FORUMID";
    public static final String TRAIN_BBS_TOPIC = "TRAIN_BBS_TOPIC";
    public static final String TRAIN_BBS_TOPICID = "TRAIN_BBS_TOPICID";
    public static final String TRAIN_EXAM_ID = "TRAIN_EXAM_ID";
    public static final String XUQIUDAN_ITEM = "XUQIUDAN_ITEM";
    public static final String WORKTYPE_LIST_INFO = "WORKTYPE_LIST_INFO";
    public static final String CROPS_INFO = "CROPS_INFO";
    public static final String CROPS_LIST_INFO = "CROPS_LIST_INFO";
    public static final String CROPS_LIST_FOUR = "CROPS_LIST_FOUR";
    public static final String MBR_ADDRESS = "MBR_ADDRESS";
    public static final String DEL_MBR_ADDRESS = "DEL_MBR_ADDRESS";
    public static final String ZHUCESUCCESS = "ZHUCESUCCESS";
    public static final String BUJIAOSUCCESS = "BUJIAOSUCCESS";
    public static final String ZHUCESUCCESSWANSHANXINXI = "ZHUCESUCCESSWANSHANXINXI";
    public static final int ZHUCETYPE = 1;
    public static final String MYBBSTYPE = "MBBST";
    public static final String MYDEVICE_TIAOZHUAN = "MYDEVICE_TIAOZHUAN";
    public static final String CITYSELETE = "CITYSELETE";
    public static final String QUOTE_ID = "QUOTE_ID";
    public static final String FINISH_TAB = "FINISH_TAB";
    public static final String BBS_THREAD = "BBS_THREAD";
    public static final String FABUXUQIUDAN = "FABUXUQIUDAN";
    public static final String ACCOUNT_INFO = "ACCOUNT_INFO";
    /**
     * AAA holds its own name as value like the neighbouring keys.
     */
    public static final String AAA = "AAA";
    public static final String DEALER_AND_BACKER = "DEALER_AND_BACKER";
    public static final String NOTICE_APPLICATION = "NOTICE_APPLICATION";
    public static final String LOCAL_FILE_APPLICATION = "LOCAL_FILE_APPLICATION";
    public static final String MACHINE_STOCK = "MACHINE_STOCK";
    public static final String DEALER_AND_BACKER_LIST = "DEALER_AND_BACKER_LIST";
    public static final String COMMENT_INFO = "COMMENT_INFO";
    public static final String WORK_ID = "WORK_ID";
    public static final String ISCOL = "ISCOL";
    public static final String ISMYSUB = "ISMYSUB";
    public static final String ISBAOZHENGJIN = "ISBAOZHENGJIN";
    public static final String XUANSHANGBI = "XUANSHANGBI";


    /**
     * The CUST and CUSTOMER keys below are distinct strings; a shared prefix does not make them
     * interchangeable.
     */
    public static final String CUSTOMER_APPLICATION = "CUSTOMER_APPLICATION";
    public static final String CUSTOMER_VIEW = "CUSTOMER_VIEW";
    public static final String CUST_BBS_TOPIC = "CUST_BBS_TOPIC";
    public static final String CUST_MACHINE = "CUST_MACHINE";
    public static final String CUST_NETWORK = "CUST_NETWORK";
    public static final String CUST_SERVICE_CALL = "CUST_SERVICE_CALL";
    public static final String CUST_SUBJECT_NAME = "CUST_SUBJECT_NAME";
    public static final String CUST_SUBJECT_TYPEID = "CUST_SUBJECT_TYPEID";

    public static final String DAILY_WORK_APPLICATION = "DAILY_WORK_APPLICATION";
    public static final String CALLON_PLAN_APPLICATION = "CALLON_PLAN_APPLICATION";
    public static final String CUSTOMER_CALLON_APPLICATION = "CUSTOMER_CALLON_APPLICATION";
    public static final String SALE_CHANCE_CALLON_RECORD = "SALE_CHANCE_CALLON_RECORD";
    public static final String SALE_CHANCE_CALLON = "SALE_CHANCE_CALLON";
    public static final String CUSTOMER_CHANCE_APPLICATION = "CUSTOMER_CHANCE_APPLICATION";
    public static final String CUSTOMER_MACHINE_APPLICATION = "CUSTOMER_MACHINE_APPLICATION";
    public static final String CUSTOMER_CONTACT_APPLICATION = "CUSTOMER_CONTACT_APPLICATION";
    public static final String WORKFLOW_APPLICATION = "WORKFLOW_APPLICATION";
    public static final String SALE_SUPPORT_INFO_VIEW = "SALE_SUPPORT_INFO_VIEW";
    public static final String SALE_INFO_DISCOVER_APPLICATION = "SALE_INFO_DISCOVER_APPLICATION";
    public static final String SALE_SUPPORT_INFO_APPLICATION = "SALE_SUPPORT_INFO_APPLICATION";
    public static final String CHANCE_APPLICATION = "CHANCE_APPLICATION";
    /**
     * The value is CHANCE_VIEW, not the constant's name, so a text search for CUSTOMER_CHANCE_VIEW
     * in stored data finds nothing.
     */
    public static final String CUSTOMER_CHANCE_VIEW = "CHANCE_VIEW";
    public static final String CUSTOMER_LIST = "CUSTOMER_LIST";
    /**
     * Differs from LOCAL_FILE_APPLICATION above only by the _LOC suffix, and the two are separate
     * keys.
     */
    public static final String LOCAL_FILE_APPLICATION_LOC = "LOCAL_FILE_APPLICATION_LOC";


    /**
     * Value equals the name.
     */
    public static final String PART_LIST_PARENT_ID = "PART_LIST_PARENT_ID";


    //分享
    public static final String MAIN_PIC_UPLOAD = "MAIN_PIC_UPLOAD";

    //启动页广告
    public static final String SPLASH_PATH = "SPLASH_PATH";
    /**
     * SPLASH_FILE and SPLASH_PATH_IS_SUCCESS are separate from SPLASH_PATH, so a path, its file
     * and its success flag are three entries.
     */
    public static final String SPLASH_FILE = "SPLASH_FILE";
    public static final String SPLASH_PATH_IS_SUCCESS = "SPLASH_PATH_IS_SUCCESS";

    //分享
    public static final String BROADCAST_DATASYN_NAME = "android.intent.action.synchronous.service";
    /**
     * Value equals the name, unlike the dotted action string above it.
     */
    public static final String WEIXINREGINS = "WEIXINREGINS";

    //用户中心
    public static final String CNTID = "CNTID";
    /**
     * CPTID and CHANNELID are plain keys whose values equal their names.
     */
    public static final String CPTID = "CPTID";
    public static final String CHANNELID = "CHANNELID";


    //标签
    public static final String TIPS_SELECED_ID = "TIPS_SELECED_ID";//即ChanNelId
    /**
     * Both login-jump keys differ only in the LIKE or COMMENT part, so each caller must pick the
     * one matching its page.
     */
    public static final String TIPS_LIKE_TO_LOGIN = "TIPS_LIKE_TO_LOGIN";//点赞页面跳转登录页面
    public static final String TIPS_COMMENT_TO_LOGIN = "TIPS_COMMENT_TO_LOGIN";//评论页面跳转登录页面
    /**
     * Value equals the name.
     */
    public static final String TIPS_COMMENT_ARTICLEID = "TIPS_COMMENT_ARTICLEID";

    /**
     * The two keys share a comment but not a value, so the _WEB variant is a separate entry.
     */
    public static final String WEBWIEW_FROM_WHERE = "WEBWIEW_FROM_WHERE";//表示从那个逻辑跳转过了的webview
    public static final String WEBWIEW_FROM_WHERE_WEB = "WEBWIEW_FROM_WHERE_WEB";//表示从那个逻辑跳转过了的webview


    /**
     * These four book-view keys are separate entries for the book id, file path, temporary path
     * and file type.
     */
    public static final String TRAIN_BOOK_VIEW_BOOKID = "TRAIN_BOOK_VIEW_BOOKID";
    public static final String TRAIN_BOOK_VIEW_FILE_PATH = "TRAIN_BOOK_VIEW_FILE_PATH";
    public static final String TRAIN_BOOK_VIEW_FILE_TEMP_PATH = "TRAIN_BOOK_VIEW_FILE_TEMP_PATH";
    public static final String TRAIN_BOOK_VIEW_FILE_TYPE = "TRAIN_BOOK_VIEW_FILE_TYPE";
    /**
     * 配置文件位置
     */
    public final static String CONFIGFILE = "SP_CONFIGFILE";


    /**
     * 用于判断搜索框的搜索类型
     */
    public static int SEARCHTYPE = 1;

    /**
     * 应用首页 第几个
     */
    public static int MENU_INDEX = 0;
    /**
     * 之后响应跳转页面 标题
     */
    public static String NEXTPAGETITLE = "";

    /**
     * 当前页面 标题
     */
    public static String CURRENTPAGETITLE = "";
    /**
     * The string ends in the query key orderId= with no leading slash, so the order id is
     * concatenated directly after it and the result is a relative path.
     */
    public static final String payUrl = "ec/mbr/serv_order_pay.html?orderId=";
    /**
     * Unlike the literals above, this value comes from SystemConfig during class initialization
     * and is not inlined into callers; if that read throws, the JVM reports an
     * ExceptionInInitializerError and the class cannot be used.
     */
    public static final String mallrootUrl = SystemConfig.get("sys.url.ecroot");
    /**
     * Read once with the line above; later changes in the configuration are not seen, because the
     * final field keeps the first value.
     */
    public static final String rootUrl = SystemConfig.get("sys.url.root");

    //业务市别代码
    public static class BussNo
    {
        /**
         * The codes are strings, so they must be compared with equals and never against numbers;
         * the first five have five digits and the rest have seven.
         */
        static public final String BUSS_VIP= "10001";
        static public final String BUSS_COOP= "10002";
        static public final String BUSS_WORK = "10003";
        static public final String BUSS_STATION = "10004";
        static public final String BUSS_REPAIR = "10005";
        /**
         * These four seven-digit codes sit beside the five-digit ones in the same class, and
         * nothing here checks that the values stay distinct.
         */
        static public final String BUSS_BBS = "1200201";
        static public final String BUSS_TRADE = "1300201";
        static public final String BUSS_USED = "1300501";
        static public final String BUSS_INDU_INFO = "1400101";
    }
}
