/*
 * Static helpers that call server actions for the signed-in member and turn each reply into a
 * value for the screens. Each method builds an HttpJSONSynClient, sets a path, adds parameters
 * (most add the memberId of CustomApplication's current member), posts, and treats hasErrors() or
 * a reply of "can't resolve host" as failure. Otherwise it reads one named field from the reply.
 * Results come back either as a DataControlResult carrying a code, message and object, or as a
 * plain value that falls back to a default (empty map, empty string, empty list, false, fresh
 * TicketNum). callOtherSmallPhone chains the number binding done by getphone with dialing the
 * number it returns.
 */
package com.dorsara.system.activity.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.IntentUtil;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.activity.entity.TaskThread;
import com.dorsara.system.activity.entity.TicketNum;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.activity.wode.entity.MachinerOrderDetail;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.Member;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的服务类
 * 
 */
public class FindDetailService extends BaseControlService {
	
	/**
	 * Formatted once, when the class loads, in yyyy-MM-dd form.
	 */
	private static String currentDate = JEREHCommonDateTools
			.getCurrentDate("yyyy-MM-dd");
	/**
	 * Set by the constructor; the static methods below take their own Context argument instead of
	 * reading this field.
	 */
	private Context context;
	
	public FindDetailService(Context context) {
		this.context = context;
	}
	
