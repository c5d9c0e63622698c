/*
 * Reaches the server in two ways. execute packs a namespace id, a method id and a payload into a
 * SerializableObject and sends it through the socket helper. submitStartInstance posts a
 * workflow-start form through the synchronous JSON HTTP client and turns its outcome into a
 * DataControlResult code and message. Neither method lets an exception escape: failures are
 * logged, and they come back as a null result or as a failure or server-error code.
 */
package com.dorsara.system.common.datacontrol.base;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.valdafen.farmer_mobile.R;

import httpservice.JEREHSocketHepler;
import httpservice.SerializableObject;
import httpservice.SerializableResultObject;

import java.io.Serializable;

/**
 * 接口基础类
 * @ClassName: BaseControlService 
 */

public class BaseControlService {
	/**
	 * 请求服务器
	 * @Methods Name execute
	 * @param nameSpace 类名
	 * @param requestMethod 方法标识
	 * @param serialObject
	 * @return
	 */
	public static SerializableResultObject execute(
			int nameSpace,
			int requestMethod,
			Serializable serialObject) {
		// Stays null if building or sending the request throws, so callers must check the returned
		// value for null.
		SerializableResultObject resultObject = null;
		try {
			//构造请求对象
			SerializableObject object = new SerializableObject();
			object.setReuqestNameSpace(nameSpace);
			object.setReuqestMethod(requestMethod);
			object.setSerialObject(serialObject);
			//请求服务器，获取返回数据
			JEREHSocketHepler helper = new JEREHSocketHepler();
			resultObject = helper.socketResult(object);
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString(), ex);
		}
		return resultObject;
	}

	public static DataControlResult submitStartInstance(Context context, String bussinssNo, long keyId) {
		DataControlResult controlResult = null;
		try {
			// Starts out holding the failure code and the network-error text, so the later
			// branches only overwrite these fields.
			controlResult = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
			HttpJSONSynClient httpJSONClient = new HttpJSONSynClient(context);
			httpJSONClient.setUrl("workflow/startInstance.action");
			httpJSONClient.putParam("keyId", keyId);
			// Every submission sends an empty content and a fixed operation of 2; only keyId and
			// the business number vary.
			httpJSONClient.putParam("content", ""); //内容
			httpJSONClient.putParam("operation",2); //操作
			httpJSONClient.putParam("bussinessNo", bussinssNo);
			httpJSONClient.post();
			// Errors are checked after post returns, and all of the client's error strings are
			// appended to the failure message.
			if (httpJSONClient.hasErrors()) {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				controlResult.setResultMessage("提交失败:"+httpJSONClient.getAllErrorString());
			} else {
				controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				controlResult.setResultMessage("提交成功");
				controlResult.setResultObject(null);
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			// An exception is reported as the server-error code, which is separate from the
			// failure code used when the client reports errors.
			controlResult.setResultMessage(context.getString(R.string.control_server_error));
			controlResult.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return controlResult;
	}
	
}
