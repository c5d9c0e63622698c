/*
 * Holds app-wide constants and builds the URLs the app opens for H5 pages and for payments. The H5
 * builders join H5URL, the app_login.do entry, the current member's id and pwdJm from
 * CustomApplication, a params string and a page path picked by an index. The payment builders join
 * the sys.url.root config value with an alipay or unionPay action path, the member id, the amount
 * and extra fields. The builders call getMember() without a null check, so isLogin is the guard to
 * use before calling them.
 */
package com.dorsara.system.constant;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.system.application.CustomApplication;

/** 
 * @ClassName: SystemConstant 
 */
public class SystemConstant {

    public static final int BAIDU_DINWEI_POWER_ONE=1001;      //百度定位权限，申请
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String MCH_ID = "YOUR_MCH_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * Not final, and every H5 builder reads it at call time, so reassigning it changes all later
     * links.
     */
    public static String H5URL = "http://m.farmapp.example";
    /**
     * Page paths with a leading slash, in the same form as the to= targets the builders below
     * append.
     */
    public static String GOLDAGREEMENT = "/wei/work/expert/coin_text_detail.jsp";
    public static String GOLDMARGIN = "/wei/work/farmer/jinbiguize.jsp";
    public static String REGROLE = "/wei/work/farmer/zhucexieyi.jsp";
    public static String LAWNOTICE = "/wei/work/farmer/falvshengming.jsp";
    /**
     * These names match the tails of the payment action paths below, but those paths are written
     * out literally, so changing these constants does not change the built URLs.
     */
    public static final String YL_CHOGNZHI = "recharge.action";
    public static final String ZFB_BALANCE = "rechargeBalance.action";
    public static final String ZFB_MARGIN = "rechargeMargin.action";
    /**
     * Height is fixed at 2000 and from at farmer; idx 2 and 7 both open the course list. Example:
     * idx 6 gives H5URL +
     * "/app_login.do?userid=<id>&password=<pwdJm>&params=h|2000,from|farmer&to=/wei/work/farmer/news.jsp".
     */
    public static String urlH5(int idx) {
        String url="";
        // An idx with no case leaves url empty, so the link ends in "&to=" with no target page.
        switch (idx) {
            case 2:
                url = "/wei/work/farmer/course_list.jsp";
                break;
            case 3:
                url = "/wei/zhuanti/credit_from.jsp";
                break;
            case 6:
                url = "/wei/work/farmer/news.jsp";
                break;
            case 7:
                url = "/wei/work/farmer/course_list.jsp";
                break;
        }
        // The target path goes in raw, without URL encoding, and the params value uses "|" between
        // key and value and "," between pairs.
        return H5URL + "/app_login.do?userid=" + CustomApplication.getInstance().getMember().getMemberId() +
                "&password=" + CustomApplication.getInstance().getMember().getPwdJm() + "&params=h|2000,from|farmer&to=" + url;
    }

