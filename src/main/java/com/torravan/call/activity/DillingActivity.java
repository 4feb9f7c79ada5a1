/*
 * Answered-call screen. On creation it plays the saved sound once, shows the saved number and
 * preloads an interstitial. Tapping the hang-up view swaps the ring sound for the call-end clip
 * and shows the ad if it has loaded. Two seconds later it stops the clip, finishes and opens
 * CallOptionActivity. Both players, the ad and any pending delayed task belong to this instance
 * and are released in onDestroy.
 */
package com.torravan.call.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torravan.call.AdInit;
import com.torravan.call.Constants;
import com.torravan.call.R;
import com.torravan.call.prefs.Prefs;

import java.util.EnumSet;

public class DillingActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
	private MediaPlayer endPlayer;
	private MediaPlayer ringPlayer;
	TextView phoneText;
	ImageView holdDownButton;
	
	private InterstitialAd interstitialAd;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, the
	 * main thread, so the delayed end-of-call task runs on the UI thread.
	 */
	private final Handler handler = new Handler();
	private void endCallAfterDelay(){
		// After 2000 ms the end clip is stopped even if it is still playing. The ad is checked
		// again here, so one that finished loading after the tap can still show.
		handler.postDelayed(() -> {
            endPlayer.stop();
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
            finish();
            // finish() only schedules the close, so this context can still start the next
            // activity.
            startActivity(new Intent(DillingActivity.this, CallOptionActivity.class));
        }, 2000);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
	
		case R.id.hold_down:
			ringPlayer.stop();
        	endPlayer.start();
        	
        	endCallAfterDelay();
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        		break;
		}
	}
	

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		AdInit.initialize(this);
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
		Prefs.setActive(this, true);
        AudienceNetworkAds.initialize(this);
		if (ringPlayer != null)
			ringPlayer.release();
		// The saved index picks the ring clip, e.g. a saved 3 plays Constants.SOUNDS[3]; an index
		// outside the array throws ArrayIndexOutOfBoundsException.
		ringPlayer = MediaPlayer.create(this, (Constants.SOUNDS[(int) Prefs.getSound(this)]));
		ringPlayer.start();
		
		if (endPlayer != null)
			endPlayer.release();
		// The end clip is prepared now but only started by a tap on the hang-up view.
		endPlayer = MediaPlayer.create(this, R.raw.callend);
		
		phoneText = findViewById(R.id.phone);
		phoneText.setText(Prefs.getPhoneNumber(this));
		
		holdDownButton = findViewById(R.id.hold_down);
		holdDownButton.setOnClickListener(this::onClick);
		
		
		// Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.id_intersial));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // The ad loads with video caching while the ring plays, and the result is only read
        // through isAdLoaded when the user hangs up.
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
	}

	@Override
	protected void onDestroy() {
		Prefs.setActive(this, false);
		// Leaving drops a pending end of call and releases the players and the ad.
		handler.removeCallbacksAndMessages(null);
		ringPlayer.release();
		endPlayer.release();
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

    /**
     * Nothing happens on load; readiness is polled with isAdLoaded instead.
     */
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
