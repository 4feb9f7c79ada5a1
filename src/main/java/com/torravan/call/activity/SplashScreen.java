package com.torravan.call.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.torravan.call.R;
import com.torravan.call.prefs.Prefs;
import com.victor.loading.rotate.RotateLoading;

/**
 * Portrait splash with a spinner that opens MainActivity three seconds after the window gains
 * focus.
 */
public class SplashScreen extends AppCompatActivity{
	private RotateLoading loadingView;
	private final Handler handler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_splash);
		verifyPackage();
		// Locks the splash to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		loadingView = findViewById(R.id.rotateloading);
		if (!loadingView.isStart()) {
			loadingView.start();
		}

		((TextView)findViewById( R.id.textView)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/strange.ttf"));
		Prefs.setActive(this, true);
	}
	
	// Kills the process when the classes no longer sit in their original package.
	private void verifyPackage(){
		if (!MainActivity.class.getPackage().getName().equals("com.torravan.call.activity"))
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		Prefs.setActive(this, true);
		super.onDestroy();
	}
	

@Override
public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	// Each focus change drops the pending task, and a focus gain posts a new 3000 ms one, which
	// stops the spinner, finishes this screen and opens MainActivity.
	handler.removeCallbacksAndMessages(null);
	if (hasFocus) {
		handler.postDelayed(() -> {
            if (loadingView.isStart()) {
                loadingView.stop();
            }
            finish();
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
        }, 3000);
	}
}
}
