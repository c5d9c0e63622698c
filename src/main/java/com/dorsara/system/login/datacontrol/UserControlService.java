/*
 * Wraps the login-related server calls. Each method builds an HttpJSONSynClient against a relative
 * action path, adds parameters, posts, and reads the reply right after post() returns. Each method
 * that reads a reply requires hasErrors() to be false and the response not to equal the literal
 * text "can't resolve host". The login and code-check methods return a DataControlResult. The
 * sign-in, box and ticket methods return only a boolean, and gotoLoc returns nothing. In every
 * method, exceptions are logged under the tag Systemout and are not rethrown.
 */
package com.dorsara.system.login.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.DeviceUtil;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.StringUtil;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.Member;
import com.valdafen.farmer_mobile.R;

/**
 * <p>Title: UserControlService.java<／p>
 * <p>Description: 用户登录data层<／p>
 */
public class UserControlService extends BaseControlService {

	/**
	 * 上下文环境
	 */
	private Context  context ;


	/**
	 * Keeps the context, which each method uses for string resources and the HTTP client, and
	 * which the login calls also use to look up the app version.
	 */
	public UserControlService(Context context) {
		super();
		this.context = context;
	}
	/**
	 * 用户登录接口
	 * @param userNo
	 * @param password
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public DataControlResult userLogin(String userNo,String password) {
		DataControlResult result = null;
		Member member = null;
		try {
			// The result starts as CODE_FAILURE with the network-error text; the success branch,
			// the failure branch and the catch each overwrite both the code and the message.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/loginActivity.action");
			client.putParam("account", userNo);
			client.putParam("password", password);
			// Province, city and district come from CustomApplication and pass through
			// StringUtil.formatString before they are sent.
			client.putParam("provinceName", StringUtil.formatString(CustomApplication.getInstance().getProvince()));
			client.putParam("cityName", StringUtil.formatString(CustomApplication.getInstance().getCity()));
			client.putParam("areaName", StringUtil.formatString(CustomApplication.getInstance().getDistrict()));
			// Android's version release, build fingerprint (under the key fingerorint) and model
			// go with the request, followed by the app version name.
			client.putParam("release", android.os.Build.VERSION.RELEASE);
			client.putParam("fingerorint", android.os.Build.FINGERPRINT);
			client.putParam("hardware", android.os.Build.MODEL);

			client.putParam("appversion", DeviceUtil.getVersionName(context));
			client.putParam("idx", 1);
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				member = (Member) client.getObject(Member.class,"en");
				// The boolean under complete sets townId on the member: true stores 0 and false
				// stores 1. If getObject yields null here, the unboxing cast throws
				// NullPointerException, and the catch reports CODE_SERVER_ERROR.
				boolean b1 = (boolean) client.getObject(Boolean.class,"complete");
				if(b1){
					member.setTownId(0);
				}else{
					member.setTownId(1);

				}
				result.setResultObject(member);
			} else {
				// The error text is appended only when it is neither empty nor "[]", which is how
				// an empty Java collection prints. So an empty error list gives the bare 登录失败
				// message.
				if(client.getAllErrors().toString()!=null&&!client.getAllErrors().toString().equals("")&&!client.getAllErrors().toString().equals("[]")){
					result.setResultMessage("登录失败:" + client.getAllErrors().toString());
				}else{
					result.setResultMessage("登录失败");
				}
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			// Any exception, such as a failed cast or a null member, becomes CODE_SERVER_ERROR
			// with the server-error message.
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Returns the sign flag that the server reports for the current member. temp starts true, so a
	 * failed request, an empty action message or an exception all return true. Only an accepted
	 * reply returns the server's value.
	 */
	public boolean userSign() {
		DataControlResult result = null;
		boolean temp = true;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/hasSignInAction.action");
			// Requires CustomApplication to hold a member. If getMember() returns null, the
			// dereference throws and the catch handles it.
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			// Unlike gotoSign, this check also requires a non-null, non-empty action message
			// before sign is read.
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") && client.getActionMessageString() != null && !client.getActionMessageString().equals("") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = (boolean) client.getObject(Boolean.class,"sign");
				return temp;
			} else {
				result.setResultMessage("获取失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}

	/**
	 * Uses the same request shape as userSign, but calls actionBoxAction and reads the box flag.
	 * temp starts false, so every failure path returns false.
	 */
	public boolean actionBoxAction() {
		DataControlResult result = null;
		boolean temp = false;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/actionBoxAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") && client.getActionMessageString() != null && !client.getActionMessageString().equals("") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = (boolean) client.getObject(Boolean.class,"box");
				return temp;
			} else {
				result.setResultMessage("获取失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}

	/**
	 * Posts the member id to signInAction and returns the sign flag from the reply. Unlike
	 * userSign, it does not require an action message, and failures return false.
	 */
	public boolean gotoSign() {
		DataControlResult result = null;
		boolean temp = false;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/signInAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				temp = (boolean)client.getObject(Boolean.class,"sign");
				return temp;
			} else {
				result.setResultMessage("签到失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}

	/**
	 * Returns true only when the request is accepted and the action messages contain 获取成功. An
	 * accepted reply without that text still returns false.
	 */
	public boolean methodGetTicketAction() {
		DataControlResult result = null;
		boolean temp = false;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/methodGetTicketAction.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				if(client.getActionMessages().indexOf("获取成功")>=0){
					temp = true;
				}
				return temp;
			} else {
				result.setResultMessage("领取失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return temp;
	}

	/**
	 * Sends lon as lng and lat as lat with the member id, and does not read the reply. Because
	 * nothing is returned, callers cannot tell whether the post succeeded; exceptions are only
	 * logged.
	 */
	public void gotoLoc(Double lon,Double lat) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/submitPosition.action");
			client.putParam("lng", lon);
			client.putParam("lat", lat);
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.post();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);

		}
	}
	/**
	 * 验证码登录接口
	 * @param code
	 * @param phone
	 * @return
	 */
	public DataControlResult userLoginBycode(String code,String phone) {
		// Follows the same flow as userLogin, but sends the code as security and the phone as
		// mobile to easyLoginActivity. It maps complete to townId the same way.
		DataControlResult result = null;
		Member member = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/easyLoginActivity.action");
			client.putParam("security", code);
			client.putParam("mobile", phone);

			client.putParam("provinceName", StringUtil.formatString(CustomApplication.getInstance().getProvince()));
			client.putParam("cityName", StringUtil.formatString(CustomApplication.getInstance().getCity()));
			client.putParam("areaName", StringUtil.formatString(CustomApplication.getInstance().getDistrict()));
			client.putParam("release", android.os.Build.VERSION.RELEASE);
			client.putParam("fingerorint", android.os.Build.FINGERPRINT);
			client.putParam("hardware", android.os.Build.MODEL);

			client.putParam("appversion", DeviceUtil.getVersionName(context));
			client.putParam("idx", 1);
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				member = (Member) client.getObject(Member.class,"en");
				boolean b1 = (boolean) client.getObject(Boolean.class,"complete");
				if(b1){
					member.setTownId(0);
				}else{
					member.setTownId(1);

				}
				result.setResultObject(member);
			} else {
				// Unlike userLogin, this always appends the error text, so an empty error list
				// shows its printed form after 登录失败:.
				result.setResultMessage("登录失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;

	}
	/**
	 * 验证验证码是否一致
	 * @param code
	 * @return
	 */
	public DataControlResult checkSecturityAction(String code) {
		// Posts only the code as security; no device or location data is sent. When the reply is
		// accepted, the Member parsed from en becomes the result object.
		DataControlResult result = null;
		Member member = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/checkSecturityAction.action");
			client.putParam("security", code);
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host") ) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
				member = (Member) client.getObject(Member.class,"en");
				result.setResultObject(member);
			} else {
				result.setResultMessage("验证失败:" + client.getAllErrors().toString());
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
}