    /**
     * Same layout as urlH5, but the height comes from the caller and from is set to expert; idx 3
     * and any unlisted idx both give an empty target.
     */
    public static String urlExpertH5(int idx,int height) {
        String url="";
        switch (idx) {
            case 0:
                url="/wei/work/farmer/daily_list.jsp";
                break;
            case 1:
                url = "/wei/work/farmer/quetion_list.jsp";
                break;
            case 2:
                url = "/wei/work/farmer/course_list.jsp";
                break;
            case 3:
                url = "";
                break;
            case 6:
                url="/wei/work/farmer/news.jsp";
                break;
            case 7:
                url="/wei/work/member/expert/collect_video.jsp";
                break;
            case 8:
                url="/wei/work/member/farmer/focus_quetions.jsp";
                break;
            default:
                break;
        }
        // Example: idx 1 and height 640 give
        // "...&params=h|640,from|expert&to=/wei/work/farmer/quetion_list.jsp".
        return H5URL+"/app_login.do?userid="+CustomApplication.getInstance().getMember().getMemberId()+"&password="+CustomApplication.getInstance().getMember().getPwdJm()+
                "&params=h|"+height+",from|expert&to="+url;
    }
    //佣金规则
    public static String marginRole(int id,int idx) {
        // The base URL with params=id|<id> is built before the switch; idx 1 and 2 append the same
        // agreement page, and any other idx returns the URL ending in "&to=".
        String url = H5URL+"/app_login.do?userid="+CustomApplication.getInstance().getMember().getMemberId()+"&password="+CustomApplication.getInstance().getMember().getPwdJm()+"&params=id|"+id+"&to=";
        switch (idx) {
            case 1:
                url = url+"/wei/work/farmer/operating_agreement.jsp";
                break;
            case 2:
                url = url+"/wei/work/farmer/operating_agreement.jsp";
                break;
            default:
                break;
        }
        return url;
    }
    //佣金规则
    public static String marginRole(int id,int idx,int workId) {
        // workId is sent twice, as workId and as quote_id; for example id 7 and workId 42 give
        // "params=id|7,workId|42,quote_id|42".
        String url = H5URL+"/app_login.do?userid="+CustomApplication.getInstance().getMember().getMemberId()+"&password="+CustomApplication.getInstance().getMember().getPwdJm()+"&params=id|"+id+",workId|"+workId+",quote_id|"+workId+"&to=";
        switch (idx) {
            case 1:
                url = url+"/wei/work/farmer/operating_agreement.jsp";
                break;
            case 2:
                url = url+"/wei/work/farmer/operating_agreement.jsp";
                break;
            default:
                break;
        }
        return url;
    }
    //佣金规则NO 业务编号
    public static String marginRole(String no,int idx) {
        // The business number is inserted as given, and only idx 1 adds a page, the new agreement
        // page rather than the one the int overloads use.
        String url = H5URL + "/app_login.do?userid="+CustomApplication.getInstance().getMember().getMemberId()+"&password="+CustomApplication.getInstance().getMember().getPwdJm()+"&params=id|" + no + "&to=";
        switch (idx) {
            case 1:
                url = url+"/wei/work/farmer/new_operating_agreement.jsp";
                break;
            default:
                break;
        }
        return url;
    }
    /**
     * Unlike the other builders, the page path already starts with H5URL, so to= carries a full
     * URL, and no params segment is sent.
     */
    public static String urlH5NoReg(int idx) {
        String url = "";
        switch (idx) {
            case 1:
                url = H5URL+"/wei/work/member/farmer/collect_driver.jsp";
                break;
            case 2:
                url = H5URL+"/wei/work/member/farmer/collect_news.jsp";
                break;
        }
        // "?from=farmer" follows the target even when it is empty, so an unlisted idx ends the
        // link in "&to=?from=farmer".
        return H5URL+"/app_login.do?userid="+CustomApplication.getInstance().getMember().getMemberId()+"&password="+CustomApplication.getInstance().getMember().getPwdJm()+"&to="+url+"?from=farmer";
    }
    public static final String rooturl_mec = "http://203.0.113.10:8886";


    public static class MainActivity {
        public static final String BAThumbData = "showmsg_thumb_data";
        public static final String SMessage = "showmsg_message";
        public static final String STitle = "showmsg_title";
    }

    /**
     * 支付宝充值
     * @param devIdx 1 充值息豆 2 充值保证金 3 支付
     * @param money  费用
     * @return
     */
    public static String drawMoneyZFB(int devIdx, String money) {
        // Cases 2 and 4 both call rechargeMargin.action and differ only in idx (1 or 4); case 5
        // uses the /expert path; case 3 sends no idx. An unlisted devIdx returns an empty string,
        // not null. Example: devIdx 4 and money "50" give root +
        // "/pay/alipay/rechargeMargin.action?memberId=<id>&amount=50&remark=...&idx=4".
        String url = "";
        switch (devIdx) {
            case 1:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeBalance.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=1";
                break;
            case 2:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeMargin.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=1";
                break;
            case 3:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付";
                break;
            case 4:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeMargin.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=4";
                break;
            case 5:
                url = SystemConfig.get("sys.url.root") + "/expert/pay/alipay/rechargeBalance.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付"+"&idx=1";
                break;
        }
        return url;
    }

