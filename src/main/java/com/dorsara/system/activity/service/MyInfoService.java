/*
 * Wraps a set of server actions for the signed-in member as static calls that follow one pattern
 * on a fresh HttpJSONSynClient: set a relative action path, put parameters, post, then read the
 * client's error state and named response fields. Most calls take the member id from
 * CustomApplication's current member, so a member must be loaded first; sendCId checks for one,
 * and a few calls send no member id at all. Calls returning DataControlResult start from a failure
 * code with the network-error text and move to success, a failure with the client's errors, or the
 * server-error code on any caught exception. The remaining calls return a plain value, list or
 * page object and keep a default on failure.
 */
package com.dorsara.system.activity.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.PhoneCommVersion;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.constans.Constans;
import com.dorsara.system.activity.entity.SubDynamic;
import com.dorsara.system.activity.entity.SubQuestion;
import com.dorsara.system.activity.entity.SubVedio;
import com.dorsara.system.activity.wode.entity.ApplyMember;
import com.dorsara.system.activity.wode.entity.ChooseCoupon;
import com.dorsara.system.activity.wode.entity.Coupon;
import com.dorsara.system.activity.wode.entity.RecommendDetail;
import com.dorsara.system.activity.wode.entity.Score;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.ExpertField;
import com.dorsara.system.model.Member;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.farmer_mobile.R;
import com.valdafen.farmer_mobile.wxapi.PayWxEntity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances store a Context from the constructor, but every request method is static and takes its
 * own Context argument, so no instance is needed to call them.
 */
public class MyInfoService extends BaseControlService {

	private Context context;

	public MyInfoService(Context ctx) {
		context = ctx;
	}

