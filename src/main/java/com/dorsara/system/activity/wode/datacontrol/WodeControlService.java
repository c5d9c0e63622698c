/*
 * Wraps the personal-section server endpoints: each method builds a fresh HttpJSONSynClient, sets
 * a path and form parameters, posts, and reads the reply in the same call. The reply comes back in
 * one of three shapes. Paged lists return a JEREHPageUtils filled from the reply's "rows" list and
 * "total" count. Commands return a DataControlResult carrying a success, failure or server-error
 * code. Single lookups return one model object, a blank one, or null. Many calls add the logged-in
 * member's id from CustomApplication at call time, and the only shared state is the Context stored
 * by the constructor.
 */
package com.dorsara.system.activity.wode.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.activity.wode.entity.AccessDetail;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.CancelReasonInfo;
import com.dorsara.system.model.Comment;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.GoldCoin;
import com.dorsara.system.model.Land;
import com.dorsara.system.model.MachineInfo;
import com.dorsara.system.model.Params;
import com.dorsara.system.model.Rows;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class WodeControlService extends BaseControlService {
	
	/**
	 * Read only by the instance methods that take no Context argument (addLandAction,
	 * deleteLandInfoAction, machineryImpressionAction, changeWorkStatusAction); the other instance
	 * methods have a Context parameter that shadows this field.
	 */
	private Context context;
	
	public WodeControlService(Context context) {
		this.context = context;
	}
	/**
	 * 农活信息列表
	 * 
	 * @param context
	 * @param page
	 * @param rows
	 * @param idx 工单状态
	 * @return
	 */
	public static JEREHPageUtils getRowsList(Context context, int page,int rows,
			int idx) {
		// Created before the try so a page object is returned even when something throws; the
		// catch marks it with loadError instead of returning null, and any fields set before the
		// failure keep their values.
		JEREHPageUtils p = new JEREHPageUtils();
		try {
			// A new client per call, so no parameters or replies carry over between requests.
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/farmWorkListAction.action");
			hjsc.putParam("page", page);
			hjsc.putParam("rows", rows);
			// Asks for rows ordered by id, highest first.
			hjsc.putParam("sort", "id");
			hjsc.putParam("order", "desc");
			hjsc.putParam("beanStyleName", "true");
			hjsc.putParam("idx", idx);
			// The member id is read when the method runs; if reading it throws, the catch sets
			// loadError before any request is posted.
			hjsc.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			// The paged methods read the reply straight after post without consulting hasErrors,
			// so loadError is set only when a step inside the try throws.
			hjsc.post();
			List<Rows> itemList = hjsc.getList(Rows.class, "rows");
			p.setItem(itemList);
			p.setTotalCount(hjsc.getObject(Integer.class, "total"));
			// Page index and size echo the arguments, not the reply: page 2 with rows 10 gives
			// index 2 and size 10 even if fewer than 10 items came back.
			p.setPageIndex(page);
			p.setPageSize(rows);
		} catch (Exception ex) {
			p.setLoadError(true);
			ex.printStackTrace();
		}
		return p;
	}

	/**
	 * Three outcomes: the "Rows" object read from the reply, null when the client reports errors
	 * or the reply text is exactly "can't resolve host", and null when anything throws. Every path
	 * overwrites the blank Rows created first, so it is never returned.
	 */
	public static Rows getRowsInfo(Context context, String areaName) {
		Rows memberInfo = new Rows();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("sxls/comm/getweatherInfoJson.action");
			hjsc.putParam("areaName", areaName);
			hjsc.putParam("beanStyleName", "true");
			hjsc.post();
			// The "can't resolve host" check is an exact string match, so any other wording passes
			// as success; if getResp returns null, equals throws and the catch yields null.
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				memberInfo = hjsc.getObject(Rows.class, "Rows");
			} else {
				memberInfo = null;
			}
		} catch (Exception ex) { 
			ex.printStackTrace();
			memberInfo = null;
		}
		return memberInfo;
	}
	
	/**
	 * Sends the same request as getRowsInfo with the same parameters and gives the same three
	 * outcomes.
	 */
	public static Rows getRowsInfo2(Context context, String areaName) {
		Rows memberInfo = new Rows();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("sxls/comm/getweatherInfoJson.action");
			hjsc.putParam("areaName", areaName);
			hjsc.putParam("beanStyleName", "true");
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				memberInfo = hjsc.getObject(Rows.class, "Rows");
			} else {
				memberInfo = null;
			}
		} catch (Exception ex) { 
			ex.printStackTrace();
			memberInfo = null;
		}
		return memberInfo;
	}
	
	
	/**
	 * 我的接单―查询可接单 列表
	 * @param context
	 * @param page
	 * @param rows
	 * @param workId
	 * @return
	 */
	public static JEREHPageUtils getWorkQuoteList(Context context, int page,int rows, String workId) {
		// Same paging flow as getRowsList, scoped to one work item by workId and to the logged-in
		// member.
		JEREHPageUtils p = new JEREHPageUtils();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/myWorkQuoteListAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("workId", workId);
			hjsc.putParam("page", page);
			hjsc.putParam("rows", rows);
			// Rows are ordered by city_id, highest first, unlike the id ordering in the other
			// lists.
			hjsc.putParam("sort", "city_id");
			hjsc.putParam("order", "desc");
			hjsc.putParam("beanStyleName", "true");
			hjsc.post();
			List<Rows> itemList = hjsc.getList(Rows.class, "rows");
			p.setItem(itemList);
			p.setTotalCount(hjsc.getObject(Integer.class, "total"));
			p.setPageIndex(page);
			p.setPageSize(rows);
		} catch (Exception ex) {
			p.setLoadError(true);
			ex.printStackTrace();
		}
		return p;
	}
	
	/**
	 * 我的农机列表
	 * @param context
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JEREHPageUtils machineList(Context context, int page, int rows,int memberId) {
		// The member id comes from the argument rather than from the logged-in member, so the
		// caller decides whose machines are listed.
		JEREHPageUtils p = new JEREHPageUtils();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/myMachineList.action");
			hjsc.putParam("page", page);
			hjsc.putParam("rows", rows);
			hjsc.putParam("sort", "id");
			hjsc.putParam("order", "desc");
			hjsc.putParam("beanStyleName", "true");
			hjsc.putParam("memberId", memberId);
			hjsc.post();
			// Items are parsed as MachineInfo, so callers must cast the page's items to that type.
			List<MachineInfo> itemList = hjsc.getList(MachineInfo.class, "rows");
			p.setItem(itemList);
			p.setTotalCount(hjsc.getObject(Integer.class, "total"));
			p.setPageIndex(page);
			p.setPageSize(rows);
		} catch (Exception ex) {
			p.setLoadError(true);
			ex.printStackTrace();
		}
		return p;
	}
	
	/**
	 *  我的园地列表
	 * @param context
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JEREHPageUtils getLandListAction(Context context, int page, int rows) {
		// Same paging flow as the other list methods, returning Land items for the logged-in
		// member.
		JEREHPageUtils p = new JEREHPageUtils();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/landListAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("page", page);
			hjsc.putParam("rows", rows);
			hjsc.putParam("sort", "id");
			hjsc.putParam("order", "desc");
			hjsc.putParam("beanStyleName", "true");
			hjsc.post();
			List<Land> itemList = hjsc.getList(Land.class, "rows");
			p.setItem(itemList);
			p.setTotalCount(hjsc.getObject(Integer.class, "total"));
			p.setPageIndex(page);
			p.setPageSize(rows);
		} catch (Exception ex) {
			p.setLoadError(true);
			ex.printStackTrace();
		}
		return p;
	}
	/**
	 * 添加土地
	 * @param land
	 * @return
	 */
