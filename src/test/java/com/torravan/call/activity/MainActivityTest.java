package com.torravan.call.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
	private static final String MARKET_DETAILS = "market://details?id=com.torravan.call";
	private static final String MARKET_SEARCH = "market://search?q=pub:SampleStudio";

	private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	// Makes an app on the device handle the link; with checkActivities, others fail to start.
	private void handled(String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "store.View";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	private String clickAndOpened(int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity().getDataString();
	}

	@Test
	public void goOpensOptionsBelowAPhoneBanner() {
		RelativeLayout banner = main.findViewById(R.id.bannerAdContainer);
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
		handled(MARKET_DETAILS);
		assertEquals(MARKET_DETAILS, clickAndOpened(R.id.btnrate));
	}

	@Test
	public void rateFallsBackToThePlayPage() {
		String page = "http://play.google.com/store/apps/details?id=com.torravan.call";
		handled(page);
		assertEquals(page, clickAndOpened(R.id.btnrate));
	}

	@Test
	public void moreOpensThePublisherInTheStore() {
		handled(MARKET_SEARCH);
		assertEquals(MARKET_SEARCH, clickAndOpened(R.id.btnmore));
	}

	@Test
	public void moreFallsBackToTheDeveloperPage() {
		String page = "https://play.google.com/store/apps/developer?id=SampleStudio";
		handled(page);
		assertEquals(page, clickAndOpened(R.id.btnmore));
	}
}
