// Backend replacement (see Backend): members, signing in, registering, verification codes, passwords,
// the member's profile, the daily check-in and WeChat sign-in. Reference data (member types, crops,
// number segments) comes from account.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Random;

class UserRoutes {

	private static final Random RANDOM = new Random();

	/** The stored form of a password, which the server hands out as en.password. */
	static String jm(String password) throws Exception {
		byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		return String.format("%064x", new BigInteger(1, d));
	}

	/** A member as the app reads it ("en"): the password only in its stored form. */
	static JSONObject en(JSONObject m) throws Exception {
		JSONObject en = new JSONObject(m.toString());
		en.remove("complete");
		en.put("password", jm(m.getString("password")));
		return en;
	}

	/** Signed in: the member and whether the profile is complete. */
	static JSONObject signedIn(JSONObject m) throws Exception {
		return Backend.ok("en", en(m), "complete", m.optBoolean("complete"));
	}

	/** Sends a new code to a phone (the SMS): the phone's earlier code is dropped, so the last row is the last code sent. */
	static JSONObject sendCode(Backend b, String mobile) throws Exception {
		b.table("smsCode").removeIf(c -> c.optString("mobile").equals(mobile));
		return b.insert("smsCode", "id", new JSONObject().put("mobile", mobile).put("code", String.format("%06d", RANDOM.nextInt(1000000))));
	}

	/** Whether the code last sent to the phone is the one given. */
	static boolean codeFits(Backend b, String mobile, String code) {
		JSONObject c = b.first("smsCode", "mobile", mobile);
		return c != null && c.optString("code").equals(code);
	}

	/** Name of an area by id, "" if there is none. */
	static String areaName(Backend b, long id) {
		JSONObject a = b.first("area", "id", id);
		return a == null ? "" : a.optString("value");
	}

	/** The crops a form posts as crops[i].* with cropsLength. */
	static JSONArray crops(Backend.Req r) throws Exception {
		JSONArray crops = new JSONArray();
		for (int i = 0; i < r.getLong("cropsLength"); i++) {
			String p = "crops[" + i + "].";
			crops.put(new JSONObject().put("id", r.getLong(p + "id")).put("name", r.get(p + "name")).put("math", r.get(p + "math")));
		}
		return crops;
	}

