/*
 * Drives the home tab and the screens it opens, with Robolectric activities and the backend object
 * kept by AppTest. Helpers build each screen from the intent the previous screen started, fill the
 * order form through its pickers, area wheels and date dialogs, and hand the result to the next
 * step. The publishing chain runs in a fixed order: form step 1, tags and remark in step 2, then
 * the deposit step, whose buttons either publish or go on to paying. Several tests read global
 * state that the screens write, such as PlatformConstans.OBJECT_MAP,
 * PlatformConstans.CommParams.loginToClass and CustomApplication's city.
 */
package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.PullToRefreshListView;
import com.dorsara.platform.activity.SeleteAreaView;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.shouye.BannerxiangqingActivity;
import com.dorsara.system.activity.shouye.CityChangeActivity;
import com.dorsara.system.activity.shouye.DriverWorkListActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan1ViewActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan2ViewActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan3ViewActivity;
import com.dorsara.system.activity.shouye.FarmTypeListActivity;
import com.dorsara.system.activity.shouye.JishouListActivity;
import com.dorsara.system.activity.shouye.JishouViewActivity;
import com.dorsara.system.activity.shouye.JishousousuoActivity;
import com.dorsara.system.activity.shouye.LianxirenxinxiViewActivity;
import com.dorsara.system.activity.shouye.WorkTypeListActivity;
import com.dorsara.system.activity.shouye.XuqiudanFabuSuccessViewActivity;
import com.dorsara.system.activity.wode.DaiwanchengxiangqingViewActivity;
import com.dorsara.system.activity.wode.RechargeMarginActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.NewWork;
import com.dorsara.system.utils.ChildViewPager;
import com.dorsara.system.view.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

	/** Text of a view in row i of a list. */
	private static String row(ListView list, int i, int id) {
		// Builds a fresh row view with no view to reuse, so the text comes straight from the
		// adapter's data at position i. An id that is absent from the row, or that is not a
		// TextView, throws instead of giving an empty string.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** The main screen once the device has its location fix, as the launcher leaves it. */
	private static ActivityController<MainActivity> main() {
		// The screen is built only once getCity reads 济南市, so everything it loads on create
		// already sees the located city.
		waitFor(() -> "济南市".equals(CustomApplication.getCity()));
		// setup() takes the activity through create, start and resume, leaving it visible like a
		// launched screen.
		return Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
	}

	/** Like next(), keeping the controller to bring the screen back when a picker closes. */
	private static <T extends Activity> ActivityController<T> nextKept(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent from the queue, so a later call returns the
		// following start. The class check fails at once when the tap opened a different screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building from the captured intent keeps its extras. The returned controller lets pick()
		// pause and resume this screen.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private static void pickDate(Activity a, int id, int year, int month, int day) {
		a.findViewById(id).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from zero, so passing 6 sets index 5, June.
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Returns only once the field shows text, so the next step sees the chosen date.
		waitFor(() -> text(a, id).length() > 0);
	}

	/** Taps a form row that opens a list screen, picks its first entry, and returns to the form. */
	private static void pick(ActivityController<? extends Activity> form, int rowId, Class<? extends Activity> cls) {
		form.get().findViewById(rowId).performClick();
		Activity picker = next(form.get(), cls);
		ListView list = (ListView) picker.findViewById(R.id.listView);
		// The picker's list fills after loading, so item 0 is clicked only once at least one entry
		// exists.
		waitFor(() -> list.getAdapter().getCount() > 0);
		shadowOf(list).performItemClick(0);
		// Choosing an entry must close the picker; a failure here points at the picker rather than
		// at the form later on.
		assertTrue(picker.isFinishing());
		// Pausing and then resuming the form replays the lifecycle it goes through when the picker
		// on top of it closes.
		form.pause().resume();
	}

	/** Fills the first order step: 小麦 机收 in 山东省 济南市 历下区, 20 mu in 2 plots, 2 machines, 2025-06-01 to 06-03. */
	private static Fabuxuqiudan1ViewActivity orderForm(ActivityController<Fabuxuqiudan1ViewActivity> form) {
		Fabuxuqiudan1ViewActivity f = form.get();
		// The crop is chosen first, because the work type row only answers with a toast while no
		// crop is chosen.
		pick(form, R.id.framType, FarmTypeListActivity.class);
		pick(form, R.id.workType, WorkTypeListActivity.class);
		// The click sits inside the condition, so it is repeated until the area view manages to
		// show its pop-up.
		waitFor(() -> {
			f.findViewById(R.id.cityChoose).performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		SeleteAreaView area = (SeleteAreaView) f.findViewById(R.id.cityChoose);
		// the wheels open on the device's province and city
		assertEquals("山东 济南 历下区", area.getmCurrentProviceName() + " " + area.getmCurrentCityName() + " " + area.getmCurrentDistrictName());
		// queding accepts the wheels as they stand, so the order keeps the device's province, city
		// and district.
		popup.findViewById(R.id.queding).performClick();
		((EditText) f.findViewById(R.id.mu)).setText("20");
		((EditText) f.findViewById(R.id.chunkSum)).setText("2");
		((EditText) f.findViewById(R.id.machineSum)).setText("2");
		pickDate(f, R.id.startTime, 2025, 6, 1);
		pickDate(f, R.id.endTime, 2025, 6, 3);
		return f;
	}

	/** Signed in, the order form that the home tab's 发需求 opens. */
	private static ActivityController<Fabuxuqiudan1ViewActivity> openOrderForm() {
		signIn();
		MainActivity main = main().get();
		main.findViewById(R.id.faxuqiu).performClick();
		return nextKept(main, Fabuxuqiudan1ViewActivity.class);
	}

	/** The deposit step of a new order for 2 machines: wheat harvesting in 济南市 历下区, tagged 需要运粮. */
	private static Fabuxuqiudan3ViewActivity draftOrder() {
		// Step 1 is filled and submitted here; its values are the ones checked later in the stored
		// work row.
		Fabuxuqiudan1ViewActivity f = orderForm(openOrderForm());
		f.findViewById(R.id.btnNext).performClick();
		Fabuxuqiudan2ViewActivity step2 = next(f, Fabuxuqiudan2ViewActivity.class);
		// The tag labels arrive later, so show1 is tapped only once cb1_text reads 需要运粮, the tag
		// later found in remarkTags.
		waitFor(() -> text(step2, R.id.cb1_text).equals("需要运粮"));
		step2.findViewById(R.id.show1).performClick();
		((EditText) step2.findViewById(R.id.remark)).setText("自带运粮车");
		step2.findViewById(R.id.submitBtn).performClick();
		// peekNextStartedActivity leaves the intent queued, so next() can still take it. The start
		// comes later than the click, hence the wait.
		waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
		Fabuxuqiudan3ViewActivity step3 = next(step2, Fabuxuqiudan3ViewActivity.class);
		// The per-machine line ending in 元/辆 shows that the deposit step has its data.
		waitFor(() -> text(step3, R.id.tv2).contains("元/辆"));
		return step3;
	}

	/** Signed in, the detail of the first operator on the home page. */
	private static JishouViewActivity firstOperator() {
		signIn();
		MainActivity main = main().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		// The home list is expected to hold three operators; position 0 is the pinned one.
		waitFor(() -> list.getAdapter().getCount() == 3);
		shadowOf(list).performItemClick(0);
		return next(main, JishouViewActivity.class);
	}

	/** The operators' list of a screen hosting DriverWorkListView. */
	private static ListView operators(Activity a) {
		// The pull-to-refresh wrapper holds the ListView whose adapter gives the rows, with any
		// footer counted in.
		return ((PullToRefreshListView) a.findViewById(R.id.pullListView)).getRefreshableView();
	}

	@Test
	public void homePageShowsBannersWeatherAndNearbyOperators() {
		MainActivity main = main().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		LinearLayout points = (LinearLayout) main.findViewById(R.id.ll_points);
		// Banner dots, operator rows and weather fill in separately, so all three are awaited in
		// one condition before anything is asserted.
		waitFor(() -> points.getChildCount() == 3 && list.getAdapter().getCount() == 3 && text(main, R.id.weather_title).length() > 0);
		assertEquals("济南市", text(main, R.id.city));
		assertEquals("18~29℃", text(main, R.id.weather_title));
		// tianqixiala opens the forecast panel, whose line for today differs from the range in the
		// header.
		main.findViewById(R.id.tianqixiala).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.tianqiyubao).getVisibility());
		assertEquals("19~27℃", text(main, R.id.tempature_today2));
		// operators of the device's province, the pinned one first, then by distance
		assertEquals("小麦机收 联合收割机", row(list, 0, R.id.tv1));
		assertEquals("小麦植保 无人机", row(list, 1, R.id.tv1));
		ChildViewPager pager = (ChildViewPager) main.findViewById(R.id.viewpager);
		// the banner shows its picture from the server
		waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth() == 96);
		// A DOWN followed by an UP at the same point, with no movement between, is a tap on the
		// current banner. The pager then starts WebviewOnlyActivity2 with the banner's title.
		pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent banner = shadowOf(main).getNextStartedActivity();
		assertEquals(WebviewOnlyActivity2.class.getName(), banner.getComponent().getClassName());
		assertEquals("春耕作业季", banner.getStringExtra("title"));
	}

	@Test
	public void areaWheelsKeepEachProvincesDistrictsUnderACityNameTwoProvincesShare() {
		Fabuxuqiudan1ViewActivity f = openOrderForm().get();
		SeleteAreaView area = (SeleteAreaView) f.findViewById(R.id.cityChoose);
		waitFor(() -> {
			area.performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		WheelView provinces = (WheelView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_province);
		// Each pair is a province and the first district expected under its 市辖区 city. Both
		// provinces carry a city of that name, and the districts must still follow the province.
		for (String[] p : new String[][] { { "北京", "东城区" }, { "天津", "和平区" } }) {
			// Wheel positions are stepped up from 0 until the current province reads the wanted
			// name, so the test need not know the province order in the data.
			for (int i = 0; !p[0].equals(area.getmCurrentProviceName()); i++) {
				provinces.setCurrentItem(i);
			}
			assertEquals(p[0] + " 市辖区 " + p[1], area.getmCurrentProviceName() + " " + area.getmCurrentCityName() + " " + area.getmCurrentDistrictName());
		}
	}

	@Test
	public void orderFormCatchesMissingFieldsItself() {
		Fabuxuqiudan1ViewActivity f = openOrderForm().get();
		// Nothing is chosen yet, so the crop is the first thing the form checks.
		f.findViewById(R.id.btnNext).performClick();
		assertEquals("请选择作物", toast());
		f.findViewById(R.id.workType).performClick();
		assertEquals("请先选择作物", toast());
		// The contact field starts with the signed-in account's phone; tapping it opens
		// LianxirenxinxiViewActivity.
		assertEquals(PHONE, text(f, R.id.link_man));
		f.findViewById(R.id.link_man).performClick();
		next(f, LianxirenxinxiViewActivity.class);
	}

	@Test
	public void orderFormRefusesAnEndBeforeTheStart() {
		Fabuxuqiudan1ViewActivity f = orderForm(openOrderForm());
		// Moves the end to a day before the start that orderForm chose. The form refuses the order
		// on its own, so no screen is started.
		pickDate(f, R.id.endTime, 2025, 5, 20);
		f.findViewById(R.id.btnNext).performClick();
		assertEquals("结束时间不能早于开始时间", toast());
		assertNull(shadowOf(f).getNextStartedActivity());
	}

	@Test
	public void publishedOrderIsStoredAndPushedToMatchingOperators() throws Exception {
		Fabuxuqiudan3ViewActivity step3 = draftOrder();
		// servStatus2 publishes the order at once; the stored row then has isPay "0".
		step3.findViewById(R.id.servStatus2).performClick();
		waitFor(() -> shadowOf(step3).peekNextStartedActivity() != null);
		XuqiudanFabuSuccessViewActivity done = next(step3, XuqiudanFabuSuccessViewActivity.class);
		ListView list = (ListView) done.findViewById(R.id.list);
		// Both the list adapter and the XUQIUDAN_ITEM entry in OBJECT_MAP must exist before the
		// counts are read.
		waitFor(() -> list.getAdapter() != null && PlatformConstans.OBJECT_MAP.get("XUQIUDAN_ITEM") != null);
		// 小麦机收 in 历下区: the operator of 济南市 and the one whose area is all of 山东省
		assertEquals("2", text(done, R.id.num2));
		assertEquals(2, list.getAdapter().getCount());
		// 李建国 (4.5 stars) reads 4+星机手 here as on his detail screen
		String levels = text(list.getAdapter().getView(0, null, list), R.id.tv3) + text(list.getAdapter().getView(1, null, list), R.id.tv3);
		assertTrue(levels, levels.contains("4+星机手"));
		// The stored order is found by the remark typed in step 2. Its remarkTags keeps a trailing
		// space after the tag.
		JSONObject work = new JSONObject(backend.row("work", "remark", "自带运粮车"));
		assertEquals(540, work.getInt("status"));
		assertEquals("0", work.getString("isPay"));
		assertEquals("历下区", work.getString("areaName"));
		assertEquals("需要运粮 ", work.getString("remarkTags"));
		assertEquals(20.0, work.getDouble("acreage"), 0);
		done.findViewById(R.id.chakan).performClick();
		next(done, DaiwanchengxiangqingViewActivity.class);
	}

	@Test
	public void depositIsPerMachineAndPayingItNeedsTheAgreement() {
		Fabuxuqiudan3ViewActivity step3 = draftOrder();
		// Two machines were entered in step 1, and the total shown covers both.
		assertEquals("100.00元", text(step3, R.id.tv1));
		step3.findViewById(R.id.servStatus1).performClick();
		assertEquals("作业协议未勾选!", toast());
		// Without the agreement tick, the pay button starts nothing.
		assertNull(shadowOf(step3).getNextStartedActivity());
		step3.findViewById(R.id.cb6).performClick();
		step3.findViewById(R.id.servStatus1).performClick();
		next(step3, RechargeMarginActivity.class);
		// The draft kept in OBJECT_MAP under FABUXUQIUDAN records the pay choice as 1 and the
		// deposit as a two-decimal string.
		NewWork nw = (NewWork) PlatformConstans.OBJECT_MAP.get("FABUXUQIUDAN");
		assertEquals(1, nw.getIsPay());
		assertEquals("100.00", nw.getDeposit());
	}

	@Test
	public void operatorDetailShowsMachinesCommentsAndWorkAreas() {
		JishouViewActivity detail = firstOperator();
		// The name and the machine count fill in separately, so both are awaited before any field
		// is read.
		waitFor(() -> text(detail, R.id.t1).equals("李建国") && text(detail, R.id.machineSum).length() > 0);
		assertEquals("4+星机手", text(detail, R.id.t3));
		assertEquals("4个省市区", text(detail, R.id.t10));
		assertEquals("总 2 台", text(detail, R.id.machineSum));
		ListView machines = operators(detail);
		// The footer that the adapter counts is subtracted, leaving the two machines.
		waitFor(() -> machines.getAdapter().getCount() - machines.getFooterViewsCount() == 2);
		assertEquals("拖拉机 东方红 LX904", row(machines, 0, R.id.item1)); // newest first
		detail.findViewById(R.id.pingjia_all).performClick();
		Activity comments = next(detail, JishouPingjiaAllActivity.class);
		ListView cl = (ListView) comments.findViewById(R.id.listview);
		waitFor(() -> cl.getAdapter().getCount() == 2);
		assertEquals("价格公道", row(cl, 0, R.id.tv4));
		detail.findViewById(R.id.moreArea).performClick();
		Activity areas = next(detail, JishouAreaCopyActivity.class);
		LinearLayout al = (LinearLayout) areas.findViewById(R.id.areas);
		waitFor(() -> al.getChildCount() == 4);
		// 山东, its two cities, then the districts of 济南
		assertEquals("山东", ((TextView) al.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
		// Row 3's grid holds the districts, and two are expected.
		assertEquals(2, ((GridView) al.getChildAt(3).findViewById(R.id.tv2)).getAdapter().getCount());
	}

	@Test
	public void collectingAnOperatorIsKeptOnTheServer() {
		JishouViewActivity detail = firstOperator();
		// The icon gets its background only once the collect state is known, so the label is read
		// after that.
		waitFor(() -> detail.findViewById(R.id.iv_shoucang).getBackground() != null);
		assertEquals("收藏", text(detail, R.id.tv_shoucang));
		detail.findViewById(R.id.ll_shoucang).performClick();
		waitFor(() -> text(detail, R.id.tv_shoucang).equals("取消收藏"));
		assertEquals("收藏成功", toast());
		// The collect row is found by its dataId 201.
		assertTrue(backend.row("collect", "dataId", 201) != null);
		// A second detail screen, opened from an empty intent, must show 取消收藏, so the collect
		// state comes back from the server rather than from the first screen.
		JishouViewActivity again = open(JishouViewActivity.class, new Intent());
		waitFor(() -> text(again, R.id.tv_shoucang).equals("取消收藏"));
		again.findViewById(R.id.ll_shoucang).performClick();
		waitFor(() -> text(again, R.id.tv_shoucang).equals("收藏"));
		// After the second tap no collect row with dataId 201 is left.
		assertNull(backend.row("collect", "dataId", 201));
	}

	@Test
	public void findOperatorsListsNewestFirstAndSearchesByKeyword() {
		MainActivity main = main().get();
		main.findViewById(R.id.zhaojishou).performClick();
		DriverWorkListActivity all = next(main, DriverWorkListActivity.class);
		ListView list = operators(all);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// The full list holds four operators, newest first, unlike the home list, which pins one
		// and sorts by distance.
		assertEquals("小麦植保 无人机", row(list, 0, R.id.tv1));
		all.findViewById(R.id.topRightBtn5).performClick();
		assertEquals(View.VISIBLE, all.findViewById(R.id.searchView).getVisibility());
		EditText search = (EditText) all.findViewById(R.id.inputSearch);
		search.setText("跨区");
		// Only a key-up ENTER is dispatched, and the test expects it to run the keyword search.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("小麦机收 跨区作业", row(list, 0, R.id.tv1));
	}

	@Test
	public void operatorSearchScreenNeedsAKeyword() {
		JishouListActivity samples = open(JishouListActivity.class, new Intent());
		samples.findViewById(R.id.sousuo).performClick();
		JishousousuoActivity search = next(samples, JishousousuoActivity.class);
		search.findViewById(R.id.search).performClick();
		// An empty keyword gets this toast, and the search runs only once text is entered.
		assertEquals("请输入查询关键字", toast());
		((EditText) search.findViewById(R.id.inputSearch)).setText("无人机");
		search.findViewById(R.id.search).performClick();
		ListView list = operators(search);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("小麦植保 无人机", row(list, 0, R.id.tv1));
	}

	@Test
	public void signedOutEntriesGoThroughLoginFirst() {
		MainActivity main = main().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Signed out, tapping an operator opens login and records JishouViewActivity as the screen
		// to open after it.
		shadowOf(list).performItemClick(0);
		next(main, DengluViewActivity.class);
		assertEquals(JishouViewActivity.class, PlatformConstans.CommParams.loginToClass);
		main.findViewById(R.id.faxuqiu).performClick();
		DengluViewActivity login = next(main, DengluViewActivity.class);
		((EditText) login.findViewById(R.id.account)).setText(PHONE);
		((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
		login.findViewById(R.id.denglu).performClick();
		// After a good login the login screen closes and starts the order form that 发需求 asked for.
		waitFor(login::isFinishing);
		next(login, Fabuxuqiudan1ViewActivity.class);
	}

	@Test
	public void changingTheCityShowsItsWeather() {
		ActivityController<MainActivity> mc = main();
		MainActivity main = mc.get();
		waitFor(() -> text(main, R.id.weather_title).equals("18~29℃"));
		main.findViewById(R.id.city).performClick();
		CityChangeActivity cities = next(main, CityChangeActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.cityLetterListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		int i = 0;
		// Linear scan for the position whose item is 郑州; that position is then clicked.
		while (!"郑州".equals(list.getAdapter().getItem(i))) {
			i++;
		}
		shadowOf(list).performItemClick(i);
		assertTrue(cities.isFinishing());
		// Takes the main screen through a full stop and restart, as when the city screen on top of
		// it closes. The header must then show the new city's range.
		mc.pause().stop().restart().start().resume();
		waitFor(() -> text(main, R.id.weather_title).equals("20~31℃"));
		assertEquals("郑州", text(main, R.id.city));
	}

	@Test
	public void bannerDetailGoesBack() {
		BannerxiangqingActivity banner = open(BannerxiangqingActivity.class, new Intent());
		// btn_back only has to finish the screen; nothing else is checked.
		banner.findViewById(R.id.btn_back).performClick();
		assertTrue(banner.isFinishing());
	}
}
