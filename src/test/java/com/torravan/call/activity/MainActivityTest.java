/*
 * Tests the main screen: the go button, the banner height for phones and tablets, and the rate and
 * more buttons with their fallbacks. Each rate or more case makes only one link openable and turns
 * on activity checks. The first case proves the store link is tried first; the second proves the
 * web link is used when no app takes the store link.
 */
package com.torravan.call.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.torravan.call.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly set-up screen.
	 */
	private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	// Only an app for the given link is on the device, so other links fail to start.
	private void assertOpens(int button, String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "store.View";
		// Only this exact view intent resolves, to a made-up store activity.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
		// With checks on, starting an intent that nothing resolves throws instead of being
		// recorded, so the app must fall back.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(button).performClick();
		assertEquals(uri, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void goOpensOptionsBelowAPhoneBanner() {
		RelativeLayout banner = main.findViewById(R.id.bannerAdContainer);
		// At the default density of 1, the banner's minimum height in pixels equals its size in
		// dp: 50 on a phone.
		assertEquals(50, banner.getChildAt(0).getMinimumHeight());
		main.findViewById(R.id.btngoto).performClick();
		assertEquals(CallOptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletGetsTheTallBanner() {
		RelativeLayout banner = main.findViewById(R.id.bannerAdContainer);
		assertEquals(90, banner.getChildAt(0).getMinimumHeight());
	}

	@Test
	public void rateOpensTheStore() {
		assertOpens(R.id.btnrate, "market://details?id=com.torravan.call");
	}

	@Test
	public void rateFallsBackToThePlayPage() {
		// Only the web link resolves, so the store link fails and the page opens instead.
		assertOpens(R.id.btnrate, "http://play.google.com/store/apps/details?id=com.torravan.call");
	}

	@Test
	public void moreOpensThePublisherInTheStore() {
		assertOpens(R.id.btnmore, "market://search?q=pub:SampleStudio");
	}

	@Test
	public void moreFallsBackToTheDeveloperPage() {
		// With the search link unresolved, the more button opens the developer page on the web.
		assertOpens(R.id.btnmore, "https://play.google.com/store/apps/developer?id=SampleStudio");
	}
}
