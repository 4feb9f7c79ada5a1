// Stand-in for the Audience Network ad SDK (see README): no ad network is behind it.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

// An interstitial that never loads, so it is never shown.
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(EnumSet<CacheFlag> cacheFlags) {
		if (listener != null)
			listener.onError(this, new AdError());
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean show() {
		return false;
	}

	public void destroy() {
	}
}
