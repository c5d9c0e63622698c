/*
 * Drives the farmer app's money screens under Robolectric (balance, withdrawals, top-ups, margin,
 * service fees, coupons and reward coins) by tapping views, then checks both the shown text and
 * the rows the test backend stores. Most tests reach a screen through fromMeTab or tap, which
 * click a view and hand the started screen's class to next. Others put the order a screen reads
 * into PlatformConstans.OBJECT_MAP and open the screen directly. Screen text is gathered
 * recursively by texts and rows, while popup, toast and started read what Robolectric recorded.
 * WeChat payments are finished by weChat, which builds the pay entry screen from the intent the
 * paying screen started.
 */
package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.CouponMenuActivity;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.shouye.BuXuqiudanFabuSuccessViewActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan2ViewActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan3ViewActivity;
import com.dorsara.system.activity.shouye.XuqiudanFabuSuccessViewActivity;
import com.dorsara.system.activity.wode.BalanceActivity;
import com.dorsara.system.activity.wode.BuRechargeMarginActivity;
import com.dorsara.system.activity.wode.CouponActivity;
import com.dorsara.system.activity.wode.DrawMoneyActivity;
import com.dorsara.system.activity.wode.MarginMoneyActivity;
import com.dorsara.system.activity.wode.MoneyListActivity;
import com.dorsara.system.activity.wode.RechargeMarginActivity;
import com.dorsara.system.activity.wode.WithDrawActivity;
import com.dorsara.system.activity.wode.WithDrawMarginActivity;
import com.dorsara.system.activity.wode.ZhifubaozhengjinViewActivity;
import com.dorsara.system.activity.wode.ZhifuchenggongViewActivity;
import com.dorsara.system.activity.fragment.WebviewOnlyActivityNoTitle;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.model.Rows;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valdafen.farmer_mobile.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The expected figures below start from member 1 with a balance of 100.00, a margin of 300.00 and
 * 30 coins, plus or minus what each test moves.
 */
public class MoneyTest extends AppTest {

	/** Signs the seeded farmer in, taps this entry of the me tab and opens the screen it starts. */
	private static <T extends Activity> T fromMeTab(int id, Class<T> cls) {
		signIn();
		MainActivity main = open(MainActivity.class, new Intent());
		main.showTab(3);
		waitFor(() -> true);
		ViewGroup frame = (ViewGroup) main.findViewById(R.id.content_frame);
		// The last child of the content frame is taken as the shown tab's view, and the entry id
		// is looked up only inside it.
		frame.getChildAt(frame.getChildCount() - 1).findViewById(id).performClick();
		return next(main, cls);
	}

	/** Taps a view, then opens the screen that starts. */
	private static <T extends Activity> T tap(Activity a, int id, Class<T> cls) {
		a.findViewById(id).performClick();
		return next(a, cls);
	}

