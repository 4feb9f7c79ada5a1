package com.torravan.call;

/**
 * Values shared by the countdown service and the screens.
 */
public class Constants {
	// Action of the broadcast that BroadcastService sends on every countdown tick.
	public static final String COUNTDOWN_ACTION = "com.torravan.call.COUNTDOWN";

	// Raw sounds in the order of the sound dialog's radios, which store 0..5 as the index.
	public static final int[] SOUNDS = {R.raw.sound_1, R.raw.sound_2, R.raw.sound_3,
			R.raw.sound_4, R.raw.sound_5, R.raw.sound_6};
}
