// Backend replacement (see Backend): money. The member row keeps "balance", "margin" and "coinAccount";
// "money" holds the balance records, "cashApply" the withdrawal requests, "coin" the coin records, "coupon"
// the member's coupons and "wxorder" the WeChat pay orders, which count only once the pay service reports
// them paid (/pay/wx/notify.action). Demand orders ("work") are paid for here: margin and service fee.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Keeps members' money as two-decimal strings on their rows: add parses the old value (anything
 * unparsable counts as 0), adds and writes the sum back through fmt, and record appends a money
 * row for a balance change. Margin paid on an order raises both the member's margin and the
 * order's deposit, and withdrawable margin is the margin less the deposits of his orders between
 * PRICING and PAYING. WeChat payments take two steps: a route inserts an unpaid wxorder under a
 * random prepayId, and notify.action, given that prepayId, marks it paid once and applies it by
 * type to the balance, the order's margin, its service fee or the coins. A coupon counts as used
 * first, else expired when its validityDate is before today, else unused.
 */
class MoneyRoutes {

	/** The least service fee a coupon is taken off. */
	static final double COUPON_FEE = 5000;

	static double num(Object v) {
		try {
			return Double.parseDouble(String.valueOf(v));
		} catch (Exception e) {
			return 0;
		}
	}

