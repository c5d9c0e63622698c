/*
 * Fetches member-specific data from the server for the wode screens: one order's detail, the
 * deposit price and a recommendation count. Each static method follows the same pattern. It builds
 * a DataControlResult preset to failure with the no-network message, then posts a request through
 * HttpJSONSynClient carrying the current member's id. It then overwrites the code, message and
 * object according to the client's outcome. Error replies whose combined text is not exactly the
 * failure string leave the preset result untouched, so callers see the no-network message, and any
 * exception turns the result into a server error after logging.
 */
package com.dorsara.system.activity.wode.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.MachinerOrderDetail;
import com.valdafen.farmer_mobile.R;

public class FindDetailService extends BaseControlService {
	/**
	 * Formatted once at class load with the pattern yyyy-MM-dd, so it holds the day the class was
	 * loaded, not the day of any later call.
	 */
	private static String currentDate = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");


	/**
	 * Set only by the constructor; the static methods take their own Context argument instead.
	 */
	private Context context;

	public FindDetailService(Context context) {
		this.context = context;
	}
	
	
	/**
	 * 获取订单
	 * @param context
	 * @param id
	 * @return
	 */
	public static DataControlResult orderDetail(Context context, int id) {
		DataControlResult result = null;

		try {
			// Preset so that any path that does not overwrite it returns failure with the
			// no-network string.
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));//失败原因是没有网络
			
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			
			client.setUrl("/phone/orderDetailJson.action");
			client.putParam("id", id);
			client.putParam("memberId",CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors()) {
				// This is an exact string match; any other error text skips this branch and the
				// preset result is returned as is.
				if (client.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				// Reads the machinerOrder field of the reply into the imported MachinerOrderDetail
				// model.
				MachinerOrderDetail temp = client.getObject(
						MachinerOrderDetail.class, "machinerOrder");
				result.setResultObject(temp);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);//服务器错误
		}
		return result;
	}
	
	/**
	 * 获取保证金
	 * @param context
	 * @return
	 */
	public static DataControlResult machinePrice(Context context) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));//失败原因是没有网络
			
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			
			client.setUrl("/phone/depositJson.action");
			client.putParam("memberId",CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors()) {
				if (client.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:" + client.getAllErrors().toString());
					// This failure path and the exception path both set the string "500" as the
					// result object, so a caller reading the price gets a string there too.
					result.setResultObject("500");
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				String temp = client.getObject(String.class, "price");
				result.setResultObject(temp);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);//服务器错误
			result.setResultObject("500");
		}
		return result;
	}
	
	
	/**
	 * 获取推荐接口
	 * @param context
	 * @return
	 */
	public static DataControlResult recommendMath(Context context) {
		DataControlResult result = null;

		try {
			result = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));//失败原因是没有网络
			
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			
			client.setUrl("/phone/countInviterAction.action");
			
			client.putParam("typeId", 1);
			client.putParam("memberId",CustomApplication.getInstance().getMember().getMemberId());
			client.post();
			if (client.hasErrors()) {
				if (client.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
				String num = client.getObject(	String.class, "num");
				// The count arrives as the string field num and is wrapped in a new
				// MachinerOrderDetail, so callers read it through getNum().
				MachinerOrderDetail temp = new MachinerOrderDetail();
				temp.setNum(num);
				result.setResultObject(temp);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			result.setResultMessage(context
					.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);//服务器错误
		}
		return result;
	}
	
}
