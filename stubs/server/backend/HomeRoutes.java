// Backend replacement (see Backend): the home tab — banners, weather, operators ("driver") with their
// machines, work areas, comments and collections, and demand orders ("work") from draft to published.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HomeRoutes {

	/** Stage of a demand order, as the order screens read "status". */
	static final int DRAFT = 0;

	static void register(final Backend b) {
		b.route("/phone/bannerListAction.action", r -> {
			JSONArray banners = new JSONArray();
			for (JSONObject o : b.table("banner")) {
				// the picture is a file under stubs/server at the path the row names
				String pic = o.getString("picurl");
				b.route("/" + pic, q -> Files.readAllBytes(Paths.get("stubs/server", pic)));
				banners.put(new JSONObject(o.toString()).put("picurl", b.url() + pic));
			}
			return Backend.ok("banners", banners);
		});
		// today and the next days for one city, named with or without its 市
		b.route("/phone/weatherInfoAction.action", r -> {
			List<JSONObject> days = b.find("weather", w -> AreaRoutes.bare(w.optString("cityName")).equals(AreaRoutes.bare(r.get("cityName"))));
			if (days.isEmpty()) {
				return Backend.error("暂无该城市天气");
			}
			days.sort(Comparator.comparingInt(w -> w.optInt("day")));
			JSONArray list = new JSONArray();
			for (JSONObject w : days) {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, w.getInt("day"));
				list.put(new JSONObject(w.toString()).put("date", new SimpleDateFormat("MM月dd日", Locale.CHINA).format(c.getTime()))
						.put("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(c.getTime())));
			}
			return Backend.ok("list", list);
		});
		b.route("/phone/workTypeListAction.action", r -> Backend.ok("params",
				new JSONArray(b.find("workType", t -> t.optLong("cropId") == r.getLong("cropId")))));
		// the params under one parent: report reasons, cancel reasons
		Backend.Route params = r -> Backend.ok("params", new JSONArray(b.find("param", p -> p.optLong("parentId") == r.getLong("id"))));
		b.route("/phone/paramListAction.action", params);
		b.route("/phone/cancelReasonAction.action", params);

		// operators near the device, in its province, pinned ones first
		b.route("/phone/WorkPowerListAction.action", r -> {
			List<JSONObject> drivers = new ArrayList<JSONObject>();
			for (JSONObject d : b.find("driver", d -> d.optString("provincename").equals(r.get("provinceName", d.optString("provincename"))))) {
				drivers.add(withDistance(d, r));
			}
			drivers.sort(Comparator.comparing((JSONObject d) -> !"1".equals(d.optString("isShowTop"))).thenComparingDouble(d -> d.optDouble("distance")));
			return Backend.ok("powerList", new JSONArray(drivers));
		});
		// all operators: region, work type and keyword filters, sorted by date|price|distance|score
		b.route("/phone/TopMachineWorkListAction.action", r -> {
			long region = r.getLong("areaId") > 0 ? r.getLong("areaId") : r.getLong("cityId") > 0 ? r.getLong("cityId") : r.getLong("provinceId");
			String key = r.get("keyWordSearch", "");
			List<JSONObject> drivers = new ArrayList<JSONObject>();
			for (JSONObject d : b.table("driver")) {
				String text = d.getString("keyWordSearch") + d.getString("description") + d.getString("linkMan");
				if ((!"true".equals(r.get("region")) || serves(b, d, region)) && (r.getLong("typeId") == 0 || d.getLong("workType") == r.getLong("typeId"))
						&& text.contains(key)) {
					drivers.add(withDistance(d, r));
				}
			}
			String sort = r.get("sort", "date");
			Comparator<JSONObject> by = sort.equals("price") ? Comparator.comparingDouble(d -> d.optDouble("amount"))
					: sort.equals("distance") ? Comparator.comparingDouble(d -> d.optDouble("distance"))
					: sort.equals("score") ? Comparator.comparingDouble(d -> d.optDouble("star")) : Comparator.comparing(d -> d.optString("addDate"));
			drivers.sort("desc".equals(r.get("order")) ? by.reversed() : by);
			JSONObject page = Backend.page(drivers, r);
			return page.put("powerList", page.remove("rows"));
		});
		// one operator's detail, distance from the asking device
		b.route("/phone/findMachineDetailAfterFarmWork.action", r -> {
			JSONObject d = b.first("driver", "id", r.get("id"));
			if (d == null) {
				return Backend.error("机手不存在");
			}
			JSONObject w = withDistance(d, r);
			return Backend.ok("gotoWork", Backend.ok("workId", d.get("id"), "memberId", d.get("memberId"), "linkName", d.get("linkMan"),
					"price", d.get("amount").toString(), "age", d.get("age"), "address", d.get("address"), "lastWorkAddress", d.get("lastWorkAddress"),
					"lastWorkDistance", w.getDouble("distance"), "word", d.get("word"), "workTypeName", d.get("workTypeName"),
					"safeStatus", d.get("safeStatus"), "areaName", d.get("area"), "areaNum", d.getJSONArray("workAreas").length() + "",
					"machineNo", d.get("machineNo"), "remark", d.get("description"), "status", Integer.parseInt(d.getString("status")),
					"star", d.getDouble("star"), "headImg", d.get("headImg"), "usern", d.get("usern"),
					"commentNum", b.find("comment", c -> c.optLong("machinerMemberId") == d.optLong("memberId")
							|| c.optLong("driverId") == d.optLong("id")).size()));
		});
		// an operator's work areas, each with its full name "省,市,区"
		b.route("/phone/selectMachineWorkAreaAction.action", r -> {
			JSONObject d = b.first("driver", "id", r.get("machineWorkId"));
			if (d == null) {
				return Backend.error("机手不存在");
			}
			JSONArray areas = new JSONArray();
			for (int i = 0; i < d.getJSONArray("workAreas").length(); i++) {
				JSONObject a = b.first("area", "id", d.getJSONArray("workAreas").get(i));
				String full = a.getString("value");
				for (JSONObject p = b.first("area", "id", a.get("parentId")); p != null; p = b.first("area", "id", p.get("parentId"))) {
					full = p.getString("value") + "," + full;
				}
				areas.put(Backend.ok("levelId", a.get("levelId"), "value", a.get("value"), "nodeFullName", full));
			}
			return Backend.ok("moreArea", areas);
		});
		b.route("/phone/myMachineList.action", r -> Backend.page(b.find("machine", m -> m.optLong("memberId") == r.getLong("memberId")), r));
		b.route("/phone/machineWorkLookAction.action", r -> {
			JSONObject d = b.first("driver", "id", r.get("workId"));
			if (d != null) {
				d.put("lookNum", d.optInt("lookNum") + 1);
			}
			return Backend.ok();
		});

		// collecting an operator
		b.route("/phone/getCollectInfo.action", r -> {
			JSONObject c = collect(b, r);
			return Backend.ok("collectId", c == null ? "" : c.get("collectId").toString());
		});
		b.route("/phone/addCollectInfo.action", r -> {
			if (b.first("member", "memberId", r.get("memberId")) == null) {
				return Backend.error("请先登录");
			}
			if (collect(b, r) != null) {
				return Backend.error("已收藏");
			}
			b.insert("collect", "collectId", Backend.ok("memberId", r.getLong("memberId"), "collectType", r.get("collectType"), "dataId", r.getLong("dataId")));
			return Backend.ok();
		});
		b.route("/phone/deleteCollectInfo.action", r -> {
			JSONObject c = collect(b, r);
			if (c == null) {
				return Backend.error("未收藏");
			}
			b.table("collect").remove(c);
			return Backend.ok();
		});

		// demand orders: a draft first, published with or without a deposit
		b.route("/phone/tempWorkAction.action", r -> {
			JSONObject crop = b.first("crop", "id", r.get("framType"));
			JSONObject type = b.first("workType", "id", r.get("workType"));
			if (b.first("member", "memberId", r.get("member_id")) == null) {
				return Backend.error("请先登录");
			}
			if (crop == null || type == null || type.getLong("cropId") != crop.getLong("id")) {
				return Backend.error("请选择作物和作业类型");
			}
			if (b.first("area", "id", r.get("area_id")) == null) {
				return Backend.error("请选择作业地点");
			}
			JSONObject w = b.insert("work", "id", Backend.ok("memberId", r.getLong("member_id"), "cropId", crop.get("id"), "cropname", crop.get("name"),
					"workType", type.get("id").toString(), "workTypeName", type.get("name"), "provinceId", r.getLong("province_id"),
					"cityId", r.getLong("city_id"), "areaId", r.getLong("area_id"), "provinceName", r.get("provinceName"), "cityName", r.get("cityName"),
					"areaName", r.get("areaName"), "acreage", Double.parseDouble(r.get("acreageSum", "0")), "chunk", r.getLong("chunkSum"),
					"machineSum", r.getLong("machineSum"), "expectPrice", r.get("expectPrice", "0"), "workBeginTime", r.get("startTime"),
					"workEndTime", r.get("endTime"), "remark", r.get("remark", ""), "remarkTags", r.get("remarkTags", ""),
					"lat", Double.parseDouble(r.get("lat", "0")), "lng", Double.parseDouble(r.get("lng", "0")),
					"addDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "status", DRAFT, "statusname", "未发布",
					"isPay", "0", "deposit", "", "isDisable", "0"));
			w.put("no", "XQ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + w.get("id"));
			return Backend.ok("workId", w.get("id").toString(), "no", w.get("no"));
		});
		b.route("/phone/newWorkAction.action", r -> publish(b, r.get("no"), "0", "", null));
		b.route("/phone/newWorkIsPayAction.action", r -> publish(b, r.get("no"), "1", r.get("deposit", ""), r.get("depositPaymentId")));
		b.route("/phone/getNumAndWorkIdAction.action", r -> {
			JSONObject w = b.first("work", "no", r.get("no"));
			if (w == null || w.getInt("status") == DRAFT) {
				return Backend.error("需求单不存在");
			}
			return Backend.ok("machineNum", w.optInt("pushNum", pushedTo(b, w).size()), "workId", w.get("id"));
		});
		// the operators an order was pushed to, with their distance from it
		b.route("/phone/findMachineListAfterFarmWork.action", r -> {
			JSONObject w = b.first("work", "id", r.get("id"));
			if (w == null) {
				return Backend.error("需求单不存在");
			}
			List<JSONObject> drivers = new ArrayList<JSONObject>();
			for (JSONObject d : pushedTo(b, w)) {
				drivers.add(new JSONObject(d.toString()).put("distance", km(d, w.getDouble("lat"), w.getDouble("lng"))));
			}
			return Backend.page(drivers, r);
		});
		// deposit per machine (per mu for the activity deposit); with an order's no, that order's whole deposit
		b.route("/phone/getDepositActivityAction.action", r -> deposit(b, r, "depositPerMu", "acreage"));
	}

	/** Publishes a draft order: it is pushed to the operators who do that work where it lies. */
	static JSONObject publish(Backend b, String no, String isPay, String deposit, String paymentId) throws Exception {
		JSONObject w = b.first("work", "no", no);
		if (w == null || w.getInt("status") != DRAFT) {
			return Backend.error("需求单不存在或已发布");
		}
		w.put("status", MeRoutes.PRICING).put("isPay", isPay).put("deposit", deposit).put("depositPaymentId", paymentId)
				.put("pushNum", pushedTo(b, w).size());
		return Backend.ok();
	}

	private static List<JSONObject> pushedTo(Backend b, JSONObject w) {
		return b.find("driver", d -> d.optString("workType").equals(w.optString("workType")) && serves(b, d, w.optLong("areaId")));
	}

	/** Whether one of the operator's work areas holds the area, or lies in it. */
	private static boolean serves(Backend b, JSONObject d, long area) {
		JSONArray areas = d.optJSONArray("workAreas");
		for (int i = 0; i < areas.length(); i++) {
			if (inside(b, area, areas.optLong(i)) || inside(b, areas.optLong(i), area)) {
				return true;
			}
		}
		return false;
	}

	private static boolean inside(Backend b, long area, long outer) {
		for (JSONObject a = b.first("area", "id", area); a != null; a = b.first("area", "id", a.opt("parentId"))) {
			if (a.optLong("id") == outer) {
				return true;
			}
		}
		return false;
	}

	/** A copy of the operator with "distance" from the request's lat/lng. */
	private static JSONObject withDistance(JSONObject d, Backend.Req r) throws Exception {
		return new JSONObject(d.toString()).put("distance", km(d, Double.parseDouble(r.get("lat", "0")), Double.parseDouble(r.get("lng", "0"))));
	}

	/** The operator's distance from lat/lng, in km as text. */
	static String km(JSONObject d, double lat, double lng) throws Exception {
		double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(d.getDouble("lat"));
		double dLng = Math.toRadians(d.getDouble("lng") - lng);
		double km = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
		return String.format(Locale.ROOT, "%.2f", km);
	}

	private static JSONObject collect(Backend b, Backend.Req r) {
		List<JSONObject> c = b.find("collect", o -> o.optLong("memberId") == r.getLong("memberId") && o.optLong("dataId") == r.getLong("dataId"));
		return c.isEmpty() ? null : c.get(0);
	}

	private static JSONObject deposit(Backend b, Backend.Req r, String setting, String per) throws Exception {
		if (b.first("member", "memberId", r.get("memberId")) == null) {
			return Backend.error("请先登录");
		}
		String price = b.first("setting", "name", setting).getString("value");
		if (r.get("no") == null) {
			return Backend.ok("depositMoney", price);
		}
		JSONObject w = b.first("work", "no", r.get("no"));
		if (w == null) {
			return Backend.error("需求单不存在");
		}
		return Backend.ok("baoZhengJin", String.format(Locale.ROOT, "%.2f", Double.parseDouble(price) * w.getDouble(per)));
	}
}
