/*
 * Unbound service that runs the call countdown. Each start command rereads the saved delay and
 * restarts a CallCountdownTimer, which broadcasts the remaining time every second and opens the
 * incoming-call screen when it ends.
 */
package com.torravan.call;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.torravan.call.prefs.Prefs;

public class BroadcastService extends Service {
	private long duration;
	public static final String ACTION_TICK = Constants.COUNTDOWN_ACTION;

    /**
     * One intent is reused for every tick, and the timer overwrites its countdown extra before
     * each broadcast.
     */
    Intent tickIntent = new Intent(ACTION_TICK);

    CountDownTimer timer = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}

	private void startCountdown() {
        // Ticks every 1000 ms, and each tick broadcasts the remaining time; a new start replaces
        // any countdown still running.
        if (timer != null)
            timer.cancel();
        timer = new CallCountdownTimer(this, duration, 1000);
        timer.start();
    }
	
	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
			// The delay is read on each start, so a choice made in the timer dialog applies from
			// the next start.
			duration = Prefs.getDelay(getApplicationContext());
	        startCountdown();
	        return super.onStartCommand(intent, flags, startId);
	    }
	
}
