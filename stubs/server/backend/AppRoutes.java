// Backend replacement (see Backend): the app's own releases and its download, the push client id of a
// member, and the IM user look-ups of the httpservice package.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class AppRoutes {

	/** Dotted version numbers compared part by part: "1.10" is newer than "1.9". */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** A member as an IM user: its IM account is the member's account. */
	static JSONObject user(JSONObject m) throws Exception {
		return Backend.ok("usern", m.getString("account"), "nickName", m.optString("nickName"));
	}

	static JSONObject refuse(String message) throws Exception {
		return Backend.message(message, "actionErrors", new JSONArray().put(message));
	}

	static void register(final Backend b) {
		// the newest release, with the address its apk is downloaded from and its exact size
		b.route("/phone/checkAppVersion.action", r -> {
			JSONObject newest = null;
			for (JSONObject v : b.table("version")) {
				if (newest == null || compare(v.getString("versionName"), newest.getString("versionName")) > 0) {
					newest = v;
				}
			}
			if (newest == null) {
				return Backend.error("暂无版本信息");
			}
			JSONObject v = Backend.ok("versionName", newest.getString("versionName"), "versionDesc", newest.optString("versionDesc"),
					"attachmentDetailId", newest.getLong("attachmentDetailId"),
					"pathName", b.url() + "phone/downloadApk.action?attachmentDetailId=" + newest.getLong("attachmentDetailId"),
					"fileSize", newest.getString("apk").getBytes(StandardCharsets.UTF_8).length);
			return Backend.ok("verison", new JSONArray().put(v));
		});
		// the apk bytes of a release
		b.route("/phone/downloadApk.action", r -> {
			JSONObject v = b.first("version", "attachmentDetailId", r.getLong("attachmentDetailId"));
			return v == null ? Backend.error("文件不存在") : v.getString("apk").getBytes(StandardCharsets.UTF_8);
		});
		// the push client id of the member's install
		b.route("/phone/updateMemberClientId.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null || r.get("clientId", "").isEmpty()) {
				return Backend.error("会员或clientId不存在");
			}
			m.put("clientId", r.get("clientId"));
			return Backend.ok();
		});
		// IM users whose phone number contains the query
		b.route("/phone/getUserListInfoAction.action", r -> {
			String q = r.get("mobile", "");
			if (q.isEmpty()) {
				return refuse("请输入手机号");
			}
			JSONArray users = new JSONArray();
			for (JSONObject m : b.find("member", x -> x.optString("mobile").contains(q))) {
				users.put(user(m));
			}
			return Backend.ok("userInfo", users);
		});
		// one IM user, by phone number or by IM account
		b.route("/phone/getUserInfoAction.action", r -> {
			if (r.get("mobile", "").isEmpty() && r.get("usern", "").isEmpty()) {
				return refuse("请输入手机号或账号");
			}
			JSONArray users = new JSONArray();
			for (JSONObject m : b.find("member", x -> x.optString("mobile").equals(r.get("mobile")) || x.optString("account").equals(r.get("usern")))) {
				users.put(user(m));
			}
			return Backend.ok("userInfo", users);
		});
		// which of the given phone numbers (the phone's contacts) belong to IM users
		b.route("/phone/mobileGetUserListInfoAction.action", r -> {
			List<String> mobiles = new ArrayList<String>();
			for (int i = 0; i < r.getLong("mobileListLength"); i++) {
				mobiles.add(r.get("mobileList[" + i + "]"));
			}
			if (mobiles.isEmpty()) {
				return refuse("手机号列表为空");
			}
			JSONArray users = new JSONArray();
			for (JSONObject m : b.find("member", x -> mobiles.contains(x.optString("mobile")))) {
				users.put(user(m));
			}
			return Backend.ok("userInfo", users);
		});
	}
}
