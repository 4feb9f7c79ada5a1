// Stand-in for the Audience Network ad SDK (see README): no ad network is behind it.
package com.facebook.ads;

public class AdSettings {
	// No test devices are kept, so there are none to clear.
	public static void clearTestDevices() {
	}
}
