/*
 * Countdown owned by a BroadcastService that reports the remaining milliseconds through the
 * service's shared tick intent and launches the incoming-call activity when time runs out.
 */
package com.torravan.call;

import android.content.Intent;
import android.os.CountDownTimer;

import com.torravan.call.activity.PhoneinActivity;

class CallCountdownTimer extends CountDownTimer {

    final BroadcastService service;

    CallCountdownTimer(BroadcastService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onFinish() {
        Intent activityIntent = new Intent().setClass(service, PhoneinActivity.class);
        // The new-task flag is needed because the activity is started from a service context, not
        // from another activity.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(activityIntent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        service.tickIntent.putExtra("countdown", millisUntilFinished);
        service.sendBroadcast(service.tickIntent);
    }
}
