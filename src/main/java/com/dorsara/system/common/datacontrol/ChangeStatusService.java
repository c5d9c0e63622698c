/*
 * Sends member actions to the server over HttpJSONSynClient and turns the outcome into a
 * DataControlResult. Each static method builds a client for its own endpoint, adds the current
 * member's id from CustomApplication plus its own parameters, and posts synchronously. Every
 * method maps the response the same way. A response counts as success when the client reports no
 * errors and the response is not the text "can't resolve host". Otherwise it is a failure carrying
 * the collected errors, and anything thrown gives a server-error code.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.valdafen.farmer_mobile.R;

public class ChangeStatusService extends BaseControlService {

	@SuppressWarnings("unused")
	private Context context;
	/**
	 * Computed once when the class is loaded, in yyyy-MM-dd form.
	 */
	private static String currentDate=JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");

	public ChangeStatusService(Context context) {
		this.context = context;
	}
	
	/**
	 * 取消报价
	 */
	public static DataControlResult quxiaoWorkOrder(Context context,int quoteId,String remark,int reason) {
		DataControlResult result = null;
		try{
			// Starts as a failure with the network-error text so a result exists before the post;
			// both branches below overwrite its code and message.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/quoteWithNoChooseCancelAction.action");
			client.putParam("quoteId", quoteId);
			// Needs a logged-in member: if getMember returns null this throws and the catch
			// reports a server error.
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("reason", reason);
			client.putParam("remark",remark);
			client.post();
			// Both conditions must hold: a response equal to "can't resolve host" counts as a
			// failure even when hasErrors is false.
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// The message is the fixed prefix followed by the toString of the client's
				// collected errors.
				result.setResultMessage("提交失败:"+client.getAllErrors().toString());
			}
		}catch(Exception e){
			// Exceptions from the client or the member lookup end here with CODE_SERVER_ERROR and
			// the server-error text.
			Log.e("Systemout",e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public static DataControlResult quxiaoWorkOrder2(Context context,int quoteId,String remark,int reason) {
		DataControlResult result = null;
		try{
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/quoteCancelAction.action");
			client.putParam("quoteId", quoteId);
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("reason", reason);
			client.putParam("remark",remark);
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+client.getAllErrors().toString());
			}
		}catch(Exception e){
			Log.e("Systemout",e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * Sends usern, reportType and remark with the member id to /member/report.action; success and
	 * failure are decided as in the cancel methods.
	 */
	public static DataControlResult report(Context context,String usern, int reportType,String remark) {
		DataControlResult result = null;
		try{
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/member/report.action");
			client.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			client.putParam("usern", usern);
			client.putParam("reportType", reportType);
			client.putParam("remark",remark);
			client.post();
			if (!client.hasErrors() && !client.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}else{
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:"+client.getAllErrors().toString());
			}
		}catch(Exception e){
			Log.e("Systemout",e.toString());
			result.setResultMessage(context.getString(R.string.control_server_error));
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
}
