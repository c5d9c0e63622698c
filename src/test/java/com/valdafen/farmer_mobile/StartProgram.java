/*
 * Walks the app from the splash screen to MainActivity, then reports that screen as text and as an
 * image. start() waits for one of two splash outcomes and leaves the splash if needed. print()
 * then walks the view tree, and the same decor view is measured, laid out and drawn.
 */
package com.valdafen.farmer_mobile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsara.system.activity.MainActivity;
import com.dorsara.system.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the backend replacement, then the launcher under Robolectric, followed
 * to the main screen, whose texts are printed and whose picture is saved to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("backend replacement at " + System.getProperty("sys.url.root"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> splash.findViewById(R.id.helpBtn).getVisibility() == View.VISIBLE || shadowOf(splash).peekNextStartedActivity() != null);
		// The click on the time view is needed only while the splash is still waiting, that is,
		// when it has started no next activity.
		if (shadowOf(splash).peekNextStartedActivity() == null) {
			splash.findViewById(R.id.time).performClick();
		}
		MainActivity main = next(splash, MainActivity.class);
		waitFor(() -> true);
		View root = main.getWindow().getDecorView();
		System.out.println("Main screen shows:");
		print(root);
		// EXACTLY fixes the size at 1080x1920. Measure and then layout must both run before draw,
		// or the views have no size to draw into.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/main-screen.png");
	}

	private static void print(View v) {
		// A view that is not visible also hides its whole subtree, so its children are never
		// visited.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
