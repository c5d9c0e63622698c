// Backend replacement (see Backend): members and signing in.
package backend;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

class UserRoutes {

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

	static void register(final Backend b) {
		b.route("/phone/loginActivity.action", r -> {
			JSONObject m = b.first("member", "mobile", r.get("account"));
			String pwd = r.get("password", "");
			if (m == null || !(pwd.equals(m.getString("password")) || pwd.equals(jm(m.getString("password"))))) {
				return Backend.error("账号或密码错误");
			}
			return Backend.ok("en", en(m), "complete", m.optBoolean("complete"));
		});
		b.route("/phone/submitPosition.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (m != null) {
				m.put("lng", r.get("lng")).put("lat", r.get("lat"));
			}
			return Backend.ok();
		});
	}
}
