/*
 * Runs two blocking HTTP lookups by the "mobile" parameter through HttpJSONSynClient and turns
 * each response into a DataControlResult with a PlatformConstans code. Each method first builds a
 * failure result carrying the network-error string. It keeps that failure on client errors or an
 * unresolved host, and switches to success only once the post went through. Any exception becomes
 * CODE_SERVER_ERROR with the server-error string. The two methods differ only in endpoint and in
 * how the "userInfo" list is returned.
 */
package httpservice;

import android.content.Context;
import android.util.Log;

import com.fenlarix.im.timchat.R;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.fenlarix.im.timchat.http.HttpJSONSynClient;

import httpservice.util.User;

import java.util.ArrayList;
import java.util.List;

public class ChangeStatusService extends BaseControlService {

	private Context context;

	public ChangeStatusService(Context context) {
		this.context = context;
	}

	/**
	 * The result object on success is a List<String> of each user's usern value, in response
	 * order; an empty or missing "userInfo" list still gives CODE_SUCCESS with an empty list.
	 */
	public static DataControlResult getUserListInfoAction(Context context,
			String userIdQuery) {
		DataControlResult resultObject = null;
		List<String> tempList = new ArrayList<String>();
		try {
			resultObject = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String relativelyUrl = "/phone/getUserListInfoAction.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl(relativelyUrl);
			client.putParam("mobile", userIdQuery);
			client.post();
			// Either the client's error flag or the exact response text "can't resolve host"
			// counts as failure, and the message then appends getAllErrors() to the fixed prefix.
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				resultObject.setResultMessage("操作失败:"
						+ client.getAllErrors().toString());
				return resultObject;
			}
			resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
			resultObject.setResultMessage("操作成功");
			List<User> userList = client.getList(User.class, "userInfo");
			mapJsonData(tempList, userList);
			resultObject.setResultObject(tempList);
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			resultObject.setResultMessage(context
					.getString(R.string.control_server_error));
			resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return resultObject;
	}
	
	public static DataControlResult getUserInfoAction(Context context,
			String userIdQuery) {
		DataControlResult resultObject = null;
		List<String> tempList = new ArrayList<String>();
		try {
			resultObject = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			String relativelyUrl = "/phone/getUserInfoAction.action";
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl(relativelyUrl);
			client.putParam("mobile", userIdQuery);
			client.post();
			boolean flog = client.hasErrors();
			if (flog
					|| client.getResp().equals("can't resolve host")) {
				resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				resultObject.setResultMessage("操作失败:"
						+ client.getAllErrors().toString());
				return resultObject;
			}
			resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
			resultObject.setResultMessage("操作成功");
			List<User> userList = client.getList(User.class, "userInfo");
			// Only the first user is kept; an empty or missing list flips the code back to
			// CODE_FAILURE while the message stays at the success text set just above.
			if (userList != null && userList.size() > 0) {
				resultObject.setResultObject(userList.get(0));
			} else {
				resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			resultObject.setResultMessage(context
					.getString(R.string.control_server_error));
			resultObject.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return resultObject;
	}

	/**
	 * Appends each user's usern to tempList in order; a null userList leaves tempList unchanged,
	 * which here means empty.
	 */
	private static void mapJsonData(List<String> tempList, List<User> userList) {
		if (userList != null) {
			for (User user : userList) {
				tempList.add(user.getUsern());
			}
		}
	}
}
