// Backend replacement (see Backend): the me tab. A member's demand orders ("work") and the stage each is
// at, operators' quotes ("quote", on operators "driver"), evaluations ("comment"), land, certification,
// security codes, recommendations and scores.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

class MeRoutes {

	/** Order stages, as the order screens read them (status / statusname). */
	static final int PRICING = 540, CHOOSING = 541, ARRIVING = 542, WORKING = 543, PAYING = 544, DONE = 545,
			EVALUATED = 546, CANCELLED = 547, EXPIRED = 548;
	static final String[] STAGE_NAMES = { "待报价", "待选择", "待到场", "作业中", "待付款", "未评价", "已评价", "已取消", "已过期" };
	/** Quote stages: new, seen by the farmer, chosen, not chosen. */
	static final int QUOTE_NEW = 531, QUOTE_SEEN = 532, QUOTE_CHOSEN = 533, QUOTE_LOST = 534;
	/** The evaluation mark of a finished order (quotestatus). */
	static final int TO_EVALUATE = 537, EVALUATED_QUOTE = 538;
	/** The order-list tabs: 1 to be done, 2 done, 3 cancelled. */
	static final List<List<Integer>> TABS = Arrays.asList(Arrays.asList(PRICING, CHOOSING, ARRIVING, WORKING, PAYING),
			Arrays.asList(DONE, EVALUATED), Arrays.asList(CANCELLED, EXPIRED));

