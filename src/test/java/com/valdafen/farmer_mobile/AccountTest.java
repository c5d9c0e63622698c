/*
 * Robolectric tests that drive the account screens end to end. Each test opens an activity, types
 * into fields, clicks, waits for the asynchronous outcome, then checks the popup or toast text,
 * the backend's member row and the Member saved in the local database. Local helpers read the
 * latest popup, the SMS code the backend recorded and the stored Member. The groups cover
 * registration, profile completion, login, quick login by code, password and phone changes, daily
 * check-in and WeChat sign-in. They rely on PHONE and INCOMPLETE existing as members and on
 * NEW_PHONE being unused when a test starts.
 */
package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.popwindow.PopWindowSign;
import com.dorsara.platform.ui.popwindow.PopWindowSignSuccess;
import com.dorsara.platform.ui.popwindow.SeleteUserInfoPopWindow;
import com.dorsara.platform.ui.popwindow.SignSuccessInfo;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.SplashActivity;
import com.dorsara.system.activity.shouye.Fabuxuqiudan1ViewActivity;
import com.dorsara.system.activity.wode.ChangePhoneActivity;
import com.dorsara.system.activity.wode.ChangePwdActivity;
import com.dorsara.system.activity.wode.SetActivity;
import com.dorsara.system.activity.wode.YanMemberActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.login.KuaijiedengluViewActivity;
import com.dorsara.system.login.LoginActivity;
import com.dorsara.system.login.Xiugaimima1ViewActivity;
import com.dorsara.system.login.Xiugaimima2ViewActivity;
import com.dorsara.system.model.Member;
import com.dorsara.system.register.CompleteMemberInfoActivity;
import com.dorsara.system.register.ShezhimimaViewActivity;
import com.dorsara.system.register.SignInActivity;
import com.dorsara.system.register.WanshanxinxiViewActivity;
import com.dorsara.system.register.ZhuceViewActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valdafen.farmer_mobile.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * backend, PHONE, PASSWORD and the open, next, type, text, toast, row, signIn, quiet and waitFor
 * helpers are all inherited from AppTest.
 */
public class AccountTest extends AppTest {

	/** A number nobody holds yet, and the seeded member whose profile is not complete. */
	private static final String NEW_PHONE = "13900000009", INCOMPLETE = "13800000002";

	/**
	 * The most recent popup the application created, which may already be dismissed; null before
	 * any, so callers check for null or isShowing.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The message of the screen's result popup, "" while there is none. */
	private static String popupText() {
		// Popups without a confirmMsg view, such as the check-in popups, also give "".
		View msg = popup() == null ? null : popup().getContentView().findViewById(R.id.confirmMsg);
		return msg == null ? "" : ((TextView) msg).getText().toString();
	}

	/** The code the backend sent to the phone: the test reads the phone's SMS. */
	private String code(String phone) throws Exception {
		// Waits until the backend has a code row for the phone, so this must follow the click that
		// requests a code.
		waitFor(() -> backend.row("smsCode", "mobile", phone) != null);
		return row("smsCode", "mobile", phone).getString("code");
	}

	/** Fills the rest of the register form with the code given and waits for the preselected identity and the device's address. */
	private static void fillForm(SignInActivity reg, String code) {
		// Sets code, password, nickname, 30 mu and the agreement tick; the tick is set, not
		// clicked, so calling this twice keeps it on.
		type(reg, R.id.code, code);
		type(reg, R.id.password1, "abc12345");
		type(reg, R.id.nickName, "王青");
		type(reg, R.id.framSum, "30");
		((CheckBox) reg.findViewById(R.id.selete)).setChecked(true);
		// Submitting reads both the preselected identity and the device's province, so the form is
		// complete only once both are present.
		waitFor(() -> "种植户".equals(text(reg.getWindow().getDecorView(), R.id.chooseMaps2)) && CustomApplication.getProvince() != null);
	}

	private static Member stored() {
		// First Member row in the local database, null when none is saved.
		return JEREHDBService.singleLoadBySQL(CustomApplication.getInstance(), Member.class, "SELECT * FROM Member");
	}