	/**
	 * Publishes a video entry: the SubVedio bean goes under "subVedio" and the cover image URL
	 * under "imgUrl". Success carries only a fixed message; the result object is left unset.
	 */
	public static DataControlResult saveSubVedio(Context ctx, SubVedio subVedio, String cover){
		DataControlResult result = null;
		try {
			// Default outcome until the response is read: failure code with the network-error
			// text. It is built inside the try before any request work, so the later branches only
			// overwrite code and message.
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			// Each call uses its own client, so parameters and errors never leak between requests;
			// all parameters must be put before post(), and the checks below read the client only
			// after it.
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/publishVideoAction.action");
			jsonHttpClient.putBean("subVedio", subVedio);
			jsonHttpClient.putParam("imgUrl", cover);
			// Throws a NullPointerException when no member is loaded; that exception is caught
			// below and reported with the server-error code.
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			// Two failure signals are checked: errors recorded by the client, and a raw response
			// that is exactly "can't resolve host", which is caught even when hasErrors() is
			// false. Either one yields a failure whose message puts "提交失败:" (submit failed) before
			// the client's error list.
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}
		} catch (Exception e) {
			// Any exception ends here and replaces the default with the server-error code and
			// text, so callers can tell an exception apart from a reported request failure by the
			// code.
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Posts a question with its image list. pubType is forced to 1 on the caller's SubQuestion
	 * before the request starts, so the caller's object keeps that value whether the post
	 * succeeds, fails or throws.
	 */
	public static DataControlResult saveSubQuestion(Context ctx, SubQuestion subQuestion, List<String> omList){
		DataControlResult result = null;
		subQuestion.setPubType(1);
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/saveSubQuestion.action");
			jsonHttpClient.putBean("subQuestion", subQuestion);
			// omList goes in as-is under "imgList"; unlike submitDemo there is no null or empty
			// check before putting it.
			jsonHttpClient.putList("imgList", omList);
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Posts a daily entry: the SubDynamic bean plus the image URL list under "imgList", with the
	 * same outcome mapping as saveSubVedio and no result object on success.
	 */
	public static DataControlResult saveSubDynamic(Context ctx, SubDynamic subDynamic, List<String> img){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/publishDailyAction.action");
			jsonHttpClient.putBean("subDynamic", subDynamic);
			jsonHttpClient.putList("imgList", img);
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Asks the version-check action with idx 1 and returns the PhoneCommVersion itself rather than
	 * the DataControlResult built along the way. The caller gets the blank new PhoneCommVersion
	 * whenever the request fails or throws, so an empty object means no version was read.
	 */
	public static PhoneCommVersion checkApkVersion(Context ctx){
		DataControlResult result = null;
		PhoneCommVersion phoneCommVersion = new PhoneCommVersion();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/checkAppVersion.action");
			jsonHttpClient.putParam("idx", 1);
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors()|| jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"+ jsonHttpClient.getAllErrors().toString());
			} else {
				// Only the first entry of the list under "verison" is used. An empty list makes
				// get(0) throw, the catch handles it, and the blank default created above is
				// returned.
				List<PhoneCommVersion> versionList = jsonHttpClient.getList(PhoneCommVersion.class, "verison");
				phoneCommVersion = versionList.get(0);
				result.setResultCode(Constans.CodeFactory.CODE_SUCCESS);
				result.setResultObject(phoneCommVersion);
			}

		} catch (Exception e) {
			// Logs through printStackTrace; the code set on result here stays local, since only
			// phoneCommVersion is returned.
			e.printStackTrace();
			result.setResultCode(Constans.CodeFactory.CODE_SERVER_ERROR);
		}

		return phoneCommVersion;
	}
	/**
	 * Uploads image streams with their file infos to the image-submit action and, on a confirmed
	 * success, returns the server's "headUrl" string as the result object. Null or empty lists are
	 * left out of the request rather than sent empty.
	 */
	@SuppressWarnings("unchecked")
	public static DataControlResult submitDemo(Context ctx, List<ByteArrayInputStream> files, List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/submitImgAction.action");
			if (files != null && files.size() > 0) {
				jsonHttpClient.putList("files", files);
			}
			if (fInfos != null && fInfos.size() > 0) {
				jsonHttpClient.putList("fileInfos", fInfos);
			}
			// The member id is added whether or not any files were put, so a call with two empty
			// lists still posts.
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			// On a client error only the exact error string "操作失败" (operation failed) switches the
			// result to a failure with the error list; any other error text leaves the default
			// failure code with the network-error message.
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}else{
				// A clean response is not enough here: the first action message must equal "操作成功"
				// (operation succeeded). A null, empty or different action list is reported as a
				// server error with the network-error text, and headUrl is not read.
				if (jsonHttpClient.getActionMessages() != null
						&& (!jsonHttpClient.getActionMessages().isEmpty())
						&& jsonHttpClient.getActionMessages().get(0).equals("操作成功")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
					result.setResultMessage("操作成功");
					String headUrl = jsonHttpClient.getObject(String.class, "headUrl");
					result.setResultObject(headUrl);
				} else {
					result.setResultMessage(ctx.getString(R.string.control_net_error));
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
				}
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Starts a balance top-up for the current member with an amount and order number "no". The
	 * response decides the mode: an action message containing "操作成功" means the top-up finished on
	 * the server, otherwise the pay data under "data" is returned for the caller to continue the
	 * payment.
	 */
	public static DataControlResult rechargeMarginAction(Context ctx, int idx,double money, int type,String no) {
		DataControlResult result = null;
		// Placeholder that stays unused unless the pay-data branch below replaces it; it is never
		// attached to the result on its own.
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/rechargeMarginAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			// The remark is a fixed text sent with every call, not taken from any argument.
			jsonHttpClient.putParam("remark", "余额充值测试");
			jsonHttpClient.putParam("amount", money);
			jsonHttpClient.putParam("no", no);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());

			} else {
				// Success is set before the branch, so both branches below return CODE_SUCCESS and
				// differ only in message and payload.
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				String rs = jsonHttpClient.getActionMessageString();
				int index = rs.indexOf("操作成功");
				// Example: an action message holding "操作成功" anywhere gives an index of 0 or more,
				// so the message becomes "余额充值" (balance top-up) and no result object is set; any
				// other text gives -1 and the parsed pay entity is attached.
				if(index>=0){
					result.setResultMessage("余额充值");
				}else{
					// otherwise the response carries WeChat pay data
					result.setResultMessage("操作成功");
					payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
					result.setResultObject(payWx);
				}

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Same parameters and response mapping as rechargeMarginAction, posted to the
	 * rechargeMarginActionBu path instead; the two methods differ only in that path.
	 */
	public static DataControlResult rechargeMarginActionBu(Context ctx, int idx,double money, int type,String no) {
		DataControlResult result = null;
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/rechargeMarginActionBu.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("remark", "余额充值测试");
			jsonHttpClient.putParam("amount", money);
			jsonHttpClient.putParam("no", no);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());

			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The same containment test as rechargeMarginAction: a match anywhere in the
				// joined action message string, not only the whole text, selects the plain top-up
				// message with no payload.
				String rs = jsonHttpClient.getActionMessageString();
				int index = rs.indexOf("操作成功");
				if(index>=0){
					result.setResultMessage("余额充值");
				}else{
					// otherwise the response carries WeChat pay data
					result.setResultMessage("操作成功");
					payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
					result.setResultObject(payWx);
				}

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Reads the member's balance: the response object under "balance" is parsed as a Member and
	 * only its balance string is put in the result.
	 */
	public static DataControlResult myBalance(Context ctx) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/balanceInfoAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				// Client errors other than exactly "操作失败" keep the default failure code and
				// network-error text rather than the error list.
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				Member m = jsonHttpClient.getObject(Member.class, "balance");
				if (m != null) {
					m.getBalance();
				}
				// A missing "balance" object gives a success result whose object is null, so
				// callers must handle a null balance even with CODE_SUCCESS.
				String balance = m != null ? m.getBalance() : null;
				result.setResultObject(balance);
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Same mapping as myBalance but against the account-margin action; the value is still read
	 * from the "balance" key and parsed as a Member.
	 */
	public static DataControlResult myMargin(Context ctx) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/accountMarginAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				Member m = jsonHttpClient.getObject(Member.class, "balance");
				if (m != null) {
					m.getBalance();
				}
				// As in myBalance, a missing object yields CODE_SUCCESS with a null result object.
				String balance = m != null ? m.getBalance() : null;
				result.setResultObject(balance);
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Posts an amount with idx for the current member to the recharge-amount action. Success
	 * carries only the fixed "操作成功" message; no response field is read.
	 */
	public static DataControlResult gotoDraw(Context ctx, int idx,double money, int type) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/rechargeAmountAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("idx", idx);
			jsonHttpClient.putParam("amount", money);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Submits identity certification: card id, name, sex and background type go with the member
	 * id, which is sent under "field13" rather than "memberId", and the image URL is routed by
	 * imgType.
	 */
	public static DataControlResult applayMember(Context ctx, String cardId,
			String name, int imgType, int sexType, String imgUrl, int bgType){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/certificationAction.action");
			jsonHttpClient.putParam("field13", CustomApplication.getInstance()
					.getMember().getMemberId());
			jsonHttpClient.putParam("cardId", cardId);
			jsonHttpClient.putParam("name", name);
			jsonHttpClient.putParam("sex", sexType);
			jsonHttpClient.putParam("idx", 1);
			// Example: imgType 1 sends field20=0 with the URL in field9; any other value, such as
			// 2, sends field20=1 with the URL in field21, so each request carries only one of
			// field9 and field21.
			if(imgType==1) {
				jsonHttpClient.putParam("field20", 0);
				jsonHttpClient.putParam("field9", imgUrl);
			} else {
				jsonHttpClient.putParam("field20", 1);
				jsonHttpClient.putParam("field21", imgUrl);
			}
			jsonHttpClient.putParam("personBg", bgType);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				// Only the exact error text "操作失败" becomes a failure with the error list; other
				// errors keep the default failure with network-error text.
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Saves profile edits taken from m: nickname, real name, avatar URL, address and the province,
	 * city and area ids under "pid", "cid" and "aid". The member id comes from the application's
	 * current member, not from m.
	 */
	public static DataControlResult changeUserInfo(Context ctx,
			Member m){

		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/changeUserInfo.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			jsonHttpClient.putParam("nickName", m.getNickName());
			jsonHttpClient.putParam("realName", m.getRealName());
			jsonHttpClient.putParam("imgUrl", m.getImgUrl());
			jsonHttpClient.putParam("address", m.getAddress());
			jsonHttpClient.putParam("pid", m.getProvinceId());
			jsonHttpClient.putParam("cid", m.getCityId());
			jsonHttpClient.putParam("aid", m.getAreaId());

			jsonHttpClient.post();


			// Only hasErrors() is checked here, so a "can't resolve host" response without
			// recorded errors is reported as success.
			if (jsonHttpClient.hasErrors()) {

				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}


		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return  result;
	}

	/**
	 * Loads the member's certification record. Status id "0" is preset so that a failed request,
	 * an exception or an empty "maps" list all return a record with status "0" rather than null.
	 */
	public static ApplyMember getapplayMember(Context ctx){
		ApplyMember m = new ApplyMember();
		m.setStatusid("0");
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/selectCertificationAction.action");
			// The member id is sent under "field13", matching applayMember and applayMemberStatus.
			jsonHttpClient.putParam("field13", CustomApplication.getInstance().getMember().getMemberId());

			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors()
					|| jsonHttpClient.getResp().equals("can't resolve host")) {
				return m;
			} else {
				List<ApplyMember> list = jsonHttpClient.getList(ApplyMember.class,
						"maps");
				// Only the first record is used when the server returns several; the preset record
				// is replaced whole, so its "0" status does not carry over.
				if (list != null && list.size() > 0) {
					m = list.get(0);
				}
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return m;
	}

	/**
	 * Same request as getapplayMember but returns only the numeric status, defaulting to 0 when
	 * there is no record or the request fails.
	 */
	public static int applayMemberStatus(Context ctx) {

		int m =0;
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/selectCertificationAction.action");
			jsonHttpClient.putParam("field13", CustomApplication.getInstance().getMember().getMemberId());

			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors()
					|| jsonHttpClient.getResp().equals("can't resolve host")) {

			} else {
				List<ApplyMember> list = jsonHttpClient.getList(ApplyMember.class,
						"maps");
				if (list != null && list.size() > 0) {
					// Example: status id "2" gives 2; a null or non-numeric status makes
					// Integer.valueOf throw a NumberFormatException, the catch logs it and 0 is
					// returned, the same as no record.
					m = Integer.valueOf(list.get(0).getStatusid());
				}
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return m;

	}


	/**
	 * Fetches one page of the member's score history sorted by score_date descending and wraps it
	 * in a JEREHPageUtils, echoing the requested page index and size back.
	 */
	public static JEREHPageUtils scoreList(Context ctx, int currentPage, int pageSize) {
		JEREHPageUtils pages = new JEREHPageUtils();
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/scoreBalanceInfoAction.action");
			jsonHttpClient.putParam("page", currentPage);
			jsonHttpClient.putParam("rows", pageSize);
			jsonHttpClient.putParam("sort", "score_date");
			jsonHttpClient.putParam("order", "desc");
			jsonHttpClient.putParam("beanStyleName", "true");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());

			jsonHttpClient.post();
			// No error check precedes these reads; any exception while parsing "rows" or "total"
			// lands in the catch and sets loadError, with setters already run before the exception
			// left in place.
			List<Score> list = jsonHttpClient.getList(Score.class, "rows");
			pages.setItem(list);
			pages.setTotalCount(jsonHttpClient.getObject(Integer.class, "total"));
			pages.setPageIndex(currentPage);
			pages.setPageSize(pageSize);
		} catch (Exception ex) {
			pages.setLoadError(true);
			ex.printStackTrace();
		}

		return pages;
	}

	/**
	 * Lists the member's coupons filtered by ticketIdx. A failed request or an exception returns
	 * the empty list created above; otherwise the list parsed from "tickets" is returned as-is.
	 */
	public static List<Coupon> couponList(Context ctx, int idx) {
		List<Coupon> cList = new ArrayList<Coupon>();
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/ticketListAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("ticketIdx", idx);
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors()
					|| jsonHttpClient.getResp().equals("can't resolve host")) {

			} else {
				cList = jsonHttpClient.getList(Coupon.class, "tickets");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return cList;
	}

	/**
	 * Lists the coupons usable for one workId, parsed from "ticketInfo".
	 */
	public static List<ChooseCoupon> couponGet(Context ctx, int workId) {
		List<ChooseCoupon> list = new ArrayList<ChooseCoupon>();
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/selectTicketInfoAction.action");
			jsonHttpClient.putParam("memberId",
					CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("workId", workId);
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors()
					|| jsonHttpClient.getResp().equals("can't resolve host")) {

			} else {
				list = jsonHttpClient.getList(ChooseCoupon.class, "ticketInfo");
			}
		} catch (Exception ex) {
			// The caller receives the empty list here, the same value as when no coupon matches
			// the work item.
			ex.getMessage();
		}

		return list;
	}