	/** A QR code of the text, as a PNG. */
	static byte[] qrcode(String text) throws Exception {
		BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	static int owner(JSONObject w) {
		return w.optInt("memberId");
	}

	static int stage(JSONObject w) {
		return w.optInt("status", PRICING);
	}

	/** An order as the order screens read it (Rows). */
	static JSONObject order(Backend b, JSONObject w) throws Exception {
		JSONObject o = new JSONObject(w.toString());
		JSONObject crop = b.first("crop", "id", o.opt("cropId"));
		if (!o.has("cropname") && crop != null) {
			o.put("cropname", crop.optString("name"));
		}
		o.put("status", stage(w));
		if (stage(w) >= PRICING && stage(w) <= EXPIRED) {
			o.put("statusname", STAGE_NAMES[stage(w) - PRICING]);
		}
		o.put("sums", b.find("quote", q -> q.optInt("workId") == w.optInt("id")).size());
		if (w.has("quotestatus")) {
			o.put("quotestatusname", w.optInt("quotestatus") == TO_EVALUATE ? "待评价" : "已评价");
		}
		return o;
	}

	/** A quote with its operator, as the quote screens read it (Driver): id is the quote's. */
	static JSONObject quote(Backend b, JSONObject q, JSONObject w) throws Exception {
		JSONObject d = b.first("driver", "id", q.opt("driverId"));
		JSONObject o = new JSONObject(d == null ? "{}" : d.toString());
		for (String k : new String[] { "id", "amount", "mu", "arrivalDate", "description", "additionalStatus" }) {
			o.put(k, q.opt(k));
		}
		o.put("quoteamount", q.opt("amount")).put("memberId", d == null ? 0 : d.optInt("memberId"));
		double lat = w.optDouble("lat"), lng = w.optDouble("lng");
		if (d != null && !Double.isNaN(lat + lng + d.optDouble("lat") + d.optDouble("lng"))) {
			o.put("distance", HomeRoutes.km(d, lat, lng));
		}
		return o;
	}

	static JSONObject work(Backend b, Backend.Req r, String key) {
		return b.first("work", "id", r.getLong(key));
	}

	static JSONObject mine(Backend b, Backend.Req r) {
		JSONObject w = work(b, r, "workId");
		return w != null && owner(w) == r.getLong("memberId") ? w : null;
	}

	static JSONObject chosen(Backend b, JSONObject w) {
		return w.has("quoteId") ? b.first("quote", "id", w.opt("quoteId")) : null;
	}

	static JSONObject item(Backend b, String table, Object id) {
		JSONObject o = b.first(table, "id", id);
		return o == null ? new JSONObject() : o;
	}

	/** The names of comma-separated ids in a table of {id, name}. */
	static String names(Backend b, String table, String ids) {
		List<String> out = new ArrayList<String>();
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				out.add(item(b, table, id.trim()).optString("name"));
			}
		}
		return String.join(",", out);
	}

	static int score(Backend b, long memberId) {
		int sum = 0;
		for (JSONObject s : b.find("score", s -> s.optLong("memberId") == memberId)) {
			sum += s.optInt("realScore");
		}
		return sum;
	}

	/** Cancels an order of the member that is at one of the given stages. */
	static Object cancel(Backend b, Backend.Req r, Integer... from) throws Exception {
		JSONObject w = mine(b, r);
		if (w == null || !Arrays.asList(from).contains(stage(w))) {
			return Backend.error("该需求单当前不能取消");
		}
		w.put("status", CANCELLED).put("cancelReason", r.getLong("reason"))
				.put("cancelname", item(b, "param", r.getLong("reason")).optString("name"))
				.put("cancelRemark", r.get("remark", ""));
		return Backend.ok();
	}

	static void register(final Backend b) {
		// me page
		b.route("/phone/indexInfoZzhAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("用户不存在");
			}
			long id = m.getLong("memberId");
			JSONObject p = Backend.ok("balance", m.optString("balance", "0"),
					"ticket_num", b.find("coupon", c -> c.optLong("memberId") == id && !c.optBoolean("used") && !MoneyRoutes.expired(c)).size(), "now_score", score(b, id),
					"land_num", b.find("land", l -> l.optLong("memberId") == id).size(),
					"coin_account", m.optInt("coinAccount"));
			return Backend.ok("params", new JSONArray().put(p));
		});
		b.route("/phone/completeMemberWorkInfoAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			return m == null ? Backend.error("用户不存在") : Backend.ok("complete", m.optBoolean("complete"));
		});
		b.route("/phone/ScoreAndLevelAction.action", r -> {
			int score = score(b, r.getLong("memberId"));
			JSONObject level = null;
			for (JSONObject l : b.table("level")) {
				if (l.getInt("minScore") <= score && (level == null || l.getInt("minScore") > level.getInt("minScore"))) {
					level = l;
				}
			}
			return level == null ? Backend.error("无等级") : Backend.ok("img", level.optString("img"), "levelName", level.getString("levelName"));
		});

		// orders and their stages
		b.route("/phone/farmWorkListAction.action", r -> {
			List<Integer> tab = TABS.get((int) Math.max(1, Math.min(3, r.getLong("idx"))) - 1);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject w : b.table("work")) {
				if (owner(w) == r.getLong("memberId") && tab.contains(stage(w))) {
					rows.add(order(b, w));
				}
			}
			return Backend.page(rows, r);
		});
		b.route("/phone/farmWorkInfoAction.action", r -> {
			JSONObject w = work(b, r, "workId");
			return w == null ? Backend.error("需求单不存在") : Backend.ok("farm", new JSONArray().put(order(b, w)));
		});
		b.route("/phone/myWorkQuoteListAction.action", r -> {
			JSONObject w = mine(b, r);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject q : b.find("quote", q -> w != null && q.optInt("workId") == w.optInt("id"))) {
				rows.add(quote(b, q, w));
			}
			return Backend.page(rows, r);
		});
		b.route("/phone/changeQuoteStatusAction.action", r -> {
			JSONObject q = b.first("quote", "id", r.getLong("farmId"));
			if (q == null) {
				return Backend.error("报价不存在");
			}
			if (q.optInt("status", QUOTE_NEW) == QUOTE_NEW) {
				q.put("status", r.getLong("status"));
			}
			return Backend.ok();
		});
		b.route("/phone/chooseMachineryAction.action", r -> {
			JSONObject w = work(b, r, "farmerId");
			JSONObject q = b.first("quote", "id", r.getLong("quoteId"));
			if (w == null || q == null || q.optInt("workId") != w.optInt("id")) {
				return Backend.error("报价不存在");
			}
			if (stage(w) != PRICING && stage(w) != CHOOSING) {
				return Backend.error("该需求单已选择机手");
			}
			for (JSONObject o : b.find("quote", o -> o.optInt("workId") == w.optInt("id"))) {
				o.put("status", o == q ? QUOTE_CHOSEN : QUOTE_LOST);
			}
			w.put("status", ARRIVING).put("quoteId", q.getInt("id"));
			return Backend.ok();
		});
		b.route("/phone/delayFarmerWork.action", r -> {
			JSONObject w = work(b, r, "farmId");
			if (w == null || (stage(w) != PRICING && stage(w) != CHOOSING)) {
				return Backend.error("该需求单当前不能延期");
			}
			for (String k : new String[] { "workBeginTime", "workEndTime" }) {
				if (w.has(k) && w.getString(k).length() >= 10) {
					w.put(k, LocalDate.parse(w.getString(k).substring(0, 10)).plusDays(3) + w.getString(k).substring(10));
				}
			}
			w.put("delayDate", w.optInt("delayDate") + 3);
			return Backend.ok();
		});
		b.route("/phone/confirmationAction.action", r -> {
			JSONObject w = work(b, r, "farmId");
			if (w == null || stage(w) != ARRIVING || w.optLong("quoteId") != r.getLong("quoteId")) {
				return Backend.error("该需求单当前不能确认到场");
			}
			w.put("status", WORKING);
			return Backend.ok();
		});
		b.route("/phone/farmWorkMachineryInfoAction.action", r -> {
			JSONObject w = mine(b, r);
			JSONArray farm = new JSONArray();
			if (w != null && chosen(b, w) != null) {
				farm.put(quote(b, chosen(b, w), w).put("amount", w.optDouble("amount", 0))
						.put("paymentName", w.optString("paymentName")).put("paymentDate", w.optString("paymentDate")));
			}
			return Backend.ok("farm", farm);
		});
		b.route("/phone/changeOrderStatusAction.action", r -> {
			JSONObject w = work(b, r, "farmId");
			if (w == null || stage(w) != PAYING || w.optLong("quoteId") != r.getLong("quoteId")) {
				return Backend.error("该需求单当前不能支付");
			}
			double money = Double.parseDouble(r.get("money", "0"));
			if (money <= 0) {
				return Backend.error("服务费不正确");
			}
			MoneyRoutes.payFee(w, money, "线下支付");
			return Backend.ok();
		});

		// cancel and complain
		b.route("/phone/workCancelAction.action", r -> cancel(b, r, PRICING, CHOOSING));
		b.route("/phone/confirmationCancelAction.action", r -> cancel(b, r, ARRIVING));
		b.route("/phone/isCancelFarmAction.action", r -> {
			JSONObject w = work(b, r, "workId");
			boolean canComplain = w != null && (stage(w) == CANCELLED || stage(w) == EXPIRED) && chosen(b, w) != null
					&& b.first("complaint", "workId", w.getInt("id")) == null;
			return Backend.ok("isExpire", canComplain ? "1" : "0");
		});
		b.route("/phone/ZzhComplaintAction.action", r -> {
			JSONObject w = mine(b, r);
			if (w == null || (stage(w) != CANCELLED && stage(w) != EXPIRED) || w.optLong("quoteId") != r.getLong("quoteId")) {
				return Backend.error("该需求单不能投诉");
			}
			if (b.first("complaint", "workId", w.getInt("id")) != null) {
				return Backend.error("该需求单已投诉");
			}
			b.insert("complaint", "id", Backend.ok("workId", w.getInt("id"), "quoteId", r.getLong("quoteId"),
					"memberId", r.getLong("memberId"), "reason", r.getLong("reason"), "remark", r.get("remark", "")));
			return Backend.ok();
		});
		b.route("/phone/selectCancelInfoAction.action", r -> {
			JSONObject w = mine(b, r);
			if (w == null || (stage(w) != CANCELLED && stage(w) != EXPIRED)) {
				return Backend.error("该需求单未取消");
			}
			return Backend.ok("params", new JSONArray().put(Backend.ok("reason", w.optInt("cancelReason"), "name",
					w.optString("cancelname"), "remark", w.optString("cancelRemark"), "recommendation", w.optString("recommendation"))));
		});

		// evaluations
		b.route("/phone/machineryImpressionAction.action", r -> Backend.ok("impression", new JSONArray(b.table("impression"))));
		b.route("/phone/zzhCommentListAction.action", r -> {
			long id = r.getLong("memberId");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			if (r.getLong("idx") == 1) {
				for (JSONObject w : b.find("work", w -> owner(w) == id && stage(w) == DONE && chosen(b, w) != null)) {
					JSONObject d = quote(b, chosen(b, w), w);
					rows.add(Backend.ok("id", w.getInt("id"), "dataId", w.getInt("id"), "workTypeName",
							w.optString("cropname") + w.optString("workTypeName"), "addDate", w.optString("paymentDate"),
							"amount", w.optString("amount"), "isPay", w.optInt("isPay"), "machinerName", d.optString("realName"),
							"usern", d.optString("usern"), "tags", ""));
				}
			}
			// idx 2: what the member wrote; else (an operator's page, idx 4) what farmers said of the operator
			for (JSONObject c : b.table("comment")) {
				JSONObject w = item(b, "work", c.opt("workId"));
				JSONObject d = item(b, "driver", c.opt("driverId"));
				boolean wanted = r.getLong("idx") == 2 ? c.optLong("memberId") == id
						: r.getLong("idx") != 1 && c.optLong("machinerMemberId", d.optLong("memberId")) == id;
				if (wanted) {
					rows.add(new JSONObject(c.toString()).put("dataId", c.opt("workId")).put("tags", names(b, "impression", c.optString("tags")))
							.put("workTypeName", c.optString("workTypeName", w.optString("cropname") + w.optString("workTypeName")))
							.put("amount", w.optString("amount")).put("isPay", w.optInt("isPay"))
							.put("machinerName", c.optString("machinerName", d.optString("realName"))).put("usern", d.optString("usern")));
				}
			}
			return Backend.page(rows, r);
		});
		b.route("/phone/evaluateMachineryAction.action", r -> {
			JSONObject w = b.first("work", "id", r.getLong("dataId"));
			if (w == null || owner(w) != r.getLong("memberId") || stage(w) != DONE || chosen(b, w) == null) {
				return Backend.error("该需求单不能评价");
			}
			JSONObject c = Backend.ok("workId", w.getInt("id"), "memberId", r.getLong("memberId"),
					"driverId", chosen(b, w).opt("driverId"), "content", r.get("content", ""), "tags", r.get("tags", ""),
					"addDate", LocalDate.now().toString());
			for (String k : new String[] { "trueScore", "exactScore", "timelyScore", "chargeScore" }) {
				c.put(k, Double.parseDouble(r.get(k, "5")));
			}
			b.insert("comment", "id", c);
			w.put("status", EVALUATED).put("quotestatus", EVALUATED_QUOTE);
			return Backend.ok();
		});
		b.route("/phone/farmerWorkCommentAction.action", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : b.find("comment", c -> c.optLong("workId") == r.getLong("workId"))) {
				JSONObject a = Backend.ok("tags", names(b, "impression", c.optString("tags")), "zzhcontent", c.optString("content"));
				for (String k : new String[] { "trueScore", "exactScore", "timelyScore", "chargeScore" }) {
					a.put(k, String.valueOf(c.optDouble(k)));
				}
				out.put(a);
			}
			return Backend.ok("comment", out);
		});

		// land
		b.route("/phone/landListAction.action", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject l : b.find("land", l -> l.optLong("memberId") == r.getLong("memberId"))) {
				rows.add(new JSONObject(l.toString()).put("name", names(b, "crop", l.optString("cropId"))));
			}
			return Backend.page(rows, r);
		});
		b.route("/phone/addLandInfoAction.action", r -> {
			if (r.getLong("mu") <= 0 || r.get("cropId", "").isEmpty()) {
				return Backend.error("请填写亩数并选择种植作物");
			}
			JSONObject land = r.getLong("id") == 0 ? b.insert("land", "id", Backend.ok("memberId", r.getLong("memberId")))
					: b.first("land", "id", r.getLong("id"));
			if (land == null || land.optLong("memberId") != r.getLong("memberId")) {
				return Backend.error("土地不存在");
			}
			for (String k : new String[] { "remark", "contractPrice", "contractDate", "cropId", "contractStart", "contractEnd" }) {
				land.put(k, r.get(k, ""));
			}
			land.put("mu", r.getLong("mu")).put("chunk", r.getLong("chunk"));
			return Backend.ok();
		});
		b.route("/phone/deleteLandInfoAction.action", r -> {
			JSONObject land = b.first("land", "id", r.getLong("landId"));
			if (land == null || land.optLong("memberId") != r.getLong("memberId")) {
				return Backend.error("土地不存在");
			}
			b.table("land").remove(land);
			return Backend.ok();
		});

		// profile, certification, security code
		b.route("/phone/changeUserInfo.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("用户不存在");
			}
			for (String k : new String[] { "nickName", "realName", "imgUrl", "address" }) {
				m.put(k, r.get(k, ""));
			}
			String[][] area = { { "pid", "provinceId", "provinceName" }, { "cid", "cityId", "cityName" }, { "aid", "areaId", "areaName" } };
			for (String[] a : area) {
				m.put(a[1], r.getLong(a[0])).put(a[2], item(b, "area", r.getLong(a[0])).optString("value"));
			}
			return Backend.ok();
		});
		b.route("/phone/selectCertificationAction.action", r -> {
			JSONObject c = b.first("certification", "memberId", r.getLong("field13"));
			return Backend.ok("maps", c == null ? new JSONArray() : new JSONArray().put(c));
		});
		b.route("/phone/certificationAction.action", r -> {
			JSONObject c = b.first("certification", "memberId", r.getLong("field13"));
			// the screen shows a refusal only when it reads 操作失败
			if (c != null && !"268".equals(c.optString("statusid")) || !r.get("cardId", "").matches("\\d{15}|\\d{17}[0-9Xx]")) {
				return Backend.error("操作失败");
			}
			if (c == null) {
				c = b.insert("certification", "id", Backend.ok("memberId", r.getLong("field13")));
			}
			c.put("statusid", "266").put("name", r.get("name")).put("cardid", r.get("cardId")).put("sex", r.get("sex"))
					.put("background", r.get("personBg")).put("cardimg", r.get("field9", "")).put("driverimg", r.get("field21", ""));
			return Backend.ok();
		});

		// recommendations and score
		// the member's invite QR code (his mobile), served as a PNG at the url answered
		b.route("/phone/qrcodeJson.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("用户不存在");
			}
			String mobile = m.getString("mobile");
			b.route("/qrcode/" + mobile + ".png", q -> qrcode(mobile));
			return Backend.ok("url", b.url() + "qrcode/" + mobile + ".png");
		});
		b.route("/phone/recommendAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject inviter = b.first("member", "mobile", r.get("mobile", "").trim());
			if (m == null || inviter == null) {
				return Backend.error("推荐人不存在");
			}
			if (inviter == m) {
				return Backend.error("不能填写自己为推荐人");
			}
			if (m.has("inviterId")) {
				return Backend.error("已填写过推荐人");
			}
			m.put("inviterId", inviter.getLong("memberId"));
			return Backend.ok();
		});
		b.route("/phone/myRecommendZzhAction.action", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject m : b.find("member", m -> m.optLong("inviterId", -1) == r.getLong("memberId"))) {
				rows.add(Backend.ok("nickName", m.optString("nickName"), "mobile", m.optString("mobile"), "url", m.optString("imgUrl")));
			}
			return Backend.page(rows, r);
		});
		b.route("/phone/countInviterAction.action", r -> Backend.ok("num",
				String.valueOf(b.find("member", m -> m.optLong("inviterId", -1) == r.getLong("memberId")).size())));
		b.route("/phone/scoreBalanceInfoAction.action", r -> Backend.page(
				b.find("score", s -> s.optLong("memberId") == r.getLong("memberId")), r));
		b.route("/phone/scoreBalanceAction.action", r -> Backend.ok("balanceSum", String.valueOf(score(b, r.getLong("memberId")))));
		b.route("/phone/scoreMissionListAction.action", r -> Backend.ok("scoreMissionList", new JSONArray(b.table("scoreMission"))));
	}
}
