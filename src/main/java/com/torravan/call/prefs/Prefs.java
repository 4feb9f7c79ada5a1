package com.torravan.call.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored choices of the options screen, kept in SharedPreferences.
 */
public class Prefs {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	// Countdown delay in milliseconds; the default is the timer dialog's first choice, 10 s.
	public static long getDelay(Context context) {
		return prefs(context).getLong("delay", 10000);
	}

	public static void setDelay(Context context, long delay) {
		prefs(context).edit().putLong("delay", delay).apply();
	}

	// Index into Constants.SOUNDS.
	public static long getSound(Context context) {
		return prefs(context).getLong("sound", 0);
	}

	public static void setSound(Context context, long sound) {
		prefs(context).edit().putLong("sound", sound).apply();
	}

	public static String getPhoneNumber(Context context) {
		return prefs(context).getString("phone_number", "");
	}

	public static void setPhoneNumber(Context context, String phoneNumber) {
		prefs(context).edit().putString("phone_number", phoneNumber).apply();
	}

	public static void setActive(Context context, boolean active) {
		prefs(context).edit().putBoolean("active", active).apply();
	}
}
