/*
 * Wraps the server's list endpoints as static calls that each build an HttpJSONSynClient, set a
 * relative action URL and form parameters, post, then read named JSON keys into a JEREHPageUtils
 * page or a plain list. Paged methods copy the caller's page index and size into the result and
 * read the row count from the "total" key. Any exception is printed and becomes setLoadError(true)
 * instead of being thrown, so callers must check that flag. Member id, area name and province come
 * from the CustomApplication singleton. getPoiList alone calls a full URL through Apache
 * DefaultHttpClient and parses the reply with GetUrlInfo.
 */
package com.dorsara.system.activity.service;

import android.content.Context;

import com.dorsara.platform.activity.baidu.GetUrlInfo;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.activity.entity.ScoreRule;
import com.dorsara.system.activity.wode.entity.MoneyList;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.ExpertInfo;
import com.dorsara.system.model.LocalPointInfo;
import com.dorsara.system.model.MyIncome;
import com.dorsara.system.model.SystemNews;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class ListService extends BaseControlService {

	 /**
	  * Formatted once when the class loads, so it keeps the load day's date for the life of the
	  * process, even past midnight.
	  */
	 private static String currentDate = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");
	private Context context;
	
    /**
     * The instance only keeps a context; the static methods below take their own Context argument,
     * so they need no instance.
     */
    public ListService(Context context) {
		this.context = context;
	}

	/**
   	 * 农事委托列表
   	 * @param context
   	 * @param pageIndex
   	 * @return
   	 */
    public static JEREHPageUtils farmWorkList(Context context, int pageIndex,
   			int pageSize,String sort,int areaId,int typeId) {
   		
        // Created before the try so that a failed request still returns a page object, marked
        // through setLoadError.
        JEREHPageUtils pageUtils = new JEREHPageUtils();
   		try {
   			HttpJSONSynClient client = new HttpJSONSynClient(context);
   			client.setUrl("/phone/findFarmWorkList.action");
   			client.putParam("areaId", areaId);
   			client.putParam("typeId", typeId);
   			client.putParam("page", pageIndex);
   			client.putParam("rows", pageSize);
   			client.putParam("sort", sort);
   			// Only the sort column comes from the caller; the direction is fixed to descending.
   			client.putParam("order", "desc");
   			client.putParam("beanStyleName", "true");
   			// The member id is read without a login check; an exception while reading it lands in
   			// the catch like any network failure.
   			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());

   			client.post();
   			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
   			pageUtils.setPageIndex(pageIndex);
   			pageUtils.setPageSize(pageSize);
   		} catch (Exception ex) {
   			pageUtils.setLoadError(true);
   			ex.printStackTrace();
   		}
   		return pageUtils;
   	}
    
    /**
   	 * 推荐动力列表
   	 * @param context
   	 * @param pageIndex
   	 * @return
   	 */
    public static JEREHPageUtils TopMachineWorkListAction(Context context, int pageIndex,
   			int pageSize,String sort,int areaId,int typeId,String keyWord,String sortT,int provinceId,int cityId,int countyId) {
   		
    	// Clears the location levels in cascade: a zero province clears the city, and a zero city
    	// clears the county. For example, province 0, city 5, county 9 becomes 0, 0, 0, while
    	// province 3, city 0, county 9 becomes 3, 0, 0.
    	if(provinceId==0){
    		cityId =0;
    	}
    	
    	if(cityId==0){
    		countyId =0;
    	}
    	
        JEREHPageUtils pageUtils = new JEREHPageUtils();
   		try {
   			HttpJSONSynClient client = new HttpJSONSynClient(context);
   			client.setUrl("/phone/TopMachineWorkListAction.action");
   			// After the cascade above, all three ids are zero exactly when provinceId is zero, so
   			// region is true only for a chosen province.
   			if(provinceId==0 && cityId==0 && countyId==0){
   				client.putParam("region", false);
   			}else{
   				client.putParam("region", true);
   			}
   			// The app's current province name is sent whether or not a region filter is active.
   			client.putParam("provinceName", StringUtil.formatString(CustomApplication.getProvince()));
   			// Unlike farmWorkList, the member id is added only for a logged-in user.
   			if(SystemConstant.isLogin()){
   			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
   			}
   			client.putParam("provinceId", provinceId);
   			client.putParam("cityId", cityId);
   			// The county id, already cleared by the cascade, is sent under the key areaId.
   			client.putParam("areaId", countyId);
   			client.putParam("typeId", typeId);
   			client.putParam("page", pageIndex);
   			client.putParam("rows", pageSize);
   			client.putParam("sort", sort);
   			client.putParam("order", sortT);
   			client.putParam("beanStyleName", "true");
   			// A null or empty keyword sends no search field at all, rather than an empty one.
   			if(null!=keyWord&&!"".equals(keyWord)){
   			client.putParam("keyWordSearch", keyWord);
   			}
   			
   			// Coordinates are looked up from the member's area name through CustomApplication.
   			client.putParam("lng",CustomApplication.getLontitude(CustomApplication.getInstance().getMember().getAreaName()));
   			client.putParam("lat",CustomApplication.getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
   			
   			client.post();
   			// This endpoint returns its rows under "powerList", while findMachineList reads the
   			// same Driver type from "rows".
   			List<Driver> powerList = client.getList(Driver.class,"powerList");
   			pageUtils.setItem(powerList);
   			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
   			pageUtils.setPageIndex(pageIndex);
   			pageUtils.setPageSize(pageSize);
   		} catch (Exception ex) {
   			pageUtils.setLoadError(true);
   			ex.printStackTrace();
   		}
   		return pageUtils;
   	}
    
  
  
  /**
 	 * 动力列表
 	 * @param context
 	 * @param pageIndex
 	 * @return
 	 */
  public static JEREHPageUtils findMachineList(Context context, int pageIndex,
 			int pageSize,String sort,int areaId,int typeId,String keyWord,String sortT,int areaId1,int areaId2,int areaId3) {
 		
 	// Same cascade as in TopMachineWorkListAction: a zero first level clears the second, and a
 	// zero second level clears the third.
 	if(areaId1==0){
 		areaId2 =0;
 	}
 	
 	if(areaId2==0){
 		areaId3 =0;
 	}
 	
      JEREHPageUtils pageUtils = new JEREHPageUtils();
 		try {
 			HttpJSONSynClient client = new HttpJSONSynClient(context);
 			client.setUrl("/phone/findMachineList.action");
 			// The three levels go out under their own keys, with no region flag.
 			client.putParam("areaId1", areaId1);
 			client.putParam("areaId2", areaId2);
 			client.putParam("areaId3", areaId3);
 			client.putParam("typeId", typeId);
 			client.putParam("page", pageIndex);
 			client.putParam("rows", pageSize);
 			client.putParam("sort", sort);
 			client.putParam("order", sortT);
 			client.putParam("beanStyleName", "true");
 			if(null!=keyWord&&!"".equals(keyWord)){
 			// The search field name here differs from the keyWordSearch key used by
 			// TopMachineWorkListAction.
 			client.putParam("filter.key_word_search", keyWord);
 			}
 			
 			client.putParam("lng",CustomApplication.getLontitude(CustomApplication.getInstance().getMember().getAreaName()));
 			client.putParam("lat",CustomApplication.getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
 			
 			client.post();
 			List<Driver> drivers = client.getList(Driver.class,"rows");
 			pageUtils.setItem(drivers);
 			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
 			pageUtils.setPageIndex(pageIndex);
 			pageUtils.setPageSize(pageSize);
 		} catch (Exception ex) {
 			pageUtils.setLoadError(true);
 			ex.printStackTrace();
 		}
 		return pageUtils;
 	}
    
    /**
	 * 精选动力
	 * @param context
	 * @return
	 */
 public static List<Driver> homePageWorkPowerListAction(Context context) {
		
		// Starts as an empty list, so a failure returns an empty list rather than null; no error
		// flag exists here, so callers cannot tell a failure from an empty result.
		List<Driver> powerList = new ArrayList<Driver>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/homePageWorkPowerListAction.action");
			client.putParam("lng",CustomApplication.getLontitude(CustomApplication.getInstance().getMember().getAreaName()));
			client.putParam("lat",CustomApplication.getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
			client.post();
			powerList = client.getList(Driver.class,"powerList");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return powerList;
	}
  
 /**
  * Unpaged variant that adds the province name and, when logged in, the member id to the
  * coordinates sent by homePageWorkPowerListAction.
  */
 public static List<Driver> WorkPowerListAction(Context context) {
		
		List<Driver> powerList = new ArrayList<Driver>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/WorkPowerListAction.action");
			client.putParam("lng",CustomApplication.getLontitude(CustomApplication.getInstance().getMember().getAreaName()));
			client.putParam("lat",CustomApplication.getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
			client.putParam("provinceName",StringUtil.formatString(CustomApplication.getProvince()));
			if(SystemConstant.isLogin()){
   			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
   			}
			client.post();
			powerList = client.getList(Driver.class,"powerList");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return powerList;
	}
    
 /**
 	 * 账户明细列表
 	 * @param context
 	 * @param pageIndex
 	 * @return
 	 */
  public static JEREHPageUtils moneyListCollect(Context context, int pageIndex,
 			int pageSize) {
 		
      JEREHPageUtils pageUtils = new JEREHPageUtils();
 		try {
 			HttpJSONSynClient client = new HttpJSONSynClient(context);
 			client.setUrl("/phone/balanceInfoAction.action");
 			client.putParam("page", pageIndex);
 			client.putParam("rows", pageSize);
 			client.putParam("sort", "id");
 			// Ascending by id, while moneyListCollect2 below sorts its endpoint's rows by id
 			// descending.
 			client.putParam("order", "asc");
 			client.putParam("beanStyleName", "true");
 			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
 			client.post();
 			List<MoneyList> moneyList = client.getList(MoneyList.class,"rows");
 			pageUtils.setItem(moneyList);
 			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
 			pageUtils.setPageIndex(pageIndex);
 			pageUtils.setPageSize(pageSize);
 		} catch (Exception ex) {
 			pageUtils.setLoadError(true);
 			ex.printStackTrace();
 		}
 		return pageUtils;
 	}
  
  
  /**
   * Same page shape as moneyListCollect, but against the myMoneyListJson endpoint and newest id
   * first.
   */
  public static JEREHPageUtils moneyListCollect2(Context context, int pageIndex,
 			int pageSize) {
 		
      JEREHPageUtils pageUtils = new JEREHPageUtils();
 		try {
 			HttpJSONSynClient client = new HttpJSONSynClient(context);
 			client.setUrl("/phone/myMoneyListJson.action");
 			client.putParam("page", pageIndex);
 			client.putParam("rows", pageSize);
 			client.putParam("sort", "id");
 			client.putParam("order", "desc");
 			client.putParam("beanStyleName", "true");
 			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
 			client.post();
 			List<MoneyList> moneyList = client.getList(MoneyList.class,"rows");
 			pageUtils.setItem(moneyList);
 			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
 			pageUtils.setPageIndex(pageIndex);
 			pageUtils.setPageSize(pageSize);
 		} catch (Exception ex) {
 			pageUtils.setLoadError(true);
 			ex.printStackTrace();
 		}
 		return pageUtils;
 	}
  
  
  /**
	 * 消息中心接口
	 * @param context
	 * @param pageIndex
	 * @param pageSize
	 * @param idx
	 * @return
	 */
 public static JEREHPageUtils getMessageListByMessageAction(Context context, int pageIndex,
			int pageSize,int idx) {
		
    JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getMessageListByMessageAction.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "id");
			client.putParam("order", "desc");
			client.putParam("beanStyleName", "true");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			// The caller's idx is passed straight through as the message type; the sender type is
			// fixed at 2.
			client.putParam("messageType", idx);
			client.putParam("senderType", 2);
			client.post();
			List<SystemNews> systemNews = client.getList(SystemNews.class,"rows");
			pageUtils.setItem(systemNews);
			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			pageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return pageUtils;
	}
 /**
	 * 网络获取地址列表
	 * @param context
	 * @param url
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @return
	 */
	public static JEREHPageUtils getPoiList(Context context,String url,int pageIndex,int pageSize,String keyWord) {
		
       JEREHPageUtils pageUtils = new JEREHPageUtils();
       String positionUrl;
		try {
			// The query is appended directly, so url must already end in "?" or "&". For url
			// "base?", keyword "ab", pageSize 10 and pageIndex 2, this yields
			// "base?sort_rule=0&keyWord=ab&number=10&page=2". Java concatenation writes a null
			// keyword as the text null.
			positionUrl = url+"sort_rule=0&keyWord="+(keyWord == null ? null : URLEncoder.encode(keyWord, "utf-8"))+"&number="+pageSize+"&page="+pageIndex;
			HttpGet httpRequest = new HttpGet(positionUrl); 
			HttpClient httpclient = new DefaultHttpClient();
			// Both the connect and the read timeouts are 12000 ms, so a stalled server ends in the
			// catch after about 12 seconds per phase.
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);
			// Turns off the Expect: 100-continue handshake, so the request is sent without waiting
			// for an interim reply.
			HttpProtocolParams.setUseExpectContinue(httpclient.getParams(), false); 
			HttpResponse response = httpclient.execute(httpRequest); 
			// Only HTTP 200 is parsed. Any other status aborts the request and leaves the page
			// without items, but no load error is set.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				String jsonResult = EntityUtils.toString(response.getEntity(), "utf-8");
				GetUrlInfo getInfo = new GetUrlInfo();
				List<LocalPointInfo> localPoints = getInfo.getList(LocalPointInfo.class, jsonResult, "pointList");
	            pageUtils.setItem(localPoints);
	            pageUtils.setTotalCount(getInfo.getObject(Integer.class,jsonResult, "total"));
			}else{
				httpRequest.abort();
			}
			
		 // Set on both status branches, so a non-200 reply still returns the requested index and
		 // size.
		 pageUtils.setPageIndex(pageIndex);
		 pageUtils.setPageSize(pageSize);
		 
		} catch (Exception ex) {
			pageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return pageUtils;
	}

      
   /**
	 * 账户明细列表
	 * @param context
	 * @param pageIndex
	 * @return
	 */
    public static JEREHPageUtils myIncomeAndExpenditureList(Context context, int pageIndex,
			int pageSize) {
		
       JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/expert/myIncomeAndExpenditureList.action");
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			// Sorted by date_time descending, so the newest entries come first.
			client.putParam("sort", "date_time");
			client.putParam("order", "desc");
			client.putParam("beanStyleName", "true");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			List<MyIncome> myIncomes = client.getList(MyIncome.class,"rows");
			pageUtils.setItem(myIncomes);
			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			pageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return pageUtils;
	}
    
    
    /**
	 * 机手列表
	 * @param context
	 * @param pageIndex
	 * @return
	 */
   public static JEREHPageUtils expertList(Context context, int pageIndex,
			int pageSize,String keyword,String idx) {
		
       JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/expert/expertList.action");
			// Unlike the machine lists, the keyword and idx are added unconditionally, as
			// received.
			client.putParam("filter.keyword", keyword);
			client.putParam("idx", idx);
			client.putParam("page", pageIndex);
			client.putParam("rows", pageSize);
			client.putParam("sort", "id");
			client.putParam("order", "desc");
			client.putParam("beanStyleName", "true");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			List<ExpertInfo> myIncomes = client.getList(ExpertInfo.class,"rows");
			pageUtils.setItem(myIncomes);
			pageUtils.setTotalCount(client.getObject(Integer.class, "total"));
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			pageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return pageUtils;
	}
   
   
   /**
	 * 赚取积分的任务方式列表
	 * @param context
	 * @param pageIndex
	 * @return
	 */
  public static JEREHPageUtils scoreMissionListAction(Context context, int pageIndex,
			int pageSize,String keyword) {
		
      JEREHPageUtils pageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/scoreMissionListAction.action");
			// No parameters are posted. The page index and size are only echoed into the result,
			// and no total is read.
			client.post();
			List<ScoreRule> scoreMission = client.getList(ScoreRule.class,"scoreMissionList");
			pageUtils.setItem(scoreMission);
			pageUtils.setPageIndex(pageIndex);
			pageUtils.setPageSize(pageSize);
		} catch (Exception ex) {
			pageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return pageUtils;
	}
	
}
