// Stand-in for the Audience Network ad SDK (see README): no ad network is behind it.
package com.facebook.ads;

// Banner sizes by their height in dp.
public enum AdSize {
	BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
