package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsara.platform.tools.RsaTest;
import com.dorsara.system.activity.CopyOfMainActivity;
import com.dorsara.system.activity.JdMainActivity;
import com.dorsara.system.activity.JsInterface;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.NewMainActivity;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity3;
import com.dorsara.system.activity.service.LoadApkService;
import com.dorsara.system.activity.wode.CheckVersionActivity;
import com.dorsara.system.activity.wode.CopyOfCheckVersionActivity;
import com.dorsara.system.activity.wode.SetActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.im.IMHelper;
import com.dorsara.system.login.DengluViewActivity;
import com.fenlarix.im.timchat.ui.AddFriendActivity;
import com.fenlarix.im.timchat.ui.ChatActivity;
import com.fenlarix.im.timchat.ui.ProfileActivity;
import com.igexin.sdk.PushManager;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import httpservice.BaseControlService;
import httpservice.ChangeStatusService;
import httpservice.ControlService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

public class ChatUpdateTest extends AppTest {

	/**
	 * The one-to-one conversation with the user "bob", whose messages the chat and notification
	 * tests deliver.
	 */
	private static final TIMConversation BOB = new TIMConversation(TIMConversationType.C2C, "bob");

	/**
	 * A version row newer than the installed app. The versionName decides the download's file name
	 * (etian_apk_1.1.apk), and the apk text is the body the backend serves, which the test
	 * compares with the saved file byte for byte.
	 */
	private static final String NEWER = "{\"versionName\":\"1.1\",\"versionDesc\":\"修复已知问题\",\"attachmentDetailId\":11,\"apk\":\"e田 1.1 安装包\"}";

	private static Context app() {
		return CustomApplication.getInstance();
	}

	/**
	 * The notification the app posted under id 1, or null when none was posted, which the negative
	 * test relies on.
	 */
	private static Notification notification() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	/** Signs in through the login screen, then leaves the app: none of its screens is shown. */
	private static void signInAndLeave() {
		// Built through a controller instead of open() so the test keeps the handle it needs to
		// pause and stop the screen afterwards.
		ActivityController<DengluViewActivity> login = Robolectric.buildActivity(DengluViewActivity.class).setup();
		((EditText) login.get().findViewById(R.id.account)).setText(PHONE);
		((EditText) login.get().findViewById(R.id.password)).setText(PASSWORD);
		login.get().findViewById(R.id.denglu).performClick();
		// The login screen finishes only after the sign-in answer arrives on the main looper.
		waitFor(login.get()::isFinishing);
		// Pausing and stopping leaves no screen of the app resumed, which is the away state in
		// which incoming messages must raise a notification.
		login.pause().stop();
	}

	/**
	 * Robolectric records the URL handed to loadUrl and loads no page, so this compares only where
	 * the app pointed the view.
	 */
	private static String loaded(WebView w) {
		return shadowOf(w).getLastLoadedUrl();
	}

	// chat and push

	@Test
	public void messageWhileAwayShowsItsNotification() {
		signInAndLeave();
		assertTrue(TIMManager.getInstance().deliver(new TIMMessage(BOB, "bob", "hello")));
		Notification n = notification();
		assertEquals("hello", shadowOf(n).getContentText());
		assertEquals(R.drawable.push, n.getSmallIcon().getResId());
		// Tapping the notification must bring the user back to MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// the IM's offline push rings the raw sound the code names by its number
		String sound = TIMManager.getInstance().getOfflinePushSettings().getC2cMsgRemindSound().getLastPathSegment();
		assertEquals(R.raw.dudulu, Integer.parseInt(sound));
	}

	@Test
	public void noNotificationForOwnDataOrUnknownGroupMessages() {
		// Three messages, each of which must stay silent: one sent under the user's own phone, one
		// with no text, and one from a group conversation.
		signInAndLeave();
		TIMManager.getInstance().deliver(new TIMMessage(BOB, PHONE, "mine"));
		TIMManager.getInstance().deliver(new TIMMessage(BOB, "bob", null));
		TIMManager.getInstance().deliver(new TIMMessage(new TIMConversation(TIMConversationType.Group, "g@1"), "g@1", "hi all"));
		assertNull(notification());
	}

