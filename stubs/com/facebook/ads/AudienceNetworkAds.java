// Stand-in for the Audience Network ad SDK (see README): no ad network is behind it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
	static final String MESSAGE = "No ad network: this is a stand-in for the ad SDK";

	public interface InitListener {
		void onInitialized(InitResult result);
	}

	public interface InitResult {
		String getMessage();
	}

	public static class InitSettingsBuilder {
		private InitListener listener;

		public InitSettingsBuilder withInitListener(InitListener listener) {
			this.listener = listener;
			return this;
		}

		// Initialization never succeeds: the listener gets the reason.
		public void initialize() {
			if (listener != null)
				listener.onInitialized(() -> MESSAGE);
		}
	}

	public static InitSettingsBuilder buildInitSettings(Context context) {
		return new InitSettingsBuilder();
	}

	public static void initialize(Context context) {
		buildInitSettings(context).initialize();
	}
}
