// Backend replacement (see Backend): experts and follows, questions and answers, posts and videos, uploads,
// system messages and reports.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Serves the community screens from Backend's in-memory tables: experts with follow counts,
 * questions that spend a member's score and coins, answers, posts, shares, uploads, message read
 * flags and reports. Each handler reads and writes rows through Backend's table, find, first and
 * insert, and Backend runs every handler under its own lock. An upload becomes a route of its own
 * at /upload/<id>. A video must arrive as numbered parts before the call that joins them.
 */
class CommunityRoutes {

	/** An expert as the member asking sees it: followers counted, and whether he follows. */
	static JSONObject expert(Backend b, JSONObject e, String memberId) throws Exception {
		// Builds a copy through the JSON text, so the stored expert row never gains focusCount or
		// isFocus. isFocus is a count of follow rows rather than a boolean.
		String em = e.optString("memberId");
		return new JSONObject(e.toString()).put("focusCount", b.find("focus", f -> f.optString("expertMemberId").equals(em)).size())
				.put("isFocus", b.find("focus", f -> f.optString("expertMemberId").equals(em) && f.optString("memberId").equals(memberId)).size());
	}

	/** What a share of a post (1) or a question (2) carries. */
	static JSONObject shareText(Backend b, JSONObject row, int type, String page) throws Exception {
		// Only a question counts its answers. With 3 answers the content reads "3个回答", and the url
		// is b.url() + page + id, e.g. "…question_detail.jsp?id=12".
		int answers = type == 2 ? b.find("answer", a -> a.optLong("questionId") == row.optLong("id")).size() : 0;
		// img is the first picture's url, or "" when the array is empty.
		JSONArray imgs = row.optJSONArray("imgs");
		return Backend.ok("shareText", Backend.ok("id", row.optLong("id"), "type", type, "title", row.optString("remark"),
				"content", type == 2 ? answers + "个回答" : row.optString("remark"), "url", b.url() + page + row.optLong("id"),
				"img", imgs.length() > 0 ? imgs.optString(0) : ""));
	}

	/** Stores an uploaded file and serves it back at the url it answers with. */
	static String store(final Backend b, String memberId, String name, byte[] data) throws Exception {
		// The bytes are kept as base64 text in the row, beside the other JSON columns.
		final JSONObject f = b.insert("upload", "id", Backend.ok("memberId", memberId, "name", name, "size", data.length,
				"data", Base64.getEncoder().encodeToString(data)));
		// Keeps the name's extension: "a.mp4" stored under id 1005 gives "/upload/1005.mp4", and a
		// name without a dot gives "/upload/1005".
		final String path = "/upload/" + f.optLong("id") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
		// url() already ends in "/", so the path's leading slash is dropped.
		f.put("url", b.url() + path.substring(1));
		// The route outlives reset(), which clears tables but not routes. While the same row
		// object is still in the upload table the stored bytes are served; after a reset the route
		// answers with an error.
		b.route(path, r -> b.table("upload").contains(f) ? Base64.getDecoder().decode(f.optString("data")) : Backend.error("文件不存在"));
		return f.optString("url");
	}

	/** The imgList[i] urls a form posts. */
	static JSONArray list(Backend.Req r, String name) {
		// Reads name + "Length", then name[0] up to it. imgListLength=2 gives imgList[0] and
		// imgList[1], and a missing length gives an empty array.
		JSONArray a = new JSONArray();
		for (int i = 0; i < r.getLong(name + "Length"); i++) {
			a.put(r.get(name + "[" + i + "]"));
		}
		return a;
	}