	@Test
	public void openChatShowsSentAndReceivedMessagesWithoutNotification() {
		signInAndLeave();
		// The "identify" extra names the peer the chat screen talks to.
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("identify", "bob"));
		((EditText) chat.findViewById(R.id.input)).setText("在吗");
		chat.findViewById(R.id.btn_send).performClick();
		TIMManager.getInstance().deliver(new TIMMessage(BOB, "bob", "在"));
		ListView list = (ListView) chat.findViewById(R.id.list);
		// Each list row is the sender's label and the text, joined by a full-width colon. The
		// user's own messages use the summary_me string in place of a name.
		assertEquals(app().getString(R.string.summary_me) + "：在吗", list.getAdapter().getItem(0));
		assertEquals("bob：在", list.getAdapter().getItem(1));
		// With the chat on bob open, bob's reply shows in the list and raises no notification.
		assertNull(notification());
	}

	@Test
	public void profileLinkOffersAddingAStrangerThenOpensTheFriendsProfile() {
		signIn();
		TIMManager.getInstance().deliver(new TIMMessage(BOB, "bob", "hi"));
		MainActivity main = open(MainActivity.class, new Intent());
		// what an expert page's alert "userInfo,bob" calls
		IMHelper.newIMHelper(main).goToProfile(main, "bob");
		// bob is not a friend yet, so the profile link offers to add him first.
		AddFriendActivity add = next(main, AddFriendActivity.class);
		assertEquals("bob", text(add, R.id.idText));
		add.findViewById(R.id.btnAdd).performClick();
		assertTrue(add.isFinishing());
		// After the add, the same call opens ProfileActivity, so the add must have recorded bob as
		// a friend.
		IMHelper.newIMHelper(main).goToProfile(main, "bob");
		ProfileActivity profile = next(main, ProfileActivity.class);
		profile.findViewById(R.id.btnChat).performClick();
		assertEquals("bob", text(next(profile, ChatActivity.class), R.id.chat_title));
	}

	@Test
	public void signInHandsThePushClientIdToTheServer() {
		signIn();
		String cid = PushManager.getInstance().getClientid(app());
		// The client id reaches the server in a background call after sign-in. Polling member row
		// 1 avoids racing that call.
		waitFor(() -> backend.row("member", "memberId", 1).contains("\"clientId\":\"" + cid + "\""));
	}

	// version check and update

	@Test
	public void newerVersionIsDownloadedFromTheServer() throws Exception {
		// Added before sign-in so the version table already holds 1.1 when the check screen asks
		// for it.
		backend.add("version", NEWER);
		signIn();
		MainActivity main = open(MainActivity.class, new Intent());
		main.showTab(3);
		// The tab's content may be laid out after showTab returns, so the test waits for the
		// settings button to exist.
		waitFor(() -> main.findViewById(R.id.set) != null);
		main.findViewById(R.id.set).performClick();
		SetActivity set = next(main, SetActivity.class);
		set.findViewById(R.id.CheckVerBtn).performClick();
		CheckVersionActivity check = next(set, CheckVersionActivity.class);
		// The button text changes once the server's answer reports a newer version.
		waitFor(() -> "版本升级".equals(text(check, R.id.bgBtnText)));
		// Robolectric records started services without running them, so the download service is
		// created by hand before the tap that needs it.
		Robolectric.buildService(LoadApkService.class).create();
		check.findViewById(R.id.save_).performClick();
		Intent install = waitForInstall();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The APK is saved under external storage as etian/etian_apk_ followed by the versionName.
		File apk = new File(Environment.getExternalStorageDirectory(), "etian/etian_apk_1.1.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("e田 1.1 安装包", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		// a second tap finds the whole file on disk and downloads nothing more
		Robolectric.buildService(LoadApkService.class).create();
		check.findViewById(R.id.save_).performClick();
		assertEquals(apk.getPath(), waitForInstall().getData().getPath());
		// A single download call across both taps shows that the second tap installed the file
		// already on disk.
		assertEquals(1, backend.calls().stream().filter(p -> p.equals("/phone/downloadApk.action")).count());
	}

	private static Intent waitForInstall() {
		// A one-element array lets the lambda keep the intent. getNextStartedActivity removes the
		// intent from the queue, so it must be kept on the same poll that finds it.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(CustomApplication.getInstance()).getNextStartedActivity()) != null);
		// The install is started as a VIEW of the APK file.
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		return started[0];
	}

	@Test
	public void sameVersionSaysThereIsNone() {
		// No version row is added, so the server's newest version matches the app and there is
		// nothing to download.
		CheckVersionActivity check = open(CheckVersionActivity.class, new Intent());
		waitFor(() -> "已经是最新版本了".equals(text(check, R.id.bgBtnText)));
		assertFalse(check.findViewById(R.id.save_).isEnabled());
	}

	// screens from other versions

	@Test
	public void copyOfCheckVersionOffersTheNewestInADialogAndDownloadsIt() throws Exception {
		backend.add("version", NEWER);
		CopyOfCheckVersionActivity check = open(CopyOfCheckVersionActivity.class, new Intent());
		// This older screen offers the update in a dialog, which appears only after the server
		// answers.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_desc)).getText().toString());
		Robolectric.buildService(LoadApkService.class).create();
		ShadowDialog.getLatestDialog().findViewById(R.id.update_btn_confirm).performClick();
		assertEquals(new File(Environment.getExternalStorageDirectory(), "etian/etian_apk_1.1.apk").getPath(), waitForInstall().getData().getPath());
		// Confirming the update both starts the install and dismisses the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void jdMainLoadsItsShopTabsAndOpensLinksInANewWindow() {
		JdMainActivity jd = open(JdMainActivity.class, new Intent());
		WebView web = (WebView) jd.findViewById(R.id.contentWebView);
		assertEquals("http://m.jd.com", loaded(web));
		((RadioButton) jd.findViewById(R.id.rb_3)).setChecked(true);
		assertEquals("http://m.jd.com/ec/mbr/goods_cart.html", loaded(web));
		// Called directly, as a link tap on the page would call it. The link is opened in a new
		// window instead of loading in place.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.jd.com/item/1.html");
		Intent win = shadowOf(jd).getNextStartedActivity();
		assertEquals(WebviewOnlyActivity2.class.getName(), win.getComponent().getClassName());
		assertEquals("http://m.jd.com/item/1.html", win.getStringExtra("url"));
		// The new window carries the id of the radio button checked at the time, so it knows which
		// tab it came from.
		assertEquals(R.id.rb_3, win.getIntExtra("tab", 0));
	}

	@Test
	public void newMainShowsEachTabsPageInAFragment() {
		NewMainActivity main = open(NewMainActivity.class, new Intent());
		assertEquals("http://203.0.113.10:8886", loaded((WebView) main.findViewById(R.id.contentWebView)));
		((RadioButton) main.findViewById(R.id.rb_4)).setChecked(true);
		// Switching tabs swaps fragments in a transaction that commits later on the main looper,
		// so the looper is idled before the URL is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("http://203.0.113.10:8886/ec/user/user_center.html", loaded((WebView) main.findViewById(R.id.contentWebView)));
	}

	@Test
	public void copyOfMainToastsWhenThePageReportsALinkClick() {
		CopyOfMainActivity main = open(CopyOfMainActivity.class, new Intent());
		WebView web = (WebView) main.findViewById(R.id.contentWebView);
		assertEquals("http://203.0.113.10:8899/document/test.html", loaded(web));
		// Run by hand because no page actually loads, so the app's on-load step happens before the
		// page's JavaScript call is simulated.
		shadowOf(web).getWebViewClient().onPageFinished(web, loaded(web));
		((JsInterface) shadowOf(web).getJavascriptInterface("JSInterface2")).wvHasClickEnvent();
		assertEquals("link be on click", ShadowToast.getTextOfLatestToast());
		// a link on the page's own site opens in place; one to another site opens outside the app
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://203.0.113.10:8899/document/b.html");
		assertEquals("http://203.0.113.10:8899/document/b.html", loaded(web));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
		assertEquals("http://other.example/", shadowOf(main).getNextStartedActivity().getDataString());
		assertEquals("http://203.0.113.10:8899/document/b.html", loaded(web));
	}

	@Test
	public void demoShowsItsTitle() {
		assertEquals("e田", text(open(DemoActivity.class, new Intent()), R.id.top_title));
	}

	@Test
	public void webviewOnly3SwitchesBetweenTheMembersPagesAndLeavesOnBack() {
		signIn();
		// The url and title extras set the page the screen shows first.
		WebviewOnlyActivity3 web3 = open(WebviewOnlyActivity3.class, new Intent().putExtra("url", "http://m.farmapp.example/a.jsp").putExtra("title", "课程"));
		WebView web = (WebView) web3.findViewById(R.id.contentWebView);
		assertEquals("http://m.farmapp.example/a.jsp", loaded(web));
		((RadioButton) web3.findViewById(R.id.radiobutton2)).setChecked(true);
		String jm = CustomApplication.getInstance().getMember().getPwdJm();
		// The second tab signs in on the site with member id 1 and the signed-in member's
		// encrypted password, then goes on to the course list.
		assertEquals("http://m.farmapp.example/app_login.do?userid=1&password=" + jm + "&params=h|2000,from|farmer&to=/wei/work/farmer/course_list.jsp", loaded(web));
		web3.onBackPressed();
		assertTrue(web3.isFinishing());
	}

	// httpservice and the RSA tool

	@Test
	public void httpserviceLooksUpImUsersOnTheServer() {
		// The prefix 1380000 matches four seeded users. Sorting makes the check independent of the
		// order the server returns them in.
		List<?> found = (List<?>) ChangeStatusService.getUserListInfoAction(app(), "1380000").getResultObject();
		assertEquals(Arrays.asList(PHONE, "13800000002", "13800000004", "13800000005"),
				found.stream().map(String::valueOf).sorted().collect(Collectors.toList()));
		// An unknown phone is answered with code 0002, and a known one with 0000.
		assertEquals("0002", ChangeStatusService.getUserInfoAction(app(), "13900000000").getResultCode());
		assertEquals("0000", ControlService.getUserInfo(app(), PHONE).getResultCode());
		assertEquals("0000", ControlService.getMobileGetUserListInfoActiono(app(), Arrays.asList(PHONE, "13900000000")).getResultCode());
		// An empty phone is refused with a message, trimmed because it can carry surrounding
		// whitespace.
		assertEquals("请输入手机号", ControlService.queryUserList(app(), "").getResultMessage().trim());
		// the socket helper opens no socket: no answer
		assertNull(BaseControlService.execute(1, 1, "x"));
	}

	@Test
	public void rsaToolEncryptsWithTheAppsPublicKeyAndItsKeyPairsRoundTrip() throws Exception {
		String a = RsaTest.getPublicEncryptStr(PHONE), b = RsaTest.getPublicEncryptStr(PHONE);
		// RSA encryption with random padding gives a different ciphertext each time, even for the
		// same text.
		assertFalse(a.isEmpty() || a.equals(b));
		try {
			RsaTest.getPrivateEncryptStr(PHONE);
			// Reached only if the private-key call fails to throw the expected
			// NullPointerException.
			throw new AssertionError("the app ships no private key");
		} catch (NullPointerException expected) {
		}
		// its self-check: both ways through a key pair beside the class (a test pair)
		RsaTest.main(new String[0]);
		// a new pair written to d:/
		File d = new File("d:");
		// Created so the key files have a directory to land in. The finally block removes the
		// files and the directory again.
		d.mkdir();
		try {
			RsaTest.makekeyfile();
			KeyFactory f = KeyFactory.getInstance("RSA");
			// The public key file is read as X.509 and the private key file as PKCS#8, so a round
			// trip of "hi" proves the two files form one pair.
			byte[] sealed = RsaTest.processData(f.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(new File(d, "publicrsa.rsa").toPath()))), "hi".getBytes(), Cipher.ENCRYPT_MODE);
			byte[] open = RsaTest.processData(f.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(new File(d, "privatersa.rsa").toPath()))), sealed, Cipher.DECRYPT_MODE);
			assertEquals("hi", new String(open));
		} finally {
			new File(d, "publicrsa.rsa").delete();
			new File(d, "privatersa.rsa").delete();
			d.delete();
		}
	}
}
