/*
 * Home menu screen. It initializes ads, shows a banner sized by device type and preloads an
 * interstitial. Its three buttons open the call setup screen, the store page of more apps by the
 * publisher, or this app's store page for rating. The interstitial appears only if it has finished
 * loading when the setup button is tapped; load errors and the other ad callbacks are ignored.
 * Both ads and the active flag in Prefs are released in onDestroy.
 */
package com.torravan.call.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torravan.call.AdInit;
import com.torravan.call.R;
import com.torravan.call.fbutton.FButton;
import com.torravan.call.prefs.Prefs;

import java.util.EnumSet;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdListener, InterstitialAdListener {

	FButton  gotoButton, rateButton, moreButton;

	private InterstitialAd interstitialAd;
	private AdView bannerAd;
	private RelativeLayout bannerContainer;

	// Kills the process when the classes no longer sit in their original package.
	private void verifyPackage(){
		if (!MainActivity.class.getPackage().getName().equals("com.torravan.call.activity"))
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private void loadBannerAd() {
        // A previous banner is destroyed before a new one is made, and the is_tablet resource
        // chooses BANNER_HEIGHT_90 over BANNER_HEIGHT_50.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
		boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
		AdSize adSize = isTablet ? AdSize.BANNER_HEIGHT_90
				: AdSize.BANNER_HEIGHT_50;
		// Create a banner's ad view with a unique placement ID.
		bannerAd = new AdView(this, getString(R.string.id_banner), adSize);
		// The view goes into the container before loading starts, and this activity receives its
		// callbacks, which do nothing.
		bannerContainer.addView(bannerAd);
		bannerAd.setAdListener(this);
		bannerAd.loadAd();
    }

	

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btngoto:
			// The setup screen starts first, and an already loaded interstitial shows over it. An
			// ad that has not loaded is skipped, with no retry.
			startActivity(new Intent(this, CallOptionActivity.class));

            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
			}

			break;
		case R.id.btnmore:
			// A market: URI needs a store app. When none can handle it, ActivityNotFoundException
			// falls back to the web listing of the publisher's apps.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "SampleStudio")));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "SampleStudio")));
			}
			break;
		case R.id.btnrate:
			// The app's own package name forms the listing URI, trying the store app first and the
			// web page second.
			final String packageName = this.getPackageName();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			}
			break;

		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AdInit.initialize(this);
		super.onCreate(savedInstanceState);
		// The check runs before the layout and ads are set up, so a failed check ends the process
		// without building any of them.
		verifyPackage();
		Prefs.setActive(this, true);
		setContentView(R.layout.activity_main);
		
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/strange.ttf");

		gotoButton = findViewById(R.id.btngoto);
		gotoButton.setOnClickListener(this);
		gotoButton.setTypeface(tf);
		rateButton = findViewById(R.id.btnrate);
		rateButton.setOnClickListener(this);
		rateButton.setTypeface(tf);
		moreButton = findViewById(R.id.btnmore);
		moreButton.setOnClickListener(this);
		moreButton.setTypeface(tf);

		((TextView) findViewById(R.id.toolbar_title)).setTypeface(tf);
		bannerContainer = findViewById(R.id.bannerAdContainer);
        loadBannerAd();

		// Loading at creation gives the interstitial time to be ready for the first tap on the
		// setup button.
		interstitialAd = new InterstitialAd(this, getString(R.string.id_intersial));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
	}

	@Override
	protected void onDestroy() {
		Prefs.setActive(this, false);
		// The null check covers a banner that was never created. Removing the banner from its
		// container before destroy detaches it from the view tree.
		if(bannerAd != null){
			bannerContainer.removeView(bannerAd);
			bannerAd.destroy();
			bannerAd = null;
		}
		interstitialAd.destroy();
		super.onDestroy();
	}

	@Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

}
