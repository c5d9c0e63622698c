/*
 * Wraps the server requests used during sign-up and profile setup: uploading images or video
 * (whole or in numbered parts), submitting a registration, completing a profile, and fetching
 * lists of areas, crops, work types and type maps, plus reading area rows back from the local Area
 * table. Each network method builds an HttpJSONSynClient, sets a relative action URL, adds
 * parameters, posts synchronously, and then either reads a named list from the reply or turns the
 * outcome into a DataControlResult code and message. Static methods take their own Context, while
 * the instance methods use the one passed to the constructor. The upload methods read the member
 * id from CustomApplication's current member, so that member must be present before they are
 * called. The local area queries return rows only after something such as saveAreaLocal has filled
 * the Area table.
 */
package com.dorsara.system.register.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.entity.MemberType;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.Area;
import com.dorsara.system.model.Areas;
import com.dorsara.system.model.Crops;
import com.dorsara.system.model.Maps;
import com.dorsara.system.model.Member;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.dorsara.system.model.WorkType;
import com.dorsara.system.utils.CharacterParser;
import com.valdafen.farmer_mobile.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseControlService; an instance is needed only for the two userRegister overloads and
 * completeUserInfoAction, because only they use the stored context.
 */
public class RegisterControlService extends BaseControlService {
	/**
	 * Read only by the instance methods; every static method here uses the Context argument it is
	 * given instead.
	 */
	private Context context;

	/**
	 * Evaluated once when the class is loaded, in year-month-day form, so it keeps that value for
	 * the life of the process rather than tracking the current day.
	 */
	private static String currentDate = JEREHCommonDateTools.getCurrentDate(
			"yyyy-MM-dd");
	static CharacterParser cp = new CharacterParser();
	static ArrayList<Character> listZM = new ArrayList<Character>();
	// letters A-Z
	static {
		for (int i = 0; i < 26; i++) {
			// Adding an int to a char yields an int, so the cast turns it back into a char; i from
			// 0 to 25 gives 'A' through 'Z', 26 entries in all.
			listZM.add((char) ('A' + i));
		}
	}

	public RegisterControlService(Context context) {
		this.context = context;
	}