	/**
	 * Submits a withdrawal: money goes as "account", bank as "cardType", bankNo as "cardNo",
	 * memberType is fixed at 1 and the name passes through StringUtil.formatString before sending.
	 */
	public static DataControlResult withDraw(Context ctx, int bank, Double money, String bankNo, int idx,String name) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/changeBalanceAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("idx",idx);


			jsonHttpClient.putParam("account", money);
			jsonHttpClient.putParam("cardType", bank);
			jsonHttpClient.putParam("memberType", 1);
			jsonHttpClient.putParam("cardBank","");
			jsonHttpClient.putParam("cardNo", bankNo);
			jsonHttpClient.putParam("name", StringUtil.formatString(name));

			jsonHttpClient.post();
			// Only hasErrors() is checked here, as in changeUserInfo; a "can't resolve host"
			// response without recorded errors counts as success.
			if (jsonHttpClient.hasErrors()) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// On success the message is the server's own action message text rather than a
				// fixed string, so callers should display it instead of matching on it.
				result.setResultMessage(jsonHttpClient.getActionMessageString());
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Requests a security code for the given mobile number. No member id is sent, so this call
	 * works without a loaded member.
	 */
	public static DataControlResult sendCodeId(Context ctx,String mobile){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/secturityAction.action");
			jsonHttpClient.putParam("mobile", mobile);

			jsonHttpClient.post();

			// Both failure signals give a failure carrying the full error list, with no check on
			// the exact error text.
			if (jsonHttpClient.hasErrors()
					|| jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				jsonHttpClient.getObject(Integer.class, "memberId");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Same request shape as sendCodeId against the security-find action, also without a member id;
	 * success text comes from a control_success string resource of a different R class than the
	 * rest of this class uses.
	 */
	public static DataControlResult sendCodeId2(Context ctx,String mobile){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/securityFindAction.action");
			jsonHttpClient.putParam("mobile", mobile);

			jsonHttpClient.post();

			if (jsonHttpClient.hasErrors()
					|| jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"+jsonHttpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(ctx.getString(com.fenlarix.im.timchat.R.string.control_success));
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Changes the password for the current member, who is identified to the server by mobile
	 * number rather than member id.
	 */
	public static DataControlResult changePwd(Context ctx, String pwd){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/changeUserPasswordAction.action");
			jsonHttpClient.putParam("password", pwd);
			jsonHttpClient.putParam("mobile",CustomApplication.getInstance().getMember().getMobile());

			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				// Only the exact error text "操作失败" replaces the default failure message with the
				// error list.
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Same action and parameters as changePwd, but the mobile number comes from the caller, so no
	 * loaded member is needed.
	 */
	public static DataControlResult changePwd2(Context ctx, String mobile, String pwd){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/changeUserPasswordAction.action");
			jsonHttpClient.putParam("password", pwd);
			jsonHttpClient.putParam("mobile",mobile);

			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Changes the member's phone number, sending the verification code as "code" and the new
	 * number as "phone" along with the member id.
	 */
	public static DataControlResult changePhone(Context ctx, String code, String mobile){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/changeUserInfoPhoneAction.action");
			jsonHttpClient.putParam("code", code);
			jsonHttpClient.putParam("phone",mobile);
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Posts to the same action as changePhone but names the code "security" and the number
	 * "mobile", so the two methods send different requests to one path.
	 */
	public static DataControlResult changePhone2(Context ctx, String code, String mobile){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/changeUserInfoPhoneAction.action");
			jsonHttpClient.putParam("security", code);
			jsonHttpClient.putParam("mobile",mobile);
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Sends a security code with the member id to the security-check action; success carries only
	 * the fixed message and no response field is read.
	 */
	public static DataControlResult yanzhPhone(Context ctx, String code){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/checkSecturityAction.action");
			jsonHttpClient.putParam("security", code);
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				if (jsonHttpClient.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
				}
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Registers a client id for the current member with idx 1. It posts only when a member is
	 * loaded and its id is not 0, and it returns nothing, so callers cannot observe the outcome.
	 */
	public static void sendCId(Context ctx, String cid){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/updateMemberClientId.action");
			// Checks both a null member and an id of 0 before touching the member id, unlike the
			// other calls here, which assume a loaded member.
			if(CustomApplication.getInstance().getMember()!=null&&
					CustomApplication.getInstance().getMember().getMemberId()!=0){
				jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
				jsonHttpClient.putParam("clientId", cid);
				jsonHttpClient.putParam("idx", 1);
				jsonHttpClient.post();
			}


		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
	}

	/**
	 * Returns the member's score total from "balanceSum" as a string; a failed request or an
	 * exception leaves the initial value in place.
	 */
	public static String scoreSum(Context ctx){
		String all = "";
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/scoreBalanceAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {

			}  else {

				all = jsonHttpClient.getObject(String.class, "balanceSum");

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
		return all;
	}

	/**
	 * Pages through the member's recommendations sorted by id descending, with the same page
	 * handling and loadError rule as scoreList.
	 */
	public static JEREHPageUtils recommendList(Context ctx, int currentPage, int pageSize) {
		JEREHPageUtils pages = new JEREHPageUtils();
		try {
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/myRecommendZzhAction.action");
			jsonHttpClient.putParam("page", currentPage);
			jsonHttpClient.putParam("rows", pageSize);
			jsonHttpClient.putParam("sort", "id");
			jsonHttpClient.putParam("order", "desc");
			jsonHttpClient.putParam("beanStyleName", "true");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());

			jsonHttpClient.post();
			// As in scoreList, these reads run without an error check, so a failed request
			// surfaces only through an exception and loadError.
			List<RecommendDetail> list = jsonHttpClient.getList(RecommendDetail.class, "rows");
			pages.setItem(list);
			pages.setTotalCount(jsonHttpClient.getObject(Integer.class, "total"));
			pages.setPageIndex(currentPage);
			pages.setPageSize(pageSize);
		} catch (Exception ex) {
			pages.setLoadError(true);
			ex.printStackTrace();
		}

		return pages;
	}

	/**
	 * Reads the account balance string from "mBalance" into the result object on success.
	 */
	public static DataControlResult accountBalance(Context ctx) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/accountBalanceAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				String mBalance = jsonHttpClient.getObject(String.class, "mBalance");
				result.setResultObject(mBalance);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * Asks the cash-apply check action with idx 1 and returns the "applyMoney" string, or the
	 * initial value on failure or exception; the DataControlResult built here is not returned.
	 */
	public static String accountBalanceIng(Context ctx) {
		DataControlResult result = null;
		String mBalance = "";
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/isCashApplyAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("idx",1);
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				 mBalance = jsonHttpClient.getObject(String.class, "applyMoney");

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return mBalance;

	}

	/**
	 * Reads the amount available for a cash application, "cashApplyMoney", for the given idx and
	 * returns it as a string result object.
	 */
	public static DataControlResult selectCanCashApplyAction(Context ctx,
															 int idx) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/selectCanCashApplyAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("idx", idx);
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				String mBalance = jsonHttpClient.getObject(String.class, "cashApplyMoney");
				result.setResultObject(mBalance);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * Posts to the same account-margin action as myMargin but adds idx 1 and reads "mBalance"
	 * directly as a string instead of a Member under "balance".
	 */
	public static DataControlResult accountBalance2(Context ctx) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/accountMarginAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("idx", 1);
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				String mBalance = jsonHttpClient.getObject(String.class, "mBalance");
				result.setResultObject(mBalance);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * Creates a pay order at the unified-order action with amount, type, idx 1 and order number
	 * "no"; on success the PayWxEntity parsed from "data" is the result object.
	 */
	public static DataControlResult gotoDrawWithWX(Context ctx, double money, int type,String no) {
		DataControlResult result = null;
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/pay/wx/doUnifiedorder.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("remark", "微信充值测试");
			jsonHttpClient.putParam("amount", money);
			jsonHttpClient.putParam("idx", 1);
			jsonHttpClient.putParam("no", no);
			jsonHttpClient.putParam("type", type);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());

			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);

				result.setResultMessage("操作成功");
				// Whatever getObject returns for "data" is attached directly; the new entity
				// created above is only a starting value.
				payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
				result.setResultObject(payWx);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Overload without an order number: the same request to the same path with the "no" parameter
	 * left out.
	 */
	public static DataControlResult gotoDrawWithWX(Context ctx, double money, int type) {
		DataControlResult result = null;
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/pay/wx/doUnifiedorder.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("remark", "微信充值测试");
			jsonHttpClient.putParam("amount", money);
			jsonHttpClient.putParam("idx", 1);
			jsonHttpClient.putParam("type", type);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());

			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);

				result.setResultMessage("操作成功");
				payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
				result.setResultObject(payWx);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Requests pay data for one work item: workId and amount with idx 1, returning the PayWxEntity
	 * parsed from "data".
	 */
	public static DataControlResult wxpay(Context ctx, double money, int workId){
		DataControlResult result = null;
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/pay/wx/pay.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("remark", "微信充值测试");
			jsonHttpClient.putParam("workId", workId);
			jsonHttpClient.putParam("amount", money);
			jsonHttpClient.putParam("idx", 1);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());

			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);

				result.setResultMessage("操作成功");
				payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
				result.setResultObject(payWx);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}



	/**
	 * Pays a service amount for a work item, sending whether a coupon is used as "use" and its
	 * ticketCode; on success the PayWxEntity from "data" is the result object.
	 */
	public static DataControlResult payServiceAmountAction(Context ctx, double money, int workId,boolean isUse,String ticketCode) {
		DataControlResult result = null;
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/phone/payServiceAmountAction.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("serviceAmount", money);
			jsonHttpClient.putParam("workId", workId);
			jsonHttpClient.putParam("use", isUse);
			jsonHttpClient.putParam("ticketCode", ticketCode);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());

			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);

				result.setResultMessage("操作成功");
					payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
					result.setResultObject(payWx);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Reads the member's coin account value from "coinAccount" as a string; the messages use "获取"
	 * (fetch) wording instead of "提交" (submit).
	 */
	public static DataControlResult myCoinAccount(Context ctx){
		DataControlResult result = null;
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/myCoinAccount.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"+jsonHttpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("获取成功");
				String  coinAccount = jsonHttpClient.getObject(String.class, "coinAccount");
				result.setResultObject(coinAccount);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Tops up from the member's balance by amount. Both outcomes of the branch below are
	 * successes; only the message text differs.
	 */
	public static DataControlResult rechargeByBalance(Context ctx,double amount){
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/pay/balancepay/rechargeByBalance.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("amount", amount);
			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				String rs = jsonHttpClient.getActionMessageString();
				// Example: an action message containing "操作成功" gives "余额充值成功" (balance top-up
				// succeeded); any other text keeps the generic "操作成功".
				int index = rs.indexOf("操作成功");
				if(index>=0){
					result.setResultMessage("余额充值成功");
				}else{
					result.setResultMessage("操作成功");
				}

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Like gotoDrawWithWX but on the expert recharge path, sending amount and idx 1 and returning
	 * pay data parsed from "data".
	 */
	public static DataControlResult rechargeByWxpay(Context ctx, double money){
		DataControlResult result = null;
		PayWxEntity payWx = new PayWxEntity();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/pay/wxpay/rechargeByWxpay.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.putParam("remark", "微信充值测试");
			jsonHttpClient.putParam("amount", money);
			jsonHttpClient.putParam("idx", 1);

			jsonHttpClient.post();
			boolean hasErrors = jsonHttpClient.hasErrors();
			if (hasErrors || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+jsonHttpClient.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				payWx = jsonHttpClient.getObject(PayWxEntity.class, "data");
				result.setResultObject(payWx);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Reads the member's focus count from "focusCount"; it is kept as a string, not parsed to a
	 * number.
	 */
	public static DataControlResult focusCount(Context ctx) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/focusCount.action");
			jsonHttpClient.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"+jsonHttpClient.getAllErrors().toString());
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("获取成功");
				String mBalance = jsonHttpClient.getObject(String.class, "focusCount");
				result.setResultObject(mBalance);

			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}

	/**
	 * Loads the expert field list from "params" with no member id sent. It returns the list
	 * itself, which stays the empty initial list on failure or exception, while the
	 * DataControlResult built here is not returned.
	 */
	public static List<ExpertField> expertFieldListAction2(Context ctx) {
		DataControlResult result = null;
		List<ExpertField> lists = new ArrayList<ExpertField>();
		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_net_error));
			HttpJSONSynClient jsonHttpClient = new HttpJSONSynClient(ctx);
			jsonHttpClient.setUrl("/expert/expertFieldListAction.action");
			jsonHttpClient.post();
			if (jsonHttpClient.hasErrors() || jsonHttpClient.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("获取失败:"+jsonHttpClient.getAllErrors().toString());
			}  else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("获取成功");
				lists = jsonHttpClient.getList(ExpertField.class, "params");
				result.setResultObject(lists);
			}

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(ctx.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return lists;

	}
}