    /**
     * 支付宝充值
     * @param devIdx 1 充值息豆 2 充值保证金 3 支付
     * @param money  费用
     * @param no 业务编号
     * @return
     */
    public static String drawMoneyZFB(int devIdx, String money,String no) {
        // Same as the two-argument form, except that no is appended only in cases 2 and 4, and
        // there is no case 5.
        String url = "";
        switch (devIdx) {
            case 1:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeBalance.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=1";
                break;
            case 2:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeMargin.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=1"+"&no="+no;
                break;
            case 3:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付";
                break;
            case 4:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeMargin.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=4"+"&no="+no;
                break;
        }
        return url;
    }
    /**
     * Only case 3 uses workId and code; cases 1 and 2 ignore both, and there is no case 4 or 5.
     */
    public static String drawMoneyZFB(int devIdx, String money,int workId,String code) {
        String url = "";
        switch (devIdx) {
            case 1:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeBalance.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=1";
                break;
            case 2:
                url = SystemConfig.get("sys.url.root") + "/pay/alipay/rechargeMargin.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付&idx=1";
                break;
            case 3:
                // code is appended only when it is non-null and non-empty: workId 9 with a null
                // code ends in "&workId=9", and with code "A1" it ends in "&workId=9&code=A1".
                if (code != null && !code.equals("")) {
                    url = SystemConfig.get("sys.url.root") + "/pay/alipay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付"+"&workId="+workId+"&code="+code;
                } else {
                    url = SystemConfig.get("sys.url.root") + "/pay/alipay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=支付宝支付"+"&workId="+workId;
                }
                break;
        }
        return url;
    }
    /**
     * 银联充值
     * @param devIdx
     * @param money
     * @return
     */
    public static String drawMoneyYL(int devIdx, String money,int workId,String code) {
        // Cases 1 and 2 both call recharge.action and differ only in type=1 or type=2. Unlike the
        // matching drawMoneyZFB overload, case 3 appends code without checking it for null or
        // empty.
        String url = "";
        switch (devIdx) {
            case 1:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=1&idx=1";
                break;
            case 2:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=2&idx=1";
                break;
            case 3:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付"+"&workId="+workId+"&code="+code;
                break;
        }
        return url;
    }
    /**
     * 银联充值
     * @param devIdx
     * @param money
     * @return
     */
    public static String drawMoneyYL(int devIdx, String money,String no) {
        // no is appended only in cases 2 and 4; case 4 keeps type=2 but sends idx=4.
        String url = "";
        switch (devIdx) {
            case 1:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=1&idx=1";
                break;
            case 2:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=2&idx=1"+"&no="+no;
                break;
            case 3:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付";
                break;
            case 4:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=2&idx=4"+"&no="+no;
                break;
        }
        return url;
    }
    /**
     * 银联充值
     * @param devIdx
     * @param money
     * @return
     */
    public static String drawMoneyYL(int devIdx, String money) {
        // Case 4 goes to a separate expert path, rechargeByUnionpay.action under
        // /expert/pay/unionpay, and sends no remark, only idx=1.
        String url = "";
        switch (devIdx) {
            case 1:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=1&idx=1";
                break;
            case 2:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/recharge.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付&type=2&idx=1";
                break;
            case 3:
                url = SystemConfig.get("sys.url.root") + "/pay/unionPay/pay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&remark=银联支付";
                break;
            case 4:
                url = SystemConfig.get("sys.url.root") + "/expert/pay/unionpay/rechargeByUnionpay.action?memberId="+CustomApplication.getInstance().getMember().getMemberId() + "&amount=" + money+"&idx=1";
                break;
        }
        return url;
    }

    /**
     * 用户是否登陆了
     * @return
     */
    public static boolean isLogin(){
        // The && check on the member stops evaluation before getAccount is called on a null
        // member, so this method does not throw when no one is logged in.
        return CustomApplication.getInstance().getMember() != null && CustomApplication.getInstance().getMember().getAccount() != null;
    }

}
