package com.valdafen.farmer_mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Member;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: a fresh install each test, against the backend replacement. */
@RunWith(AppRunner.class)
public abstract class AppTest {

	protected Backend backend = Backend.get();

	/** Each test is a fresh install and process: seed data only, no state left in the app's or the stand-ins' statics. */
	@Before
	public void resetBackend() {
		backend.reset();
		PlatformConstans.OBJECT_MAP.clear();
		PlatformConstans.CommParams.loginToClass = null;
		PlatformConstans.CommParams.PAGEFLOW.clear();
		WXAPIFactory.nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		WXAPIFactory.nextAuthErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		WXAPIFactory.nextAuthCode = null;
	}

	/** The calls a test's screens started end within it: no answer lands in the next test's setup or data. */
	@After
	public void letCallsEnd() {
		long quiet = System.currentTimeMillis() + 100;
		waitFor(() -> System.currentTimeMillis() > quiet && quiet());
		// the windows close with the test: what still ticks (a code countdown) lays out none in the next test's setup
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			windows.removeView(windows.getRootView(name), true);
		}
	}

	/**
	 * Nothing is at work: no call is served, no thread of the app runs (a pool or timer waiting for
	 * its next task is idle, a plain thread asleep is not) and the main looper has taken every answer.
	 */
	protected static boolean quiet() {
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		Thread[] threads = new Thread[group.activeCount() + 64];
		for (int i = group.enumerate(threads) - 1; i >= 0; i--) {
			Thread.State state = threads[i].getState();
			if (threads[i] != Thread.currentThread() && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED
					|| state == Thread.State.TIMED_WAITING && threads[i].getName().startsWith("Thread-"))) {
				return false;
			}
		}
		return !Backend.get().serving() && shadowOf(Looper.getMainLooper()).isIdle();
	}

	/** The farmer the backend replacement's seed data holds. */
	protected static final String PHONE = "13800000001", PASSWORD = "123456";

	/** Signs the seeded farmer in through the real login screen, as the tabs' login links open it. */
	protected static Member signIn() {
		return signIn(open(DengluViewActivity.class, new Intent()));
	}

	/** Signs the seeded farmer in on a login screen that is open. */
	protected static Member signIn(DengluViewActivity login) {
		((EditText) login.findViewById(R.id.account)).setText(PHONE);
		((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
		login.findViewById(R.id.denglu).performClick();
		waitFor(login::isFinishing);
		return CustomApplication.getInstance().getMember();
	}

	/** Runs the main looper until cond holds, letting background threads (HTTP calls) finish. */
	protected static void waitFor(BooleanSupplier cond) {
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The text a TextView shows, on a screen (an Activity) or under a view. */
	protected static String text(Object in, int id) {
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** Types into a screen's field. */
	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** The message of the last toast shown, null while there is none. */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		View message = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.message);
		return message == null ? ShadowToast.getTextOfLatestToast() : ((TextView) message).getText().toString();
	}

	/** A row the backend replacement stores, or null. */
	protected JSONObject row(String table, String key, Object value) {
		try {
			String row = backend.row(table, key, value);
			return row == null ? null : new JSONObject(row);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the activity the way the launcher or a caller's intent does. */
	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The next activity the given one started, opened for real. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return open(expected, intent);
	}
}