	/** All texts of a view and its children. */
	private static String texts(View v) {
		if (v instanceof ViewGroup) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Each child's text is followed by a space, so a group of labels a and b gives "a
				// b " and nested groups add their own spaces; the tests therefore match with
				// contains rather than equals.
				sb.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
			}
			return sb.toString();
		}
		// Any TextView leaf, edit fields and buttons included, gives its text; other leaves give
		// an empty string.
		return v instanceof TextView ? ((TextView) v).getText().toString() : "";
	}

	/** The rows the first list under a view shows, as text (null: no list there). */
	private static String rows(View v) {
		if (v instanceof ListView) {
			ListView list = (ListView) v;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// getView is passed no recycled view, so every adapter row is built even if it is
				// off screen; each row ends in a newline, which is why split("\n").length counts
				// rows, as Java drops the trailing empty piece.
				sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
			}
			return sb.toString();
		}
		// The search is depth-first and stops at the first ListView found; for a view that is not
		// a group, the condition fails at once and null is returned.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String r = rows(((ViewGroup) v).getChildAt(i));
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	private static String rows(Activity a) {
		// Starting from the decor view searches the whole window.
		return rows(a.getWindow().getDecorView());
	}

	private static String popup() {
		// Reads the latest popup recorded by Robolectric's shadow application; with none, the
		// empty string keeps contains checks false instead of throwing.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p == null ? "" : texts(p.getContentView());
	}

	/** The screen an activity started last, by its class name (null: none). */
	private static String started(Activity a) {
		// peek leaves the intent queued, so a later getNextStartedActivity or next can still take
		// it.
		Intent i = shadowOf(a).peekNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** WeChat answering the pay request the screen made: unpaid, unless this test says paid. */
	private static WXPayEntryActivity weChat(Activity from, boolean paid) {
		// Waits until the next queued intent targets the WeChat entry screen.
		waitFor(() -> WXPayEntryActivity.class.getName().equals(started(from)));
		if (paid) {
			// Only the paid case sets the code; an unpaid answer leaves the field as it already
			// is.
			WXAPIFactory.nextPayErrCode = BaseResp.ErrCode.ERR_OK;
		}
		// getNextStartedActivity takes the intent off the paying screen's queue, and setup runs
		// create, start and resume on the entry screen.
		ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class,
				shadowOf(from).getNextStartedActivity()).setup();
		// Window focus is given only after resume, the order in which Android shows a window.
		c.windowFocusChanged(true);
		return c.get();
	}

	private String balance() throws Exception {
		// The balance is read as a two-decimal string such as "100.00".
		return row("member", "memberId", 1).getString("balance");
	}

	private boolean called(String path) {
		// True if the backend logged a request to that path at any point in the test so far.
		return backend.calls().contains(path);
	}

	// balance

	@Test
	public void balanceShowsTheStoredBalanceAndItsRecords() {
		BalanceActivity balance = fromMeTab(R.id.balance, BalanceActivity.class);
		// The seeded balance is 100.00, with nothing awaiting withdrawal.
		waitFor(() -> text(balance, R.id.balanceMoney).equals("100.00") && text(balance, R.id.moneyIng).equals("提现处理中： 0.00"));
		MoneyListActivity list = tap(balance, R.id.auditing, MoneyListActivity.class);
		waitFor(() -> rows(list).contains("充值 2024-05-01 09:00:00  +100.00"));
	}

	@Test
	public void incomeListShowsTheCoinRecords() {
		MyIncomeListActivity income = fromMeTab(R.id.income, MyIncomeListActivity.class);
		waitFor(() -> rows(income).contains("注册奖励") && rows(income).contains("+30"));
	}

	// withdraw and top up

	private DrawMoneyActivity drawMoney() {
		DrawMoneyActivity draw = tap(fromMeTab(R.id.balance, BalanceActivity.class), R.id.getMoney, DrawMoneyActivity.class);
		// The whole 100.00 balance is offered for withdrawal.
		waitFor(() -> text(draw, R.id.canGet).equals("可提现金额100.00元"));
		type(draw, R.id.amount, "张大山");
		type(draw, R.id.account, "13800000001");
		return draw;
	}

	@Test
	public void withdrawalLowersTheBalance() throws Exception {
		DrawMoneyActivity draw = drawMoney();
		// 40 taken from 100.00 leaves 60.00, and the same 40 appears as the apply record and as a
		// -40.00 money record.
		type(draw, R.id.drawMoney, "40");
		draw.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> popup().contains("提现申请已提交"));
		assertEquals("60.00", balance());
		assertEquals("40.00", row("cashApply", "memberId", 1).getString("amount"));
		assertEquals("-40.00", row("money", "typeName", "提现").getString("money"));
	}

	@Test
	public void withdrawalChecksAmountAndAccount() throws Exception {
		DrawMoneyActivity draw = drawMoney();
		View save = draw.findViewById(R.id.saveBtn);
		// Save starts disabled before an amount is typed.
		assertFalse(save.isEnabled());
		// 0.5 is under the 1 yuan minimum; the later 100.5 is over the 100.00 available.
		type(draw, R.id.drawMoney, "0.5");
		save.performClick();
		assertEquals("请输入有效金额,最低1元", toast());
		type(draw, R.id.drawMoney, "100.5");
		save.performClick();
		assertEquals("请输入有效金额", toast());
		// Neither refused amount reached the balance-change request.
		assertFalse(called("/phone/changeBalanceAction.action"));
		// to WeChat: the server asks for a bound WeChat account first
		draw.findViewById(R.id.other).performClick();
		draw.findViewById(R.id.expandView).findViewById(R.id.item2).performClick();
		type(draw, R.id.drawMoney, "40");
		save.performClick();
		waitFor(() -> popup().contains("绑定微信"));
		// The WeChat target stops at the binding prompt, so the balance is untouched.
		assertEquals("100.00", balance());
	}

	/** Tops the balance up by WeChat from the balance screen; the pay page is left as WeChat answers. */
	private WXPayEntryActivity topUp(String amount, boolean paid) {
		// Each call opens a fresh balance screen from the me tab, signing in again.
		WithDrawActivity top = tap(fromMeTab(R.id.balance, BalanceActivity.class), R.id.withDraw, WithDrawActivity.class);
		type(top, R.id.drawMoney, amount);
		((RadioButton) top.findViewById(R.id.wx)).setChecked(true);
		top.findViewById(R.id.saveBtn).performClick();
		return weChat(top, paid);
	}

	@Test
	public void topUpByWeChatCountsOnlyOncePaid() throws Exception {
		WXPayEntryActivity unpaid = topUp("50", false);
		// The unpaid answer closes the entry screen without starting another one, and leaves both
		// the balance and the stored order unpaid.
		assertTrue(unpaid.isFinishing());
		assertNull(started(unpaid));
		assertEquals("100.00", balance());
		assertFalse(row("wxorder", "amount", "50.00").getBoolean("paid"));
		// The second, paid top-up of 50 raises 100.00 to 150.00 and writes a 50.00 recharge
		// record.
		assertTrue(topUp("50", true).isFinishing());
		assertEquals("150.00", balance());
		assertEquals("50.00", row("money", "typeName", "微信充值").getString("money"));
	}

	@Test
	public void topUpByAlipayOpensItsCashierPageOnly() throws Exception {
		WithDrawActivity top = tap(fromMeTab(R.id.balance, BalanceActivity.class), R.id.withDraw, WithDrawActivity.class);
		// A lone dot is not an amount, so no screen starts.
		type(top, R.id.drawMoney, ".");
		top.findViewById(R.id.saveBtn).performClick();
		assertNull(shadowOf(top).peekNextStartedActivity());
		type(top, R.id.drawMoney, "50");
		top.findViewById(R.id.saveBtn).performClick();
		// With WeChat not chosen, 50 opens the cashier web page, with member and amount in its
		// URL.
		WebviewOnlyActivityNoTitle page = next(top, WebviewOnlyActivityNoTitle.class);
		assertTrue(page.getIntent().getStringExtra("url").contains("/pay/alipay/rechargeBalance.action?memberId=1&amount=50"));
		// The top-up screen finishes and the balance stays 100.00, since only the page was opened.
		assertTrue(top.isFinishing());
		assertEquals("100.00", balance());
	}

	// margin

	@Test
	public void marginShownAndWithdrawnUpToWhatOpenOrdersLeaveFree() throws Exception {
		MarginMoneyActivity margin = tap(fromMeTab(R.id.balance, BalanceActivity.class), R.id.margin, MarginMoneyActivity.class);
		// The margin shows 300.00, but only 50.00 of it is offered for withdrawal.
		waitFor(() -> text(margin, R.id.balanceMoney).equals("300.00"));
		WithDrawMarginActivity draw = tap(margin, R.id.getMoney, WithDrawMarginActivity.class);
		waitFor(() -> text(draw, R.id.canGet).equals("可提现金额50.00元"));
		type(draw, R.id.account, "13800000001");
		// 60 exceeds the 50.00 offered and is refused; 50 is accepted and takes the margin from
		// 300.00 to 250.00.
		type(draw, R.id.drawMoney, "60");
		draw.findViewById(R.id.saveBtn).performClick();
		assertEquals("请输入有效金额", toast());
		type(draw, R.id.drawMoney, "50");
		draw.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> popup().contains("提现申请已提交"));
		assertEquals("250.00", row("member", "memberId", 1).getString("margin"));
	}

	/** The order step that asks for the margin, as the order form leaves it; opens the pay screen. */
	private RechargeMarginActivity marginScreen(int machines) {
		signIn();
		NewWork nw = new NewWork();
		nw.setNo("XQ603");
		// The vehicle count sets the margin due, at 50.00 per vehicle: 1 vehicle needs 50.00 and 3
		// need 150.00.
		nw.setMachineSum(machines);
		PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", nw);
		Fabuxuqiudan3ViewActivity order = open(Fabuxuqiudan3ViewActivity.class, new Intent());
		waitFor(() -> text(order, R.id.tv2).equals("50.00元/辆"));
		((CheckBox) order.findViewById(R.id.cb6)).setChecked(true);
		// cb6 is checked first; the tap on servStatus1 is what opens the pay screen.
		RechargeMarginActivity pay = tap(order, R.id.servStatus1, RechargeMarginActivity.class);
		// The pay screen shows the 100.00 balance before any payment is tried.
		waitFor(() -> text(pay, R.id.balance).contains("100.00"));
		return pay;
	}

	@Test
	public void marginPaidFromTheBalancePublishesTheOrder() throws Exception {
		RechargeMarginActivity pay = marginScreen(1);
		// For 1 vehicle, the balance drops from 100.00 to 50.00, the margin rises from 300.00 to
		// 350.00, and the order is stored as paid with status 540.
		assertTrue(text(pay, R.id.money).contains("50.00"));
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		pay.findViewById(R.id.drawBtn).performClick();
		waitFor(() -> XuqiudanFabuSuccessViewActivity.class.getName().equals(started(pay)));
		assertEquals("50.00", balance());
		assertEquals("350.00", row("member", "memberId", 1).getString("margin"));
		JSONObject work = row("work", "no", "XQ603");
		assertEquals(540, work.getInt("status"));
		assertEquals("1", work.getString("isPay"));
	}

	@Test
	public void marginOverTheBalanceIsRefused() {
		RechargeMarginActivity pay = marginScreen(3);
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		// 150.00 for 3 vehicles exceeds the 100.00 balance, so no margin request is sent.
		pay.findViewById(R.id.drawBtn).performClick();
		assertEquals("余额不足，请及时充值", toast());
		assertFalse(called("/phone/rechargeMarginAction.action"));
	}

	@Test
	public void marginByWeChatPublishesTheOrderOnlyOncePaid() throws Exception {
		RechargeMarginActivity pay = marginScreen(1);
		((RadioButton) pay.findViewById(R.id.wx)).setChecked(true);
		pay.findViewById(R.id.drawBtn).performClick();
		WXPayEntryActivity unpaid = weChat(pay, false);
		assertTrue(unpaid.isFinishing());
		// An unpaid answer starts nothing and leaves the order at status 0.
		assertNull(started(unpaid));
		assertEquals(0, row("work", "no", "XQ603").getInt("status"));

		// A new draft and a new screen are opened for the paid attempt on the same order number.
		RechargeMarginActivity again = marginScreen(1);
		((RadioButton) again.findViewById(R.id.wx)).setChecked(true);
		again.findViewById(R.id.drawBtn).performClick();
		WXPayEntryActivity paid = weChat(again, true);
		waitFor(() -> XuqiudanFabuSuccessViewActivity.class.getName().equals(started(paid)));
		assertEquals(540, row("work", "no", "XQ603").getInt("status"));
		assertEquals("350.00", row("member", "memberId", 1).getString("margin"));
		// WeChat pays the 50.00, so the margin still rises to 350.00 while the balance stays
		// 100.00.
		assertEquals("100.00", balance());
	}

	@Test
	public void missingMarginIsPaidLater() throws Exception {
		signIn();
		NewWork nw = new NewWork();
		nw.setNo("XQ301");
		// No vehicle count is set here, and the screen shows 100.00 due.
		PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", nw);
		BuRechargeMarginActivity pay = open(BuRechargeMarginActivity.class, new Intent());
		waitFor(() -> text(pay, R.id.money).contains("100.00") && text(pay, R.id.balance).contains("100.00"));
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		pay.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> BuXuqiudanFabuSuccessViewActivity.class.getName().equals(started(pay)));
		// Paying 100.00 from a 100.00 balance leaves 0.00 and records it as the order's deposit.
		assertEquals("0.00", balance());
		assertEquals("100.00", row("work", "no", "XQ301").getString("deposit"));
	}

	@Test
	public void marginTermsOpenFromTheOrderForm() {
		signIn();
		// An empty draft is enough for the order form to open.
		PlatformConstans.OBJECT_MAP.put("FABUXUQIUDAN", new NewWork());
		Fabuxuqiudan2ViewActivity order = open(Fabuxuqiudan2ViewActivity.class, new Intent());
		BaozhengjinViewActivity terms = tap(order, R.id.baozhengjin_icon2, BaozhengjinViewActivity.class);
		// The terms are laid out as eight children of the content view.
		assertEquals(8, ((ViewGroup) terms.findViewById(R.id.content)).getChildCount());
		assertTrue(texts(terms.findViewById(R.id.content)).contains("三、保证金返还"));
	}

	@Test
	public void marginPayScreenLeadsToThePaidScreen() {
		ZhifubaozhengjinViewActivity margin = open(ZhifubaozhengjinViewActivity.class, new Intent());
		ZhifuchenggongViewActivity paid = tap(margin, R.id.zhifu, ZhifuchenggongViewActivity.class);
		// The paid screen's list holds six rows, the first starting with these fields.
		assertEquals(6, rows(paid).split("\n").length);
		assertTrue(rows(paid).startsWith("2.0 小麦收割 45 四星机手 "));
	}

	// service fee

	/** The pay screen of order 305 (work done, fee due) as its detail screen opens it. */
	private ActivityController<FuwufeiPayActivity> feeScreen() {
		signIn();
		Rows order = new Rows();
		order.setId(305);
		Driver quote = new Driver();
		quote.setId(705);
		// Order 305 and quote 705 go into OBJECT_MAP under the keys the fee screen is opened with.
		PlatformConstans.OBJECT_MAP.put("XUQIUDAN_ITEM", order);
		PlatformConstans.OBJECT_MAP.put("DRIVER_INFO", quote);
		// The screen is built without an intent, and the controller is returned so tests can drive
		// its lifecycle.
		ActivityController<FuwufeiPayActivity> c = Robolectric.buildActivity(FuwufeiPayActivity.class).setup();
		// The balance label ends in 元 once filled.
		waitFor(() -> text(c.get(), R.id.balance).contains("元"));
		return c;
	}

	@Test
	public void serviceFeePaidFromTheBalanceCompletesTheOrder() throws Exception {
		FuwufeiPayActivity pay = feeScreen().get();
		type(pay, R.id.drawMoney, "80");
		// Typing the fee puts it into the pay button's label.
		assertEquals("支付(80元)", text(pay, R.id.servStatus));
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		pay.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> popup().contains("操作成功"));
		// 80 from 100.00 leaves 20.00, and order 305 moves to status 545 with balance payment as
		// its payment name.
		assertEquals("20.00", balance());
		JSONObject work = row("work", "id", 305);
		assertEquals(545, work.getInt("status"));
		assertEquals("余额支付", work.getString("paymentName"));
	}

	@Test
	public void serviceFeeChecksAmountAndBalance() {
		FuwufeiPayActivity pay = feeScreen().get();
		View save = pay.findViewById(R.id.saveBtn);
		// Save is disabled before a fee is typed.
		assertFalse(save.isEnabled());
		// A fee of 0 is refused; the later 150 is over the 100.00 balance.
		type(pay, R.id.drawMoney, "0");
		save.performClick();
		assertEquals("服务费不能为0元", toast());
		type(pay, R.id.drawMoney, "150");
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		save.performClick();
		assertEquals("余额不足，请及时充值", toast());
		// Neither refused attempt sent the fee request.
		assertFalse(called("/phone/payServiceAmountAction.action"));
	}

	@Test
	public void serviceFeeByWeChatCompletesTheOrderOnlyOncePaid() throws Exception {
		// The unpaid run comes first on the same order 305, so the status reads 544 after the
		// unpaid answer and 545 after the paid one.
		for (boolean paid : new boolean[] { false, true }) {
			FuwufeiPayActivity pay = feeScreen().get();
			type(pay, R.id.drawMoney, "80");
			((RadioButton) pay.findViewById(R.id.wx)).setChecked(true);
			pay.findViewById(R.id.saveBtn).performClick();
			assertTrue(weChat(pay, paid).isFinishing());
			assertEquals(paid ? 545 : 544, row("work", "id", 305).getInt("status"));
		}
		// The WeChat payment name is what remains after both runs.
		assertEquals("微信支付", row("work", "id", 305).getString("paymentName"));
	}

	@Test
	public void feeDueScreenOpensTheFeePayment() {
		signIn();
		ZhongzhihudaifufuwufeiViewActivity due = open(ZhongzhihudaifufuwufeiViewActivity.class, new Intent());
		ZhifufuwufeiViewActivity pay = tap(due, R.id.zuoyexiangqing, ZhifufuwufeiViewActivity.class);
		assertEquals("支付服务费", text(pay, R.id.top_title));
		// The balance line holds a label and the amount, split by a newline.
		waitFor(() -> text(pay, R.id.balance).equals("余额支付\n100.00元"));
	}

	// coupons

	@Test
	public void couponsAreListedByState() {
		CouponMenuActivity coupons = fromMeTab(R.id.coupon, CouponMenuActivity.class);
		// One coupon each is unused, used and expired, and the list shows the unused one.
		waitFor(() -> text(coupons, R.id.text1).equals("未使用(1)"));
		assertEquals("已使用(1)", text(coupons, R.id.text2));
		assertEquals("已过期(1)", text(coupons, R.id.text3));
		waitFor(() -> rows(coupons).contains("服务费满5000元可用"));
		assertTrue(rows(coupons).contains("200.00元"));
		assertTrue(rows(coupons).contains("未使用"));
	}

	@Test
	public void couponChosenOnThePayScreenTakesItsAmountOffOnceFromAFeeOf5000() throws Exception {
		for (String fee : new String[] { "3000", "5000" }) {
			// Resetting makes coupon YH611 unused again and the balance 100.00 again for each fee.
			resetBackend();
			// A paid top-up of 5000 brings the balance to 5100.00.
			topUp("5000", true);
			ActivityController<FuwufeiPayActivity> c = feeScreen();
			FuwufeiPayActivity pay = c.get();
			ChooseCouponActivity choose = tap(pay, R.id.userCoupon1, ChooseCouponActivity.class);
			waitFor(() -> rows(choose).contains("200元"));
			// Only one coupon is offered to choose.
			assertEquals(1, rows(choose).split("\n").length);
			ListView list = (ListView) choose.findViewById(R.id.listview);
			// Clicking row 0 selects it, and submit closes the chooser.
			list.performItemClick(null, 0, 0);
			choose.findViewById(R.id.tvBtnSubmit).performClick();
			assertTrue(choose.isFinishing());
			// Restarting the pay screen is the point at which it shows the chosen coupon.
			c.pause().stop().restart().resume();
			assertEquals("200元", text(pay, R.id.couponMoney1));
			// a later return to the screen keeps the chosen coupon
			c.pause().stop().restart().resume();
			assertEquals("200元", text(pay, R.id.couponMoney1));
			type(pay, R.id.drawMoney, fee);
			// below 5000 the whole fee is paid and the coupon is kept
			boolean off = fee.equals("5000");
			// A 5000 fee less the 200 coupon is 4800.
			assertEquals(off ? "支付(4800元)" : "支付(3000元)", text(pay, R.id.servStatus));
			((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
			pay.findViewById(R.id.saveBtn).performClick();
			waitFor(() -> row("work", "id", 305).optInt("status") == 545);
			// 5100.00 - 4800 = 300.00 with the coupon used; 5100.00 - 3000 = 2100.00 with it kept.
			assertEquals(off ? "300.00" : "2100.00", balance());
			assertEquals(off, row("coupon", "code", "YH611").getBoolean("used"));
		}
	}

	@Test
	public void couponScreenListsUnusedCouponsAndAsksForACode() {
		signIn();
		CouponActivity coupons = open(CouponActivity.class, new Intent());
		waitFor(() -> rows(coupons).contains("200.00元"));
		// Only the unused coupon is listed, as one row, and the image panel is hidden.
		assertEquals(1, rows(coupons).split("\n").length);
		assertTrue(rows(coupons).contains("未使用"));
		assertEquals(View.GONE, coupons.findViewById(R.id.tempImgPanel).getVisibility());
		// Asking to redeem without a code shows a prompt.
		coupons.findViewById(R.id.key_).performClick();
		assertEquals("请输入优惠券码", toast());
	}

	// reward coins

	@Test
	public void coinsRechargedFromTheBalanceAndListed() throws Exception {
		XuanshangbiActivity coins = fromMeTab(R.id.goldBtn, XuanshangbiActivity.class);
		// The account starts at 30 coins.
		waitFor(() -> text(coins, R.id.balanceMoney).equals("30"));
		XuanshangbiChongzhi1ViewActivity amount = tap(coins, R.id.withDraw, XuanshangbiChongzhi1ViewActivity.class);
		((CheckBox) amount.findViewById(R.id.box3)).setChecked(true);
		XuanshangbiChongzhi2ViewActivity pay = tap(amount, R.id.saveBtn, XuanshangbiChongzhi2ViewActivity.class);
		// box3 picks 25 coins, shown on the pay screen as 25金币.
		assertEquals("25金币", text(pay, R.id.tv2));
		waitFor(() -> text(pay, R.id.balance).contains("100.00"));
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		pay.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> popup().contains("余额充值成功"));
		// 25 coins paid from the balance: coins go from 30 to 55, balance from 100.00 to 75.00.
		assertEquals(55, row("member", "memberId", 1).getInt("coinAccount"));
		assertEquals("75.00", balance());
		// The coin list, opened from the same coins screen, shows the +25 record.
		XuanshangbiListActivity list = tap(coins, R.id.auditing, XuanshangbiListActivity.class);
		waitFor(() -> rows(list).contains("余额充值") && rows(list).contains("+25"));
	}

	@Test
	public void coinRechargeChecksAmountAndPayment() throws Exception {
		XuanshangbiActivity coins = fromMeTab(R.id.goldBtn, XuanshangbiActivity.class);
		XuanshangbiChongzhi1ViewActivity amount = tap(coins, R.id.withDraw, XuanshangbiChongzhi1ViewActivity.class);
		// With no amount box checked, saving is refused.
		amount.findViewById(R.id.saveBtn).performClick();
		assertEquals("充值金额不能为0", toast());
		((CheckBox) amount.findViewById(R.id.box6)).setChecked(true);
		XuanshangbiChongzhi2ViewActivity pay = tap(amount, R.id.saveBtn, XuanshangbiChongzhi2ViewActivity.class);
		waitFor(() -> text(pay, R.id.balance).contains("100.00"));
		((RadioButton) pay.findViewById(R.id.balance)).setChecked(true);
		pay.findViewById(R.id.saveBtn).performClick();
		assertEquals("余额不足，请及时充值", toast());
		((RadioButton) pay.findViewById(R.id.wx)).setChecked(true);
		pay.findViewById(R.id.saveBtn).performClick();
		// An unpaid WeChat answer changes neither coins nor balance.
		assertTrue(weChat(pay, false).isFinishing());
		assertEquals(30, row("member", "memberId", 1).getInt("coinAccount"));
		assertEquals("100.00", balance());
	}

	@Test
	public void coinsExchangedIntoTheBalance() throws Exception {
		XuanshangbiActivity coins = fromMeTab(R.id.goldBtn, XuanshangbiActivity.class);
		XuanshangbiDuihuanActivity exchange = tap(coins, R.id.getMoney, XuanshangbiDuihuanActivity.class);
		// 30 coins are available to exchange.
		waitFor(() -> text(exchange, R.id.canGet).equals("可兑换金币30个"));
		View save = exchange.findViewById(R.id.saveBtn);
		// Empty, 0 and 40 (more than 30) are refused in turn.
		save.performClick();
		assertEquals("请填写兑换金额", toast());
		type(exchange, R.id.tv1, "0");
		save.performClick();
		assertEquals("请填写有效兑换金额", toast());
		type(exchange, R.id.tv1, "40");
		save.performClick();
		assertEquals("金币不足", toast());
		type(exchange, R.id.tv1, "20");
		save.performClick();
		// 20 coins become 20.00: coins go from 30 to 10, balance from 100.00 to 120.00.
		waitFor(() -> popup().contains("操作成功"));
		assertEquals(10, row("member", "memberId", 1).getInt("coinAccount"));
		assertEquals("120.00", balance());
	}
}
