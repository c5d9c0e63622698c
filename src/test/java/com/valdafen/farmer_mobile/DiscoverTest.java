/*
 * Drives the discover and community tabs end to end through Robolectric: experts, questions,
 * answers, posts, videos, shares, messages and reports, each checked against the backend's stored
 * rows and calls. The private helpers reach into the running screens, such as the visible tab's
 * views, the WebView's registered clients and the latest popup or dialog, and hand intents from
 * one screen to the next. Each test walks the user's path screen by screen, waiting for
 * asynchronous loads to settle before asserting. Most tests sign in first, because the tabs and
 * forms act on the signed-in member's data.
 */
package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsara.platform.activity.PullToRefreshListView;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.popwindow.PopWindowSign;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.expert.SeleteItemIdListActivity;
import com.dorsara.system.activity.expert.SeleteItemIdVedioListActivity;
import com.dorsara.system.activity.expert.SubDynamicViewActivity;
import com.dorsara.system.activity.expert.SubQuestionAnswerViewActivity;
import com.dorsara.system.activity.expert.SubQuestionViewActivity;
import com.dorsara.system.activity.expert.SubVedioViewActivity;
import com.dorsara.system.activity.expert.WebviewShareActivity;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity2;
import com.dorsara.system.activity.fragment.WebviewOnlyActivity4;
import com.dorsara.system.activity.shouye.JishouViewActivity;
import com.dorsara.system.activity.wode.FarmWorkListActivity;
import com.dorsara.system.activity.wode.entity.ItemIdName;
import com.dorsara.system.constant.SystemConstant;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Driver;
import com.dorsara.system.model.Member;
import com.fenlarix.im.timchat.ui.AddFriendActivity;
import com.fenlarix.im.timchat.ui.ChatActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valdafen.farmer_mobile.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Most tests call signIn before anything else: `tab` only expects the check-in popup when signed
 * in, and the forms read the member's score and gold.
 */
public class DiscoverTest extends AppTest {

