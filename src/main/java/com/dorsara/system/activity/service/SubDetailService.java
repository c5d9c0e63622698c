/*
 * Sends member data to server actions through HttpJSONSynClient and turns the outcome into a
 * DataControlResult, a boolean or nothing. Each static method builds its own client, sets a
 * relative action path, adds parameters, posts, and then reads the client's error state or
 * response. Every method except completeMemberTypeAction takes the member id from the logged-in
 * member held by CustomApplication. The methods share no state, and the instance constructor only
 * keeps a context that the static methods never read. Exceptions are caught and logged under the
 * tag "Systemout", so callers see a failure value rather than an exception.
 */
package com.dorsara.system.activity.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.Crops;
import com.valdafen.farmer_mobile.R;

import java.util.List;

public class SubDetailService extends BaseControlService {

	private Context context;
	
	/**
	 * Computed once when the class is first loaded, so in a long-running process it keeps the day
	 * of first use, not the current day.
	 */
	private static String currentDate = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");
	
	/**
	 * constructor method
	 * @param context
	 */
	public SubDetailService(Context context) {
		this.context = context;
	}
	
	/**
	 * Description: submit the current position of the member.
	 * @param context
	 * @param lng
	 * @param lat
	 * @return
	 */
	public static DataControlResult submitPosition(Context context, String lng, String lat) {
		// The result starts as a failure carrying the network-error text; if the client reports
		// errors other than the exact "操作失败" string, that starting value is what gets returned.
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
			httpJSONSynClient.setUrl("/phone/submitPosition.action");
			
			httpJSONSynClient.putParam("lng", lng);
			httpJSONSynClient.putParam("lat", lat);
			
			// Province, city and district come from the location the application object currently
			// holds, not from lng and lat.
			httpJSONSynClient.putParam("provinceName", CustomApplication.getInstance().getProvince());
			httpJSONSynClient.putParam("cityName", CustomApplication.getInstance().getCity());
			httpJSONSynClient.putParam("areaName", CustomApplication.getInstance().getDistrict());
			
			httpJSONSynClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			
			
			httpJSONSynClient.post();
			if (httpJSONSynClient.hasErrors()) {
				String allError = httpJSONSynClient.getAllErrorString();
				// Only an exact match on this string gives the "提交失败:" message with the error list
				// appended; for example, an error string "超时" keeps CODE_FAILURE with the
				// network-error text.
				if (allError.equals("操作失败")) {// 如果返回不成功，则返回结果
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					// 设置返回信息:提交失败
					result.setResultMessage("提交失败:" + httpJSONSynClient.getAllErrors().toString());
					return result;
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// 设置返回信息:操作成功
				result.setResultMessage("操作成功");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			// Any exception replaces the message and code with the server-error pair, even if
			// success had already been set.
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}
	
	/**
	 * Description: submit user behavior info.
	 * @param context
	 * @param id
	 * @param current
	 * @param next
	 * @param describe
	 */
	public static void subBehaviorService(Context context, int id, String current, String next, String describe) {
		// Fire-and-forget: the response is never read, and failures are only logged.
		try {
			HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
			httpJSONSynClient.setUrl("/phone/collectInfoAction.action");
			
			httpJSONSynClient.putParam("behaviorId", id);
			httpJSONSynClient.putParam("client", 2);
			httpJSONSynClient.putParam("module", 624);
			// The caller's next page goes out as currentFile and the current page as sourceFile.
			httpJSONSynClient.putParam("currentFile", next);
			httpJSONSynClient.putParam("sourceFile", current);
			httpJSONSynClient.putParam("description", describe);
			
			httpJSONSynClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			
			httpJSONSynClient.post();
		} catch(Exception e) {
			Log.e("Systemout", e.toString());
		}
	}
	
	/**
	 * Description: judge member type info is complete or not.
	 * @param context
	 * @param id
	 * @param memberId
	 * @return
	 */
	public static boolean completeMemberTypeAction(Context context, int id, int memberId) {
		// Returns true only when the client reports no errors and the raw response is not exactly
		// "can't resolve host"; any exception leaves it false.
		boolean isComplete = false;
		String temp = "";
		try {
			HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
			httpJSONSynClient.setUrl("/phone/completeMemberTypeAction.action");
			
			httpJSONSynClient.putParam("userType", id);
			httpJSONSynClient.putParam("memberId", memberId);
			
			httpJSONSynClient.post();
			temp = httpJSONSynClient.getResp();
			if (!httpJSONSynClient.hasErrors() && !temp.equals("can't resolve host")) {
				isComplete = true;
			}
			return isComplete;
		} catch(Exception e) {
			Log.e("Systemout", e.toString());
		}
		return isComplete;
	}
	
	/**
	 * Description: record user action to DB.
	 * @param context
	 * @return
	 */
	public static boolean recordAction(Context context) {
		// Uses the same success test as completeMemberTypeAction, but sends only the member id.
		boolean isComplete = false;
		String temp = "";
		try {
			HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
			httpJSONSynClient.setUrl("/phone/recordAction.action");
			
			httpJSONSynClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			
			httpJSONSynClient.post();
			temp = httpJSONSynClient.getResp();
			if (!httpJSONSynClient.hasErrors() && !temp.equals("can't resolve host")) {
				isComplete = true;
			}
			return isComplete;
		} catch(Exception e) {
			Log.e("Systemout", e.toString());
		}
		return isComplete;
	}
	
	
	/**
	 * Description: judge member work info is complete or not.
	 * @param context
	 * @return
	 */
	public static boolean completeMemberWorkInfoAction(Context context) {
		// The flag comes from the response's "complete" field; any reported error, with or without
		// the "操作失败" text, ends in false.
		boolean isComplete = false;
		try {
			HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
			httpJSONSynClient.setUrl("/phone/completeMemberWorkInfoAction.action");
			
			httpJSONSynClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			
			httpJSONSynClient.post();
			if (httpJSONSynClient.hasErrors()) {
				String allError = httpJSONSynClient.getAllErrorString();
				if (allError.equals("操作失败")) {// 如果返回不成功，则返回结果
					return isComplete;
				}
			} else {
				isComplete = httpJSONSynClient.getObject(Boolean.class, "complete");
			}
		} catch(Exception e) {
			Log.e("Systemout", e.toString());
		}
		return isComplete;
	}
	
	
	
	/**
	 * Description: submit member work info.
	 * @param context
	 * @param pid
	 * @param cid
	 * @param aid
	 * @param cropses
	 */
	public static DataControlResult completeWorkInfoAction(Context context, int pid, int cid, int aid, List<Crops> cropses) {
		// Same result handling as submitPosition: success only when the client reports no errors,
		// the "提交失败:" message only for the exact "操作失败" error, and the network-error failure
		// otherwise.
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient httpJSONSynClient = new HttpJSONSynClient(context);
			httpJSONSynClient.setUrl("/phone/completeWorkInfoAction.action");
			
			httpJSONSynClient.putParam("pid", pid);
			httpJSONSynClient.putParam("cid", cid);
			httpJSONSynClient.putParam("aid", aid);
			// The crop list is sent with putList, not as a single parameter.
			httpJSONSynClient.putList("crops", cropses);
			
			httpJSONSynClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			
			httpJSONSynClient.post();
			if (httpJSONSynClient.hasErrors()) {
				String allError = httpJSONSynClient.getAllErrorString();
				if (allError.equals("操作失败")) {// 如果返回不成功，则返回结果
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					// 设置返回信息:提交失败
					result.setResultMessage("提交失败:" + httpJSONSynClient.getAllErrors().toString());
					return result;
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// 设置返回信息:操作成功
				result.setResultMessage("操作成功");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}
	
}