	static void register(final Backend b) {
		// experts
		b.route("/expert/expertFieldListAction.action", r -> Backend.ok("params", new JSONArray(b.table("expertField"))));
		// Counts the experts this member follows, sent as a string.
		b.route("/expert/focusCount.action", r -> Backend.ok("focusCount", "" + b.find("focus", f -> f.optString("memberId").equals(r.get("memberId"))).size()));
		b.route("/expert/expertList.action", r -> {
			// idx "0" means all experts and "-1" only followed ones. Any other value is a field id
			// matched against the fields joined by commas: [3,12] gives ",3,12,", which contains
			// ",12," but not ",1,".
			String key = r.get("filter.keyword", ""), idx = r.get("idx", "0");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject e : b.table("expert")) {
				JSONObject x = expert(b, e, r.get("memberId"));
				boolean inField = idx.equals("0") || (idx.equals("-1") ? x.optInt("isFocus") > 0 : (","+e.optJSONArray("fields").join(",")+",").contains(","+idx+","));
				// The keyword is a substring of realName, remark and areaName run together, so an
				// empty keyword matches every expert.
				if (inField && (e.optString("realName") + e.optString("remark") + e.optString("areaName")).contains(key)) {
					rows.add(x);
				}
			}
			// Sorting and slicing follow the posted sort, order, page and rows (see Backend.page).
			return Backend.page(rows, r);
		});
		b.route("/expert/expertInfo.action", r -> {
			JSONObject e = b.first("expert", "id", r.get("expertId"));
			return e == null ? Backend.error("专家不存在") : Backend.ok("data", expert(b, e, r.get("memberId")));
		});
		b.route("/expert/focus.action", r -> {
			// The "" default makes a missing expertMemberId fail the expert check.
			String em = r.get("expertMemberId", ""), m = r.get("memberId");
			if (b.first("expert", "memberId", em) == null) {
				return Backend.error("专家不存在");
			}
			// Drops any existing follow first, so a repeated follow leaves one row and any focus
			// value other than 1 unfollows.
			b.table("focus").removeAll(b.find("focus", f -> f.optString("expertMemberId").equals(em) && f.optString("memberId").equals(m)));
			if (r.getLong("focus") == 1) {
				b.table("focus").add(Backend.ok("memberId", m, "expertMemberId", em));
			}
			return Backend.ok("focusedCount", "" + b.find("focus", f -> f.optString("expertMemberId").equals(em)).size());
		});

