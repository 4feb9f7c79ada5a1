/*
 * Incoming-call screen. It shows the saved number, vibrates in a repeating pattern and plays the
 * device's default ringtone until the user answers or declines. Answering stops both and opens
 * DillingActivity. Declining stops both, shows the interstitial if it has loaded and returns to
 * CallOptionActivity.
 */
package com.torravan.call.activity;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torravan.call.R;
import com.torravan.call.prefs.Prefs;

import java.util.EnumSet;

public class PhoneinActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {

	private TextView phoneText;
	
	private Vibrator vibrator;
	private Ringtone ringtone;
	private String phoneNumber;
	
	private ImageView holdUpView;
	private ImageView holdDownView;


	private InterstitialAd interstitialAd;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hold_down:
            vibrator.cancel();
			ringtone.stop();
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
			}
            // finish() only marks this screen to close, so the following startActivity still runs
            // from this context.
            finish();
			startActivity(new Intent(this, CallOptionActivity.class));
			break;
		case R.id.hold_up:
			vibrator.cancel();
			ringtone.stop();
            finish();
			// Answering opens the call screen, which then plays the sound saved in Prefs.
			startActivity(new Intent(this, DillingActivity.class));
            break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonein);
		phoneNumber = Prefs.getPhoneNumber(this);
		Prefs.setActive(this, true);

		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 0 ms, vibrates 100 ms and pauses 1000 ms. Repeat index 0 loops it from
        // the start until cancel().
        long[] pattern = {0, 100, 1000};
        vibrator.vibrate(pattern, 0);

        // This is the system default ringtone, not the sound chosen in SoundDialog; that choice
        // only plays after answering.
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
        ringtone.play();

        phoneText = findViewById(R.id.phone);
        phoneText.setText(phoneNumber);

		holdUpView  = findViewById(R.id.hold_up);
		holdUpView.setOnClickListener(this);
		holdDownView  = findViewById(R.id.hold_down);
		holdDownView.setOnClickListener(this);

		// Instantiate an InterstitialAd object.
		interstitialAd = new InterstitialAd(this, getString(R.string.id_intersial));

		// Set listeners for the Interstitial Ad
		interstitialAd.setAdListener(this);

		// The ad preloads so it can be ready if the user declines; answering never shows it.
		interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

	@Override
	protected void onDestroy() {
		Prefs.setActive(this, false);
		// Leaving without answer or decline ends the ringing too.
		vibrator.cancel();
		ringtone.stop();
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
