/*
 * Wraps the app's server calls for the home screen flows: loading banners and weather, publishing
 * a work request with or without a deposit, saving and removing favourites, quoting lists, cancel
 * and report reasons, deposit amounts, push counts, expert details and follow status. Every method
 * follows the same sequence: build an HttpJSONSynClient, set a relative action path, add
 * parameters, call post(), then read named fields from the reply. The reads only make sense after
 * post() has returned. Instance methods use the Context stored at construction, and static methods
 * take a Context argument. Many calls also read the current member from CustomApplication, so a
 * member must be logged in first.
 */
package com.dorsara.system.activity.shouye.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.Banners;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.ExpertInfo;
import com.dorsara.system.model.FabuSuccessItem;
import com.dorsara.system.model.GotoWorkDetail;
import com.dorsara.system.model.Member;
import com.dorsara.system.model.MoreArea;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.WeatherInfo;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance methods return a DataControlResult or a plain value and keep no state between calls
 * apart from the stored Context. Static methods can be called without creating an instance.
 */
public class ShouyeControlService extends BaseControlService {

	/**
	 * Used by instance methods both to build the HTTP client and to load result messages from
	 * resources. The static methods never read this field.
	 */
	private Context context;

	public ShouyeControlService(Context context) {
		this.context = context;
	}

	/**
	 * Returns the list parsed from the reply's "banners" key. If the client, post() or parsing
	 * throws, the exception is printed and null is returned, so callers must check for null rather
	 * than for an empty list.
	 */
	public static List<Banners> getBannerList(Context context) {
		List<Banners> bannersList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("phone/bannerListAction.action");
			client.post();
			bannersList = client.getList(Banners.class, "banners");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bannersList;
	}