	/**
	 * This sends one numbered part (sonIdx) of an upload for the current member. It builds the
	 * result, posts, evaluates the reply, and returns.
	 */
	public static DataControlResult submitVedioSon(Context context,
			List<ByteArrayInputStream> files, List<PhoneUploadFileInfo> fInfos,
			int idx) {
		DataControlResult result = null;
		try {
			// The result starts as a failure carrying the network-error text, so any path that
			// does not overwrite it returns that default.
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));

			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/submitVedioSonAction.action");
			if (files != null && files.size() > 0) {
				client.putList("files", files);
			}
			if (fInfos != null && fInfos.size() > 0) {
				client.putList("fileInfos", fInfos);

			}
			client.putParam("sonIdx", idx);
			client.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			client.post();
			// Only transport errors or the literal reply "can't resolve host" count as failure;
			// any other reply is treated as success without looking at the action messages.
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// The message is the fixed prefix followed by the toString of the client's error
				// collection.
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("操作成功");
			}
		} catch (Exception ex) {
			// The exception is logged under the "Systemout" tag and mapped to CODE_SERVER_ERROR;
			// by this point result has been assigned unless building it was what threw.
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Sends the file name and the part count sum for the current member, with no file data. It
	 * reports success only when the reply carries at least one action message, of any text, and
	 * then returns the "imgUrl" value as the result object.
	 */
	public static DataControlResult submitVedioFather(Context context,
			String name, int sum) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));

			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/submitVedioFatherAction.action");
			client.putParam("fileName", name);
			client.putParam("sum", sum);
			client.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			client.post();
			boolean hasErrors = client.hasErrors();
			if (!hasErrors && !client.getResp().equals("can't resolve host")) {
				// A reply with no transport error but an empty or missing action-message list
				// still yields CODE_SERVER_ERROR with the network-error text.
				if (client.getActionMessages() != null && !client.getActionMessages().isEmpty()) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
					result.setResultMessage("操作成功");
					String url = client.getObject(String.class, "imgUrl");
					result.setResultObject(url);
				} else {
					result.setResultMessage(context.getString(R.string.control_net_error));
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				// 服务请求错误
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	/**
	 * Posts to the same submitImgAction endpoint and with the same parameters as submitImg; the
	 * two differ only in how the error branch sets the result.
	 */
	public static DataControlResult submitVedio(Context context,
			List<ByteArrayInputStream> files, List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));

			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/submitImgAction.action");
			if (files != null && files.size() > 0) {
				client.putList("files", files);
			}
			if (fInfos != null && fInfos.size() > 0) {
				client.putList("fileInfos", fInfos);

			}
			client.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			client.post();
			boolean hasErrors = client.hasErrors();
			if (!hasErrors && !client.getResp().equals("can't resolve host")) {
				if (client.getActionMessages() != null && !client.getActionMessages().isEmpty()) {
					// Success needs the first action message to equal "操作成功" exactly; any other
					// first message yields CODE_SERVER_ERROR, and the "imgUrl" field is then not
					// read.
					if (client.getActionMessages().get(0).equals("操作成功")) {
						result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
						result.setResultMessage("操作成功");
						String url = client.getObject(String.class, "imgUrl");
						result.setResultObject(url);
					}else {
						// Both non-success branches set the same code and message, so a caller
						// cannot tell an unexpected message from an empty list.
						result.setResultMessage(context.getString(R.string.control_net_error));
						result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
					}
				} else {
					result.setResultMessage(context.getString(R.string.control_net_error));
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
				}
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				// 服务请求错误
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}
	
	public static DataControlResult submitImg(Context context,
			List<ByteArrayInputStream> files, List<PhoneUploadFileInfo> fInfos) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/submitImgAction.action");
			if (files != null && files.size() > 0) {
				client.putList("files", files);
			}
			if (fInfos != null && fInfos.size() > 0) {
				client.putList("fileInfos", fInfos);
				
			}
			client.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			client.post();
			boolean hasErrors = client.hasErrors();
			// Mirrors submitVedio: no transport error, a non-empty action list and a first message
			// of "操作成功" are all needed before the "imgUrl" value is returned.
			if (!hasErrors && !client.getResp().equals("can't resolve host")) {
				if (client.getActionMessages() != null && !client.getActionMessages().isEmpty()) {
					if (client.getActionMessages().get(0).equals("操作成功")) {
						result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
						result.setResultMessage("操作成功");
						String url = client.getObject(String.class, "imgUrl");
						result.setResultObject(url);
					}else {
						result.setResultMessage(context.getString(R.string.control_net_error));
						result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
					}
				} else {
					result.setResultMessage(context.getString(R.string.control_net_error));
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
				}
			} else {
				// The result is changed only when the combined error string equals "操作失败"; any
				// other error text leaves the initial CODE_FAILURE with the network-error message.
				if (client.getAllErrorString().equals("操作失败")) {
					result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
					result.setResultMessage("提交失败:" + client.getAllErrors().toString());
				}
//服务请求错误
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * The account value is sent under both "account" and "mobile", and framSum under both
	 * "framSum" and "landArea". The given crops list and the security code travel with the member
	 * fields, and on success the result message is the server's own action-message text.
	 */
	public DataControlResult userRegister(Member reg, List<Crops> crops,
			String code) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/registerActivity.action");
			client.putParam("account", reg.getAccount());
			client.putParam("mobile", reg.getAccount());
			client.putParam("password", reg.getPassword());
			client.putParam("pid", reg.getProvinceId());
			client.putParam("cid", reg.getCityId());
			client.putParam("aid", reg.getAreaId());
			client.putParam("security", code);
			client.putParam("nickName", reg.getNickName());
			client.putParam("userType", reg.getUserType());
			client.putParam("framSum", reg.getFramSum());
			client.putParam("framType", reg.getFramType());
			client.putParam("address", reg.getAddress());
			client.putParam("landArea", reg.getFramSum());
			// Unlike the other list parameters in this class, crops is added without a null or
			// empty check, so whatever the caller passes is handed to the client as is.
			client.putList("crops", crops);
			// idx is always sent as 1 by both registration overloads.
			client.putParam("idx", 1);
			client.putParam("age", reg.getAge());
			client.post();
			// As in submitVedioSon, success is decided only by the absence of errors and of the
			// "can't resolve host" reply, not by the message content.
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultMessage("注册失败:" + client.getAllErrors().toString());
				// 服务请求错误
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(client.getActionMessageString());
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Posts to registerActivityNew and, besides the province, city and area ids, also sends their
	 * names. It always sends an empty crops list, and otherwise builds the same parameters and
	 * handles the reply the same way as the overload above.
	 */
	public DataControlResult userRegister(Member reg, String code) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/registerActivityNew.action");
			client.putParam("account", reg.getAccount());
			client.putParam("mobile", reg.getAccount());
			client.putParam("password", reg.getPassword());
			client.putParam("provinceName", reg.getProvinceName());
			client.putParam("cityName", reg.getCityName());
			client.putParam("areaName", reg.getAreaName());
			client.putParam("pid", reg.getProvinceId());
			client.putParam("cid", reg.getCityId());
			client.putParam("aid", reg.getAreaId());
			client.putParam("security", code);
			client.putParam("nickName", reg.getNickName());
			client.putParam("userType", reg.getUserType());
			client.putParam("framSum", reg.getFramSum());
			client.putParam("framType", reg.getFramType());
			client.putParam("address", reg.getAddress());
			client.putParam("landArea", reg.getFramSum());
			// A new empty list is sent under "crops" rather than leaving the key out, so the
			// request keeps the same shape as the older overload.
			client.putList("crops", new ArrayList<Crops>());
			client.putParam("idx", 1);
			client.putParam("age", reg.getAge());
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultMessage("注册失败:" + client.getAllErrors().toString());
				// 服务请求错误
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage(client.getActionMessageString());
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Sends the member id, user type, crops list and the allMath string as "landArea"; on success
	 * the message comes from a fixed success resource, not from the server reply.
	 */
	public DataControlResult completeUserInfoAction(int memberId,
			int userType, List<Crops> crops, String allMath) {
		DataControlResult result = null;
		try {
			result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
					context.getString(R.string.control_net_error));
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/phone/completeUserInfoAction.action");
			client.putParam("memberId", memberId);
			client.putParam("userType", userType);
			// machine is always sent as null.
			client.putParam("machine", null);
			client.putList("crops", crops);
			client.putParam("landArea", allMath);
			client.post();
			if (client.hasErrors()
					|| client.getResp().equals("can't resolve host")) {
				result.setResultMessage("操作失败:" + client.getAllErrors().toString());
				// 服务请求错误
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
			} else {
				result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				// This string resource is read from a different R class than the other messages in
				// this class.
				result.setResultMessage(context
						.getString(com.fenlarix.im.timchat.R.string.control_success));
			}
		} catch (Exception ex) {
			Log.e("Systemout", ex.toString());
			result.setResultMessage(context.getString(R.string.control_server_error)); // 服务错误
			result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return result;
	}

	/**
	 * Both branches post to the same areaListAction URL; when isPrecinct is true no parentId is
	 * sent, so the parentId argument is ignored. Any exception is printed and null is returned, so
	 * callers must handle a null list.
	 */
	public static List<Areas> getAreaProvince(Context context,
			boolean isPrecinct, int parentId) {
		List<Areas> areaList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			if (isPrecinct) {
				client.setUrl("phone/areaListAction.action");
			} else {
				client.setUrl("phone/areaListAction.action");
				client.putParam("parentId", parentId);
			}
			client.post();
			areaList = client.getList(Areas.class, "areas");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return areaList;
	}

	/** 从服务器取全部地区，存入本地Area表 */
	public static void saveAreaLocal(Context ctx) {
		// There is no try/catch here, so a network or parsing failure reaches the caller, and rows
		// saved before the failure stay saved.
		HttpJSONSynClient client = new HttpJSONSynClient(ctx);
		client.setUrl("phone/areaListAction.action");
		client.post();
		for (Area area : client.getList(Area.class, "areas")) {
			// Each area is written on its own through saveOrUpdate as the reply is walked, not in
			// a single batch.
			JEREHDBService.saveOrUpdate(ctx, area);
		}
	}

	/**
	 * Returns the direct children of parent, sorted by first_letter; any exception is swallowed
	 * and null is returned.
	 */
	public static List<Area> getAreaProviceLocal(Context ctx, int parent) {
		List<Area> areaList = null;
		try {
			Class c = Area.class;
			// The id is joined into the SQL text; for parent 5 this gives "SELECT * FROM Area
			// WHERE parent_id= 5 order by first_letter ".
			String sql = "SELECT * FROM Area WHERE parent_id= " + parent
					+ " order by first_letter ";
			areaList = (List<Area>) JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	public static List<Area> getAreaCityLocal(Context ctx, int parent) {
		List<Area> areaList = null;
		try {
			Class c = Area.class;
			// Matches two levels below parent: for parent 5 it returns rows whose parent_id is 5
			// and also rows whose parent is one of those rows, all in one list ordered by
			// first_letter.
			String sql = "SELECT * FROM Area WHERE (parent_id in (SELECT id FROM Area WHERE parent_id= "
					+ parent + ")) or parent_id=" + parent + " order by first_letter ";
			areaList = (List<Area>) JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	/**
	 * The parent argument is not used; every Area row is returned, sorted by first_letter, or null
	 * if the query throws.
	 */
	public static List<Area> getAreaProviceLocalAll(Context ctx, int parent) {
		List<Area> areaList = null;
		try {
			Class c = Area.class;
			String sql = "SELECT * FROM Area order by first_letter ";
			areaList = (List<Area>) JEREHDBService.list(ctx, c, sql);
		} catch (Exception e) {
		}
		return areaList;
	}

	public static List<Crops> getCrops(Context context) {
		List<Crops> cropsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			// Same request as getCrops2 apart from the missing leading slash in the URL; the
			// reply's "crops" list is parsed into Crops rather than ItemIdName.
			client.setUrl("phone/cropListAction.action");

			client.post();
			cropsList = client.getList(Crops.class, "crops");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cropsList;
	}

	public static List<Crops> getCropsThree(Context context) {
		List<Crops> cropsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			// Uses the separate regCropList action with no parameters, reading the list from the
			// "crops" key.
			client.setUrl("phone/regCropList.action");
			client.post();
			cropsList = client.getList(Crops.class, "crops");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cropsList;
	}

	public static List<WorkType> getWorkTypes(Context context, int cropId) {
		List<WorkType> cropsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			client.setUrl("phone/workTypeListAction.action");
			client.putParam("cropId", cropId);
			client.post();
			// Work types are read from the "params" key of the reply, not from a key named after
			// the type.
			cropsList = client.getList(WorkType.class, "params");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cropsList;
	}

	public static List<ItemIdName> getCrops3(Context context, int id) {
		List<ItemIdName> cropsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			client.setUrl("phone/cropListAction.action");
			// The same cropListAction as getCrops, but with an "id" parameter added and the result
			// parsed as ItemIdName.
			client.putParam("id", id);
			client.post();
			cropsList = client.getList(ItemIdName.class, "crops");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cropsList;
	}

	public static List<Maps> getMaps(Context context) {
		List<Maps> mapsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			client.setUrl("phone/typeListAction.action");
			// getMaps and getMemberType send the identical request with idx fixed at 1 and read
			// the same "maps" key, differing only in the class each entry is parsed into.
			client.putParam("idx", 1);
			client.post();
			mapsList = client.getList(Maps.class, "maps");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mapsList;
	}
	
	public static List<MemberType> getMemberType(Context context) {
		List<MemberType> mapsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			client.setUrl("phone/typeListAction.action");
			client.putParam("idx", 1);
			client.post();
			mapsList = client.getList(MemberType.class, "maps");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mapsList;
	}

	public static List<Maps> getBgMaps(Context context) {
		List<Maps> mapsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			client.setUrl("phone/backgroundListAction.action");
			client.post();
			// Background entries come from the "back" key and are parsed into the same Maps type
			// used by getMaps.
			mapsList = client.getList(Maps.class, "back");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mapsList;
	}

	public static List<ItemIdName> getWorkTypes2(Context context, int cropId) {
		List<ItemIdName> cropsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			client.setUrl("phone/workTypeListAction.action");
			// Identical request to getWorkTypes; only the element type of the returned list
			// differs.
			client.putParam("cropId", cropId);
			client.post();
			cropsList = client.getList(ItemIdName.class, "params");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cropsList;
	}

	public static List<ItemIdName> getCrops2(Context context) {
		List<ItemIdName> cropsList = null;
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);

			// Each list fetch above prints any exception and returns null instead of throwing, so
			// a null result can mean either a failed request or a missing key.
			client.setUrl("/phone/cropListAction.action");

			client.post();
			cropsList = client.getList(ItemIdName.class, "crops");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cropsList;
	}
}