	/** MainActivity with tab 1 (discover) or 2 (community) on show. */
	private static MainActivity tab(int i) {
		// setup() runs create, start and resume, so the tab bar and its fragments exist before a
		// tab is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// When signed in, the check-in popup must be gone first, because later popup() calls read
		// the latest popup window and would otherwise find it.
		if (SystemConstant.isLogin()) {
			// the daily check-in offer comes first: close it
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PopWindowSign);
			// Only the popup is dismissed; the tab switch below then runs against the bare main
			// screen.
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		}
		((RadioButton) main.findViewById(i == 1 ? R.id.rb_2 : R.id.rb_3)).performClick();
		// Idling the main looper runs the posted tab-switch work, so the chosen tab's views are
		// visible when the caller looks them up. Any value other than 1 selects rb_3, the
		// community tab.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** A view of the tab on show. */
	private static View shown(MainActivity main, int id) {
		// The tabs share this frame; only the active one is VISIBLE, which is how the same view id
		// (for example contentWebView) is told apart between tabs.
		ViewGroup frame = (ViewGroup) main.findViewById(R.id.content_frame);
		// The first visible child wins; if none is visible the method returns null and the
		// caller's cast or click fails.
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
				return frame.getChildAt(i).findViewById(id);
			}
		}
		return null;
	}

	/**
	 * The pull-to-refresh wrapper holds the real ListView, whose adapter the tests poll for row
	 * counts.
	 */
	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
	}

	/** Row i of a list as the screen draws it. */
	private static View row(AdapterView<?> v, int i) {
		// Passing null as convertView makes the adapter inflate and bind a fresh row, so its texts
		// and click listeners are what the adapter sets now.
		return v.getAdapter().getView(i, null, v);
	}

	/**
	 * No row view is passed; the position doubles as the id, which is enough for listeners that
	 * only read the position.
	 */
	private static void click(AdapterView<?> v, int position) {
		v.performItemClick(null, position, position);
	}

	/**
	 * Each web screen uses the same id for its WebView, so this works for every web screen the
	 * tests reach.
	 */
	private static WebView web(Activity a) {
		return (WebView) a.findViewById(R.id.contentWebView);
	}

	/** A JS alert of the page, handed to the chrome client the screen registered. */
	private static void alert(WebView web, String message) {
		// The page's alert text is the command channel from the page to the app; asserting true
		// checks the chrome client claimed the alert. The JsResult listener does nothing since no
		// page waits on the result.
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), message, new JsResult(r -> { })));
		// Idle so any activity start or dialog posted by the handler is in place before the caller
		// inspects it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A link tapped in the page. */
	private static void link(WebView web, String url) {
		// The boolean result is ignored; callers check instead whether the URL loaded in this view
		// or opened a new screen.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getNextStartedActivity consumes the intent, so each started screen can be taken once; the
	 * class name is asserted before building it from the same intent so its extras reach it.
	 */
	private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// The controller is returned, not just the activity, so a test can pause and resume the
		// caller to pick up a choice.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The screen the activity started last, by class name. */
	private static String started(Activity from) {
		// Like `start`, this consumes the intent, so after it the next started screen is whichever
		// follows.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static View popup() {
		// The application's shadow keeps the latest popup window, even one already dismissed; null
		// means none was shown yet.
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return w == null ? null : w.getContentView();
	}

	private static View dialog(int id) {
		// Throws if no dialog was shown yet, so tests wait with `showing` before clicking a
		// dialog's view.
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** Whether the dialog on show holds the view. */
	private static boolean showing(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		// All three checks are needed because an earlier dialog stays the latest one until another
		// is shown.
		return d != null && d.isShowing() && d.findViewById(id) != null;
	}

	/** Runs the action, then lets the threads it starts (uploads and what they chain) finish and post back. */
	private static void settle(Runnable action) {
		// Runs on the test thread, so results and clicks take effect before the wait begins.
		action.run();
		// The wait lasts until AppTest::quiet holds, which lets background uploads post their
		// results back before the test reads the form.
		waitFor(AppTest::quiet);
	}

	/** Taps cell i of a form's picture grid. */
	private static void cell(Activity form, int i) {
		// Cell 0 is the add-picture cell of an empty grid; after one picture it is the picture
		// itself.
		AdapterView<?> grid = (AdapterView<?>) form.findViewById(R.id.grid);
		// The tap goes to the cell's inner add-picture view, not to the grid item, because that
		// view carries the listener.
		row(grid, i).findViewById(R.id.post_add_pic).performClick();
	}

	/** Takes a picture with the camera the picture dialog opens: the camera writes a JPEG where it is told. */
	private static void takePicture(Activity form) throws Exception {
		// The dialog must already be open, so callers first tap a cell or cover image.
		dialog(R.id.item_popupwindows_camera).performClick();
		// The camera intent names through EXTRA_OUTPUT the file the form will read back on the
		// result.
		Intent camera = shadowOf(form).getNextStartedActivity();
		// The URI's path is written directly, standing in for the camera app that would fill it.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			// A 40 by 30 bitmap compressed as JPEG at quality 90 gives a small valid image the
			// form can decode and upload.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The RESULT_OK result with null data makes the form read the file it named itself; settle
		// then waits out the upload it starts.
		settle(() -> shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null));
	}

	/** A choice as the pick lists hand it back. */
	private static ItemIdName item(int id, String name) {
		// The pick lists return ItemIdName objects through PlatformConstans.OBJECT_MAP, so tests
		// can put one there to skip the list screen.
		ItemIdName i = new ItemIdName();
		i.setId(id);
		i.setName(name);
		return i;
	}

	/**
	 * Backend rows are JSON strings; this overload parses one so fields can be read by name.
	 */
	private static JSONObject row(String json) throws Exception {
		return new JSONObject(json);
	}

	/**
	 * Grid cell 4 opens the experts hub; following one expert must change its follower count from
	 * 0 to 1 and show on the hub's follow count when the hub opens again.
	 */
	@Test
	public void expertsFromTheDiscoverTabAreListedOpenedAndFollowed() {
		signIn();
		MainActivity main = tab(1);
		click((AdapterView<?>) shown(main, R.id.gridfx), 4);
		ExpertCompoundActivity hub = next(main, ExpertCompoundActivity.class);
		AdapterView<?> fields = (AdapterView<?>) hub.findViewById(R.id.gridfx);
		// The hub's 8 crop fields and follow count load asynchronously, so both are polled before
		// field 3 is chosen.
		waitFor(() -> fields.getAdapter().getCount() == 8 && text(hub, R.id.tv1).equals("关注专家(0)"));
		click(fields, 3);
		ExpertCompoundListActivity experts = next(hub, ExpertCompoundListActivity.class);
		assertEquals("水稻", text(experts, R.id.top_title));
		ListView lv = list(experts);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		click(lv, 0);
		ExpertCompoundViewActivity expert = next(experts, ExpertCompoundViewActivity.class);
		// The expert's name loading signals the detail has arrived, so the follower count and
		// button text can be read directly after.
		waitFor(() -> text(expert, R.id.tv1).equals("李稻香"));
		assertEquals("0", text(expert, R.id.tv10));
		assertEquals("关注", text(expert, R.id.tv_shoucang));
		expert.findViewById(R.id.ll_shoucang).performClick();
		// The button text flips only after the follow call returns, so it is polled before the
		// count is read.
		waitFor(() -> text(expert, R.id.tv_shoucang).equals("取消关注"));
		assertEquals("1", text(expert, R.id.tv10));
		// the hub counts the follow, and its followed experts are listed
		click((AdapterView<?>) shown(main, R.id.gridfx), 4);
		ExpertCompoundActivity again = next(main, ExpertCompoundActivity.class);
		waitFor(() -> text(again, R.id.tv1).equals("关注专家(1)"));
		again.findViewById(R.id.search2).performClick();
		ListView followed = list(next(again, ExpertCompoundListActivity.class));
		waitFor(() -> followed.getAdapter().getCount() == 1);
		assertEquals("李稻香", text(row(followed, 0), R.id.tv1));
	}

	/**
	 * A keyword search trims its input (" 棉 " still finds one expert) and the wheat shortcut lists
	 * one expert; following then unfollowing leaves that expert's count at 2.
	 */
	@Test
	public void expertsAreFoundByKeywordAndCropAndCanBeUnfollowed() {
		signIn();
		ExpertCompoundActivity hub = open(ExpertCompoundActivity.class, new Intent());
		type(hub, R.id.inputSearch1, " 棉 ");
		hub.findViewById(R.id.search1).performClick();
		ExpertCompoundListActivity found = next(hub, ExpertCompoundListActivity.class);
		assertEquals("全部专家", text(found, R.id.top_title));
		waitFor(() -> list(found).getAdapter().getCount() == 1);
		assertEquals("赵棉生", text(row(list(found), 0), R.id.tv1));
		assertEquals("1", text(row(list(found), 0), R.id.tv3));
		// jumpToActivity is called on the found list before the hub's next button is used.
		found.jumpToActivity();
		hub.findViewById(R.id.search_xiaomai).performClick();
		ExpertCompoundListActivity wheat = next(hub, ExpertCompoundListActivity.class);
		waitFor(() -> list(wheat).getAdapter().getCount() == 1);
		assertEquals("王立农", text(row(list(wheat), 0), R.id.tv1));
		click(list(wheat), 0);
		ExpertCompoundViewActivity expert = next(wheat, ExpertCompoundViewActivity.class);
		// The detail's count is polled as "2" before any tap, so the asserts after follow and
		// unfollow compare against a known start.
		waitFor(() -> text(expert, R.id.tv10).equals("2"));
		expert.findViewById(R.id.ll_shoucang).performClick();
		waitFor(() -> text(expert, R.id.tv_shoucang).equals("取消关注"));
		expert.findViewById(R.id.ll_shoucang).performClick();
		waitFor(() -> text(expert, R.id.tv_shoucang).equals("关注"));
		assertEquals("2", text(expert, R.id.tv10));
		assertEquals("取消关注成功", toast());
	}

	/**
	 * The community page's "submitQuestion" alert opens the question form; its type, picture,
	 * offered score and text are saved as a second question row, and the member's score drops from
	 * 200 to 190.
	 */
	@Test
	public void aQuestionAskedFromTheCommunityTabIsSaved() throws Exception {
		signIn();
		MainActivity main = tab(2);
		alert((WebView) shown(main, R.id.contentWebView), "submitQuestion");
		ActivityController<SubQuestionViewActivity> c = start(main, SubQuestionViewActivity.class);
		SubQuestionViewActivity ask = c.get();
		// The hint shows the score the member can offer, here 200; polling it ensures the member
		// data has loaded before the form is filled.
		waitFor(() -> "可使用积分200".equals(String.valueOf(((TextView) ask.findViewById(R.id.offerscore)).getHint())));
		ask.findViewById(R.id.typeBtn).performClick();
		SeleteItemIdListActivity types = next(ask, SeleteItemIdListActivity.class);
		assertEquals("提问类型", text(types, R.id.top_title));
		ListView typeList = (ListView) types.findViewById(R.id.listview);
		waitFor(() -> typeList.getAdapter().getCount() == 4);
		click(typeList, 1);
		assertTrue(types.isFinishing());
		// The picked type is read when the form resumes, so the pause and resume stand in for
		// returning from the type list.
		c.pause().resume();
		assertEquals("栽培管理", text(ask, R.id.typeText));
		cell(ask, 0);
		takePicture(ask);
		// After one picture the counter reads 1 of 9 pictures.
		assertEquals("1/9", text(ask, R.id.iconSize));
		type(ask, R.id.offerscore, "10");
		type(ask, R.id.content, "玉米苗期叶片发黄怎么办？");
		ask.findViewById(R.id.saveBtn).performClick();
		// The question table starts with one row, so a size of 2 means the new question was saved,
		// at index 1.
		waitFor(() -> backend.rows("question").size() == 2);
		JSONObject q = row(backend.rows("question").get(1));
		assertEquals("栽培管理", q.getString("typeName"));
		assertEquals("玉米苗期叶片发黄怎么办？", q.getString("remark"));
		// The question's url must equal the url of the first upload, linking it to the picture
		// taken above.
		assertEquals(row(backend.rows("upload").get(0)).getString("url"), q.getString("url"));
		assertEquals(10, q.getInt("score"));
		// Offering 10 of 200 points leaves the member with 190, read from the member row after the
		// save.
		assertEquals(190, row(backend.row("member", "memberId", 1)).getInt("score"));
		// Success is reported in a confirm popup; its confirm button finishes the form.
		waitFor(() -> popup().findViewById(R.id.confirmMsg) != null);
		assertEquals("操作成功", text(popup(), R.id.confirmMsg));
		popup().findViewById(R.id.confirmBtn).performClick();
		assertTrue(ask.isFinishing());
	}

	/**
	 * Each form rejects a missing field in a fixed order with a toast, and no save or publish call
	 * reaches the backend.
	 */
	@Test
	public void formsCatchWhatIsMissingBeforeSending() {
		signIn();
		ActivityController<SubQuestionViewActivity> c = Robolectric.buildActivity(SubQuestionViewActivity.class).setup();
		SubQuestionViewActivity ask = c.get();
		// Waiting for the score hint ensures the limits used below (200 points) are loaded before
		// they are checked.
		waitFor(() -> "可使用积分200".equals(String.valueOf(((TextView) ask.findViewById(R.id.offerscore)).getHint())));
		type(ask, R.id.content, "玉米叶片发黄");
		ask.findViewById(R.id.saveBtn).performClick();
		assertEquals("提问类型未选择", toast());
		// Putting an item under SINGLE_SELETE_ITEM plays the part of a pick from the type list;
		// the resume that follows loads it.
		PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", item(1, "病虫害"));
		c.pause().resume();
		// 201 is one more than the 200 the member holds, so the score check fires.
		type(ask, R.id.offerscore, "201");
		ask.findViewById(R.id.saveBtn).performClick();
		assertEquals("悬赏积分不能大于当前积分", toast());
		type(ask, R.id.offerscore, "");
		// With the score cleared, 31 gold exceeds what the member holds, so the gold check fires.
		type(ask, R.id.offergold, "31");
		ask.findViewById(R.id.saveBtn).performClick();
		assertEquals("悬赏金币不能大于当前金币", toast());
		type(ask, R.id.offergold, "");
		// Text of only spaces counts as missing description.
		type(ask, R.id.content, "  ");
		ask.findViewById(R.id.saveBtn).performClick();
		assertEquals("提问描述未输入", toast());
		// The answer form reads the question id from OBJECT_MAP, so it is put there before the
		// form opens.
		PlatformConstans.OBJECT_MAP.put("QUESTIONID", "1");
		open(SubQuestionAnswerViewActivity.class, new Intent()).findViewById(R.id.saveBtn).performClick();
		assertEquals("回答不能为空", toast());
		open(SubDynamicViewActivity.class, new Intent()).findViewById(R.id.saveBtn).performClick();
		assertEquals("说点什么吧", toast());
		// A wait that holds at once still lets pending work finish before the backend's call log
		// is checked.
		waitFor(() -> true);
		assertFalse(backend.calls().toString().matches(".*(saveSub|publish).*"));
	}

	/**
	 * The question detail page's "subAnswer:1" alert opens the answer form; the saved answer
	 * carries the question id, text, picture and position, and a share of the question then
	 * reports one answer.
	 */
	@Test
	public void anAnswerFromTheQuestionPageIsSavedAndShownInTheQuestionsShare() throws Exception {
		signIn();
		MainActivity main = tab(2);
		String page = SystemConstant.H5URL + "/wei/work/farmer/question_detail.jsp?id=1";
		link((WebView) shown(main, R.id.contentWebView), page);
		WebviewShareActivity detail = next(main, WebviewShareActivity.class);
		assertEquals(page, shadowOf(web(detail)).getLastLoadedUrl());
		// The number after "subAnswer:" is the question id; the saved row's questionId of 1
		// confirms it is passed on.
		alert(web(detail), "subAnswer:1");
		SubQuestionAnswerViewActivity answer = next(detail, SubQuestionAnswerViewActivity.class);
		assertEquals("我来回答", text(answer, R.id.top_title));
		cell(answer, 0);
		takePicture(answer);
		type(answer, R.id.content, "可能缺氮，追施尿素。");
		answer.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> backend.rows("answer").size() == 1);
		JSONObject a = row(backend.rows("answer").get(0));
		assertEquals(1, a.getInt("questionId"));
		assertEquals("可能缺氮，追施尿素。", a.getString("remark"));
		assertEquals(row(backend.rows("upload").get(0)).getString("url"), a.getJSONArray("imgs").getString(0));
		// The saved answer carries the position as strings, latitude "36.65" and longitude
		// "117.12".
		assertEquals("36.65", a.getString("lat"));
		assertEquals("117.12", a.getString("lng"));
		// the question's detail, shared over WeChat, tells of its answer
		alert(web(detail), "share:1,2");
		// "share:1,2" opens the share dialog; its first button sends to a WeChat chat (session
		// scene).
		waitFor(() -> showing(R.id.share1));
		dialog(R.id.share1).performClick();
		// WXAPIFactory.lastRequest holds the request the app sent, so title, description and scene
		// can be checked without a real client.
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals("小麦叶片发黄是什么原因？", sent.message.title);
		// The description counts the answers, so "1个回答" reflects the one saved above.
		assertEquals("1个回答", sent.message.description);
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
	}

	/**
	 * The community tab loads the question list for the signed-in member; list links stay in the
	 * view, detail links open a share screen, and the search link's dialog reloads the list with a
	 * keyword.
	 */
	@Test
	public void communityTabLoadsTheQuestionListOpensItsLinksAndSearches() {
		signIn();
		MainActivity main = tab(2);
		WebView list = (WebView) shown(main, R.id.contentWebView);
		int height = main.getResources().getDisplayMetrics().heightPixels;
		// The URL is built from tab 1 and the screen's height in pixels, so the test builds the
		// same one to compare.
		String url = SystemConstant.urlExpertH5(1, height);
		assertEquals(url, shadowOf(list).getLastLoadedUrl());
		// Member id 1 is in the query, and the path the page lands on is the question list.
		assertTrue(url.contains("userid=1&") && url.endsWith("/wei/work/farmer/quetion_list.jsp"));
		// A further page of the list loads in the same WebView rather than opening a screen.
		link(list, SystemConstant.H5URL + "/wei/work/farmer/quetion_list.jsp?page=2");
		assertEquals(SystemConstant.H5URL + "/wei/work/farmer/quetion_list.jsp?page=2", shadowOf(list).getLastLoadedUrl());
		link(list, SystemConstant.H5URL + "/wei/work/farmer/daily_detail.jsp?id=1");
		assertEquals(SystemConstant.H5URL + "/wei/work/farmer/daily_detail.jsp?id=1", shadowOf(web(next(main, WebviewShareActivity.class))).getLastLoadedUrl());
		// The search page is not loaded; a dialog with a keyword field opens instead.
		link(list, SystemConstant.H5URL + "/wei/work/farmer/question_search.jsp");
		EditText key = (EditText) dialog(R.id.keyword);
		key.setText("小麦");
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Pressing Enter inserts "keywords|小麦," at the front of params, so the other params stay
		// as they were.
		assertEquals(url.replace("params=", "params=keywords|小麦,"), shadowOf(list).getLastLoadedUrl());
	}

	/**
	 * Cell 0 opens the posts page, whose "submitDynamic" alert opens the post form; the post is
	 * saved with its picture, and the page's big-picture alert saves that picture's bytes to the
	 * phone.
	 */
	@Test
	public void aPostWithAPictureIsPublishedAndItsPictureViewedAndSaved() throws Exception {
		signIn();
		MainActivity main = tab(1);
		click((AdapterView<?>) shown(main, R.id.gridfx), 0);
		WebviewShareActivity news = next(main, WebviewShareActivity.class);
		assertEquals("社区动态", text(news, R.id.top_title));
		alert(web(news), "submitDynamic");
		SubDynamicViewActivity post = next(news, SubDynamicViewActivity.class);
		cell(post, 0);
		takePicture(post);
		type(post, R.id.content, "麦收开始了");
		post.findViewById(R.id.saveBtn).performClick();
		// The daily table starts with one row, so the new post is at index 1.
		waitFor(() -> backend.rows("daily").size() == 2);
		JSONObject d = row(backend.rows("daily").get(1));
		JSONObject picture = row(backend.rows("upload").get(0));
		assertEquals("麦收开始了", d.getString("remark"));
		assertEquals(picture.getString("url"), d.getString("url"));
		// the page's big picture of the post, saved to the phone
		alert(web(news), "bigPicture:" + d.getInt("id") + ",0,1");
		// "bigPicture:<id>,0,1" opens a dialog for the post's picture; btnRight saves it.
		waitFor(() -> showing(R.id.btnRight));
		dialog(R.id.btnRight).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// The saved file takes the last path segment of the upload url as its name, so
		// ".../x/pic.jpg" is saved as "pic.jpg".
		String name = picture.getString("url").substring(picture.getString("url").lastIndexOf('/') + 1);
		// The file lands in banner_cache under external storage, and must match the uploaded bytes
		// exactly.
		byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "banner_cache/" + name).toPath());
		assertArrayEquals(java.util.Base64.getDecoder().decode(picture.getString("data")), saved);
	}

	/**
	 * Sharing a post to the WeChat timeline succeeds when the entry screen sees ERR_OK, and the
	 * post's shareCount then becomes 1.
	 */
	@Test
	public void aPostSharedOverWeChatIsCounted() throws Exception {
		signIn();
		// The error code is set to ERR_OK before sharing; the next test does not set it, and its
		// share is not counted.
		WXAPIFactory.nextPayErrCode = BaseResp.ErrCode.ERR_OK;
		Intent intent = new Intent().putExtra("url", SystemConstant.urlExpertH5(0, 1000));
		WebviewShareActivity news = open(WebviewShareActivity.class, intent);
		alert(web(news), "share:1,1");
		waitFor(() -> showing(R.id.share2));
		dialog(R.id.share2).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);
		assertEquals("今年小麦长势喜人", ((SendMessageToWX.Req) WXAPIFactory.lastRequest).message.title);
		// The send leads to WXEntryActivity, which finishes once it has handled the response, and
		// only then is the success toast shown.
		WXEntryActivity wx = next(news, WXEntryActivity.class);
		waitFor(wx::isFinishing);
		assertEquals("分享成功", toast());
		assertEquals(1, row(backend.row("daily", "id", 1)).getInt("shareCount"));
	}

	/**
	 * A cancelled share shows a toast, and a share sent without a successful response makes no
	 * count call and sets no shareCount on the post.
	 */
	@Test
	public void sharesNotCompletedAreNotCounted() throws Exception {
		signIn();
		WebviewShareActivity news = open(WebviewShareActivity.class, new Intent().putExtra("url", SystemConstant.urlExpertH5(0, 1000)));
		// "share:1,1" addresses post 1, the row whose shareCount is checked at the end.
		alert(web(news), "share:1,1");
		waitFor(() -> showing(R.id.share3));
		// The third button cancels the share.
		dialog(R.id.share3).performClick();
		assertEquals("已取消分享", toast());
		alert(web(news), "share:1,1");
		waitFor(() -> showing(R.id.share1));
		dialog(R.id.share1).performClick();
		WXEntryActivity wx = next(news, WXEntryActivity.class);
		waitFor(wx::isFinishing);
		// Finishing the entry screen is not enough; no shareDailyAction call may be made when the
		// response was not OK.
		assertFalse(backend.calls().contains("/expert/shareDailyAction.action"));
		assertFalse(row(backend.row("daily", "id", 1)).has("shareCount"));
	}

	/**
	 * Cell 2 opens the farming class page, whose "submitVedio" alert opens the video form; a
	 * 2,500,000-byte file is uploaded in two parts, a cover picture is taken, and the video row is
	 * saved with both.
	 */
	@Test
	public void aVideoFromTheFarmingClassIsUploadedInPartsAndPublished() throws Exception {
		signIn();
		MainActivity main = tab(1);
		click((AdapterView<?>) shown(main, R.id.gridfx), 2);
		WebviewShareActivity course = next(main, WebviewShareActivity.class);
		alert(web(course), "submitVedio");
		ActivityController<SubVedioViewActivity> c = start(course, SubVedioViewActivity.class);
		SubVedioViewActivity video = c.get();
		video.findViewById(R.id.typeBtn).performClick();
		SeleteItemIdVedioListActivity types = next(video, SeleteItemIdVedioListActivity.class);
		ListView typeList = (ListView) types.findViewById(R.id.listview);
		waitFor(() -> typeList.getAdapter().getCount() == 2);
		click(typeList, 1);
		c.pause().resume();
		assertEquals("农机操作", text(video, R.id.typeText));
		// On this form offerscore holds the title and offergold the author, as the saved row's
		// title and author confirm.
		type(video, R.id.offerscore, "收割机保养");
		type(video, R.id.offergold, "张师傅");
		// The seed 7 gives the same random bytes each run, so the upload can be compared byte for
		// byte.
		byte[] film = new byte[2_500_000];
		new java.util.Random(7).nextBytes(film);
		File file = new File(video.getCacheDir(), "baoyang.mp4");
		Files.write(file.toPath(), film);
		// The add view opens a dialog whose photo button starts a content pick.
		video.findViewById(R.id.post_add_pic).performClick();
		dialog(R.id.photoBtn).performClick();
		Intent pick = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// settle waits until every part upload and what it chains have finished.
		settle(() -> shadowOf(video).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
		// A file of 2,500,000 bytes gives exactly two part calls to submitVedioSonAction.
		assertEquals(2, backend.calls().stream().filter(p -> p.equals("/phone/submitVedioSonAction.action")).count());
		video.findViewById(R.id.coverimg).performClick();
		takePicture(video);
		video.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> backend.rows("video").size() == 1);
		JSONObject v = row(backend.rows("video").get(0));
		// The upload row with the video's url holds the joined parts, whose decoded data must
		// equal the original bytes.
		JSONObject uploaded = row(backend.row("upload", "url", v.getString("url")));
		assertArrayEquals(film, java.util.Base64.getDecoder().decode(uploaded.getString("data")));
		// The cover picture is the second upload, after the video, so its url is at index 1.
		assertEquals(row(backend.rows("upload").get(1)).getString("url"), v.getString("imgUrl"));
		assertEquals("收割机保养", v.getString("title"));
		assertEquals("张师傅", v.getString("author"));
		assertEquals("农机操作", v.getString("typeName"));
	}

	/**
	 * The video form checks type, title, author and uploaded video in that order; a video deleted
	 * after upload counts as missing again, so nothing is published.
	 */
	@Test
	public void aVideoPostNeedsTypeTitleAuthorAndAnUploadedVideo() throws Exception {
		signIn();
		ActivityController<SubVedioViewActivity> c = Robolectric.buildActivity(SubVedioViewActivity.class).setup();
		SubVedioViewActivity video = c.get();
		video.findViewById(R.id.saveBtn).performClick();
		assertEquals("视频类型未选择", toast());
		PlatformConstans.OBJECT_MAP.put("SINGLE_SELETE_ITEM", item(1, "农技视频"));
		c.pause().resume();
		video.findViewById(R.id.saveBtn).performClick();
		assertEquals("请输入视频标题", toast());
		type(video, R.id.offerscore, "小麦播种");
		video.findViewById(R.id.saveBtn).performClick();
		assertEquals("请输入作者姓名", toast());
		type(video, R.id.offergold, "王立农");
		video.findViewById(R.id.saveBtn).performClick();
		assertEquals("请上传视频", toast());
		File file = new File(video.getCacheDir(), "bozhong.mp4");
		Files.write(file.toPath(), new byte[1000]);
		video.findViewById(R.id.post_add_pic).performClick();
		// The dialog's camera button starts video capture; a 1000-byte file stands in for the
		// recording.
		dialog(R.id.cameraBtn).performClick();
		Intent camera = shadowOf(video).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
		settle(() -> shadowOf(video).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
		// an uploaded video tapped again is deleted on confirming
		video.findViewById(R.id.post_add_pic).performClick();
		// Tapping the add view once a video is uploaded asks to confirm deletion rather than
		// adding another.
		assertEquals("确认删除视频吗？", text(popup(), R.id.confirmMsg));
		popup().findViewById(R.id.confirmBtn).performClick();
		video.findViewById(R.id.saveBtn).performClick();
		assertEquals("请上传视频", toast());
		waitFor(() -> true);
		assertFalse(backend.calls().contains("/expert/publishVideoAction.action"));
	}

	/**
	 * Each discover grid cell opens its screen with the URL or screen the app builds; cell 3 alone
	 * opens WebviewOnlyActivity2, and cells 1, 7 and the scan button open native screens.
	 */
	@Test
	public void discoverCellsOpenTheirWebPagesWithTheUrlsTheAppBuilds() {
		signIn();
		MainActivity main = tab(1);
		assertEquals("发现", ((TextView) shown(main, R.id.top_title)).getText().toString());
		assertEquals(SystemConstant.H5URL + "/wei/work/farmer/app_farmer_discover.jsp", shadowOf((WebView) shown(main, R.id.contentWebView)).getLastLoadedUrl());
		AdapterView<?> grid = (AdapterView<?>) shown(main, R.id.gridfx);
		String[] titles = { "社区动态", "农技课堂", "农机快贷", "新闻资讯" };
		String[] urls = { SystemConstant.urlExpertH5(0, 1000), SystemConstant.urlH5(2), SystemConstant.urlH5(3), SystemConstant.urlExpertH5(6, 1000) };
		// Cells and expected titles and URLs line up by index; cell 4, the experts hub, is covered
		// by its own test.
		int[] cells = { 0, 2, 3, 5 };
		for (int i = 0; i < cells.length; i++) {
			click(grid, cells[i]);
			// next consumes each started intent, so the loop checks them in click order.
			Activity page = cells[i] == 3 ? next(main, WebviewOnlyActivity2.class) : next(main, WebviewShareActivity.class);
			assertEquals(titles[i], text(page, R.id.top_title));
			assertEquals(urls[i], shadowOf(web(page)).getLastLoadedUrl());
		}
		// Cell 0's URL asks for height 1000 and the expert source and lands on the post list page.
		assertTrue(urls[0].contains("&params=h|1000,from|expert&to=/wei/work/farmer/daily_list.jsp"));
		// the other cells and the scan button open the app's own screens
		click(grid, 1);
		// started only reads the class of the intent, so these screens are never built.
		assertEquals(FarmWorkListActivity.class.getName(), started(main));
		click(grid, 7);
		assertEquals(DemoActivity.class.getName(), started(main));
		shown(main, R.id.topRightBtn5).performClick();
		assertEquals(AddFriendActivity.class.getName(), started(main));
	}

	/**
	 * Web screens decide per link whether to open a new screen or load in place, hand the page's
	 * file input to a picker, and act on the chat, driver and back alerts.
	 */
	@Test
	public void webPagesOpenTheirLinksHandTheirFilesAndGoBack() {
		signIn();
		MainActivity main = tab(1);
		WebView discover = (WebView) shown(main, R.id.contentWebView);
		link(discover, SystemConstant.H5URL + "/wei/work/farmer/daily_list.jsp?type=2");
		// A post list link with type=2 opens a share screen, while the same page with
		// to=news_detail.jsp stays in the discover view.
		assertEquals(SystemConstant.H5URL + "/wei/work/farmer/daily_list.jsp?type=2", shadowOf(web(next(main, WebviewShareActivity.class))).getLastLoadedUrl());
		link(discover, SystemConstant.H5URL + "/wei/work/farmer/daily_list.jsp?to=news_detail.jsp");
		assertEquals(SystemConstant.H5URL + "/wei/work/farmer/daily_list.jsp?to=news_detail.jsp", shadowOf(discover).getLastLoadedUrl());
		link(discover, SystemConstant.H5URL + "/wei/zhuanti/apply_form.jsp");
		WebviewOnlyActivity4 form = next(main, WebviewOnlyActivity4.class);
		assertEquals(SystemConstant.H5URL + "/wei/zhuanti/apply_form.jsp", shadowOf(web(form)).getLastLoadedUrl());
		// The form screen hides its top bar, leaving the page full height.
		assertEquals(View.GONE, form.findViewById(R.id.ll_top).getVisibility());
		// the page's file input opens the picker; the picked file goes back to the page
		Uri[][] files = new Uri[1][];
		// The params return image-only, single-file mode, and their intent is a plain content
		// pick.
		WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
		};
		// Returning true tells the page the chooser was taken; the picker is then started as an
		// activity.
		assertTrue(shadowOf(web(form)).getWebChromeClient().onShowFileChooser(web(form), (ValueCallback<Uri[]>) u -> files[0] = u, params));
		Intent chooser = shadowOf(form).getNextStartedActivity();
		// The picked URI comes back through the activity result and reaches the page's callback
		// unchanged.
		shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("content://media/external/images/media/7", files[0][0].toString());
		// a link loads in the same view; back leaves
		click((AdapterView<?>) shown(main, R.id.gridfx), 3);
		WebviewOnlyActivity2 loan = next(main, WebviewOnlyActivity2.class);
		// Within the loan page a link loads in the same view, as the last loaded URL shows.
		link(web(loan), SystemConstant.H5URL + "/wei/zhuanti/credit_step2.jsp");
		assertEquals(SystemConstant.H5URL + "/wei/zhuanti/credit_step2.jsp", shadowOf(web(loan)).getLastLoadedUrl());
		// Back finishes the loan screen here, even with a second page loaded in its view.
		loan.onBackPressed();
		assertTrue(loan.isFinishing());
		// the share page's chat and back alerts
		click((AdapterView<?>) shown(main, R.id.gridfx), 5);
		WebviewShareActivity newsPage = next(main, WebviewShareActivity.class);
		alert(web(newsPage), "chat:expert101");
		// peekNextStartedActivity leaves the intent in place, so started can still consume it
		// below.
		Intent chat = shadowOf(newsPage).peekNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), started(newsPage));
		assertEquals("expert101", chat.getStringExtra("identify"));
		// The number after "driverDetail:" becomes a Driver with id 5 in OBJECT_MAP under
		// DRIVER_INFO, read by JishouViewActivity.
		alert(web(newsPage), "driverDetail:5");
		assertEquals(JishouViewActivity.class.getName(), started(newsPage));
		assertEquals(5, ((Driver) PlatformConstans.OBJECT_MAP.get("DRIVER_INFO")).getId());
		// "back" finishes the share screen.
		alert(web(newsPage), "back");
		assertTrue(newsPage.isFinishing());
	}

	/**
	 * Without signing in, the experts cell sends the user to DengluViewActivity; tab skips the
	 * check-in popup as no member is signed in.
	 */
	@Test
	public void discoverAndCommunityAskForSignInFirst() {
		MainActivity main = tab(1);
		click((AdapterView<?>) shown(main, R.id.gridfx), 4);
		next(main, DengluViewActivity.class);
	}

	/**
	 * The community tab opened before signing in loads no page and starts DengluViewActivity;
	 * after signing in, the resumed main screen loads the page with the member's id and encrypted
	 * password, and the page's alerts open the forms.
	 */
	@Test
	public void theCommunityTabSignsInFirstThenLoadsTheMembersPageAndOpensItsForms() {
		// tab is not used, because it expects the check-in popup only when signed in and here the
		// sign-in comes later.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		((RadioButton) main.findViewById(R.id.rb_3)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WebView page = (WebView) shown(main, R.id.contentWebView);
		// No URL is loaded until a member is signed in.
		assertEquals(null, shadowOf(page).getLastLoadedUrl());
		DengluViewActivity login = next(main, DengluViewActivity.class);
		// Pausing before sign-in and resuming after is what makes the main screen load the page.
		c.pause();
		Member member = signIn(login);
		c.resume();
		String url = shadowOf(page).getLastLoadedUrl();
		// The member's memberId and pwdJm go into the query; the URL is the failure message, to
		// show what was loaded.
		assertTrue(url, url.contains("userid=" + member.getMemberId() + "&password=" + member.getPwdJm() + "&"));
		alert(page, "subAnswer:7");
		// The question id is stored as the string "7", exactly as it appears in the alert.
		assertEquals("7", PlatformConstans.OBJECT_MAP.get("QUESTIONID"));
		assertEquals("我来回答", text(next(main, SubQuestionAnswerViewActivity.class), R.id.top_title));
		alert(page, "submitDynamic");
		assertEquals(SubDynamicViewActivity.class.getName(), started(main));
		alert(page, "submitVedio");
		assertEquals(SubVedioViewActivity.class.getName(), started(main));
	}

	/**
	 * System messages are listed newest first and marked read with one call; with NEWSTYPE set to
	 * 1 the same screen lists work messages and marks them read with their own call.
	 */
	@Test
	public void systemMessagesAreListedAndMarkedRead() throws Exception {
		signIn();
		SystemMessageListActivity messages = open(SystemMessageListActivity.class, new Intent());
		assertEquals("系统消息", text(messages, R.id.top_title));
		ListView lv = list(messages);
		// The list holds 2 rows; message 3 is not among them, as it is the other kind.
		waitFor(() -> lv.getAdapter().getCount() == 2);
		// newest first, as the list asks (sort=id, order=desc)
		assertEquals("系统维护通知", text(row(lv, 0), R.id.tv1));
		assertEquals("5月3日凌晨系统维护一小时。", text(row(lv, 0), R.id.tv2));
		assertEquals("2024-05-02 09:30:00", text(row(lv, 0), R.id.date));
		// The read call is asynchronous, so it is waited for before the rows' flags are read.
		waitFor(() -> backend.calls().contains("/phone/updateIsReadAction.action"));
		// Message 2 becomes read while message 3, a work message, stays unread.
		assertEquals(1, row(backend.row("message", "id", 2)).getInt("isRead"));
		assertEquals(0, row(backend.row("message", "id", 3)).getInt("isRead"));
		// work messages: the other kind, and its own read flag
		PlatformConstans.OBJECT_MAP.put("NEWSTYPE", 1);
		// NEWSTYPE in OBJECT_MAP is read when the screen opens, so it is set before opening.
		SystemMessageListActivity work = open(SystemMessageListActivity.class, new Intent());
		assertEquals("靠谱作业消息", text(work, R.id.top_title));
		// Both the one row and the work read call are waited for together.
		waitFor(() -> list(work).getAdapter().getCount() == 1 && backend.calls().contains("/phone/updateIsReadWorkAction.action"));
		assertEquals("作业完成", text(row(list(work), 0), R.id.tv1));
		assertEquals(1, row(backend.row("message", "id", 3)).getInt("isRead"));
	}

	/**
	 * A report needs a reason; with one picked and a remark, the report row is saved with the
	 * target from the workId extra, and a success screen follows.
	 */
	@Test
	public void aReportWithAReasonIsFiled() throws Exception {
		signIn();
		// The workId extra is saved as the report's usern.
		JubaoViewActivity report = open(JubaoViewActivity.class, new Intent().putExtra("workId", "expert102"));
		assertEquals("举报", text(report, R.id.top_title));
		report.findViewById(R.id.saveBtn).performClick();
		assertEquals("举报原因不能为空", toast());
		report.findViewById(R.id.cancelReason).performClick();
		ListView reasons = (ListView) popup().findViewById(R.id.crops);
		// The reasons load into the popup's list asynchronously; 4 are expected.
		waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4);
		// Picking position 2 stores reportType 3.
		click(reasons, 2);
		assertEquals("广告诈骗", text(report, R.id.cancel));
		type(report, R.id.content, "冒充专家收费");
		report.findViewById(R.id.saveBtn).performClick();
		waitFor(report::isFinishing);
		JubaoSuccessViewActivity done = next(report, JubaoSuccessViewActivity.class);
		JSONObject r = row(backend.rows("report").get(0));
		assertEquals("expert102", r.getString("usern"));
		// Position 2 in the list maps to reportType 3 in the saved row.
		assertEquals(3, r.getInt("reportType"));
		assertEquals("冒充专家收费", r.getString("remark"));
		done.findViewById(R.id.saveBtn).performClick();
		assertTrue(done.isFinishing());
	}

	/**
	 * When the server refuses a report, its message is shown after "提交失败:" in a confirm popup, no
	 * screen is started and no report row is stored.
	 */
	@Test
	public void aReportTheServerRefusesStaysOnTheForm() {
		signIn();
		// No workId extra is given, and the server refuses the report because the reported user is
		// missing.
		JubaoViewActivity report = open(JubaoViewActivity.class, new Intent());
		report.findViewById(R.id.cancelReason).performClick();
		ListView reasons = (ListView) popup().findViewById(R.id.crops);
		waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4);
		click(reasons, 0);
		// The reason at position 0 is enough to pass the form's own check, so the call reaches the
		// server.
		report.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> popup().findViewById(R.id.confirmMsg) != null);
		// The popup joins the fixed prefix with the server's message.
		assertEquals("提交失败:被举报人不存在", text(popup(), R.id.confirmMsg));
		assertEquals(null, shadowOf(report).getNextStartedActivity());
		assertTrue(backend.rows("report").isEmpty());
	}
}
