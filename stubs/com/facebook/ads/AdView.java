// Stand-in for the Audience Network ad SDK (see README): no ad network is behind it.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

// A banner that keeps its size's height and never loads an ad.
public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null)
			listener.onError(this, new AdError());
	}

	public void destroy() {
	}
}
