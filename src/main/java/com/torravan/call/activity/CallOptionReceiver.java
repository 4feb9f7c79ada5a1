/*
 * Broadcast receiver bound to one CallOptionActivity instance whose onReceive ignores every
 * intent, so receiving has no effect.
 */
package com.torravan.call.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallOptionReceiver extends BroadcastReceiver {
    final CallOptionActivity activity;

    CallOptionReceiver(CallOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