	static String fmt(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	static String now() {
		return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
	}

	/** Adds v to a money field of a row. */
	static void add(JSONObject row, String key, double v) throws Exception {
		row.put(key, fmt(num(row.opt(key)) + v));
	}

	static void record(Backend b, JSONObject m, int typeId, String typeName, double money) throws Exception {
		b.insert("money", "id", new JSONObject().put("memberId", m.get("memberId")).put("typeId", typeId)
				.put("typeName", typeName).put("money", fmt(money)).put("addDate", now()));
	}

	static void coins(Backend b, JSONObject m, String reason, int coin) throws Exception {
		m.put("coinAccount", m.optInt("coinAccount") + coin);
		b.insert("coin", "id", new JSONObject().put("memberId", m.get("memberId")).put("reason", reason)
				.put("coin", (coin > 0 ? "+" : "") + coin).put("coinDate", now().replace("T", " ")));
	}

	/** The member's rows of a table, newest first. */
	static List<JSONObject> mine(Backend b, String table, Object memberId) {
		List<JSONObject> rows = b.find(table, o -> String.valueOf(o.opt("memberId")).equals(String.valueOf(memberId)));
		Collections.reverse(rows);
		return rows;
	}

	/** The member's own demand order with this number, or null. */
	static JSONObject work(Backend b, JSONObject m, String no) throws Exception {
		JSONObject w = b.first("work", "no", no);
		return w != null && String.valueOf(m.get("memberId")).equals(String.valueOf(w.opt("memberId"))) ? w : null;
	}

	static boolean expired(JSONObject c) {
		return LocalDate.parse(c.optString("validityDate")).isBefore(LocalDate.now());
	}

	/** Margin still owed on an order: the price per machine for each machine, less what is paid. */
	static double depositDue(Backend b, JSONObject w) {
		return Math.max(0, num(b.table("deposit").get(0).opt("depositMoney")) * w.optInt("machineSum") - num(w.opt("deposit")));
	}

	/** Margin paid on an order: the order stands published (waiting for quotes) if it was not yet. */
	static void payMargin(JSONObject m, JSONObject w, double amount) throws Exception {
		add(m, "margin", amount);
		add(w, "deposit", amount);
		w.put("isPay", "1");
		if (w.optInt("status") < MeRoutes.PRICING) {
			w.put("status", MeRoutes.PRICING);
		}
	}

	/** Service fee paid: the order is done, its operator to be evaluated. */
	static void payFee(JSONObject w, double amount, String how) throws Exception {
		w.put("status", MeRoutes.DONE).put("amount", fmt(amount)).put("paymentName", how).put("paymentDate", now().replace("T", " "))
				.put("quotestatus", MeRoutes.TO_EVALUATE);
	}

	/** A WeChat order waiting for the pay service; its data is what the app hands to WeChat. */
	static JSONObject wxOrder(Backend b, JSONObject m, String type, double amount, JSONObject extra) throws Exception {
		if (m == null || amount <= 0) {
			return Backend.error("金额无效");
		}
		// The prepay id is made here from a random UUID, and the sign below from that id; WeChat
		// Pay issues the prepay id from its unified order API and expects a sign computed over the
		// payment parameters with the merchant key.
		String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
		b.insert("wxorder", "id", extra.put("prepayId", prepayId).put("memberId", m.get("memberId")).put("type", type)
				.put("amount", fmt(amount)).put("paid", false));
		return Backend.ok("data", new JSONObject().put("prepayId", prepayId).put("noncestr", UUID.randomUUID().toString().replace("-", ""))
				.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", prepayId.substring(2).toUpperCase()));
	}

	/** What may be withdrawn: the balance (idx 1), or the margin not held for open orders (idx 2). */
	static double canCash(Backend b, JSONObject m, long idx) throws Exception {
		if (idx != 2) {
			return num(m.opt("balance"));
		}
		double can = num(m.opt("margin"));
		for (JSONObject w : mine(b, "work", m.get("memberId"))) {
			can -= w.optInt("status") >= MeRoutes.PRICING && w.optInt("status") <= MeRoutes.PAYING ? num(w.opt("deposit")) : 0;
		}
		return can;
	}

	static void register(final Backend b) {
		// balance
		b.route("/phone/accountBalanceAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			return m == null ? Backend.error("操作失败") : Backend.ok("mBalance", fmt(num(m.opt("balance"))));
		});
		b.route("/phone/accountMarginAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			return m == null ? Backend.error("操作失败") : Backend.ok("mBalance", fmt(num(m.opt("margin"))));
		});
		b.route("/phone/isCashApplyAction.action", r -> {
			double sum = 0;
			for (JSONObject a : mine(b, "cashApply", r.get("memberId"))) {
				sum += a.getLong("idx") == r.getLong("idx") ? num(a.get("amount")) : 0;
			}
			return Backend.ok("applyMoney", fmt(sum));
		});
		b.route("/phone/selectCanCashApplyAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			return m == null ? Backend.error("操作失败") : Backend.ok("cashApplyMoney", fmt(canCash(b, m, r.getLong("idx"))));
		});
		b.route("/phone/changeBalanceAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			double amount = num(r.get("account"));
			boolean margin = r.getLong("idx") == 2;
			if (m == null || amount < 1 || amount > canCash(b, m, r.getLong("idx"))) {
				return Backend.error("操作失败");
			}
			if (r.getLong("cardType") == 2 && m.optString("weixinNo").isEmpty()) {
				return Backend.message("微信账号为空");
			}
			add(m, margin ? "margin" : "balance", -amount);
			b.insert("cashApply", "id", new JSONObject().put("memberId", m.get("memberId")).put("idx", r.getLong("idx"))
					.put("amount", fmt(amount)).put("cardType", r.get("cardType")).put("cardNo", r.get("cardNo"))
					.put("name", r.get("name", "")).put("addDate", now()));
			record(b, m, 3, margin ? "保证金提现" : "提现", -amount);
			return Backend.message("提现申请已提交");
		});
		b.route("/phone/myMoneyListJson.action", r -> Backend.page(mine(b, "money", r.get("memberId")), r));

		// margin of a demand order: the price per machine, and what an order still owes
		b.route("/phone/getDepositAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject w = m == null ? null : work(b, m, r.get("no"));
			return Backend.ok("depositMoney", b.table("deposit").get(0).get("depositMoney"), "baoZhengJin", w == null ? null : fmt(depositDue(b, w)));
		});
		b.route("/phone/isExistFarmerWorkAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject w = m == null ? null : work(b, m, r.get("no"));
			return Backend.ok("exist", w != null && w.optInt("status") >= MeRoutes.PRICING);
		});
		Backend.Route byBalance = r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject w = m == null ? null : work(b, m, r.get("no"));
			double amount = num(r.get("amount"));
			if (w == null || amount <= 0 || amount > depositDue(b, w)) {
				return Backend.error("需求单无需缴纳此保证金");
			}
			if (amount > num(m.opt("balance"))) {
				return Backend.error("余额不足");
			}
			add(m, "balance", -amount);
			payMargin(m, w, amount);
			record(b, m, 4, "缴纳保证金", -amount);
			return Backend.message("操作成功");
		};
		b.route("/phone/rechargeMarginAction.action", byBalance);
		b.route("/phone/rechargeMarginActionBu.action", byBalance);

		// WeChat: orders, and the pay service's report that one is paid
		b.route("/pay/wx/doUnifiedorder.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			if (r.getLong("type") != 1 && (m == null || work(b, m, r.get("no")) == null)) {
				return Backend.error("需求单不存在");
			}
			return wxOrder(b, m, r.getLong("type") == 1 ? "balance" : "margin", num(r.get("amount")), new JSONObject().put("no", r.get("no")));
		});
		b.route("/pay/wx/pay.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject w = b.first("work", "id", r.get("workId"));
			if (m == null || w == null || !w.get("memberId").toString().equals(r.get("memberId")) || w.optInt("status") != MeRoutes.PAYING) {
				return Backend.error("需求单不能支付服务费");
			}
			return wxOrder(b, m, "fee", num(r.get("amount")), new JSONObject().put("workId", w.get("id")));
		});
		b.route("/expert/pay/wxpay/rechargeByWxpay.action", r -> wxOrder(b, b.first("member", "memberId", r.get("memberId")), "coin",
				num(r.get("amount")), new JSONObject()));
		b.route("/pay/wx/notify.action", r -> {
			JSONObject o = b.first("wxorder", "prepayId", r.get("prepayId"));
			if (o == null || o.getBoolean("paid")) {
				return Backend.error("订单不存在");
			}
			o.put("paid", true);
			JSONObject m = b.first("member", "memberId", o.get("memberId"));
			double amount = num(o.get("amount"));
			switch (o.getString("type")) {
			case "balance":
				add(m, "balance", amount);
				record(b, m, 1, "微信充值", amount);
				break;
			case "margin":
				payMargin(m, work(b, m, o.optString("no")), amount);
				break;
			case "fee":
				payFee(b.first("work", "id", o.get("workId")), amount, "微信支付");
				break;
			default:
				coins(b, m, "微信充值", (int) amount);
			}
			return Backend.ok();
		});

		// service fee by balance (a coupon takes its amount off a fee of COUPON_FEE or more, as the pay screen does), or paid offline
		b.route("/phone/payServiceAmountAction.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			JSONObject w = b.first("work", "id", r.get("workId"));
			double amount = num(r.get("serviceAmount"));
			if (m == null || w == null || !w.get("memberId").toString().equals(r.get("memberId")) || w.optInt("status") != MeRoutes.PAYING || amount <= 0) {
				return Backend.error("需求单不能支付服务费");
			}
			JSONObject c = null;
			if ("true".equals(r.get("use")) && amount >= COUPON_FEE) {
				c = b.first("coupon", "code", r.get("ticketCode"));
				if (c == null || c.optBoolean("used") || expired(c) || !c.get("memberId").toString().equals(r.get("memberId"))) {
					return Backend.error("优惠券不可用");
				}
				amount = Math.max(0, amount - num(c.get("cutAmount")));
			}
			if (amount > num(m.opt("balance"))) {
				return Backend.error("余额不足");
			}
			if (c != null) {
				c.put("used", true);
			}
			add(m, "balance", -amount);
			payFee(w, amount, "余额支付");
			record(b, m, 2, "支付服务费", -amount);
			return Backend.message("支付成功");
		});

		// coupons: 1 unused, 2 used, 3 expired
		b.route("/phone/ticketNumAction.action", r -> {
			int[] n = new int[4];
			for (JSONObject c : mine(b, "coupon", r.get("memberId"))) {
				n[c.optBoolean("used") ? 2 : expired(c) ? 3 : 1]++;
			}
			return Backend.ok("ticketNumInfo", new JSONObject().put("weishiyong", n[1]).put("yishiyong", n[2]).put("yiguoqi", n[3]));
		});
		b.route("/phone/ticketListAction.action", r -> {
			JSONArray tickets = new JSONArray();
			for (JSONObject c : mine(b, "coupon", r.get("memberId"))) {
				if ((c.optBoolean("used") ? 2 : expired(c) ? 3 : 1) == r.getLong("ticketIdx")) {
					tickets.put(c);
				}
			}
			return Backend.ok("tickets", tickets);
		});
		b.route("/phone/selectTicketInfoAction.action", r -> {
			JSONArray list = new JSONArray();
			for (JSONObject c : mine(b, "coupon", r.get("memberId"))) {
				if (!c.optBoolean("used") && !expired(c)) {
					list.put(new JSONObject().put("id", c.get("id")).put("title", c.get("title")).put("code", c.get("code"))
							.put("cut_amount", (int) num(c.get("cutAmount"))).put("get_date", c.opt("getDate")));
				}
			}
			return Backend.ok("ticketInfo", list);
		});

		// reward coins: one coin a yuan
		b.route("/expert/myCoinAccount.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			return m == null ? Backend.error("获取失败") : Backend.ok("coinAccount", String.valueOf(m.optInt("coinAccount")));
		});
		b.route("/expert/coinAmountList.action", r -> Backend.page(mine(b, "coin", r.get("memberId")), r));
		b.route("/expert/myIncomeAndExpenditureList.action", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : mine(b, "coin", r.get("memberId"))) {
				rows.add(new JSONObject().put("dateTime", c.get("coinDate")).put("reason", c.get("reason")).put("count", c.get("coin"))
						.put("category", "金币"));
			}
			return Backend.page(rows, r);
		});
		b.route("/expert/pay/balancepay/rechargeByBalance.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			int amount = (int) num(r.get("amount"));
			if (m == null || amount <= 0 || amount > num(m.opt("balance"))) {
				return Backend.error("余额不足");
			}
			add(m, "balance", -amount);
			record(b, m, 5, "金币充值", -amount);
			coins(b, m, "余额充值", amount);
			return Backend.message("操作成功");
		});
		b.route("/expert/coinAmountExchange.action", r -> {
			JSONObject m = b.first("member", "memberId", r.get("memberId"));
			int amount = (int) num(r.get("amount"));
			if (m == null || amount <= 0 || amount > m.optInt("coinAccount")) {
				return Backend.error("金币不足");
			}
			coins(b, m, "兑换", -amount);
			add(m, "balance", amount);
			record(b, m, 1, "金币兑换", amount);
			return Backend.message("兑换成功");
		});
	}
}
