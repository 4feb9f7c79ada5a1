/*
 * Tests app start-up and the splash screen. The first test checks that the application logs its ad
 * initialisation and opens the manifest's launcher activity. It then checks that focus starts a
 * three-second handover to MainActivity. The second test checks that only the last focus gain
 * counts and that a destroyed splash hands over to nothing.
 */
package com.torravan.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.torravan.call.APP;
import com.torravan.call.R;
import com.victor.loading.rotate.RotateLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTypeface;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void appInitialisesAdsAndSplashOpensMain() throws Exception {
		APP app = (APP) RuntimeEnvironment.getApplication();
		// The application logs the ad initialisation result under this tag during its creation.
		assertFalse(ShadowLog.getLogsForTag("FBAudienceNetwork").isEmpty());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		Activity splash = controller.get();
		RotateLoading spinner = splash.findViewById(R.id.rotateloading);
		// The spinner already turns once setup() has run, before any focus.
		assertTrue(spinner.isStart());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
		Typeface title = ((TextView) splash.findViewById(R.id.textView)).getTypeface();
		// The title typeface is loaded from this asset path, which the shadow keeps as the family
		// name.
		assertEquals("fonts/strange.ttf", ((ShadowTypeface) Shadow.extract(title)).getFontDescription().getFamilyName());

		// Window focus starts the handover countdown.
		controller.windowFocusChanged(true);
		// At 2900 ms the splash is still up and turning.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(spinner.isStart());
		// At 3000 ms the spinner stops, the splash finishes and MainActivity opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(spinner.isStart());
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	// Only the last focus gain hands over, and only while the splash is there.
	@Test
	public void splashHandsOverOnceFromItsLastFocus() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Losing focus at 1000 ms cancels the first handover, so nothing opens by 4000 ms, though
		// it was due at 3000 ms.
		controller.windowFocusChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
		// Exactly one activity opens, so the cancelled handover does not fire as well.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		controller = Robolectric.buildActivity(SplashScreen.class).setup();
		controller.windowFocusChanged(true);
		// Destroying the splash right after it gains focus cancels its pending handover.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