		// questions and answers
		b.route("/expert/questionCatListAction.action", r -> Backend.ok("params", new JSONArray(b.table("questionCat"))));
		b.route("/expert/questionCoinScoreAction.action", r -> {
			// The member's coinAccount is sent as gold.
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			return m == null ? Backend.error("请先登录") : Backend.ok("coinInfo", Backend.ok("score", m.optInt("score"), "gold", m.optInt("coinAccount")));
		});
		b.route("/expert/saveSubQuestion.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject cat = b.first("questionCat", "id", r.get("subQuestion.typeId"));
			long score = r.getLong("subQuestion.score"), gold = r.getLong("subQuestion.gold");
			if (m == null || cat == null || r.get("subQuestion.remark", "").trim().isEmpty()) {
				return Backend.error(m == null ? "请先登录" : cat == null ? "提问类型未选择" : "提问描述未输入");
			}
			// Both rewards must be non-negative and within the member's current balances: score 50
			// with 30 offered passes and leaves 20.
			if (score < 0 || gold < 0 || score > m.optInt("score") || gold > m.optInt("coinAccount")) {
				return Backend.error("悬赏超过当前积分或金币");
			}
			// The rewards are taken from the member before the question is stored.
			m.put("score", m.optInt("score") - score).put("coinAccount", m.optInt("coinAccount") - gold);
			b.insert("question", "id", Backend.ok("memberId", m.optLong("memberId"), "typeId", cat.optLong("id"), "typeName", cat.optString("name"),
					"remark", r.get("subQuestion.remark"), "url", r.get("subQuestion.url", ""), "imgs", list(r, "imgList"), "score", score, "gold", gold,
					"lat", r.get("subQuestion.lat"), "lng", r.get("subQuestion.lng"), "cityName", r.get("subQuestion.cityName"), "pubType", r.get("subQuestion.pubType")));
			return Backend.ok();
		});
		b.route("/expert/questionInfoAction.action", r -> {
			JSONObject q = b.first("question", "id", r.get("infoId"));
			return q == null ? Backend.error("问题不存在") : shareText(b, q, 2, "wei/work/farmer/question_detail.jsp?id=");
		});
		b.route("/expert/saveSubAnswer.action", r -> {
			if (b.first("question", "id", r.get("subAnswer.questionId")) == null || r.get("subAnswer.remark", "").trim().isEmpty()) {
				return Backend.error("回答不能为空");
			}
			// The question must exist and the remark be non-blank; memberId is stored as posted,
			// even when absent.
			b.insert("answer", "id", Backend.ok("questionId", r.getLong("subAnswer.questionId"), "memberId", r.get("memberId"), "remark", r.get("subAnswer.remark"),
					"imgs", list(r, "imgList"), "lat", r.get("subAnswer.lat"), "lng", r.get("subAnswer.lng"), "cityName", r.get("subAnswer.cityName")));
			return Backend.ok();
		});
		b.route("/expert/shareQuestionAction.action", r -> {
			JSONObject q = b.first("question", "id", r.get("questionId"));
			// Raises shareCount on the stored row and answers with the new count.
			return q == null ? Backend.error("问题不存在") : Backend.message("分享成功", "shareCount", q.put("shareCount", q.optInt("shareCount") + 1).optInt("shareCount"));
		});

		// posts, pictures and videos
		b.route("/expert/publishDailyAction.action", r -> {
			if (r.get("subDynamic.remark", "").trim().isEmpty()) {
				return Backend.error("说点什么吧");
			}
			b.insert("daily", "id", Backend.ok("memberId", r.get("memberId"), "remark", r.get("subDynamic.remark"), "url", r.get("subDynamic.url", ""), "imgs", list(r, "imgList")));
			return Backend.ok();
		});
		b.route("/expert/dailyInfoAction.action", r -> {
			JSONObject d = b.first("daily", "id", r.get("infoId"));
			return d == null ? Backend.error("动态不存在") : shareText(b, d, 1, "wei/work/farmer/daily_detail.jsp?id=");
		});
		b.route("/expert/shareDailyAction.action", r -> {
			JSONObject d = b.first("daily", "id", r.get("dailyId"));
			return d == null ? Backend.error("动态不存在") : Backend.message("分享成功", "shareCount", d.put("shareCount", d.optInt("shareCount") + 1).optInt("shareCount"));
		});
		// the pictures of a post (type 1) or a question (type 2)
		b.route("/expert/imgInfoAction.action", r -> {
			// Type 2 looks in questions, any other type in posts.
			JSONObject o = b.first(r.getLong("type") == 2 ? "question" : "daily", "id", r.get("infoId"));
			JSONArray imgs = new JSONArray();
			// An unknown id gives an empty picture list.
			for (int i = 0; o != null && i < o.optJSONArray("imgs").length(); i++) {
				imgs.put(Backend.ok("id", i, "name", o.optJSONArray("imgs").optString(i)));
			}
			return Backend.ok("imgParams", imgs);
		});
		b.route("/expert/videoCatListAction.action", r -> Backend.ok("params", new JSONArray(b.table("videoCat"))));
		b.route("/phone/submitImgAction.action", r -> {
			// Only the first posted file is read.
			byte[] img = r.files.get("files[0]");
			if (img == null || img.length == 0) {
				return Backend.error("操作失败");
			}
			// The same url goes back as both imgUrl and headUrl, for callers that read either one;
			// the name defaults to img.jpg.
			String url = store(b, r.get("memberId"), r.get("fileInfos[0].originalName", "img.jpg"), img);
			return Backend.message("操作成功", "imgUrl", url, "headUrl", url);
		});
		// a video arrives in numbered parts (sonIdx), then the call that joins its `sum` parts
		b.route("/phone/submitVedioSonAction.action", r -> {
			byte[] part = r.files.get("files[0]");
			if (part == null) {
				return Backend.error("操作失败");
			}
			// A part posted twice for the same sonIdx adds a second row rather than replacing the
			// first.
			b.table("videoPart").add(Backend.ok("memberId", r.get("memberId"), "fileName", r.get("fileInfos[0].originalName"), "sonIdx", r.getLong("sonIdx"),
					"data", Base64.getEncoder().encodeToString(part)));
			return Backend.message("操作成功");
		});
		b.route("/phone/submitVedioFatherAction.action", r -> {
			ByteArrayOutputStream video = new ByteArrayOutputStream();
			// Joins parts 0 to sum-1 of this member's fileName in order, taking the last posted
			// row for each index. A missing index, or a sum of 0, is refused.
			for (long i = 0; i < r.getLong("sum"); i++) {
				final long idx = i;
				List<JSONObject> part = b.find("videoPart", p -> p.optString("memberId").equals(r.get("memberId")) && p.optString("fileName").equals(r.get("fileName")) && p.optLong("sonIdx") == idx);
				if (part.isEmpty()) {
					return Backend.error("视频上传不完整");
				}
				video.write(Base64.getDecoder().decode(part.get(part.size() - 1).optString("data")));
			}
			if (video.size() == 0) {
				return Backend.error("视频上传不完整");
			}
			// Clears every part under this fileName, whichever member posted it.
			b.table("videoPart").removeAll(b.find("videoPart", p -> p.optString("fileName").equals(r.get("fileName"))));
			return Backend.message("操作成功", "imgUrl", store(b, r.get("memberId"), r.get("fileName"), video.toByteArray()));
		});
		b.route("/expert/publishVideoAction.action", r -> {
			JSONObject cat = b.first("videoCat", "id", r.get("subVedio.typeId"));
			// The video url must be one that store handed out earlier.
			if (cat == null || b.first("upload", "url", r.get("subVedio.url")) == null || r.get("subVedio.title", "").isEmpty()) {
				// The cause is reported in this order: type, then title, then upload.
				return Backend.error(cat == null ? "视频类型未选择" : r.get("subVedio.title", "").isEmpty() ? "请输入视频标题" : "请上传视频");
			}
			b.insert("video", "id", Backend.ok("memberId", r.get("memberId"), "typeId", cat.optLong("id"), "typeName", cat.optString("name"), "title", r.get("subVedio.title"),
					"author", r.get("subVedio.author"), "url", r.get("subVedio.url"), "imgUrl", r.get("imgUrl", "")));
			return Backend.ok();
		});

		// system messages (messageType 1: work messages; other: system)
		b.route("/phone/getMessageListByMessageAction.action", r -> Backend.page(b.find("message", m -> m.optString("memberId").equals(r.get("memberId"))
				&& (m.optLong("messageType") == 1) == (r.getLong("messageType") == 1)), r));
		// Posts as well as questions use this message list; the plain route marks the member's
		// system messages read.
		b.route("/phone/updateIsReadAction.action", r -> read(b, r, false));
		// Marks the member's work messages (messageType 1) read.
		b.route("/phone/updateIsReadWorkAction.action", r -> read(b, r, true));

		// reports
		b.route("/member/getReportReasonList.action", r -> Backend.page(b.table("reportReason"), r));
		b.route("/member/report.action", r -> {
			// A missing usern is reported before an unknown reason.
			if (b.first("reportReason", "id", r.get("reportType")) == null || r.get("usern", "").isEmpty()) {
				return Backend.error(r.get("usern", "").isEmpty() ? "被举报人不存在" : "举报原因不能为空");
			}
			b.insert("report", "id", Backend.ok("memberId", r.get("memberId"), "usern", r.get("usern"), "reportType", r.getLong("reportType"), "remark", r.get("remark", "")));
			return Backend.ok();
		});
	}

	/**
	 * Marks every message of the member in the chosen kind as read, not a single one. work true
	 * selects messageType 1, false selects all other types.
	 */
	static JSONObject read(Backend b, Backend.Req r, boolean work) throws Exception {
		for (JSONObject m : b.find("message", m -> m.optString("memberId").equals(r.get("memberId")) && (m.optLong("messageType") == 1) == work)) {
			m.put("isRead", 1);
		}
		return Backend.ok();
	}
}