	/** Types the row's acreage, which selects the crop (CropsAdapter / CropListTypeAndMathAdapter rows). */
	private static void crop(ListView list, int i, String acreage, boolean tick) {
		// Populating makes getChildAt return real rows; i is the visible row index.
		shadowOf(list).populateItems();
		View row = list.getChildAt(i);
		// Clicking the box toggles it, so a row already ticked by an earlier call must not be
		// clicked again.
		if (tick) {
			row.findViewById(R.id.cb1).performClick();
		}
		((EditText) row.findViewById(R.id.et3)).setText(acreage);
	}

	/**
	 * Returns the same activity so calls can chain, e.g. logIn(...)::isFinishing.
	 */
	private static <T extends Activity> T logIn(T login, String phone, String password) {
		type(login, R.id.account, phone);
		type(login, R.id.password, password);
		login.findViewById(R.id.denglu).performClick();
		return login;
	}

	// register

	@Test
	public void registerFromLoginScreenSignsInByItselfAndAgainOnNextStart() throws Exception {
		// Registers NEW_PHONE from the login screen, expects automatic sign-in, then restarts
		// through Splash with only the stored Member.
		DengluViewActivity login = open(DengluViewActivity.class, new Intent());
		login.findViewById(R.id.btn_register).performClick();
		// next returns the activity that the click started.
		SignInActivity reg = next(login, SignInActivity.class);
		type(reg, R.id.account, NEW_PHONE);
		reg.findViewById(R.id.getCode).performClick();
		// the number's own province and city (a 1390000 number is from 河南 郑州)
		waitFor(() -> text(reg.getWindow().getDecorView(), R.id.cityChoose).startsWith("河南 郑州 "));
		// The code exists only after getCode was clicked above.
		fillForm(reg, code(NEW_PHONE));
		reg.findViewById(R.id.submit_form).performClick();
		// A successful submit starts DengluViewActivity to sign in without user input.
		waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		DengluViewActivity auto = next(reg, DengluViewActivity.class);
		waitFor(auto::isFinishing);

		JSONObject m = row("member", "mobile", NEW_PHONE);
		// The row carries the device's province, not the 河南 area the number lookup showed.
		assertEquals("山东省", m.getString("provinceName"));
		assertEquals("37 3701 370102", m.getLong("provinceId") + " " + m.getLong("cityId") + " " + m.getLong("areaId"));
		// userType 1 matches the 种植户 identity preselected in the form.
		assertEquals(1, m.getInt("userType"));
		assertEquals(30, m.getInt("framSum"));
		assertEquals(NEW_PHONE, stored().getMobile());
		// The locally stored copy never keeps the plain password.
		assertEquals(null, stored().getPassword());

		// next start (a new process): Splash signs in with the stored form of the password
		CustomApplication.getInstance().setMember(new Member());
		// Clears the first-start flag that Splash reads.
		RuntimeEnvironment.getApplication().getSharedPreferences("ISFIRST", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(splash::isFinishing);
		// Only the stored Member could have supplied this account, since the in-memory member was
		// reset.
		assertEquals(NEW_PHONE, CustomApplication.getInstance().getMember().getAccount());
	}

	/**
	 * Registration must still succeed with the number lookup failing and no province known at
	 * submit.
	 */
	@Test
	public void registerGoesOnWhenNoLocationIsKnownAndTheNumberLookupIsDown() throws Exception {
		// Saved so the finally block can restore it for later tests.
		String lookup = System.getProperty("phone.area.url");
		// Points the lookup at a backend path that fails.
		System.setProperty("phone.area.url", backend.url() + "apistore/down");
		try {
			SignInActivity reg = open(SignInActivity.class, new Intent());
			type(reg, R.id.account, NEW_PHONE);
			reg.findViewById(R.id.getCode).performClick();
			fillForm(reg, code(NEW_PHONE));
			// Cleared after fillForm waited for it, so submit runs with no location.
			CustomApplication.setProvince(null);
			reg.findViewById(R.id.submit_form).performClick();
			// Success is judged only by the backend creating the member row.
			waitFor(() -> backend.row("member", "mobile", NEW_PHONE) != null);
		} finally {
			System.setProperty("phone.area.url", lookup);
		}
	}

	/**
	 * A taken phone is refused both when asking for a code and when submitting; a wrong code is
	 * refused without creating a member.
	 */
	@Test
	public void registerRefusesATakenPhoneAndAWrongCode() throws Exception {
		SignInActivity reg = open(SignInActivity.class, new Intent());
		// PHONE already belongs to a member.
		type(reg, R.id.account, PHONE);
		reg.findViewById(R.id.getCode).performClick();
		waitFor(() -> popup() != null && popup().isShowing());
		// The code request is refused before any code is sent.
		assertEquals("提交失败:该手机号已注册", popupText());

		fillForm(reg, "123456");
		reg.findViewById(R.id.submit_form).performClick();
		// Waiting on the call as well as the text keeps the earlier 提交失败 popup from satisfying the
		// check.
		waitFor(() -> backend.calls().contains("/phone/registerActivityNew.action") && popupText().startsWith("注册失败"));
		// The taken phone is reported even though the code is also wrong.
		assertEquals("注册失败:该手机号已注册", popupText());

		type(reg, R.id.account, NEW_PHONE);
		reg.findViewById(R.id.getCode).performClick();
		// Prefixing x guarantees a wrong code.
		type(reg, R.id.code, "x" + code(NEW_PHONE));
		reg.findViewById(R.id.submit_form).performClick();
		waitFor(() -> popupText().contains("验证码错误"));
		// Nothing was created, and the screen stays open for another try.
		assertEquals(null, backend.row("member", "mobile", NEW_PHONE));
		assertFalse(reg.isFinishing());
	}

	/**
	 * Walks the three-step ZhuceViewActivity within one screen: phone, acreage and code, then
	 * password, then identity and crops.
	 */
	@Test
	public void registerInThreeSteps() throws Exception {
		ZhuceViewActivity reg = open(ZhuceViewActivity.class, new Intent());
		type(reg, R.id.account, NEW_PHONE);
		// An acreage this large gets the same message as an empty one.
		type(reg, R.id.framSum, "99999999999");
		reg.findViewById(R.id.xiayibu1).performClick();
		assertEquals("请输入种植总亩数", toast());
		type(reg, R.id.framSum, "20");
		// Requests the code that code(NEW_PHONE) then waits for.
		reg.findViewById(R.id.sendId).performClick();
		String code = code(NEW_PHONE);
		// the right code without the agreement ticked stays on step 1
		type(reg, R.id.code, code);
		reg.findViewById(R.id.xiayibu1).performClick();
		// Waits until AppTest reports the app idle, so no pending result can change the toast
		// before it is read.
		waitFor(AppTest::quiet);
		assertEquals("请阅读注册协议和法律声明", toast());
		// No password field means the screen is still on step 1.
		assertNull(reg.findViewById(R.id.password1));
		((CheckBox) reg.findViewById(R.id.selete)).setChecked(true);
		type(reg, R.id.code, "x" + code);
		reg.findViewById(R.id.xiayibu1).performClick();
		waitFor(() -> popupText().equals("验证失败:验证码错误"));
		// A wrong code also keeps step 1.
		assertNotNull(reg.findViewById(R.id.xiayibu1));

		type(reg, R.id.code, code);
		reg.findViewById(R.id.xiayibu1).performClick();
		// Step 2's field appears in the same activity once the code is accepted.
		waitFor(() -> reg.findViewById(R.id.password1) != null);
		type(reg, R.id.password1, "abc12345");
		type(reg, R.id.password2, "abc12345");
		reg.findViewById(R.id.jixuwanshanxinxi).performClick();
		type(reg, R.id.nickName, "王青");
		type(reg, R.id.age, "40");
		reg.findViewById(R.id.chooseMaps).performClick();
		// The identity popup reuses the id crops; item 1 becomes userType 2.
		ListView types = (ListView) popup().getContentView().findViewById(R.id.crops);
		waitFor(() -> types.getAdapter() != null);
		shadowOf(types).performItemClick(1);
		ListView crops = (ListView) reg.findViewById(R.id.cropsList);
		// This identity's crop list has four rows.
		waitFor(() -> crops.getAdapter().getCount() == 4);
		// Row 1 is 玉米, selected by typing 12 mu without a tick.
		crop(crops, 1, "12", false);
		reg.findViewById(R.id.zhucewancheng).performClick();
		waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		// Registration ends with the automatic sign-in screen closing.
		waitFor(next(reg, DengluViewActivity.class)::isFinishing);

		JSONObject m = row("member", "mobile", NEW_PHONE);
		assertEquals(2, m.getInt("userType"));
		assertEquals(40, m.getInt("age"));
		assertEquals("玉米", m.getJSONArray("crops").getJSONObject(0).getString("name"));
		assertEquals("12", m.getJSONArray("crops").getJSONObject(0).getString("math"));
		assertEquals(NEW_PHONE, stored().getAccount());
	}

	// complete the profile

	@Test
	public void incompleteMemberChoosesTypeThenCompletesProfile() throws Exception {
		// A member whose profile is incomplete picks an identity on the main screen, then
		// completes crops on CompleteMemberInfoActivity.
		DengluViewActivity login = logIn(open(DengluViewActivity.class, new Intent()), INCOMPLETE, PASSWORD);
		waitFor(login::isFinishing);
		// No Member is saved locally until an identity is chosen.
		assertEquals(null, stored());
		MainActivity main = next(login, MainActivity.class);
		waitFor(() -> popup() instanceof SeleteUserInfoPopWindow);
		AdapterView<?> grid = (AdapterView<?>) popup().getContentView().findViewById(R.id.grid);
		// Three identity choices; item 2 becomes userType 3.
		waitFor(() -> grid.getAdapter().getCount() == 3);
		shadowOf(grid).performItemClick(2);
		waitFor(() -> popup() instanceof SignSuccessInfo);
		assertEquals(3, row("member", "mobile", INCOMPLETE).getInt("userType"));
		// Choosing the identity saves the member locally.
		assertEquals(INCOMPLETE, stored().getMobile());

		// The continue button in the success popup opens the completion screen.
		popup().getContentView().findViewById(R.id.jixuwanshanxinxi).performClick();
		CompleteMemberInfoActivity info = next(main, CompleteMemberInfoActivity.class);
		ListView crops = (ListView) info.findViewById(R.id.lvCrops);
		waitFor(() -> crops.getAdapter().getCount() == 3);
		// Row 0 is ticked with 0 mu, which must be rejected.
		crop(crops, 0, "0", true);
		info.findViewById(R.id.layoutBottomNegative).performClick();
		assertEquals("亩数应该大于0", toast());
		// Same row, already ticked, so only the acreage changes.
		crop(crops, 0, "25", false);
		info.findViewById(R.id.layoutBottomNegative).performClick();
		waitFor(info::isFinishing);
		// The screen closes on success and the row holds the new acreage.
		assertEquals("操作成功", toast());
		assertEquals("25", row("member", "mobile", INCOMPLETE).getJSONArray("crops").getJSONObject(0).getString("math"));
	}

	/**
	 * After signing in, an incomplete member sets a password and then fills identity, acreage and
	 * crops on WanshanxinxiViewActivity.
	 */
	@Test
	public void setPasswordThenCompleteInformation() throws Exception {
		// Sign-in first, so the later screens act for INCOMPLETE.
		waitFor(logIn(open(DengluViewActivity.class, new Intent()), INCOMPLETE, PASSWORD)::isFinishing);
		ShezhimimaViewActivity pwd = open(ShezhimimaViewActivity.class, new Intent());
		type(pwd, R.id.password1, "abc12345");
		// Differs by one character from the first field.
		type(pwd, R.id.password2, "abc1234");
		pwd.findViewById(R.id.jixuwanshanxinxi).performClick();
		assertEquals("密码不一致", toast());
		type(pwd, R.id.password2, "abc12345");
		pwd.findViewById(R.id.jixuwanshanxinxi).performClick();

		WanshanxinxiViewActivity info = next(pwd, WanshanxinxiViewActivity.class);
		// Submitting with no identity is refused before any request.
		info.findViewById(R.id.zhucewancheng).performClick();
		assertEquals("身份类型不能为空", toast());
		info.findViewById(R.id.chooseMaps).performClick();
		ListView types = (ListView) popup().getContentView().findViewById(R.id.crops);
		waitFor(() -> types.getAdapter() != null);
		// Item 0 becomes userType 1.
		shadowOf(types).performItemClick(0);
		type(info, R.id.framSum, "60");
		ListView crops = (ListView) info.findViewById(R.id.cropsList);
		waitFor(() -> crops.getAdapter().getCount() == 4);
		// Row 2 is 水稻.
		crop(crops, 2, "60", false);
		info.findViewById(R.id.zhucewancheng).performClick();
		waitFor(info::isFinishing);

		JSONObject m = row("member", "mobile", INCOMPLETE);
		assertEquals(1, m.getInt("userType"));
		assertEquals(60, m.getInt("framSum"));
		assertEquals("水稻", m.getJSONArray("crops").getJSONObject(0).getString("name"));
		// A full submit marks the profile complete, and the local copy gets the same type.
		assertTrue(m.getBoolean("complete"));
		assertEquals(1, stored().getUserType());
	}

	// log in

	@Test
	public void rightPasswordSignsInAndStoresTheMember() {
		// The local copy holds pwdJm, the same value as the in-memory member, but no plain
		// password.
		Member m = signIn();
		assertEquals(PHONE, m.getMobile());
		Member stored = stored();
		assertNotNull(stored);
		assertNull(stored.getPassword());
		assertEquals(m.getPwdJm(), stored.getPwdJm());
	}

	/**
	 * A wrong password shows the error popup, keeps the screen open and signs nobody in.
	 */
	@Test
	public void wrongPasswordIsRefused() {
		DengluViewActivity login = logIn(open(DengluViewActivity.class, new Intent()), PHONE, "wrong1");
		// Waiting for the call first keeps a popup from an earlier state from satisfying the
		// check.
		waitFor(() -> backend.calls().contains("/phone/loginActivity.action"));
		waitFor(() -> popup() != null);
		assertEquals("登录失败:账号或密码错误", popupText());
		assertFalse(login.isFinishing());
		assertEquals(null, CustomApplication.getInstance().getMember().getAccount());
	}

	/**
	 * Empty account, a ten-digit number and an empty password are each refused by a toast, and no
	 * login request is sent.
	 */
	@Test
	public void emptyOrMalformedFieldsAreCaughtBeforeAnyRequest() {
		DengluViewActivity login = logIn(open(DengluViewActivity.class, new Intent()), "", PASSWORD);
		assertEquals("请输入账号", toast());
		// One digit short of a phone number.
		logIn(login, "1380000000", PASSWORD);
		assertEquals("请输入正确的手机号", toast());
		logIn(login, PHONE, "");
		assertEquals("请输入密码", toast());
		// Lets queued work run once before checking that no login request went out.
		waitFor(() -> true);
		assertFalse(backend.calls().contains("/phone/loginActivity.action"));
	}

	/**
	 * LoginActivity uses its own field ids and opens MainActivity on success.
	 */
	@Test
	public void loginScreenOpensMainScreen() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.email, PHONE);
		type(login, R.id.password, PASSWORD);
		login.findViewById(R.id.sign_in_button).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, MainActivity.class);
	}

	// quick login by code

	@Test
	public void quickLoginByCode() throws Exception {
		// Quick login by SMS code: an unregistered number gets no code, a wrong code is refused
		// and the right one signs in.
		DengluViewActivity login = open(DengluViewActivity.class, new Intent());
		// Switches the login screen to the code form.
		login.findViewById(R.id.t2).performClick();
		// A number that belongs to no member.
		type(login, R.id.account2, "13800000003");
		login.findViewById(R.id.sendId).performClick();
		waitFor(() -> popup() != null);
		assertEquals("获取失败:该手机号未注册", popupText());

		type(login, R.id.account2, PHONE);
		login.findViewById(R.id.sendId).performClick();
		String code = code(PHONE);
		// Prefixing x guarantees a wrong code.
		type(login, R.id.code, "x" + code);
		login.findViewById(R.id.denglu).performClick();
		waitFor(() -> popupText().startsWith("登录失败"));
		assertEquals("登录失败:验证码错误", popupText());

		type(login, R.id.code, code);
		login.findViewById(R.id.denglu).performClick();
		waitFor(login::isFinishing);
		// Code login saves the member locally like password login.
		assertEquals(PHONE, stored().getMobile());

		KuaijiedengluViewActivity quick = open(KuaijiedengluViewActivity.class, new Intent());
		// This button opens the demand form directly, without a request.
		quick.findViewById(R.id.yanzhengbingdenglu).performClick();
		assertEquals(Fabuxuqiudan1ViewActivity.class.getName(), shadowOf(quick).getNextStartedActivity().getComponent().getClassName());
	}

	// passwords

	@Test
	public void forgottenPasswordIsResetByCode() throws Exception {
		// Resets the password by SMS code, then checks that the old password fails and the new one
		// works.
		DengluViewActivity login = open(DengluViewActivity.class, new Intent());
		login.findViewById(R.id.resetPassword).performClick();
		FindPasswordActivity find = next(login, FindPasswordActivity.class);
		type(find, R.id.account2, PHONE);
		find.findViewById(R.id.sendId).performClick();
		type(find, R.id.code, code(PHONE));
		find.findViewById(R.id.denglu).performClick();
		waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
		Xiugaimima2ViewActivity change = next(find, Xiugaimima2ViewActivity.class);
		type(change, R.id.password1, "new654321");
		type(change, R.id.password2, "new654321");
		change.findViewById(R.id.wancheng).performClick();
		waitFor(() -> popup() != null && popupText().equals("操作成功"));

		// The old password must now be refused.
		DengluViewActivity again = logIn(open(DengluViewActivity.class, new Intent()), PHONE, PASSWORD);
		waitFor(() -> popup() != null && popupText().startsWith("登录失败"));
		waitFor(logIn(again, PHONE, "new654321")::isFinishing);
	}

	/**
	 * Step 2 checks for an empty or mismatched confirmation locally; with no phone checked in step
	 * 1, the request fails and the backend password stays unchanged.
	 */
	@Test
	public void newPasswordNeedsBothFieldsAlikeAndACheckedPhone() throws Exception {
		Xiugaimima1ViewActivity step1 = open(Xiugaimima1ViewActivity.class, new Intent());
		// Step 1 is left with nothing entered.
		step1.findViewById(R.id.xiayibu).performClick();
		Xiugaimima2ViewActivity change = next(step1, Xiugaimima2ViewActivity.class);
		type(change, R.id.password1, "new654321");
		change.findViewById(R.id.wancheng).performClick();
		assertEquals("请输入确认密码", toast());
		type(change, R.id.password2, "new654320");
		change.findViewById(R.id.wancheng).performClick();
		assertEquals("确认密码输入错误", toast());
		type(change, R.id.password2, "new654321");
		change.findViewById(R.id.wancheng).performClick();
		waitFor(() -> popup() != null && popup().isShowing());
		// The failure popup shows the network-error text, and the stored password is still
		// PASSWORD.
		assertEquals(change.getString(R.string.control_net_error), popupText());
		assertEquals(PASSWORD, row("member", "mobile", PHONE).getString("password"));
	}

	/**
	 * Changing the password from settings needs a code check on YanMemberActivity first; the
	 * backend then stores the new value.
	 */
	@Test
	public void changePasswordFromSettings() throws Exception {
		signIn();
		SetActivity set = open(SetActivity.class, new Intent());
		set.findViewById(R.id.changePwdBtn).performClick();
		YanMemberActivity check = next(set, YanMemberActivity.class);
		check.findViewById(R.id.sendCode).performClick();
		type(check, R.id.code, code(PHONE));
		check.findViewById(R.id.submit).performClick();
		waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
		ChangePwdActivity change = next(check, ChangePwdActivity.class);
		type(change, R.id.mycard1, "new654321");
		type(change, R.id.mycard2, "new654321");
		change.findViewById(R.id.save_).performClick();
		waitFor(() -> popup() != null && popupText().equals("操作成功"));
		// The backend row holds the password exactly as typed.
		assertEquals("new654321", row("member", "mobile", PHONE).getString("password"));
	}

	/**
	 * Changing the phone from settings refuses the current number, then moves member 1 to
	 * NEW_PHONE, which signs in with the same password.
	 */
	@Test
	public void changePhoneFromSettings() throws Exception {
		signIn();
		SetActivity set = open(SetActivity.class, new Intent());
		set.findViewById(R.id.bingPhoneBtn).performClick();
		ChangePhoneActivity change = next(set, ChangePhoneActivity.class);
		// The member's own current number.
		type(change, R.id.phone, PHONE);
		change.findViewById(R.id.sendId).performClick();
		assertEquals("请输入 新的手机号", toast());
		type(change, R.id.phone, NEW_PHONE);
		change.findViewById(R.id.sendId).performClick();
		type(change, R.id.code, code(NEW_PHONE));
		change.findViewById(R.id.save_).performClick();
		waitFor(() -> popup() != null && popupText().equals("操作成功"));
		// Member 1 is the member signIn logged in as.
		assertEquals(NEW_PHONE, row("member", "memberId", 1).getString("mobile"));
		waitFor(logIn(open(DengluViewActivity.class, new Intent()), NEW_PHONE, PASSWORD)::isFinishing);
	}

	// daily check-in

	@Test
	public void dailyCheckInOncePerDay() throws Exception {
		// The first MainActivity of the day shows the check-in popup; a second one asks the server
		// again but shows nothing new.
		signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> popup() instanceof PopWindowSign);
		popup().getContentView().findViewById(R.id.signBtn).performClick();
		waitFor(() -> popup() instanceof PopWindowSignSuccess);
		assertNotNull(row("sign", "memberId", 1));
		// Kept to prove later that no other popup was created.
		PopupWindow shown = popup();
		// the check-in mission's 5 points are on the me tab
		main.findViewById(R.id.rb_4).performClick();
		waitFor(() -> main.findViewById(R.id.scoreText) != null && text(main, R.id.scoreText).equals("135"));

		Robolectric.buildActivity(MainActivity.class).setup();
		// One hasSignInAction call per MainActivity instance.
		waitFor(() -> backend.calls().stream().filter("/phone/hasSignInAction.action"::equals).count() == 2);
		long asked = System.currentTimeMillis();
		// Gives a late popup a second to appear before the check.
		waitFor(() -> System.currentTimeMillis() - asked > 1000);
		// The latest popup is still the success popup, so no second check-in prompt appeared.
		assertTrue(popup() == shown);
	}

	// WeChat sign-in

	@Test
	public void weChatSignInIsRefusedUnlessWeChatAgreesAndTheAccountIsBound() {
		// WeChat sign-in fails both when WeChat gives no authorisation and when the authorised
		// WeChat account is bound to no member.
		DengluViewActivity login = open(DengluViewActivity.class, new Intent());
		login.findViewById(R.id.btn_wxlogin).performClick();
		WXEntryActivity wx = next(login, WXEntryActivity.class);
		// With no authorisation prepared, the entry screen closes at once.
		assertTrue(wx.isFinishing());
		WXAPIFactory.nextAuthErrCode = BaseResp.ErrCode.ERR_OK;
		// An auth code bound to no member.
		WXAPIFactory.nextAuthCode = "wx-nobody";
		login.findViewById(R.id.btn_wxlogin).performClick();
		WXEntryActivity wx2 = next(login, WXEntryActivity.class);
		waitFor(wx2::isFinishing);
		assertEquals("提交失败:该微信未绑定账号", toast());
		// No member was saved locally.
		assertEquals(null, stored());
	}

	@Test
	public void weChatBoundInSettingsSignsIn() {
		// Binds WeChat in settings, then signs in with it after the local member is removed.
		signIn();
		SetActivity set = open(SetActivity.class, new Intent());
		WXAPIFactory.nextAuthErrCode = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.nextAuthCode = "wx-zhang";
		set.findViewById(R.id.bingwxBtn).performClick();
		waitFor(next(set, WXEntryActivity.class)::isFinishing);
		// Binding stores the auth code as the member's weixinNo.
		assertEquals("wx-zhang", CustomApplication.getInstance().getMember().getWeixinNo());

		// signed out: a fresh install
		CustomApplication.getInstance().setMember(new Member());
		// Removes the saved member so only WeChat can identify the user.
		JEREHDBService.deleteAll(CustomApplication.getInstance(), Member.class);
		DengluViewActivity login = open(DengluViewActivity.class, new Intent());
		WXAPIFactory.nextAuthErrCode = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.nextAuthCode = "wx-zhang";
		login.findViewById(R.id.btn_wxlogin).performClick();
		waitFor(next(login, WXEntryActivity.class)::isFinishing);
		// The bound WeChat code resolves to PHONE's member, which is saved and made current.
		assertEquals(PHONE, stored().getMobile());
		assertEquals(PHONE, CustomApplication.getInstance().getMember().getAccount());
	}
}
