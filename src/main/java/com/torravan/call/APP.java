/*
 * Application entry point that starts Audience Network initialization once per process, then
 * clears any registered ad test devices.
 */
package com.torravan.call;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AdSettings;

public class APP extends Application {

    private static void initAds(Context context) {
        AdInit.initialize(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAds(this);
        AdSettings.clearTestDevices();
    }

}