	static void register(final Backend b) {
		b.route("/phone/loginActivity.action", r -> {
			JSONObject m = b.first("member", "mobile", r.get("account"));
			String pwd = r.get("password", "");
			if (m == null || !(pwd.equals(m.getString("password")) || pwd.equals(jm(m.getString("password"))))) {
				return Backend.error("账号或密码错误");
			}
			return signedIn(m);
		});
		b.route("/phone/submitPosition.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m != null) {
				m.put("lng", r.get("lng")).put("lat", r.get("lat"));
			}
			return Backend.ok();
		});

		// codes: for a new number (registering, changing the phone) and for a member's number
		b.route("/phone/secturityAction.action", r -> {
			if (b.first("member", "mobile", r.get("mobile")) != null) {
				return Backend.error("该手机号已注册");
			}
			sendCode(b, r.get("mobile"));
			return Backend.ok("memberId", 0);
		});
		b.route("/phone/securityFindAction.action", r -> {
			if (b.first("member", "mobile", r.get("mobile")) == null) {
				return Backend.error("该手机号未注册");
			}
			sendCode(b, r.get("mobile"));
			return Backend.ok();
		});
		// the app sends the code alone: it is checked against the last code sent
		b.route("/phone/checkSecturityAction.action", r -> {
			java.util.List<JSONObject> codes = b.table("smsCode");
			JSONObject last = codes.isEmpty() ? null : codes.get(codes.size() - 1);
			if (last == null || !last.getString("code").equals(r.get("security"))) {
				return Backend.error("验证码错误");
			}
			last.put("checked", true);
			return Backend.ok();
		});

		Backend.Route register = r -> {
			String mobile = r.get("mobile", "");
			if (b.first("member", "mobile", mobile) != null) {
				return Backend.error("该手机号已注册");
			}
			if (!codeFits(b, mobile, r.get("security"))) {
				return Backend.error("验证码错误");
			}
			// ids, or the names the register screen posts instead
			long pid = r.getLong("pid") > 0 ? r.getLong("pid") : AreaRoutes.id(b, 0, r.get("provinceName"));
			long cid = r.getLong("cid") > 0 ? r.getLong("cid") : AreaRoutes.id(b, pid, r.get("cityName"));
			long aid = r.getLong("aid") > 0 ? r.getLong("aid") : AreaRoutes.id(b, cid, r.get("areaName"));
			JSONObject m = new JSONObject().put("account", mobile).put("mobile", mobile).put("password", r.get("password"))
					.put("nickName", r.get("nickName")).put("realName", r.get("nickName")).put("imgUrl", "").put("imSig", "sig-" + mobile)
					.put("userType", r.getLong("userType")).put("age", r.getLong("age")).put("framSum", r.getLong("framSum"))
					.put("framType", r.getLong("framType")).put("address", r.get("address", ""))
					.put("provinceId", pid).put("provinceName", r.get("provinceName", areaName(b, pid)))
					.put("cityId", cid).put("cityName", r.get("cityName", areaName(b, cid)))
					.put("areaId", aid).put("areaName", r.get("areaName", areaName(b, aid)))
					.put("crops", crops(r)).put("balance", "0.00").put("complete", true);
			b.insert("member", "memberId", m);
			return Backend.message("注册成功");
		};
		b.route("/phone/registerActivity.action", register);
		b.route("/phone/registerActivityNew.action", register);

		b.route("/phone/easyLoginActivity.action", r -> {
			JSONObject m = b.first("member", "mobile", r.get("mobile"));
			if (m == null || !codeFits(b, r.get("mobile"), r.get("security"))) {
				return Backend.error("验证码错误");
			}
			return signedIn(m);
		});
		// a new password, for a number whose code was checked just before; the settings screens that
		// post here and below show a refusal only when it reads 操作失败
		b.route("/phone/changeUserPasswordAction.action", r -> {
			JSONObject m = b.first("member", "mobile", r.get("mobile"));
			JSONObject c = b.first("smsCode", "mobile", r.get("mobile"));
			if (m == null || c == null || !c.optBoolean("checked")) {
				return Backend.error("操作失败");
			}
			b.table("smsCode").remove(c);
			m.put("password", r.get("password"));
			return Backend.ok();
		});
		b.route("/phone/changeUserInfoPhoneAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			String mobile = r.get("mobile", "");
			if (m == null || b.first("member", "mobile", mobile) != null || !codeFits(b, mobile, r.get("security"))) {
				return Backend.error("操作失败");
			}
			m.put("mobile", mobile).put("account", mobile);
			return Backend.ok();
		});

		// the profile: reference lists and completing it
		b.route("/phone/typeListAction.action", r -> Backend.ok("maps", new JSONArray(b.table("memberType"))));
		Backend.Route cropList = r -> Backend.ok("crops", new JSONArray(b.table("crop")));
		b.route("/phone/regCropList.action", cropList);
		b.route("/phone/cropListAction.action", cropList);
		b.route("/phone/completeUserInfoAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("会员不存在");
			}
			m.put("userType", r.getLong("userType")).put("framSum", r.getLong("landArea")).put("crops", crops(r)).put("complete", true);
			return Backend.ok();
		});
		b.route("/phone/completeMemberTypeAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("会员不存在");
			}
			m.put("userType", r.getLong("userType")).put("complete", true);
			return Backend.ok();
		});
		b.route("/phone/completeWorkInfoAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("会员不存在");
			}
			long pid = r.getLong("pid"), cid = r.getLong("cid"), aid = r.getLong("aid");
			m.put("provinceId", pid).put("provinceName", areaName(b, pid)).put("cityId", cid).put("cityName", areaName(b, cid))
					.put("areaId", aid).put("areaName", areaName(b, aid)).put("crops", crops(r));
			return Backend.ok();
		});

		// the daily check-in
		b.route("/phone/hasSignInAction.action", r -> Backend.message("查询成功", "sign",
				!b.find("sign", s -> s.optString("memberId").equals(r.get("memberId")) && s.optString("date").equals(LocalDate.now().toString())).isEmpty()));
		b.route("/phone/signInAction.action", r -> {
			String today = LocalDate.now().toString();
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m == null) {
				return Backend.error("会员不存在");
			}
			if (!b.find("sign", s -> s.optString("memberId").equals(r.get("memberId")) && s.optString("date").equals(today)).isEmpty()) {
				return Backend.error("今天已签到");
			}
			b.insert("sign", "id", new JSONObject().put("memberId", r.get("memberId")).put("date", today));
			// the reward the check-in mission names, with its score record
			int reward = b.first("scoreMission", "name", "每日签到").optInt("score");
			m.put("score", m.optInt("score") + reward);
			b.insert("score", "id", new JSONObject().put("memberId", m.get("memberId")).put("scoreDate", today)
					.put("realScore", String.valueOf(reward)).put("reason", "每日签到"));
			return Backend.ok("sign", true);
		});

		// WeChat: the stand-in's auth code names the WeChat account that agreed; binding keeps it as weixinNo
		b.route("/phone/bindWx.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject holder = b.first("member", "weixinNo", r.get("code"));
			if (m == null || r.get("code", "").isEmpty() || (holder != null && holder != m)) {
				return Backend.error("该微信已绑定其他账号");
			}
			m.put("weixinNo", r.get("code"));
			return Backend.ok("weixinNo", r.get("code"));
		});
		b.route("/phone/wxLogin.action", r -> {
			JSONObject m = r.get("code", "").isEmpty() ? null : b.first("member", "weixinNo", r.get("code"));
			if (m == null) {
				return Backend.error("该微信未绑定账号");
			}
			return signedIn(m);
		});

		// the number-segment lookup the register screens ask for a phone's province and city
		// (an outside service, pointed here by the setting phone.area.url)
		b.route("/apistore/mobilenumber/mobilenumber", r -> {
			for (JSONObject s : b.table("phoneArea")) {
				if (r.get("phone", "").startsWith(s.getString("prefix"))) {
					return Backend.ok("errNum", 0, "retData", new JSONObject().put("phone", r.get("phone")).put("province", s.get("province")).put("city", s.get("city")));
				}
			}
			return Backend.ok("errNum", 300202, "retMsg", "号段不存在");
		});
	}
}