	/**
	 * 用户等级评分
	 */
	public static Map<String, String> ScoreAndLevelAction(Context context) {
		DataControlResult result = null;
		// Only this map reaches the caller: empty when the request fails or throws, otherwise
		// holding the img and levelName fields of the reply.
		Map<String, String> map = new HashMap<String, String>();
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/ScoreAndLevelAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			// A reply body of exactly "can't resolve host" counts as failure even when hasErrors()
			// is false; the same test recurs in most methods below.
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return map;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			String temp = client.getObject(String.class, "img");
			map.put("img", temp);
			
			temp = client.getObject(String.class, "levelName");
			map.put("levelName", temp);
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			result.setResultObject("500");
		}
		return map;
	}

	/**
	 * 订单详情
	 */
	public static DataControlResult orderDetail(Context context, int id) {
		// The result is created failed with the network-error text, so an early return reports
		// failure unless the success lines are reached.
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/orderDetailJson.action");
			client.putParam("id", id);
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				// Transport or host failures return CODE_FAILURE with the client's error list in
				// the message; no result object is set.
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			// On success the result object is the MachinerOrderDetail parsed from the reply's
			// machinerOrder field.
			MachinerOrderDetail temp = client.getObject(MachinerOrderDetail.class, "machinerOrder");
			result.setResultObject(temp);
		} catch (Exception e) {
			// Exceptions, including parse errors, become CODE_SERVER_ERROR with the server-error
			// text, so callers can tell them apart from CODE_FAILURE.
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * 拨打小号
	 * 
	 * @param aPhone
	 *            绑定的手机号
	 * @param bPhone
	 *            对方的手机号
	 */
	public static void callOtherSmallPhone(final Context context,
			final String aPhone, final String bPhone) {
		// Shared between the two callbacks: start() writes the bound number and setData() reads
		// it, so an empty string from getphone makes the dial use an empty number.
		final StringBuilder sb = new StringBuilder(100);
		// newThreadToData receives both callbacks; dialing relies on start() having filled sb
		// before setData() runs.
		new TaskThread(new TaskThread.OnThreadLintener() {
			@Override
			public void start() {
				// The request gets the application context, but setData still needs the original
				// context, which is cast to JEREHBaseActivity, so callers must pass that activity
				// type.
				sb.append(getphone(context.getApplicationContext(), aPhone,
						bPhone));
			}

			@Override
			public void setData() {
				IntentUtil.callMobile((JEREHBaseActivity) context, sb.toString());
			}
		}).newThreadToData();

	}

	/**
	 * 绑定小号
	 * 
	 * @param aPhone
	 *            绑定的手机号
	 * @param bPhone
	 *            对方的手机号
	 * @return 绑定得到的小号，失败时为空串
	 */
	public static String getphone(Context context, String aPhone, String bPhone) {
		String temp = "";
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// A full address is set here rather than a path on the app's own server, so this call
			// goes to a separate binding service.
			client.setAllUrl("http://telapi.example/EAnonymousTel/bindAnonymousTel");
			client.putParam("aTel", aPhone);
			client.putParam("bTel", bPhone);
			// requestSys is sent as a fixed value on every bind.
			client.putParam("requestSys", "1001");
			// transSn is the current time plus 1024, e.g. a clock of 1,700,000,000,000 gives
			// 1,700,000,001,024, so two binds within the same millisecond get the same value.
			client.putParam("transSn", System.currentTimeMillis() + 1024);
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			// Unlike the other methods, the reply is judged only by its retCode field, not by
			// hasErrors().
			client.post();
			String retCode = client.getObject(String.class, "retCode").toString();
			if (retCode != null) {
				// Only a retCode equal to "0000", case ignored, causes anonymousTel to be read;
				// any other code, or an exception, leaves the empty string to be returned.
				if ("0000".equalsIgnoreCase(retCode)) {
					temp = client.getObject(String.class, "anonymousTel")
							.toString();
				}
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
		return temp;
	}
	
	/**
	 * 农机租赁行情
	 */
	public static DataControlResult machinePrice(Context context) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// On success the result object is the reply's price string.
			client.setUrl("/phone/depositJson.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			String temp = client.getObject(String.class, "price");
			result.setResultObject(temp);
			
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
			// Besides the server-error code, the exception path sets the string "500" as the
			// result object.
			result.setResultObject("500");
		}
		return result;
	}
	
	/**
	 * 邀请统计
	 */
	public static DataControlResult recommendMath(Context context) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/countInviterAction.action");
			// typeId is always sent as 1.
			client.putParam("typeId", 1);
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			// The reply's inviter field is parsed as a MachinerOrderDetail and becomes the result
			// object.
			MachinerOrderDetail temp = client.getObject(MachinerOrderDetail.class, "inviter");
			result.setResultObject(temp);
			
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 推荐人
	 */
	public static DataControlResult recommendMe(Context context, String mobile) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/recommendAction.action");
			// The given mobile number is sent together with the current member's id.
			client.putParam("mobile", mobile);
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			// Success carries no result object; callers get only the code and message.
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 二维码
	 */
	public static DataControlResult qrcode(Context context) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/qrcodeJson.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			// On success the result object is the url string from the reply.
			String url = client.getObject(String.class, "url");
			result.setResultObject(url);
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 绑定微信号
	 */
	public static DataControlResult bindWx(Context context, String code) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/bindWx.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			// The code argument is forwarded unchanged, with idx fixed at 1.
			client.putParam("code", code);
			client.putParam("idx", 1);
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			// The reply's weixinNo field becomes the result object.
			String url = client.getObject(String.class, "weixinNo");
			result.setResultObject(url);
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * 微信登录
	 */
	public static DataControlResult wxLogin(Context context, String code) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// No memberId is sent and getMember() is not called, so this request does not depend
			// on a current member.
			client.setUrl("/phone/wxLogin.action");
			client.putParam("code", code);
			client.putParam("idx", 1);
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return result;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			// The reply's en field is parsed as a Member and returned as the result object.
			Member member = client.getObject(Member.class, "en");
			result.setResultObject(member);
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * Posts with no parameters and returns the reply's url field, or the empty string if the
	 * request fails or throws.
	 */
	public static String h5Url(Context context) {
		DataControlResult result = null;
		String temp = "";
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/websiteUrlAction.action");
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return temp;
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			temp = client.getObject(String.class, "url");
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}
	
	/**
	 * 农机印象列表
	 */
	public static List<ItemIdName> accessList(Context context) {
		DataControlResult result = null;
		// Returned as an empty list on failure or exception; on success it is replaced by the list
		// parsed from the impression field.
		List<ItemIdName> list = new ArrayList<ItemIdName>();
		try {
			result = new DataControlResult(CodeFactroy.CODE_FAILURE, context
					.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/machineryImpressionAction.action");
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				return list;
				
			}
			result.setResultCode(CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
			list = client.getList(ItemIdName.class, "impression");
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
		}
		return list;
	}
	/**
	 * 征信是否有未读消息
	 */
	public static boolean isReadInZZHAction(Context context){
		// Stays false on request failure or exception; only a successful reply can set it to true.
		boolean isHave=false;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/isReadInZZHAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
					isHave=false;
				}else{
					String isTrue=client.getActionMessageString();
					// The action message is checked for the substring "没有" ("none"): when present
					// there is nothing unread, and any other message counts as unread.
					if(isTrue.indexOf("没有")>=0){
						isHave=false;
					}else{
						isHave=true;
					}
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isHave;
	}
	/**
	 * 变换征信消息已读状态
	 */
	public static void updateIsReadWorkAction(Context context){
		// Posts and ignores the reply; failures are only printed, so callers get no signal either
		// way.
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/updateIsReadWorkAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 征信Other消息是否有未读记录
	 */
	public static boolean isReadInZZHOtherAction(Context context){
		// Same check as isReadInZZHAction against the Other endpoint; updateIsReadAction is the
		// matching call that marks these as read.
		boolean isHave=false;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/isReadInZZHOtherAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
					isHave=false;
				}else{
					String isTrue=client.getActionMessageString();
					if(isTrue.indexOf("没有")>=0){
						isHave=false;
					}else{
						isHave=true;
					}
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isHave;
	}
	/**
	 * 对Other消息无读条，变成已读条
	 */
	public static void updateIsReadAction(Context context){
		// Reply not examined; any exception is printed and swallowed.
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/updateIsReadAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns a new default TicketNum when the request fails or throws, and the object parsed from
	 * the ticketNumInfo field otherwise.
	 */
	public static TicketNum ticketNumAction(Context context) {
		TicketNum temp = new TicketNum();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/ticketNumAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember()
					.getMemberId());
			client.post();
			// The empty branch keeps the default TicketNum for transport or host failures.
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
			} else {
				temp = client.getObject(TicketNum.class, "ticketNumInfo");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
		return temp;
	}
}
