/*
 * Static helpers for the expert pages, each making one request with HttpJSONSynClient. Each helper
 * sets a relative action URL, adds parameters (most add the logged-in member id from
 * CustomApplication), posts, and then reads one named key from the reply. A reply counts as failed
 * when hasErrors() is true or the response text is exactly "can't resolve host". Except for
 * saveSubAnswer, every helper returns a default value on failure or exception: an empty list, a
 * newly constructed object or an empty string. Exceptions are logged under the tag "Systemout".
 */
package com.dorsara.system.activity.expert;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.ShareText;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.activity.entity.SubAnswer;
import com.dorsara.system.activity.entity.SubQuestion;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.Banners;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;
import java.util.List;

public class FindDetailExpertService extends BaseControlService {

	private Context context;

	/**
	 * Evaluated once, when the class loads, so it keeps that day's date for the life of the
	 * process.
	 */
	private static String currentDate = JEREHCommonDateTools
			.getCurrentDate("yyyy-MM-dd");

	public FindDetailExpertService(Context ctx) {
		context = ctx;
	}
	
	/**
	 * Posts the answer bean, the image list and the member id. If getMember() returns null, the
	 * NullPointerException is caught and the result carries CODE_SERVER_ERROR and the server-error
	 * string.
	 */
	public static DataControlResult saveSubAnswer(Context ctx, SubAnswer subAnswer,List<String> img) {
		DataControlResult dcRet = null;
		try {
			// Created before any network work so the catch block has an object to fill. Both
			// branches below overwrite this preset code and message.
			dcRet = new DataControlResult(
					PlatformConstans.CodeFactroy.CODE_FAILURE, ctx
							.getString(R.string.control_net_error));

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
			
			httpClient.setUrl("/expert/saveSubAnswer.action");
			httpClient.putBean("subAnswer", subAnswer);
			httpClient.putList("imgList",img);
			
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			
			httpClient.post();

			// hasErrors() is checked first. The host-resolution text is matched by exact string
			// equality, so any other wording counts as success.
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {
				dcRet.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
				// The failure message is the fixed prefix followed by the toString() of the
				// client's error collection.
				dcRet.setResultMessage("提交失败:"
						+ httpClient.getAllErrors().toString());
			} else {
				dcRet.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
				dcRet.setResultMessage("操作成功");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
			dcRet.setResultMessage(ctx
					.getString(R.string.control_server_error));
			dcRet.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
		}
		return dcRet;
	}

	/**
	 * Reads the object under "coinInfo". On any failure the caller gets a blank SubQuestion, which
	 * looks the same as a reply with empty fields.
	 */
	public static SubQuestion findSubQuestion(Context ctx) {

		SubQuestion subQuestion = new SubQuestion();
		try {

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);

			httpClient.setUrl("/expert/questionCoinScoreAction.action");
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());

			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {
			} else {

				subQuestion = (SubQuestion) httpClient.getObject(
						SubQuestion.class, "coinInfo");

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return subQuestion;
	}

	/**
	 * Takes only the first element of the list under "imgList". An empty list makes get(0) throw;
	 * that is caught, and the blank StarAccess created above is returned.
	 */
	public static StarAccess selectExpertInfoAction(Context ctx) {

		StarAccess starAccess = new StarAccess();
		try {

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);

			httpClient.setUrl("/expert/selectExpertInfoAction.action");
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());

			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {
			} else {

				List<StarAccess> starAccessList = httpClient.getList(
						StarAccess.class, "imgList");

				starAccess = starAccessList.get(0);

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return starAccess;
	}

	/**
	 * On success, returns whatever getList yields for "imgList" as ItemIdName entries, replacing
	 * the empty default list.
	 */
	public static List<ItemIdName> selectImgListAction(Context ctx) {

		List<ItemIdName> starAccess = new ArrayList<ItemIdName>();
		try {

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);

			httpClient.setUrl("/expert/selectImgListAction.action");
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());

			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {
			} else {

				starAccess = httpClient.getList(ItemIdName.class, "imgList");

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return starAccess;
	}

	/**
	 * Reads the same "imgList" key as selectImgListAction but calls a different action URL.
	 */
	public static List<ItemIdName> selectExpertFieldListAction(
			Context ctx) {

		List<ItemIdName> starAccess = new ArrayList<ItemIdName>();
		try {

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);

			httpClient.setUrl("/expert/selectExpertFieldListAction.action");
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());

			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {
			} else {

				starAccess = httpClient.getList(ItemIdName.class, "imgList");

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return starAccess;
	}

	
	
	// 问题提问类型
	public static List<ItemIdName> questionTypeList(Context ctx) {
		List<ItemIdName> juicerType = new ArrayList<ItemIdName>();
		try {
			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
			httpClient.setUrl("/expert/questionCatListAction.action");
			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {

			} else {
				juicerType = httpClient.getList(ItemIdName.class, "params");

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return juicerType;
	}

	// 视频类型
		public static List<ItemIdName> videoCatListAction(Context ctx) {
			List<ItemIdName> juicerType = new ArrayList<ItemIdName>();
			try {
				HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
				httpClient.setUrl("/expert/videoCatListAction.action");
				httpClient.post();
				if (httpClient.hasErrors()
						|| httpClient.getResp().equals("can't resolve host")) {

				} else {
					juicerType = httpClient.getList(ItemIdName.class, "params");

				}
			} catch (Exception e) {
				Log.e("Systemout", e.toString());
			}

			return juicerType;
		}
	
	
	
	
	
	
	/**
	 * The reply is never parsed on either branch, so this always returns a new, empty ShareText.
	 * Its only effect is the request itself.
	 */
	public static ShareText shareDailyAction(Context ctx,
			int dailyId) {

		ShareText params = new ShareText();
		try {
			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
			httpClient.setUrl("/expert/shareDailyAction.action");
			httpClient.putParam("dailyId", dailyId);
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());
			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {

			} else {

			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return params;
	}

	// 获取每日资讯详情信息
			public static ShareText dailyInfoAction(Context ctx, int infoId) {
				ShareText params = new ShareText();
				try {

					HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
					httpClient.setUrl("/expert/dailyInfoAction.action");
					httpClient.putParam("infoId", infoId);
					httpClient.putParam("memberId", CustomApplication.getInstance()
							.getMember().getMemberId());
					httpClient.post();
					if (httpClient.hasErrors()
							|| httpClient.getResp().equals("can't resolve host")) {

					} else {
						params = (ShareText) httpClient.getObject(ShareText.class,
								"shareText");
					}
				} catch (Exception e) {
					Log.e("Systemout", e.toString());
				}

				return params;
			}

	// 获取提问详情信息
			public static ShareText questionInfoAction(Context ctx, int infoId) {
				ShareText params = new ShareText();
				try {

					HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
					httpClient.setUrl("/expert/questionInfoAction.action");
					httpClient.putParam("infoId", infoId);
					httpClient.putParam("memberId", CustomApplication.getInstance()
							.getMember().getMemberId());
					httpClient.post();
					if (httpClient.hasErrors()
							|| httpClient.getResp().equals("can't resolve host")) {

					} else {
						params = (ShareText) httpClient.getObject(ShareText.class,
								"shareText");
					}
				} catch (Exception e) {
					Log.e("Systemout", e.toString());
				}

				return params;
			}

	// 获取新闻详情信息
			public static ShareText newsInfoAction(Context ctx, int newId) {
				ShareText params = new ShareText();
				try {

					HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
					httpClient.setUrl("/expert/newsInfoAction.action");
					httpClient.putParam("infoId", newId);
					httpClient.putParam("memberId", CustomApplication.getInstance()
							.getMember().getMemberId());
					httpClient.post();
					if (httpClient.hasErrors()
							|| httpClient.getResp().equals("can't resolve host")) {

					} else {
						params = (ShareText) httpClient.getObject(ShareText.class,
								"shareText");
					}
				} catch (Exception e) {
					Log.e("Systemout", e.toString());
				}

				return params;
			}

	// 获取视频详情信息
			public static ShareText videoInfoAction(Context ctx, int videoId) {
				ShareText params = new ShareText();
				try {

					HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
					httpClient.setUrl("/expert/videoInfoAction.action");
					httpClient.putParam("infoId", videoId);
					httpClient.putParam("memberId", CustomApplication.getInstance()
							.getMember().getMemberId());
					httpClient.post();
					if (httpClient.hasErrors()
							|| httpClient.getResp().equals("can't resolve host")) {

					} else {
						params = (ShareText) httpClient.getObject(ShareText.class,
								"shareText");
					}
				} catch (Exception e) {
					Log.e("Systemout", e.toString());
				}

				return params;
			}

	// 获取文章详情信息
			public static ShareText articleInfoAction(Context ctx, int infoId) {
				ShareText params = new ShareText();
				try {

					HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);
					httpClient.setUrl("/expert/articleInfoAction.action");
					httpClient.putParam("infoId", infoId);
					httpClient.putParam("memberId", CustomApplication.getInstance()
							.getMember().getMemberId());
					httpClient.post();
					if (httpClient.hasErrors()
							|| httpClient.getResp().equals("can't resolve host")) {

					} else {
						params = (ShareText) httpClient.getObject(ShareText.class,
								"shareText");
					}
				} catch (Exception e) {
					Log.e("Systemout", e.toString());
				}

				return params;
			}

	

	/**
	 * Builds its result the same way on both branches. With error text E, response R and action
	 * message M, it returns E + R + "///" + M. If an exception is thrown before that, it returns
	 * "".
	 */
	public static String shareQuestionAction(Context ctx, int questionId) {

		String params = "";
		try {

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);

			httpClient.setUrl("/expert/shareQuestionAction.action");
			httpClient.putParam("questionId", questionId);
			httpClient.putParam("memberId", CustomApplication.getInstance()
					.getMember().getMemberId());

			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {

			} else {

			}
			// Concatenates the raw client output rather than parsing any key, so the caller
			// receives diagnostic text.
			params = httpClient.getAllErrorString() + httpClient.getResp()
					+ "///" + httpClient.getActionMessageString();

		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return params;
	}



	/**
	 * Sends infoId and type but no member id. It reads a list of Banners from "imgParams" and
	 * returns an empty list on failure.
	 */
	public static List<Banners> bigPicture(Context ctx, int id, int type) {

		List<Banners> params = new ArrayList<Banners>();
		try {

			HttpJSONSynClient httpClient = new HttpJSONSynClient(ctx);

			httpClient.setUrl("/expert/imgInfoAction.action");
			httpClient.putParam("infoId", id);
			httpClient.putParam("type", type);
			httpClient.post();
			if (httpClient.hasErrors()
					|| httpClient.getResp().equals("can't resolve host")) {
			} else {

				params = httpClient.getList(Banners.class, "imgParams");
			}
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		}

		return params;
	}

}
