/*
 * Drives the me tab and the order, land, profile, evaluation and settings screens behind it, with
 * Robolectric, checking both what the screens show and the rows stored by the backend object that
 * AppTest keeps. Most tests sign in, open MainActivity through meTab() and switch to the tab, then
 * open one entry per step. Each step waits on a text or a backend row before acting, because
 * screens fill in after their requests return. Helpers flatten list rows into "text|text|" lines,
 * so one string comparison can find a row, pick it and open the screen it starts. Shared pop-ups
 * are found through the application's latest PopupWindow, and confirm() always presses its
 * confirmBtn.
 */
package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.activity.PullToRefreshListView;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.popwindow.PopWindowSign;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.ScoreRuleListActivity;
import com.dorsara.system.activity.wode.AboutEtianActivity;
import com.dorsara.system.activity.wode.AccessActivity;
import com.dorsara.system.activity.wode.AccessDatailViewActivity;
import com.dorsara.system.activity.wode.AccessStartViewActivity;
import com.dorsara.system.activity.wode.ApplyGetActivity;
import com.dorsara.system.activity.wode.CollectActivity;
import com.dorsara.system.activity.wode.DaiqianyuebaojiaxiangqingViewActivity;
import com.dorsara.system.activity.wode.DaiwanchengxiangqingViewActivity;
import com.dorsara.system.activity.wode.DaixuanzebaojiaxiangqingViewActivity;
import com.dorsara.system.activity.wode.FarmWorkListActivity;
import com.dorsara.system.activity.wode.KaishihezuoViewActivity;
import com.dorsara.system.activity.wode.LandListActivity;
import com.dorsara.system.activity.wode.MyLandActivity;
import com.dorsara.system.activity.wode.MyLandViewActivity;
import com.dorsara.system.activity.wode.PingjiaViewActivity;
import com.dorsara.system.activity.wode.PingjiachakanViewActivity;
import com.dorsara.system.activity.wode.QiandingxieyiViewActivity;
import com.dorsara.system.activity.wode.QuxiaofuwudanXuquerenViewActivity;
import com.dorsara.system.activity.wode.RecommendActivity;
import com.dorsara.system.activity.wode.ScoreWorkListActivity;
import com.dorsara.system.activity.wode.SetActivity;
import com.dorsara.system.activity.wode.UserInfoActivity;
import com.dorsara.system.activity.wode.YanMemberActivity;
import com.dorsara.system.activity.wode.YiquxiaoxiangqingViewActivity;
import com.dorsara.system.activity.wode.YiwanchengxiangqingViewActivity;
import com.dorsara.system.activity.wode.ZhifubaozhengjinViewActivity;
import com.dorsara.system.activity.wode.ZhongzhihuyiqianbudanbaoActivity;
import com.dorsara.system.activity.wode.ZuoyedingdanListActivity;
import com.dorsara.system.activity.wode.ZuoyexiangqingViewActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Member;
import com.dorsara.system.model.Rows;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MeTest extends AppTest {

	/** A row the backend replacement stores, or null. */
	private JSONObject row(String table, Object id) {
		// Looks the row up by its id column, so row("work", 302) is the work row whose id is 302.
		return row(table, "id", id);
	}

	/** Signed in through the real login, the main screen on its me tab, today's check-in offer closed. */
	private static MainActivity meTab() {
		signIn();
		MainActivity main = open(MainActivity.class, new Intent());
		// Signing in brings up the daily check-in pop-up, and it is dismissed so that later
		// popup() calls do not find it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PopWindowSign);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		main.findViewById(R.id.rb_4).performClick();
		// rb_4 switches to the me tab; its balanceMoney view is only found once the tab's layout
		// is in the window.
		waitFor(() -> main.findViewById(R.id.balanceMoney) != null);
		return main;
	}

	/** Taps a me-tab entry and opens the screen it starts. */
	private static <T extends Activity> T entry(MainActivity main, int id, Class<T> cls) {
		main.findViewById(id).performClick();
		return next(main, cls);
	}

	private static ListView list(Activity a) {
		// The me screens keep their rows under R.id.listview inside a pull-to-refresh wrapper,
		// unlike HomeTest's pullListView.
		return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
	}

	/** All texts of a view and its children, joined. */
	private static String texts(View v) {
		// A TextView, EditText included, ends the recursion and adds its text with a trailing bar,
		// so a row with texts a and b reads "a|b|".
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// Non-group views that are not TextViews add nothing; children are visited in order,
		// giving the texts in layout order.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** The texts of each row a list shows. */
	private static String rows(ListView lv) {
		StringBuilder sb = new StringBuilder();
		// Footers are subtracted from the count, so the loading footer never adds a line. Each row
		// ends with a newline, so 5 rows give "r1\n…r5\n", which split("\n") turns into 5 parts.
		// An empty list splits into one empty part, which is why a count of 1 is always checked
		// together with a contains.
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			sb.append(texts(lv.getAdapter().getView(i, null, lv))).append('\n');
		}
		return sb.toString();
	}

	/** Waits for the row showing the text, taps it and opens the screen it starts. */
	private static <T extends Activity> T pick(Activity a, ListView lv, String text, Class<T> cls) {
		waitFor(() -> rows(lv).contains(text));
		// Line i of rows() comes from adapter position i, so the index found is the position to
		// click.
		String[] all = rows(lv).split("\n");
		for (int i = 0; i < all.length; i++) {
			if (all[i].contains(text)) {
				// The clicked view is built fresh from the adapter rather than taken from the
				// ListView's children.
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				break;
			}
		}
		return next(a, cls);
	}

	/** The pop-up the screen shows, once it shows. */
	private static PopupWindow popup() {
		// Being non-null is not enough, because a dismissed window stays the latest one; the
		// window must also be showing.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Confirms the pop-up the screen shows. */
	private static void confirm() {
		popup().getContentView().findViewById(R.id.confirmBtn).performClick();
	}

	/** The views under root that are of the given type, in layout order. */
	private static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		if (type.isInstance(root)) {
			// The root itself is included when it matches, so the list is in depth-first order
			// with each parent before its children.
			out.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			out.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return out;
	}

	/** The evaluation tag of that name. */
	private static CheckBox tag(Activity a, String text) {
		// Scans every CheckBox in the window, so a tag is found wherever the screen lays it out.
		// The first CheckBox whose text matches exactly is returned, and null means the screen
		// shows no such tag.
		for (CheckBox v : views(a.getWindow().getDecorView(), CheckBox.class)) {
			if (v.getText().toString().equals(text)) {
				return v;
			}
		}
		return null;
	}

	/** Sets a date through the picker a date field opens. */
	private static void date(Activity a, int id, int year, int month, int day) {
		a.findViewById(id).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until the dialog has closed, unlike HomeTest's version, which waits for the field
		// to show text.
		waitFor(() -> !d.isShowing());
	}

	/** Takes a photo through the camera choice dialog the screen opened. */
	private static void photo(Activity a) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		// The camera intent names the file the screen expects to read through EXTRA_OUTPUT.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			// Writes a 40 by 30 JPEG at quality 90 where the screen will look for it, before the
			// result is delivered.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// Delivering RESULT_OK for the very intent that was started lets the screen match it to
		// its own request.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void mePageShowsTheMembersAccount() {
		MainActivity main = meTab();
		// The machine count and the level fill in separately, so both are awaited before the other
		// fields are read.
		waitFor(() -> text(main, R.id.machine).equals("1") && text(main, R.id.level).length() > 0);
		assertEquals("100.00", text(main, R.id.balanceMoney));
		assertEquals("130", text(main, R.id.scoreText));
		assertEquals("1", text(main, R.id.couponText)); // the unused one
		assertEquals("铜牌农友", text(main, R.id.level));
		assertEquals("张大山", text(main, R.id.userInfo));
		// The certification state fills in separately from the rest of the account.
		waitFor(() -> text(main, R.id.applayGet).equals("未认证"));
		main.findViewById(R.id.qrCode).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The QR dialog shows the member's name and has a drawable in qrImage.
		assertEquals("张大山", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
		assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qrImage)).getDrawable() != null);
	}

	@Test
	public void signedOutMeTabSendsItsEntriesToLogin() {
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.rb_4).performClick();
		waitFor(() -> main.findViewById(R.id.balanceMoney) != null);
		// Signed out, the tab shows a zero balance and the login label.
		assertEquals("0", text(main, R.id.balanceMoney));
		assertEquals("登录/注册", text(main, R.id.userInfo));
		entry(main, R.id.deal3, DengluViewActivity.class);
		// deal3 records FarmWorkListActivity as the screen to open after login and puts 2 under
		// FARMWORK_STATUS in OBJECT_MAP.
		assertEquals(FarmWorkListActivity.class, PlatformConstans.CommParams.loginToClass);
		assertEquals(2, PlatformConstans.OBJECT_MAP.get("FARMWORK_STATUS"));
	}

	@Test
	public void ordersAreListedByStage() {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal2, FarmWorkListActivity.class);
		ListView lv = list(list);
		// Waits for five rows and for the 40亩 order, since a partial first page can hold fewer
		// rows.
		waitFor(() -> rows(lv).split("\n").length == 5 && rows(lv).contains("40亩"));
		assertTrue(rows(lv).startsWith("小麦收割|待付款|50亩|"));
		// The 10亩 order does not appear on this stage's list.
		assertFalse(rows(lv).contains("10亩"));
		list.findViewById(R.id.yiwancheng).performClick();
		// The yiwancheng tab reloads the same list, so the wait needs both the new row and the new
		// count.
		waitFor(() -> rows(lv).contains("45亩") && rows(lv).split("\n").length == 2);
		assertTrue(rows(lv).contains("服务费2400.00元"));
		list.findViewById(R.id.yiquxiao).performClick();
		waitFor(() -> rows(lv).contains("25亩") && rows(lv).split("\n").length == 1);
		assertTrue(rows(lv).contains("机手未按时到达"));
	}

	@Test
	public void choosingAQuoteMovesTheOrderToArrival() throws Exception {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal2, FarmWorkListActivity.class);
		DaiwanchengxiangqingViewActivity order = pick(list, list(list), "60亩", DaiwanchengxiangqingViewActivity.class);
		ListView quotes = (ListView) order.findViewById(R.id.listView);
		waitFor(() -> text(order, R.id.jishoubaojia).equals("机手报价(2)") && quotes.getAdapter() != null
				&& text(order, R.id.no).equals("XQ302"));
		// The list shows the newest quote first, so position 1 is quote 701.
		quotes.performItemClick(quotes.getAdapter().getView(1, null, quotes), 1, 1); // newest first: 702, then 701
		DaixuanzebaojiaxiangqingViewActivity quote = next(order, DaixuanzebaojiaxiangqingViewActivity.class);
		assertEquals("李建国", text(quote, R.id.tv1));
		// Opening a quote's detail changes its stored status to 532 before anything is chosen.
		waitFor(() -> row("quote", 701).optInt("status") == 532);
		// xuanze asks first, and confirm() accepts. The chosen quote is stored on the work row,
		// and the other quote gets status 534.
		quote.findViewById(R.id.xuanze).performClick();
		confirm();
		waitFor(() -> quote.isFinishing());
		assertEquals(542, row("work", 302).getInt("status"));
		assertEquals(701, row("work", 302).getInt("quoteId"));
		assertEquals(534, row("quote", 702).getInt("status"));
		FarmWorkListActivity again = entry(main, R.id.deal2, FarmWorkListActivity.class);
		// A freshly opened list reflects the new stage of order 302.
		waitFor(() -> rows(list(again)).contains("玉米播种|待到场|60亩|"));
	}

	@Test
	public void cancellingAnOrderNeedsAReasonAndListsItAsCancelled() throws Exception {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal2, FarmWorkListActivity.class);
		DaiwanchengxiangqingViewActivity order = pick(list, list(list), "40亩", DaiwanchengxiangqingViewActivity.class);
		waitFor(() -> text(order, R.id.no).equals("XQ301"));
		// quxiaofuwudan asks for confirmation before the cancel form opens.
		order.findViewById(R.id.quxiaofuwudan).performClick();
		confirm();
		QuxiaofuwudanXuquerenViewActivity cancel = next(order, QuxiaofuwudanXuquerenViewActivity.class);
		// Submitting before a reason is chosen is refused with a toast.
		cancel.findViewById(R.id.submit).performClick();
		assertEquals("取消原因不能为空", toast());
		cancel.findViewById(R.id.cancelReason).performClick();
		ListView reasons = (ListView) popup().getContentView().findViewById(R.id.crops);
		// The reason pop-up lists three choices here, against two in the complaint form.
		waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
		// Reason 1 is stored as the order's cancelname, and the remark goes with it.
		reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
		((EditText) cancel.findViewById(R.id.remark)).setText("邻居帮忙收了");
		cancel.findViewById(R.id.submit).performClick();
		waitFor(() -> cancel.isFinishing());
		assertEquals(547, row("work", 301).getInt("status"));
		assertEquals("已找到其他机手", row("work", 301).getString("cancelname"));
		// deal4 opens the cancelled stage, where the order shows its reason.
		FarmWorkListActivity cancelled = entry(main, R.id.deal4, FarmWorkListActivity.class);
		waitFor(() -> rows(list(cancelled)).contains("小麦收割|已取消|40亩|") && rows(list(cancelled)).contains("已找到其他机手"));
	}

	@Test
	public void delayingAnOrderPushesItsWorkDaysBack() throws Exception {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.chakanquanbuxuqiudan, FarmWorkListActivity.class);
		DaiwanchengxiangqingViewActivity order = pick(list, list(list), "40亩", DaiwanchengxiangqingViewActivity.class);
		waitFor(() -> text(order, R.id.no).equals("XQ301"));
		// add_three_day asks first, and once confirmed the backend moves both the begin and the
		// end of the work by three days.
		order.findViewById(R.id.add_three_day).performClick();
		confirm();
		waitFor(() -> text(order, R.id.workBeginTime).equals("3天"));
		assertEquals("2025-06-13 08:00:00", row("work", 301).getString("workBeginTime"));
		assertEquals("2025-06-15 18:00:00", row("work", 301).getString("workEndTime"));
		// The work detail reads the moved range, shown as month and day only.
		order.findViewById(R.id.zuoyexiangqing).performClick();
		ZuoyexiangqingViewActivity detail = next(order, ZuoyexiangqingViewActivity.class);
		assertEquals("作业时间:  06月13日~06月15日", text(detail, R.id.workBegintimeAndWorkEndTime));
	}

	@Test
	public void confirmingArrivalStartsTheWork() throws Exception {
		// a quote with no arrival date is still the one confirmed
		List<?> quotes = backend.table("quote");
		for (Object quote : quotes) {
			if (quote.toString().contains("\"arrivalDate\":\"2025-06-05 07:30\"")) {
				// table returns untyped rows, so remove(String) is called by reflection on each
				// matching row.
				quote.getClass().getMethod("remove", String.class).invoke(quote, "arrivalDate");
			}
		}
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal2, FarmWorkListActivity.class);
		Daiwanchengxiangqing3ViewActivity order = pick(list, list(list), "20亩", Daiwanchengxiangqing3ViewActivity.class);
		waitFor(() -> text(order, R.id.t1).equals("李建国"));
		// The fee shows with two decimals.
		assertEquals("1400.00", text(order, R.id.t4));
		// querendaochang moves order 303 to status 543, and the list then shows it as 作业中.
		order.findViewById(R.id.querendaochang).performClick();
		waitFor(() -> row("work", 303).optInt("status") == 543);
		FarmWorkListActivity again = entry(main, R.id.deal2, FarmWorkListActivity.class);
		waitFor(() -> rows(list(again)).contains("小麦耕地|作业中|20亩|"));
	}

	@Test
	public void cancellingAfterChoosingAnOperatorKeepsTheOperatorForAComplaint() throws Exception {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal2, FarmWorkListActivity.class);
		Daiwanchengxiangqing3ViewActivity order = pick(list, list(list), "20亩", Daiwanchengxiangqing3ViewActivity.class);
		order.findViewById(R.id.quxiaofuwudan).performClick();
		confirm();
		QuxiaofuwudanXuquerenViewActivity cancel = next(order, QuxiaofuwudanXuquerenViewActivity.class);
		cancel.findViewById(R.id.cancelReason).performClick();
		ListView reasons = (ListView) popup().getContentView().findViewById(R.id.crops);
		waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
		// Reason 2 is chosen. The order becomes 547 like any cancel, but its quoteId 703 stays on
		// the row.
		reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
		cancel.findViewById(R.id.submit).performClick();
		waitFor(() -> row("work", 303).optInt("status") == 547);
		assertEquals(703, row("work", 303).getInt("quoteId"));
		FarmWorkListActivity cancelled = entry(main, R.id.deal4, FarmWorkListActivity.class);
		Daiwanchengxiangqing2ViewActivity info = pick(cancelled, list(cancelled), "20亩", Daiwanchengxiangqing2ViewActivity.class);
		// The cancelled detail still names the operator and shows the complaint button, which
		// needs the kept quote.
		waitFor(() -> text(info, R.id.t1).equals("李建国") && info.findViewById(R.id.tousu).getVisibility() == View.VISIBLE);
	}

	@Test
	public void payingTheServiceFeeOfflineFinishesTheOrder() throws Exception {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal2, FarmWorkListActivity.class);
		Daiwanchengxiangqing5ViewActivity order = pick(list, list(list), "50亩", Daiwanchengxiangqing5ViewActivity.class);
		waitFor(() -> text(order, R.id.t1).equals("李建国"));
		order.findViewById(R.id.zhifufuwufei).performClick();
		FuwufeiPayActivity pay = next(order, FuwufeiPayActivity.class);
		// recommendMe is the choice this test makes before saving, and the order ends with
		// paymentName 线下支付.
		pay.findViewById(R.id.recommendMe).performClick();
		pay.findViewById(R.id.saveBtn2).performClick();
		// Saving without an amount is refused with this toast.
		assertEquals("请填写服务费", toast());
		// The balance is read before paying, so the check below can show the offline payment left
		// it as it was.
		String balance = row("member", "memberId", 1).getString("balance");
		((EditText) pay.findViewById(R.id.drawMoney2)).setText("3000");
		pay.findViewById(R.id.saveBtn2).performClick();
		waitFor(() -> row("work", 305).optInt("status") == 545);
		// The typed 3000 is stored as the order's amount, and the finished list shows it as
		// 3000.00.
		assertEquals(3000, row("work", 305).getDouble("amount"), 0);
		assertEquals("线下支付", row("work", 305).getString("paymentName"));
		assertEquals(balance, row("member", "memberId", 1).getString("balance"));
		FarmWorkListActivity done = entry(main, R.id.deal3, FarmWorkListActivity.class);
		waitFor(() -> rows(list(done)).contains("服务费3000.00元"));
	}

	@Test
	public void aCancelledOrderShowsItsCancelInfoAndTakesOneComplaint() throws Exception {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal4, FarmWorkListActivity.class);
		Daiwanchengxiangqing2ViewActivity order = pick(list, list(list), "25亩", Daiwanchengxiangqing2ViewActivity.class);
		// The operator's name and the complaint button are both awaited, since they fill in
		// separately.
		waitFor(() -> text(order, R.id.t1).equals("王立新") && order.findViewById(R.id.tousu).getVisibility() == View.VISIBLE);
		order.findViewById(R.id.chakan).performClick();
		QuxiaofuwudanKefujieruViewActivity info = next(order, QuxiaofuwudanKefujieruViewActivity.class);
		waitFor(() -> text(info, R.id.t2).equals("机手未按时到达"));
		assertEquals("等了一上午", text(info, R.id.t3));
		// The cancel details carry the reason, the remark and the service answer stored for this
		// order.
		assertEquals("客服已联系机手，保证金原路退回", text(info, R.id.t5));
		// tousu asks first, and once confirmed the cancel form opens in complaint mode with its
		// own title.
		order.findViewById(R.id.tousu).performClick();
		confirm();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		QuxiaofuwudanXuquerenViewActivity complaint = next(order, QuxiaofuwudanXuquerenViewActivity.class);
		assertEquals("投诉申请", text(complaint, R.id.top_title));
		complaint.findViewById(R.id.cancelReason).performClick();
		ListView reasons = (ListView) popup().getContentView().findViewById(R.id.crops);
		// The complaint reasons hold two entries, not the three offered for cancelling.
		waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);
		reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
		complaint.findViewById(R.id.submit).performClick();
		waitFor(() -> complaint.isFinishing());
		// The single complaint row links quote 708 and stores the chosen reason as a number.
		JSONObject stored = new JSONObject(backend.rows("complaint").get(0));
		assertEquals(708, stored.getInt("quoteId"));
		assertEquals(100196, stored.getInt("reason"));
		// Reopening the same order from the same list starts a second detail screen.
		Daiwanchengxiangqing2ViewActivity again = pick(list, list(list), "25亩", Daiwanchengxiangqing2ViewActivity.class);
		// Each opening of the detail calls isCancelFarm once, so two calls mean the reopened
		// screen has asked. Only then is the button's state read.
		waitFor(() -> backend.calls().stream().filter(c -> c.contains("isCancelFarm")).count() == 2);
		// With one complaint stored, the button is hidden.
		waitFor(() -> again.findViewById(R.id.tousu).getVisibility() == View.GONE);
	}

	@Test
	public void evaluatingAFinishedOrderMovesItToEvaluated() throws Exception {
		MainActivity main = meTab();
		AccessActivity evaluations = entry(main, R.id.access, AccessActivity.class);
		// The evaluation screen holds two lists: page 0 for orders not yet evaluated and page 1
		// for evaluations made.
		List<PullToRefreshListView> pages = views(evaluations.getWindow().getDecorView(), PullToRefreshListView.class);
		waitFor(() -> pages.size() == 2 && rows(pages.get(0).getRefreshableView()).contains("玉米收割|")
				&& rows(pages.get(1).getRefreshableView()).contains("技术好,价格公道"));
		FarmWorkListActivity list = entry(main, R.id.deal3, FarmWorkListActivity.class);
		Yiwanchengxiangqing2ViewActivity order = pick(list, list(list), "45亩", Yiwanchengxiangqing2ViewActivity.class);
		// The finished detail shows the fee and how it was paid.
		waitFor(() -> text(order, R.id.t7).equals("服务费:2400.00元"));
		assertEquals("支付方式:余额支付", text(order, R.id.t8));
		order.findViewById(R.id.pingjia).performClick();
		AccessStartViewActivity evaluate = next(order, AccessStartViewActivity.class);
		// The tag boxes arrive with data, so they are looked up only once one exists.
		waitFor(() -> tag(evaluate, "准时到达") != null);
		tag(evaluate, "准时到达").performClick();
		tag(evaluate, "服务热情").performClick();
		((RatingBar) evaluate.findViewById(R.id.ratingBar2)).setRating(3);
		((EditText) evaluate.findViewById(R.id.content)).setText("收得干净");
		evaluate.findViewById(R.id.submit).performClick();
		// Submitting moves order 306 to status 546 and stores one comment row.
		waitFor(() -> row("work", 306).optInt("status") == 546);
		JSONObject comment = row("comment", "content", "收得干净");
		// The two tags tapped are stored as ids 2 and 4, joined by a comma, and the rating is kept
		// exactly as 3.0.
		assertEquals("2,4", comment.getString("tags"));
		assertEquals(3.0, comment.getDouble("exactScore"), 0);
		assertEquals("收得干净", comment.getString("content"));
		waitFor(order::isFinishing);
		AccessActivity after = entry(main, R.id.access, AccessActivity.class);
		List<PullToRefreshListView> pages2 = views(after.getWindow().getDecorView(), PullToRefreshListView.class);
		waitFor(() -> pages2.size() == 2 && rows(pages2.get(1).getRefreshableView()).contains("准时到达,服务热情"));
		// The evaluated order no longer shows on page 0.
		assertFalse(rows(pages2.get(0).getRefreshableView()).contains("玉米收割|"));
	}

	@Test
	public void anEvaluatedOrderShowsItsEvaluation() {
		MainActivity main = meTab();
		FarmWorkListActivity list = entry(main, R.id.deal3, FarmWorkListActivity.class);
		Yiwanchengxiangqing2ViewActivity order = pick(list, list(list), "35亩", Yiwanchengxiangqing2ViewActivity.class);
		// Already evaluated, so the evaluate button is hidden and only the view button works.
		assertEquals(View.GONE, order.findViewById(R.id.pingjia).getVisibility());
		order.findViewById(R.id.pingjiaChakan).performClick();
		AccessDatailViewActivity detail = next(order, AccessDatailViewActivity.class);
		waitFor(() -> text(detail, R.id.content).equals("喷得很均匀"));
		assertEquals(4.0f, ((RatingBar) detail.findViewById(R.id.ratingBar2)).getRating(), 0);
		// Tags in a stored evaluation are shown disabled, and tags it lacks are not shown at all.
		assertFalse(tag(detail, "价格公道").isEnabled());
		assertNull(tag(detail, "准时到达"));
	}

	@Test
	public void landIsAddedCheckedEditedAndDeleted() throws Exception {
		MainActivity main = meTab();
		LandListActivity lands = entry(main, R.id.myMachine, LandListActivity.class);
		// One land already exists, with 小麦,玉米 as its crops.
		waitFor(() -> rows(list(lands)).contains("小麦,玉米"));
		lands.findViewById(R.id.landAdd).performClick();
		MyLandViewActivity add = next(lands, MyLandViewActivity.class);
		GridView crops = (GridView) add.findViewById(R.id.grid);
		// Five crop tiles are expected before the validations start.
		waitFor(() -> crops.getAdapter() != null && crops.getAdapter().getCount() == 5);
		// Checks run in a fixed order, each toast appearing only once the earlier field is filled:
		// mu, then crop, then start date, then the end after the start.
		add.findViewById(R.id.save).performClick();
		assertEquals("亩数不能为空", toast());
		((EditText) add.findViewById(R.id.mu)).setText("12");
		add.findViewById(R.id.save).performClick();
		assertEquals("请选择种植作物", toast());
		// Tile index 2 is stored as cropId "3".
		crops.performItemClick(crops.getAdapter().getView(2, null, crops), 2, 2);
		((EditText) add.findViewById(R.id.chunk)).setText("1");
		add.findViewById(R.id.save).performClick();
		assertEquals("开始承包时间不能为空", toast());
		date(add, R.id.startContractDate, 2025, 3, 1);
		date(add, R.id.endContractDate, 2025, 1, 1);
		add.findViewById(R.id.save).performClick();
		assertEquals("结束承包时间不能在开始承包时间之前", toast());
		date(add, R.id.endContractDate, 2027, 12, 31);
		add.findViewById(R.id.save).performClick();
		// The new land is the second row in the table.
		waitFor(() -> backend.rows("land").size() == 2);
		JSONObject land = new JSONObject(backend.rows("land").get(1));
		long landId = land.getLong("id");
		assertEquals("3", land.getString("cropId"));
		assertEquals("2027-12-31", land.getString("contractEnd"));
		// Saving shows a pop-up, and confirming it closes the form.
		confirm();
		assertTrue(add.isFinishing());

		LandListActivity again = entry(main, R.id.myMachine, LandListActivity.class);
		// The added land is opened again from a new list by the 水稻 text on its row.
		MyLandViewActivity edit = pick(again, list(again), "水稻", MyLandViewActivity.class);
		assertEquals("12", text(edit, R.id.mu));
		((EditText) edit.findViewById(R.id.mu)).setText("15");
		// Saving is only tried once the crop grid has loaded.
		waitFor(() -> ((GridView) edit.findViewById(R.id.grid)).getAdapter() != null);
		edit.findViewById(R.id.save).performClick();
		waitFor(() -> row("land", landId).optInt("mu") == 15);
		// Editing updates the row with the same id rather than adding one, so the count stays at
		// 2.
		assertEquals(2, backend.rows("land").size());
		confirm();
		assertTrue(edit.isFinishing());

		ListView lv = list(again);
		// The long-click listener is called directly, with no view, at position 0; its confirm
		// deletes the added land.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		confirm();
		waitFor(() -> backend.rows("land").size() == 1);
		assertNull(row("land", landId));
	}

	@Test
	public void profileChangesAndAHeadPictureAreSaved() throws Exception {
		MainActivity main = meTab();
		UserInfoActivity info = entry(main, R.id.userInfo, UserInfoActivity.class);
		assertEquals(PHONE, text(info, R.id.phone));
		assertEquals("张大山", text(info, R.id.neckName));
		info.findViewById(R.id.headImg).performClick();
		photo(info);
		// Waits for AppTest.quiet, so the upload's answer reaches the screen before the profile is
		// saved.
		waitFor(AppTest::quiet); // the upload's answer reaches the screen
		((EditText) info.findViewById(R.id.neckName)).setText("大山哥");
		info.findViewById(R.id.tvBtnSubmit).performClick();
		waitFor(() -> "大山哥".equals(row("member", "memberId", 1).optString("nickName")));
		JSONObject m = row("member", "memberId", 1);
		// The member's picture points at the first uploaded file, by its id with a .jpg suffix,
		// and the area is kept unchanged.
		assertTrue(m.getString("imgUrl").endsWith("/upload/" + new JSONObject(backend.rows("upload").get(0)).getLong("id") + ".jpg"));
		assertEquals("历下区", m.getString("areaName"));
	}

	@Test
	public void certificationNeedsAPhotoAndAValidCardThenIsUnderReview() throws Exception {
		MainActivity main = meTab();
		ApplyGetActivity apply = entry(main, R.id.applayGet, ApplyGetActivity.class);
		waitFor(() -> text(apply, R.id.status).equals("未认证"));
		((EditText) apply.findViewById(R.id.name)).setText("张大山");
		((EditText) apply.findViewById(R.id.cardId)).setText("37010219800101");
		apply.findViewById(R.id.submit).performClick();
		// Without a photo the form stops here.
		assertEquals("请上传证件照片", toast());
		apply.findViewById(R.id.cardimg).performClick();
		photo(apply);
		// With a photo, the short card number reaches the server, is answered with a pop-up and
		// stores nothing.
		apply.findViewById(R.id.submit).performClick();
		waitFor(() -> backend.calls().contains("/phone/certificationAction.action"));
		confirm();
		assertNull(backend.row("certification", "memberId", 1));
		((EditText) apply.findViewById(R.id.cardId)).setText("370102198001011234");
		apply.findViewById(R.id.submit).performClick();
		waitFor(() -> backend.row("certification", "memberId", 1) != null);
		assertEquals("266", row("certification", "memberId", 1).getString("statusid"));
		ApplyGetActivity again = entry(main, R.id.applayGet, ApplyGetActivity.class);
		// Reopened, the screen shows the review state and hides submit.
		waitFor(() -> text(again, R.id.status).equals("审核中"));
		assertEquals(View.GONE, again.findViewById(R.id.submit).getVisibility());
	}

	@Test
	public void settingsCheckTheSecurityCodeBeforeChangingThePasswordAndLogOut() throws Exception {
		MainActivity main = meTab();
		SetActivity set = entry(main, R.id.set, SetActivity.class);
		assertEquals(PHONE, text(set, R.id.bindPhoneContent));
		set.findViewById(R.id.btn_bg).performClick();
		// btn_bg stores true in the NEWSCALL preferences under the phone plus "isOff".
		assertTrue(set.getSharedPreferences("NEWSCALL", Context.MODE_PRIVATE).getBoolean(PHONE + "isOff", false));
		set.findViewById(R.id.aboutEBtn).performClick();
		AboutEtianActivity about = next(set, AboutEtianActivity.class);
		// The about screen shows the package's versionName.
		assertTrue(text(about, R.id.version).contains(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName));
		set.findViewById(R.id.changePwdBtn).performClick();
		YanMemberActivity check = next(set, YanMemberActivity.class);
		check.findViewById(R.id.sendCode).performClick();
		waitFor(() -> backend.row("smsCode", "mobile", PHONE) != null);
		String code = row("smsCode", "mobile", PHONE).getString("code");
		((EditText) check.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
		check.findViewById(R.id.submit).performClick();
		waitFor(() -> "验证失败".equals(toast()));
		// A wrong code starts no screen.
		assertNull(shadowOf(check).peekNextStartedActivity());
		set.findViewById(R.id.logout).performClick();
		// Logging out clears the member in CustomApplication, removes the local Member row and
		// closes the settings screen.
		assertNull(CustomApplication.getInstance().getMember());
		assertNull(JEREHDBService.singleLoadBySQL(set, Member.class, "SELECT * FROM Member"));
		assertTrue(set.isFinishing());
	}

	@Test
	public void aRecommenderIsRecordedOnceAndMyRecommendationsAreListed() throws Exception {
		MainActivity main = meTab();
		RecommendActivity recommend = entry(main, R.id.recommend, RecommendActivity.class);
		// The screen's QR request is awaited before the form is used.
		waitFor(() -> backend.calls().contains("/phone/qrcodeJson.action"));
		((EditText) recommend.findViewById(R.id.phone)).setText(PHONE);
		recommend.findViewById(R.id.submit).performClick();
		// The first confirm answers the submit pop-up, and the server's refusal then shows in a
		// second pop-up.
		confirm();
		waitFor(() -> backend.calls().contains("/phone/recommendAction.action"));
		assertEquals("提交失败:不能填写自己为推荐人", ((TextView) popup().getContentView().findViewById(R.id.confirmMsg)).getText().toString());
		confirm();
		// A refused recommender leaves no inviterId on the member.
		assertFalse(row("member", "memberId", 1).has("inviterId"));
		((EditText) recommend.findViewById(R.id.phone)).setText("13800000004");
		recommend.findViewById(R.id.submit).performClick();
		confirm();
		// Another member's phone sets inviterId to that member's id, 4.
		waitFor(() -> row("member", "memberId", 1).optLong("inviterId") == 4);
		recommend.findViewById(R.id.tvBtnSubmit).performClick();
		RecommendListActivity mine = next(recommend, RecommendListActivity.class);
		// The list of people recommended shows the count in headImage and one named row.
		waitFor(() -> text(mine, R.id.headImage).equals("已推荐1人完成注册") && rows(list(mine)).contains("王二"));
	}

	@Test
	public void scoreListsItsHistoryAndMissions() {
		MainActivity main = meTab();
		ScoreWorkListActivity score = entry(main, R.id.score, ScoreWorkListActivity.class);
		// The balance and the two history rows are awaited together.
		waitFor(() -> text(score, R.id.balanceMoney).equals("130") && rows(list(score)).split("\n").length == 2);
		// The newest history entry comes first.
		assertTrue(rows(list(score)).startsWith("完成作业并评价|"));
		score.findViewById(R.id.tvBtnSubmit).performClick();
		ScoreRuleListActivity missions = next(score, ScoreRuleListActivity.class);
		// The mission list holds three rules, one of them 每日签到.
		waitFor(() -> rows(list(missions)).split("\n").length == 3 && rows(list(missions)).contains("每日签到|"));
	}

	@Test
	public void theFixedOrderListOpensTheFinishedAndCancelledDetails() {
		signIn();
		Rows order = new Rows();
		order.setId(307);
		order.setCropname("小麦");
		order.setWorkTypeName("植保");
		order.setChunk(1);
		// The detail screens read the selected order from OBJECT_MAP under XUQIUDAN_ITEM, so it is
		// put there before the list opens.
		PlatformConstans.OBJECT_MAP.put("XUQIUDAN_ITEM", order);
		ZuoyedingdanListActivity list = open(ZuoyedingdanListActivity.class, new Intent());
		ListView waiting = (ListView) list.findViewById(R.id.list_daiwancheng);
		// The six waiting rows are fixed in the list screen, not loaded, so no wait is needed.
		assertEquals(6, waiting.getAdapter().getCount());
		assertTrue(texts(waiting.getAdapter().getView(5, null, waiting)).contains("小麦收割||460亩|5月12日作业|"));
		list.findViewById(R.id.yiwancheng).performClick();
		ListView done = (ListView) list.findViewById(R.id.list_yiwancheng);
		assertEquals(View.GONE, waiting.getVisibility());
		assertEquals(View.VISIBLE, done.getVisibility());
		// performItemClick with no view still runs the listener for position 2.
		done.performItemClick(null, 2, 2);
		YiwanchengxiangqingViewActivity detail = next(list, YiwanchengxiangqingViewActivity.class);
		// The work type line joins the crop name and the work type name from the Rows put in
		// above, and chunk 1 gives 1块地.
		assertEquals("小麦植保", text(detail, R.id.workTypeName));
		assertEquals("亩(1块地)", text(detail, R.id.chuck));
		waitFor(() -> text(detail, R.id.t1).equals("张永强"));
		assertEquals("2025-04-10", text(detail, R.id.t6));
		detail.findViewById(R.id.pingjiaChakan).performClick();
		// pingjiaChakan closes the finished detail as it starts the evaluation view.
		assertTrue(detail.isFinishing());
		PingjiachakanViewActivity evaluation = next(detail, PingjiachakanViewActivity.class);
		// The evaluation view loads its stars through farmerWorkCommentAction.
		waitFor(() -> ((RatingBar) evaluation.findViewById(R.id.bar4)).getRating() == 5);
		assertTrue(backend.calls().contains("/phone/farmerWorkCommentAction.action"));
		list.findViewById(R.id.yiquxiao).performClick();
		ListView cancelled = (ListView) list.findViewById(R.id.list_yiquxiao);
		assertEquals(View.GONE, done.getVisibility());
		cancelled.performItemClick(null, 0, 0);
		YiquxiaoxiangqingViewActivity info = next(list, YiquxiaoxiangqingViewActivity.class);
		assertTrue(texts(info.getWindow().getDecorView()).contains("该服务单已取消"));
		list.findViewById(R.id.daiwancheng).performClick();
		// Switching tabs only swaps which of the three lists is visible.
		assertEquals(View.VISIBLE, waiting.getVisibility());
		waiting.performItemClick(null, 5, 5);
		next(list, DaiwanchengxiangqingViewActivity.class);
	}

	@Test
	public void theEvaluationFormCountsTheCharactersLeftAndShowsTheEvaluation() {
		PingjiaViewActivity form = open(PingjiaViewActivity.class, new Intent());
		((EditText) form.findViewById(R.id.et_pingjia)).setText("收得干净");
		// Four characters typed leave 96 of the 100 allowed.
		assertEquals("还可以输入96字...", text(form, R.id.watcher));
		form.findViewById(R.id.pingjiachakan).performClick();
		next(form, PingjiachakanViewActivity.class);
	}

	@Test
	public void aQuotedOrderLeadsToTheCooperationChoices() {
		DaiqianyuebaojiaxiangqingViewActivity quoted = open(DaiqianyuebaojiaxiangqingViewActivity.class, new Intent());
		// Each button on these fixed screens only starts the next screen, and the chain is
		// followed through both the signed and the unsigned branch.
		quoted.findViewById(R.id.quxiaofuwudan).performClick();
		next(quoted, QuxiaofuwudanXuquerenViewActivity.class);
		quoted.findViewById(R.id.kaishihezuo).performClick();
		KaishihezuoViewActivity start = next(quoted, KaishihezuoViewActivity.class);
		start.findViewById(R.id.qianxieyi).performClick();
		QiandingxieyiViewActivity signed = next(start, QiandingxieyiViewActivity.class);
		signed.findViewById(R.id.zhifubaozhengjin).performClick();
		next(signed, ZhifubaozhengjinViewActivity.class);
		start.findViewById(R.id.mianxieyi).performClick();
		ZhongzhihuyiqianbudanbaoActivity unsigned = next(start, ZhongzhihuyiqianbudanbaoActivity.class);
		unsigned.findViewById(R.id.quxiaofuwudan).performClick();
		next(unsigned, QuxiaofuwudanXuquerenViewActivity.class);
	}

	@Test
	public void myLandSummaryOpensTheLandForm() {
		signIn();
		MyLandActivity land = open(MyLandActivity.class, new Intent());
		// The summary joins the area and the plot count in one line.
		assertEquals("400 亩(12块地)", text(land, R.id.mydesc));
		land.findViewById(R.id.look).performClick();
		MyLandViewActivity form = next(land, MyLandViewActivity.class);
		waitFor(() -> ((GridView) form.findViewById(R.id.grid)).getAdapter() != null);
	}

	@Test
	public void collectionsSwitchTabsAndShowMyEvaluationsUnderExperts() {
		signIn();
		CollectActivity collect = open(CollectActivity.class, new Intent());
		assertEquals("我的收藏", text(collect, R.id.top_title));
		ViewPager pager = (ViewPager) collect.findViewById(R.id.viewPager);
		collect.findViewById(R.id.text3).performClick();
		// The tab label switches the pager to page 2 and turns its text green, while the other
		// labels go back to text_sort0.
		assertEquals(2, pager.getCurrentItem());
		assertEquals(collect.getResources().getColor(R.color.etian_green), ((TextView) collect.findViewById(R.id.text3)).getCurrentTextColor());
		assertEquals(collect.getResources().getColor(R.color.text_sort0), ((TextView) collect.findViewById(R.id.text1)).getCurrentTextColor());
		waitFor(() -> true);
		// The first page, the operators, shows two collected rows once its footer is left out.
		ListView drivers = views(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), PullToRefreshListView.class).get(0).getRefreshableView();
		assertEquals(2, drivers.getAdapter().getCount() - drivers.getFooterViewsCount());
		ListView mine = views(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView(), PullToRefreshListView.class).get(0).getRefreshableView();
		// Page 2 lists the member's own evaluations.
		waitFor(() -> rows(mine).contains("喷得很均匀"));
	}
}
