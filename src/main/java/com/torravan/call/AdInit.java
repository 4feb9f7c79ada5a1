/*
 * Starts Audience Network initialization with a new instance of itself as listener, then logs the
 * SDK's result message under the FBAudienceNetwork tag when initialization reports back.
 */
package com.torravan.call;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class AdInit implements AudienceNetworkAds.InitListener {
    public static void initialize(Context context) {
        AudienceNetworkAds.buildInitSettings(context).withInitListener(new AdInit()).initialize();
        AdSettings.clearTestDevices();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
