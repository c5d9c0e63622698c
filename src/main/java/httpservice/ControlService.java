/*
 * Three static calls post to user endpoints through HttpJSONSynClient and wrap the outcome in a
 * DataControlResult coded with string literals: "0000" on success and "0002" on client errors,
 * with the message taken from getActionMessageString(). The result is preset to "0002" with a
 * network-error message, so an exception, which is only printed, returns that preset unchanged.
 * Success here is "0000", not PlatformConstans.CodeFactroy.CODE_SUCCESS ("0001"), so callers must
 * compare against the literal.
 */
package httpservice;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.fenlarix.im.timchat.http.HttpJSONSynClient;

import httpservice.util.User;

import java.util.List;

public class ControlService {

	/**
	 * @Title: 依据手机查询返回用户列表
	 * @param context
	 *            程序上下文
	 * @param mobile
	 *            手机号
	 * @return 用户列表
	 */
	public static DataControlResult queryUserList(Context context,
			String mobile) {

		DataControlResult resultObject = null;
		try {
			resultObject = new DataControlResult("0002", "网络异常");
			String uploadUrl = "/phone/getUserListInfoAction.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.putParam("mobile", mobile);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				resultObject.setResultCode("0002");
				String message = client.getActionMessageString();
				resultObject.setResultMessage(message);
				return resultObject;
			} else {
				// On success the result object is the user list from the response.
				resultObject.setResultCode("0000");
				resultObject.setResultObject(client.getList(User.class, "userInfo"));
				return resultObject;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObject;
	}
	
	
	/**
	 * @Title: 依据用户id返回用户信息
	 * @param context
	 *            程序上下文
	 * @param id
	 *            用户id
	 * @return 用户，类型对象
	 */
	public static DataControlResult getUserInfo(Context context,
			String id) {

		DataControlResult resultObject = null;
		try {
			resultObject = new DataControlResult("0002", "网络异常");
			String uploadUrl = "/phone/getUserInfoAction.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			// This endpoint receives the id under "usern", while ChangeStatusService posts to the
			// same path under "mobile".
			client.putParam("usern", id);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				resultObject.setResultCode("0002");
				String message = client.getActionMessageString();
				resultObject.setResultMessage(message);
				return resultObject;
			} else {
				// On success the result object is the first user of the response, if any.
				resultObject.setResultCode("0000");
				List<User> users = client.getList(User.class, "userInfo");
				// With no users the code stays "0000" and no result object is set here.
				if (users != null && users.size() > 0) {
					resultObject.setResultObject(users.get(0));
				}
				return resultObject;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObject;
	}
	
	/**
	 * Posts the whole mobile list as "mobileList" and reports only the code; nothing from the
	 * response body is put into the result object.
	 */
	public static DataControlResult getMobileGetUserListInfoActiono(Context ctx,
			List<String> mobileList) {
		DataControlResult resultObject = null;
		try {
			resultObject = new DataControlResult("0002", "网络异常");
			String uploadUrl = "/phone/mobileGetUserListInfoAction.action";
			HttpJSONSynClient client = new HttpJSONSynClient(ctx);
			client.putList("mobileList", mobileList);
			client.setUrl(uploadUrl);
			client.post();
			if (client.hasErrors()) {
				resultObject.setResultCode("0002");
				String message = client.getActionMessageString();
				resultObject.setResultMessage(message);
				return resultObject;
			} else {
				resultObject.setResultCode("0000");
				return resultObject;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObject;
	}

}