	/**
	 * 发布新需求
	 * 
	 * @param nw
	 * @return
	 */
	public DataControlResult newWorkAction(NewWork nw) {
		// The result starts as a failure carrying the network error text. Every later branch,
		// including the catch block, replaces both the code and the message.
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/tempWorkAction.action");
			// Throws if no member is logged in. The catch block below turns that into a server
			// error result instead of a crash.
			client.putParam("member_id", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("framType", nw.getFramType());
			client.putParam("workType", nw.getWorkType());
			client.putParam("province_id", nw.getProvince_id());
			client.putParam("city_id", nw.getCity_id());
			client.putParam("area_id", nw.getArea_id());
			// The three name fields pass through StringUtil.formatString before sending, while the
			// id fields are sent as they are.
			client.putParam("provinceName", StringUtil.formatString(nw.getProvinceName()));
			client.putParam("cityName", StringUtil.formatString(nw.getCityName()));
			// The name sent as areaName comes from getAreaNames(), while the coordinates below are
			// looked up with getAreaName(). These are two different getters on NewWork.
			client.putParam("areaName", StringUtil.formatString(nw.getAreaNames()));
			client.putParam("acreageSum", nw.getAcreageSum());
			client.putParam("chunkSum", nw.getChunkSum());
			client.putParam("expectPrice", nw.getExpectPrice());
			client.putParam("machineSum", nw.getMachineSum());
			client.putParam("startTime", nw.getStartTime());
			client.putParam("endTime", nw.getEndTime());
			client.putParam("remark", nw.getRemark());
			client.putParam("remarkTags", nw.getRemarkTags());
			// The coordinates come from the application's lookup keyed by the work's area name,
			// not from the device position.
			client.putParam("lat",CustomApplication.getInstance().getLatitude(nw.getAreaName()));
			client.putParam("lng",CustomApplication.getInstance().getLontitude(nw.getAreaName()));
			client.post();
			// workId and no are read before the error check. On failure the item is still built
			// but is never attached to the result.
			String workId = client.getObject(String.class, "workId");
			String no = client.getObject(String.class, "no");
			FabuSuccessItem item = new FabuSuccessItem();
			item.setWorkId(workId);
			item.setNo(no);
			// A request counts as failed if the client recorded errors or if the raw reply text is
			// exactly the host-resolution message. Any other reply is treated as success.
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("发布失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				// The FabuSuccessItem is attached only on success. The later deposit or no-deposit
				// calls need the no value from it.
				result.setResultObject(item);
			}
		} catch (Exception e) {
			// Any exception, including a failure in the member lookup or in parsing, ends here and
			// is reported as CODE_SERVER_ERROR rather than CODE_FAILURE.
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	/**
	 * 发布需求（带保证金）
	 * @param nw
	 * @return
	 */
	public  DataControlResult newWorkActionPay(NewWork nw){
		// Second step of publishing when a deposit is paid. It identifies the draft by its no
		// value and sends the deposit amount and payment id. No data is read from the reply, so
		// only the code and message tell the caller the outcome.
		DataControlResult result= null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/newWorkIsPayAction.action");
			client.putParam("no", nw.getNo());
			client.putParam("deposit", nw.getDeposit());
			client.putParam("depositPaymentId", nw.getDepositPaymentId());
			client.post();
			
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("发布失败:"+client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
		} catch (Exception e) {
			Log.e("Systemout", 	e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	
	/**
	 * Second step of publishing without a deposit. It sends only the draft's no value to a
	 * different action from the paid path and reports success or failure the same way.
	 */
	public  DataControlResult newWorkActionNoPay(NewWork nw){
		DataControlResult result= null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/newWorkAction.action");
			client.putParam("no", nw.getNo());
			client.post();
			
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("发布失败:"+client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
		} catch (Exception e) {
			Log.e("Systemout", 	e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	
	/**
	 * Saves a driver as a favourite for the current member. collectType is fixed to "driver" and
	 * the driver's id is sent as dataId.
	 */
	public DataControlResult addCollectInfo(Driver dr) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/addCollectInfo.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("collectType", "driver");
			client.putParam("dataId", dr.getId());
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("收藏失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	
	/**
	 * Removes a favourite by member id and dataId. Unlike the add call, it sends no collectType.
	 */
	public DataControlResult deleteCollectInfo(Driver dr) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/deleteCollectInfo.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("dataId", dr.getId());
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("取消失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 获取 收藏 ID
	 * @param dr
	 * @return
	 */
	public String getCollectInfo(Driver dr) {
		// Returns the collectId string from the reply. It returns "" on a failed reply or an
		// exception, so an empty string means no id was obtained. The local result object is never
		// returned.
		DataControlResult result = null;
		String temp = "";
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getCollectInfo.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("dataId", dr.getId());
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp=client.getObject(String.class, "collectId");
				
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}

	/**
	 * 记录查看联系人信息
	 * 
	 * @param context
	 * @param dr
	 */
	public static void machineWorkLookAction(Context context, Driver dr){
		// Has no try/catch, so a missing member or a client exception propagates to the caller.
		// The reply is not read. The coordinates come from the logged-in member's area name, not
		// from the driver.
		HttpJSONSynClient client = new HttpJSONSynClient(context);
		client.setUrl("/phone/machineWorkLookAction.action");
		client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
		client.putParam("workId", dr.getId());
		client.putParam("lat", CustomApplication.getInstance().getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
		client.putParam("lng", CustomApplication.getInstance().getLontitude(CustomApplication.getInstance().getMember().getAreaName()));
		client.post();
	} 
	
	/**
	 * 农机主已报价的 作业列表
	 * 
	 * @param context
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JEREHPageUtils getWorkQuoteListAction(Context context, int page, int rows) {
		// Fetches one page of the current member's quoted works, newest id first. beanStyleName is
		// sent as the string "true".
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/myWorkQuoteListAction.action");
			client.putParam("page", page);
			client.putParam("rows", rows);
			client.putParam("sort", "id");
			client.putParam("order", "desc");
			client.putParam("beanStyleName", "true");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			// Items are set before the total is read. If "total" is missing, intValue() throws,
			// the load-error flag is set and the page still holds the items.
			List<Driver> list = client.getList(Driver.class, "rows");
			jEREHPageUtils.setItem(list);
			int totalCount = client.getObject(Integer.class, "total").intValue();
			jEREHPageUtils.setTotalCount(totalCount);
			// Page index and size echo the arguments rather than values from the reply. For
			// example, page 2 with rows 10 stores 2 and 10 whatever the server returned.
			jEREHPageUtils.setPageIndex(page);
			jEREHPageUtils.setPageSize(rows);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}

	/**
	 * 获取 本地天气
	 */
	public static JEREHPageUtils getWeatherAction(Context context, String cityName) {
		// Weather entries come back under the "list" key. Only the item list and the load-error
		// flag are set; total count and paging stay at JEREHPageUtils defaults.
		JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
		List<WeatherInfo> list = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/weatherInfoAction.action");
			client.putParam("cityName",cityName);
			client.post();
			list = client.getList(WeatherInfo.class, "list");
			jEREHPageUtils.setItem(list);
		} catch (Exception ex) {
			jEREHPageUtils.setLoadError(true);
			ex.printStackTrace();
		}
		return jEREHPageUtils;
	}
	
	/**
	 * 作业完 推荐机主列表
	 */
	public static List<Driver> findMachineListAfterFarmWork(Context context, String  workId){
		// Always requests the first page of 20 drivers for the given work, nearest first (sort by
		// distance, ascending). It returns an empty list if anything throws, or the parsed list
		// otherwise.
		List<Driver> list = new ArrayList<Driver>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/findMachineListAfterFarmWork.action");
			client.putParam("id",workId);
			client.putParam("page", 1 );
			client.putParam("rows", 20);
			client.putParam("sort", "distance");
			client.putParam("order", "asc");
			client.putParam("beanStyleName", "true");
			client.post();
			list = client.getList(Driver.class, "rows");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * 收藏
	 * 
	 * @param reg
	 * @return
	 */
	public DataControlResult addCollectInfo(Member reg) {
		// Overload for a Member argument that posts to the same favourite action as the Driver
		// version. It builds its result in the same way: failure, success or server error.
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/addCollectInfo.action");

			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("收藏失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * 物主 查看 机主已报价的每一个作业详情
	 * 
	 * @param context
	 * @param workId
	 * @return
	 */
	public static List<Driver> getMyWorkQuoteListAction(Context context, String workId) {
		// Uses the same action as getWorkQuoteListAction but adds workId and fixes paging to page
		// 1 with 20 rows. It returns the bare list instead of a paging wrapper, or an empty list
		// on an exception.
		List<Driver> list = new ArrayList<Driver>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/myWorkQuoteListAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("workId",workId);
			client.putParam("page", 1 );
			client.putParam("rows", 20);
			client.putParam("sort", "id");
			client.putParam("order", "desc");
			client.putParam("beanStyleName", "true");
			client.post();
			list = client.getList(Driver.class, "rows");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return list;
	}

	/**
	 * 取消原因列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<ItemIdName> cancelReasonAction(Context context){
		// Loads a parameter list of id and name pairs from the "params" key. The fixed id sent
		// here is the only difference from cancelReasonAction2.
		List<ItemIdName> list = new ArrayList<ItemIdName>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/cancelReasonAction.action");
			client.putParam("id",100181);
			client.post();
			list = client.getList(ItemIdName.class, "params");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 取消原因列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<ItemIdName> cancelReasonAction2(Context context){
		// Same request as cancelReasonAction except for the fixed id value, so the server returns
		// a different reason list.
		List<ItemIdName> list = new ArrayList<ItemIdName>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/cancelReasonAction.action");
			client.putParam("id",100183);
			client.post();
			list = client.getList(ItemIdName.class, "params");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 作业结束评分后，机主查看距离自己最近的机主基本信息和实时定位
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static GotoWorkDetail getGotoWorkDetail(Context context, int id) {
		// Has three distinct outcomes: null when the client reports an error or the
		// host-resolution reply, the parsed "gotoWork" object on success, or the fresh empty
		// GotoWorkDetail when an exception is thrown before assignment.
		GotoWorkDetail winfo = new GotoWorkDetail();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/findMachineDetailAfterFarmWork.action");
			client.putParam("id", id);
			// The position sent is the one looked up for the member's area name, with lng placed
			// before lat. The parameter order does not change their names.
			client.putParam("lng", CustomApplication.getInstance().getLontitude(CustomApplication.getInstance().getMember().getAreaName()));
			client.putParam("lat", CustomApplication.getInstance().getLatitude(CustomApplication.getInstance().getMember().getAreaName()));
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				winfo = null;
			} else {
				winfo = client.getObject(GotoWorkDetail.class, "gotoWork");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return winfo;
	}
	
	/**
	 * 作业结束评分后，机主查看距离自己最近的机主基本信息和实时定位 运营区域
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static List<MoreArea> selectMachineWorkAreaAction(Context context, int id) {
		// Returns null on an error reply, the "moreArea" list on success, or an empty list if an
		// exception is thrown first. Callers need to handle both null and empty.
		List<MoreArea> winfo = new ArrayList<MoreArea>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/selectMachineWorkAreaAction.action");
			client.putParam("machineWorkId",id);
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				winfo = null;
			} else {
			    winfo = client.getList(MoreArea.class, "moreArea");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return winfo;
	}
	
	/**
	 * 获取保证金
	 * 
	 * @return
	 */
	public String getBaozhengjin() {
		// Returns the "depositMoney" field directly from the success branch. Failure and exception
		// paths fall through and return "". The local result object only records status and is
		// never returned.
		DataControlResult result = null;
		String temp = "";
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getDepositAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = client.getObject(String.class, "depositMoney");
				return temp;
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}
	
	/**
	 * 获取 报名保证金 亩
	 * @return
	 */
	public String getBaozhengjinMu() {
		// Same as getBaozhengjin, except that it calls the deposit activity action. The value is
		// still read from "depositMoney".
		DataControlResult result = null;
		String temp = "";
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getDepositActivityAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = client.getObject(String.class, "depositMoney");
				return temp;
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}
	
	/**
	 * 获取 保证金 选择农户的 亩
	 * @param context
	 * @param no
	 * @return
	 */
	public static String getBaozhengjinMu(Context context, String no) {
		// Static variant that also sends the request's no value and reads the amount from
		// "baoZhengJin" rather than "depositMoney". Because the method is static, the message
		// strings come from the context argument.
		DataControlResult result = null;
		String temp = "";
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getDepositActivityAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("no", no);
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = client.getObject(String.class, "baoZhengJin");
				return temp;
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}

	/**
	 * 获取保证金全部
	 * @param context
	 * @param no
	 * @return
	 */
	public static String getAllBaozhengjin(Context context, String no) {
		// Calls the same action as getBaozhengjin but adds no and reads "baoZhengJin". It returns
		// "" when the request fails.
		DataControlResult result = null;
		String temp = "";
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getDepositAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("no", no);
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = client.getObject(String.class, "baoZhengJin");
				return temp;
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}	

	/**
	 * 获取 新需求的 推送条数
	 * @param no
	 * @return
	 */
	public FabuSuccessItem getTuisongNum(String no) {
		// Returns the same FabuSuccessItem instance on every path. It is filled only on success,
		// so on failure the caller gets an item with unset fields rather than null.
		DataControlResult result = null;
		FabuSuccessItem item = new FabuSuccessItem();
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/getNumAndWorkIdAction.action");
			client.putParam("no", no);
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				
				Integer num = client.getObject(Integer.class, "machineNum");
				// Casting to Object makes String.valueOf handle a null Integer. For example, a
				// workId of 57 becomes "57", and a missing workId becomes the text "null" instead
				// of throwing.
				String workId = "" + String.valueOf((Object) client.getObject(Integer.class, "workId"));
				
				item.setMachineNum(num);
				item.setWorkId(workId);
				return item;

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return item;
	}
/**
 * 获取 新需求的 推送条数
 * @param no
 * @param type
 * @return
 */
public FabuSuccessItem getTuisongNum(String no,int type) {
	// Overload that also sends type. Parsing and fallback are identical: machineNum and workId on
	// success, otherwise an item with unset fields.
	DataControlResult result = null;
	FabuSuccessItem item = new FabuSuccessItem();
	try {
		result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
				context.getString(R.string.control_net_error));
		HttpJSONSynClient client = new HttpJSONSynClient(context);
		client.setUrl("/phone/getNumAndWorkIdAction.action");
		client.putParam("no", no);
		client.putParam("type", type);
		client.post();
		if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
			result.setResultMessage("" + client.getAllErrors().toString());
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
		} else {
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
			result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			
			// machineNum is stored as the Integer returned, which may be null if the key is
			// absent.
			Integer num = client.getObject(Integer.class, "machineNum");
			String workId = "" + String.valueOf((Object) client.getObject(Integer.class, "workId"));
			item.setMachineNum(num);
			item.setWorkId(workId);
			return item;
		}
	} catch (Exception e) {
		Log.e("Systemout", e.toString());
		result.setResultMessage(context.getString(R.string.control_server_error));
		result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
	}
	return item;
}
	/**
	 * 对服务方评论列表
	 */
	public static List<Comment> getZzhCommentListAction(Context context,int id,int page,int rows) {
        // Fetches a page of comments for the given member id, newest first, with idx fixed to 4.
        // The paging wrapper is filled but not returned.
        JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
        List<Comment> list= new ArrayList<Comment>();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("/phone/zzhCommentListAction.action");
            client.putParam("memberId",id);
            client.putParam("page",page);
            client.putParam("rows",rows);
            client.putParam("sort","id");
            client.putParam("order","desc");
            client.putParam("beanStyleName","true");
            client.putParam("idx",4);
            client.post();
            list= client.getList(Comment.class, "rows");//数据集合
            jEREHPageUtils.setItem(list);
            // Assigning to an int unboxes the Integer. If "total" is missing this throws, but list
            // has already been assigned, so the parsed comments are still returned.
            int totalCount = client.getObject(Integer.class, "total");
            jEREHPageUtils.setTotalCount(totalCount);
            jEREHPageUtils.setPageIndex(page);
            jEREHPageUtils.setPageSize(rows);
        } catch (Exception ex) {
        	jEREHPageUtils.setLoadError(true);
            ex.printStackTrace();
        }
        // Returns the empty list created above if the request or parsing throws before the
        // assignment.
        return list;
    }
	/**
	 * 投诉类型
	 * @param context
	 * @return
	 */
	public List<ItemIdName> paramListAction(Context context) {
		// Instance method that still takes its own Context for the client. It returns the "params"
		// list for the fixed id, or an empty list on an exception.
		List<ItemIdName> list = new ArrayList<ItemIdName>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/paramListAction.action");
			client.putParam("id", 100214);
			client.post();
			list = client.getList(ItemIdName.class, "params");

		} catch (Exception ex) {	
			ex.printStackTrace();
		}

		return list;
	}

	/**
	 * 获取投诉类型列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<ItemIdName> getReportReasonList(Context context) {
		// Requests up to 99 rows in one page, sorted by id ascending, from a member-scoped action.
		// Entries are parsed as ItemIdName from the "rows" key.
		List<ItemIdName> list = new ArrayList<ItemIdName>();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/member/getReportReasonList.action");
			client.putParam("page", 1 );
			client.putParam("rows", 99);
			client.putParam("sort", "id");
			client.putParam("order", "asc");
			client.putParam("beanStyleName", "true");
			client.post();
			list = client.getList(ItemIdName.class, "rows");
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 每个 专家信息
	 * @param context
	 * @param id
	 * @return
	 */
	public static ExpertInfo expertInfo(Context context,String id) {
		// Sends both the current member id and the expert id. It returns null on an error reply,
		// the "data" object on success, or an empty ExpertInfo if an exception is thrown first.
		ExpertInfo winfo = new ExpertInfo();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/expert/expertInfo.action");
			client.putParam("memberId",CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("expertId",id);
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				winfo = null;
			} else {
				winfo = client.getObject(ExpertInfo.class,"data");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return winfo;
	}
	
	/**
	 * 关注
	 * 
	 * @param context
	 * @param id
	 * @param focus
	 * @return
	 */
	public DataControlResult focus(Context context, String id,int focus) {
		// Sets or clears following an expert for the current member according to the focus value
		// sent. This method uses the context argument, not the stored field, for the client and
		// for the messages.
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/expert/focus.action");
			client.putParam("memberId",CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("expertMemberId",id);
			client.putParam("focus",focus);
			client.post();
			if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
				result.setResultMessage("取消失败:"+client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				// On success the result object holds the updated follower count as a String taken
				// from "focusedCount", so callers must cast it to String.
				String focusedCount = client.getObject(String.class, "focusedCount");
				result.setResultObject(focusedCount);
			}
		} catch (Exception e) {
			Log.e("Systemout", 	e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
}