public DataControlResult addLandAction(Land land) {
		
		// rd starts null and is built as the first step inside the try, preset to CODE_FAILURE
		// with the network-error message; the branches below then overwrite both the code and the
		// message.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			// Uses the stored Context because this method has no Context parameter.
			HttpJSONSynClient hjsc = new HttpJSONSynClient(this.context);
			hjsc.setUrl("/phone/addLandInfoAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			// Every Land field is sent as given; the client receives whatever the getters return,
			// including unset values.
			hjsc.putParam("id", land.getId()); //土地id
			hjsc.putParam("mu", land.getMu()); //面积
			hjsc.putParam("chunk", land.getChunk()); //地块
			hjsc.putParam("remark", land.getRemark()); //描述
			hjsc.putParam("contractPrice", land.getContractPrice()); //租金
			hjsc.putParam("contractDate", land.getContractDate());
			hjsc.putParam("cropId", land.getCropId()); //作物id
			hjsc.putParam("contractStart", land.getContractStart()); //合同起始时间
			hjsc.putParam("contractEnd", land.getContractEnd()); //合同结束时间
			hjsc.post();
			// Success needs both no client errors and a reply that is not exactly "can't resolve
			// host"; failing either check leads to the failure branch, whose message is the
			// localized prefix followed by getAllErrors().toString().
			if(!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host"))
			{
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// The success text is read from the timchat module's R resources, while the error
				// strings come from this app's R.
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
			else
			{
				rd.setResultMessage("添加失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			// Any exception after rd is built, including one from reading the member id, is logged
			// under the tag "Systemout". It is then reported as CODE_SERVER_ERROR, and the
			// server-error string replaces the preset network-error message.
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 删除土地
	 * @param landId
	 * @return
	 */
	public DataControlResult deleteLandInfoAction(int landId) {

		// Follows the same result pattern as addLandAction, sending only the member id and the
		// land id.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(this.context);
			hjsc.setUrl("/phone/deleteLandInfoAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("landId", landId);
			hjsc.post();
			if(!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host"))
			{
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
			else
			{
				rd.setResultMessage("操作失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	
	/**
	 * 评论列表
	 * @param context
	 * @param page
	 * @param rows
	 * @param idx
	 * @return
	 */
	public static JEREHPageUtils getZzhCommentListAction(Context context, int page,int rows, int idx) {
		// Paged comment list for the logged-in member; idx is passed through unchanged as a filter
		// value for the server.
		JEREHPageUtils p = new JEREHPageUtils();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/zzhCommentListAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("page", page);
			hjsc.putParam("rows", rows);
			hjsc.putParam("sort", "id");
			hjsc.putParam("order", "desc");
			hjsc.putParam("beanStyleName", "true");
			hjsc.putParam("idx", idx);
			hjsc.post();
			List<Comment> itemList = hjsc.getList(Comment.class, "rows");
			p.setItem(itemList);
			p.setTotalCount(hjsc.getObject(Integer.class, "total"));
			p.setPageIndex(page);
			p.setPageSize(rows);
		} catch (Exception ex) {
			p.setLoadError(true);
			ex.printStackTrace();
		}
		return p;
	}
	
	/**
	 * 工单管理修改状态
	 * @param status
	 * @param farmId
	 * @return
	 */
	public DataControlResult changeStatusAction(Context context, int status,String farmId) {
		// The Context parameter shadows the stored field, so resources and the client use the
		// caller's Context. No member id is sent, only status and farmId.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/changeStatusAction.action");
			hjsc.putParam("status", status);
			hjsc.putParam("farmId", farmId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	
	/**
	 * 预期延期按钮
	 * 
	 * @param farmId
	 * @return
	 */
	public DataControlResult delayFarmerWork(Context context, String farmId) {
		// Sends only farmId and returns a result built by the same success, failure and exception
		// rules as changeStatusAction.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/delayFarmerWork.action");
			hjsc.putParam("farmId", farmId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 确定按钮
	 * @param farmId
	 * @param quoteId
	 * @return
	 */
	public DataControlResult confirmationAction(Context context, String farmId,int quoteId) {
		// Posts farmId together with quoteId; the result rules match the other command methods.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/confirmationAction.action");
			hjsc.putParam("farmId", farmId);
			hjsc.putParam("quoteId", quoteId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 评论
	 * @param comment
	 * @param dataId
	 * @return
	 */
	public DataControlResult machineryImpressionAction(Comment comment,int dataId) {
		// Uses the stored Context for both the client and the strings, since there is no Context
		// parameter.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/evaluateMachineryAction.action");
			hjsc.putParam("memberId",CustomApplication.getInstance().getMember().getMemberId());
			// Each score getter's value is sent under its own key; dataId is taken from the
			// argument rather than from the Comment.
			hjsc.putParam("trueScore", comment.getTrueScore());//真实度
			hjsc.putParam("exactScore", comment.getExactScore());//准确性
			hjsc.putParam("timelyScore", comment.getTimelyScore());//及时性
			hjsc.putParam("chargeScore", comment.getChargeScore());//价格
			hjsc.putParam("content", comment.getContent());
			hjsc.putParam("tags", comment.getTags());
			hjsc.putParam("dataId", dataId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("提交失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	/**
	 * 更改农活工作状态
	 * @param comment
	 * @return
	 */
	public DataControlResult changeWorkStatusAction(Comment comment) {
		
		// Posts to the same endpoint as changeStatusAction, adding a parentId parameter, and
		// builds its result by the same rules.
		DataControlResult rd = null;
		
		try {
			rd = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(this.context);
			hjsc.setUrl("/phone/changeStatusAction.action");
			hjsc.putParam("status", 1);
			hjsc.putParam("farmId", 1);
			hjsc.putParam("parentId", 1);
			hjsc.post();
			if(!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host"))
			{
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
			else
			{
				rd.setResultMessage("提交失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 查看我的农活信息
	 * @param context
	 * @param workId 农活id
	 * @return
	 */
	public Rows getFarmWorkInfoAction(Context context,String workId)
	{
		// There are three outcomes. An empty "farm" list gives back the blank Rows. Request errors
		// give null. An exception also gives null, the same as a request error.
		Rows memberInfo = new Rows();
		List<Rows> memberInfoList = new ArrayList<Rows>();
		try
		{
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/farmWorkInfoAction.action");
			hjsc.putParam("workId", workId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) 
			{
				// Only the first element of the "farm" list is used, and any further elements are
				// ignored.
				memberInfoList = hjsc.getList(Rows.class, "farm");
				if(memberInfoList.size()>0)
				{
					memberInfo = memberInfoList.get(0);
				}
			}
			else 
			{
				memberInfo = null;
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			memberInfo = null;
		}
		return memberInfo;
		
	}
	
	
	/**
	 * 选择农机
	 * @param context
	 * @param quoteId
	 * @param farmerId
	 * @return
	 */
	public DataControlResult chooseMachineryAction(Context context,String quoteId,String farmerId) {
		// Sends quoteId and farmerId as strings and builds the result by the shared command rules.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/chooseMachineryAction.action");
			hjsc.putParam("quoteId", quoteId);
			hjsc.putParam("farmerId", farmerId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("提交失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 选择农机之后修改状态
	 * @param context
	 * @param farmerId
	 */
	public static void changeQuoteStatusAction(Context context,String farmerId) {
		// No try block and no return value: any exception from the client reaches the caller, and
		// success or failure of the request is not reported.
		HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
		hjsc.setUrl("/phone/changeQuoteStatusAction.action");
		hjsc.putParam("status",532 );
		// The farmerId argument is sent under the key "farmId".
		hjsc.putParam("farmId", farmerId);
		hjsc.post();
	}
	
	
	/**
	 * 查看我的接单-司机信息
	 * @param context
	 * @param workId 农活id
	 * @return
	 */
	public Rows getDriverInfoAction(Context context,String workId)
	{
		// Posts to the same endpoint and reads the same "farm" list as getFarmWorkInfoAction.
		Rows memberInfo = new Rows();
		List<Rows> memberInfoList = new ArrayList<Rows>();
		try
		{
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/farmWorkInfoAction.action");
			hjsc.putParam("workId", workId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) 
			{
				memberInfoList = hjsc.getList(Rows.class, "farm");
				// There is no size check here: an empty list makes get(0) throw, the catch only
				// prints it, and the blank Rows is returned; if getList returns null, the same
				// path applies.
				memberInfo = memberInfoList.get(0);
			}
			else 
			{
				memberInfo = null;
			}
		}
		catch (Exception ex) 
		{
			// memberInfo is not reset here, so an exception before any assignment returns the
			// blank Rows, while request errors return null.
			ex.printStackTrace();
		}
		return memberInfo;
		
	}
	
	/**
	 * 对我的接单的评价信息
	 * @param context
	 * @param workId 农活id
	 * @return
	 */
	public AccessDetail farmerWorkCommentAction(Context context,int workId)
	{
		// Reads the "comment" list and keeps its first element, or the blank AccessDetail when the
		// list is empty.
		AccessDetail memberInfo = new AccessDetail();
		List<AccessDetail> memberInfoList = new ArrayList<AccessDetail>();
		try
		{
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/farmerWorkCommentAction.action");
			hjsc.putParam("workId", workId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) 
			{
				memberInfoList = hjsc.getList(AccessDetail.class, "comment");
				if(memberInfoList.size()>0)
				{
					memberInfo = memberInfoList.get(0);
				}
			}
			else 
			{
				memberInfo = null;
			}
		}
		catch (Exception ex) 
		{
			// As in getDriverInfoAction, an exception leaves the blank AccessDetail in place
			// rather than returning null.
			ex.printStackTrace();
		}
		return memberInfo;
		
	}
	
	

	/**
	 * 待接单 取消
	 * @param context
	 * @param workId 工单id
	 * @param reasonId 取消原因id
	 * @param remark 取消也原因备注
	 * @return
	 */
	public DataControlResult workCancelInfoAction(Context context, int workId,int reasonId,String remark) {
		// The reasonId argument is sent under the key "reason", together with the logged-in
		// member's id and the remark text.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/workCancelAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("workId", workId);
			hjsc.putParam("reason", reasonId);
			hjsc.putParam("remark", remark);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 待确认 取消
	 * @param context
	 * @param workId 工单id
	 * @param reasonId 取消原因id
	 * @param remark 取消也原因备注
	 * @return
	 */
	public DataControlResult confirmationCancelAction(Context context, int workId,int reasonId,String remark) {
		// Same parameters and result rules as workCancelInfoAction, posted to a different path.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/confirmationCancelAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("workId", workId);
			hjsc.putParam("reason", reasonId);
			hjsc.putParam("remark", remark);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 接单投诉
	 * @param context
	 * @param workId 工单id
	 * @param quoteId
	 * @param reasonId 原因id
	 * @param remark 原因备注
	 * @return
	 */
	public DataControlResult ZzhComplaintAction(Context context, int workId,int quoteId,int reasonId,String remark) {
		// Like the cancel methods, with quoteId added to identify the quote being complained
		// about.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/ZzhComplaintAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("workId", workId);
			hjsc.putParam("quoteId", quoteId);
			hjsc.putParam("reason", reasonId);
			hjsc.putParam("remark", remark);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 获取农机信息
	 * @param context
	 * @param workId
	 * @return
	 */
	public Driver farmWorkMachineryInfoAction(Context context,int workId) {

		// Returns the first Driver from the reply's "farm" list, a blank Driver when that list is
		// empty, or null on request errors.
		Driver map = new Driver();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/farmWorkMachineryInfoAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("workId", workId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				List<Driver> itemList = hjsc.getList(Driver.class, "farm");
				if(itemList.size()>0)
				{
					map = itemList.get(0);
				}
			} else {
				map = null;
			}
		} catch (Exception ex) {
			// The catch does not touch map, so an exception returns the blank Driver or whatever
			// value had been assigned before the throw.
			ex.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 是否确定取消农活
	 * @param context
	 * @param workId
	 * @return
	 */
	public String isCancelFarmAction(Context context,int workId) {

		// Three outcomes: the "isExpire" value from the reply, null on request errors, or the
		// initial value when an exception is thrown before the read.
		String map = "";
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/isCancelFarmAction.action");
			hjsc.putParam("workId", workId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				map = hjsc.getObject(String.class, "isExpire");
			} else {
				map = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	/**
	 * 查询农活取消原因列表
	 * @param context
	 * @param workId
	 * @return
	 */
	public CancelReasonInfo selectCancelInfoAction(Context context,String workId) {

		// Reads the "params" list and keeps its first CancelReasonInfo; an empty list or an
		// exception leaves the blank object, and request errors give null.
		CancelReasonInfo memberInfo = new CancelReasonInfo();
		List<CancelReasonInfo> memberInfoList = new ArrayList<CancelReasonInfo>();
		try
		{
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/selectCancelInfoAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("workId", workId);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) 
			{
				memberInfoList = hjsc.getList(CancelReasonInfo.class, "params");
				if(memberInfoList.size()>0)
				{
					memberInfo = memberInfoList.get(0);
				}
			}
			else 
			{
				memberInfo = null;
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return memberInfo;
		
	}
	
	/**
	 * 首页信息
	 * @param context
	 * @return
	 */
	public Params indexInfoZzhAction(Context context) {

		// Same first-element pattern, reading Params from the "params" list for the logged-in
		// member.
		Params memberInfo = new Params();
		List<Params> memberInfoList = new ArrayList<Params>();
		try
		{
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/indexInfoZzhAction.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) 
			{
				memberInfoList = hjsc.getList(Params.class, "params");
				// This lookup also guards against a null list, so a null from getList returns the
				// blank Params instead of throwing.
				if(memberInfoList!=null && memberInfoList.size()>0)
				{
					memberInfo = memberInfoList.get(0);
				}
			}
			else 
			{
				memberInfo = null;
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return memberInfo;
		
	}
	
	/**
	 * 修改支付状态
	 * @param farmId
	 * @param quoteId
	 * @param money
	 * @return
	 */
	public DataControlResult changeOrderStatusAction(Context context, int farmId,int quoteId,String money) {
		// money is sent as the string the caller passes, with no parsing or formatting here.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/phone/changeOrderStatusAction.action");
			hjsc.putParam("farmId", farmId);
			hjsc.putParam("quoteId", quoteId);
			hjsc.putParam("money", money);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("修改失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 兑换申请
	 * @param context
	 * @param amount //兑换数额
	 * @return
	 */
	public DataControlResult coinAmountExchange(Context context, String amount) {
		// Posted under the /expert path rather than /phone; amount is sent as the caller's string,
		// alongside the member id.
		DataControlResult rd = null;
		try {
			rd = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,context.getString(R.string.control_net_error));
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/expert/coinAmountExchange.action");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.putParam("amount", amount);
			hjsc.post();
			if (!hjsc.hasErrors() && !hjsc.getResp().equals("can't resolve host")) {
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				rd.setResultMessage(context.getString(com.fenlarix.im.timchat.R.string.control_success));
			} else {
				rd.setResultMessage("兑换失败:" + hjsc.getAllErrors().toString());
				rd.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			rd.setResultMessage(context.getString(R.string.control_server_error));
			rd.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return rd;
	}
	
	/**
	 * 金币兑换记录
	 * @param context
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JEREHPageUtils coinAmountList(Context context, int page,int rows) {
		// Paged gold-coin records for the logged-in member, ordered by coin_date, latest first,
		// with items parsed as GoldCoin.
		JEREHPageUtils p = new JEREHPageUtils();
		try {
			HttpJSONSynClient hjsc = new HttpJSONSynClient(context);
			hjsc.setUrl("/expert/coinAmountList.action");
			hjsc.putParam("page", page);
			hjsc.putParam("rows", rows);
			hjsc.putParam("sort", "coin_date");
			hjsc.putParam("order", "desc");
			hjsc.putParam("beanStyleName", "true");
			hjsc.putParam("memberId", CustomApplication.getInstance().getMember().getMemberId());
			hjsc.post();
			List<GoldCoin> itemList = hjsc.getList(GoldCoin.class, "rows");
			p.setItem(itemList);
			p.setTotalCount(hjsc.getObject(Integer.class, "total"));
			p.setPageIndex(page);
			p.setPageSize(rows);
		} catch (Exception ex) {
			p.setLoadError(true);
			ex.printStackTrace();
		}
		return p;
	}
}
