/*
 * Setup screen for a scheduled call. The timer and sound buttons open bottom-aligned dialogs that
 * save their choice in Prefs. The start/pause button previews the saved sound. Apply saves the
 * typed number, starts BroadcastService and sends the user to the home screen. One MediaPlayer
 * field holds the current preview, and each action that replaces or ends it stops and releases it
 * first. Destroying the activity stops the service and with it the countdown.
 */
package com.torravan.call.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torravan.call.BroadcastService;
import com.torravan.call.Constants;
import com.torravan.call.R;
import com.torravan.call.dialog.SoundDialog;
import com.torravan.call.dialog.TimerDialog;
import com.torravan.call.fbutton.FButton;
import com.torravan.call.prefs.Prefs;

public class CallOptionActivity extends AppCompatActivity implements View.OnClickListener {
	FButton timerButton,soundButton,applyButton,startPauseButton;
	EditText phoneNumber;
	MediaPlayer mediaPlayer;
	private TextView titleView;
	// Kills the process when the classes no longer sit in their original package.
	private void verifyPackage(){
		if (!MainActivity.class.getPackage().getName().equals("com.torravan.call.activity"))
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btn_timer:
			Dialog timerDialog = new TimerDialog(this);
			// The sound dialog below gets the same setup: transparent window background, bottom
			// gravity and closing on an outside touch, all set before show().
			timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			timerDialog.setCanceledOnTouchOutside(true);
			timerDialog.getWindow().setGravity(Gravity.BOTTOM);
			timerDialog.show();

			break;
		case R.id.btn_sound:
			// Any preview still playing is stopped, released and dropped before the sound dialog
			// opens.
			if (mediaPlayer != null)
			{
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			Dialog soundDialog = new SoundDialog(this);
			soundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			soundDialog.setCanceledOnTouchOutside(true);
			soundDialog.getWindow().setGravity(Gravity.BOTTOM);
			soundDialog.show();
			// show() does not wait for a choice, so this player is prepared for the sound saved
			// before the dialog opened but is not started. The saved index picks the raw resource,
			// e.g. a saved 2 loads Constants.SOUNDS[2].
			mediaPlayer = MediaPlayer.create(this, (Constants.SOUNDS[(int) Prefs.getSound(this)]));
			
			break;
		case R.id.bt_start_pause:
			
			// Releasing before creating keeps at most one player alive, and each press restarts
			// the preview from the beginning with the currently saved sound.
			if (mediaPlayer != null)
			{
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			
			mediaPlayer =MediaPlayer.create(this, (Constants.SOUNDS[(int) Prefs.getSound(this)]));
			mediaPlayer.start();
	    	break;
		case R.id.apply_btn:
			// An empty field keeps the previously saved number, so the call screens show that one.
			if (!phoneNumber.getText().toString().equals("")){
				Prefs.setPhoneNumber(this, phoneNumber.getText().toString());
			}
			if (mediaPlayer != null)
			{
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// Starting the service begins the countdown with the saved delay, and a second apply
			// restarts it from the full delay.
			startService(new Intent(this, BroadcastService.class));
			// The home intent puts the app in the background without finishing this activity, so
			// onDestroy does not stop the countdown.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(startMain);
			return;
		}
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_option);
		Prefs.setActive(this, true);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/strange.ttf");
		verifyPackage();
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (mediaPlayer!=null)mediaPlayer.release();
		timerButton = findViewById(R.id.btn_timer);
		timerButton.setOnClickListener(this);
		soundButton = findViewById(R.id.btn_sound);	
		soundButton.setOnClickListener(this);
		startPauseButton = findViewById(R.id.bt_start_pause);	
		startPauseButton.setOnClickListener(this);
		applyButton = findViewById(R.id.apply_btn);
		applyButton.setOnClickListener(this);
		phoneNumber = findViewById(R.id.phonenum);

		titleView = findViewById(R.id.toolbar_title);
		titleView.setTypeface(tf);
		applyButton.setTypeface(tf);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar up arrow finishes the screen, which through onDestroy also stops a running
		// countdown.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		// Stopping the service cancels its timer, so no incoming-call screen opens after this one
		// is destroyed.
		stopService(new Intent(this, BroadcastService.class));
		Prefs.setActive(this, false);
		super.onDestroy();
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private BroadcastReceiver receiver = new CallOptionReceiver(this);

	// Unregisters the broadcastReceiver reference.
	@Override
	public void onStop() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException. The
		// empty catch absorbs it so super.onStop() is still reached.
		try {
			unregisterReceiver(receiver);
		} catch (Exception ignored) {
		}

		super.onStop();
	}

	@Override
	public void onPause(){
		super.onPause();
}
@Override
public void onResume(){
super.onResume();
}


boolean ready = true;

}
