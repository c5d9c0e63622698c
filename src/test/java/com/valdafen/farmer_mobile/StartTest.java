/*
 * Checks the app's start-up under Robolectric in four parts: the first-run guide pages and their
 * dots, a later run that leaves the splash at once, the crash handler, image loader and location
 * set up at launch, and the area data from the backend. The tests read the app's shared
 * preferences through prefs() and poll with waitFor() wherever a result arrives later.
 */
package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.SplashActivity;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.application.ExceptionHandler;
import com.dorsara.system.model.Area;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class StartTest extends AppTest {

	private static SharedPreferences prefs(String name) {
		return CustomApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void firstRunShowsGuidePagesThenMainScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Waits for the SSQ flag and the help button together, so the guide is checked only once
		// both are in place.
		waitFor(() -> prefs("SSQ").getBoolean("isSuccess", false) && splash.findViewById(R.id.helpBtn).getVisibility() == View.VISIBLE);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
		LinearLayout points = (LinearLayout) splash.findViewById(R.id.ll_points);
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(points.getChildAt(0).isEnabled());
		// Index 2 is the last of the 3 pages, so its dot takes over from dot 0.
		pager.setCurrentItem(2);
		assertTrue(points.getChildAt(2).isEnabled());
		assertTrue(!points.getChildAt(0).isEnabled());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.saveBtn).getVisibility());
		splash.findViewById(R.id.saveBtn).performClick();
		// Back on the main screen asks for a second press before it quits
		next(splash, MainActivity.class).onBackPressed();
		assertEquals("再按一次退出应用", toast());
	}

	@Test
	public void laterRunGoesStraightToMainScreen() {
		// Clearing isFirst before the splash is built makes this a later run.
		prefs("ISFIRST").edit().putBoolean("isFirst", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// getNextStartedActivity, unlike peek, takes the intent off the queue, and either outcome
		// ends the wait.
		waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchSetsUpCrashHandlerImagesAndLocation() {
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
		assertTrue(ImageLoader.getInstance().isInited());
		// The city arrives later, so it is polled, and the address is read only once the city is
		// set.
		waitFor(() -> "济南市".equals(CustomApplication.getCity()));
		assertEquals("经十路", CustomApplication.getLocAddr());
	}

	@Test
	public void areasComeFromTheBackendIntoTheAppsStore() {
		waitFor(() -> prefs("SSQ").getBoolean("isSuccess", false));
		List<?> provinces = JEREHDBService.list(CustomApplication.getInstance(), Area.class, "SELECT * FROM Area WHERE parent_id= 0");
		assertEquals(5, provinces.size());
		// The default "" turns a missing entry into a failed check rather than a null.
		assertTrue(prefs("SSQ").getString("AmCitisDatasMap", "").contains("济南"));
	}
}
