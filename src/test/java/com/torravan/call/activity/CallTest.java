/*
 * Tests the fake incoming call screen and the in-call screen. The incoming screen shows the stored
 * number, vibrates and plays the default ringtone; answering opens the in-call screen, and
 * declining reopens options. The in-call screen plays the stored sound; hanging up plays an end
 * tone and reopens options two seconds later. Players are found through the list that Media fills
 * as each one is made.
 */
package com.torravan.call.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.torravan.call.Constants;
import com.torravan.call.Media;
import com.torravan.call.R;
import com.torravan.call.prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The shadow records the pattern and whether the vibration was cancelled.
	 */
	private final ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));

	@Before
	public void setUp() {
		Media.register(context);
		Prefs.setPhoneNumber(context, "555 0123");
		// The device's ringer is on, else a ringtone stays silent.
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
	}

	/**
	 * Finds the player whose source is the default ringtone URI, as registered in Media.
	 */
	private ShadowMediaPlayer ringtone() {
		DataSource uri = DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		for (ShadowMediaPlayer player : Media.players)
			if (uri.equals(player.getDataSource()))
				return player;
		return null;
	}

	// Rings, then the button stops the vibration and the ringtone and leaves for the next screen.
	private void assertRingsThenLeaves(int button, Class<?> to) {
		PhoneinActivity call = Robolectric.buildActivity(PhoneinActivity.class).setup().get();
		assertEquals("555 0123", ((TextView) call.findViewById(R.id.phone)).getText().toString());
		// The pattern waits 0 ms, vibrates for 100 ms and pauses for 1000 ms; repeat index 0 loops
		// it from the start until it is cancelled.
		assertArrayEquals(new long[] {0, 100, 1000}, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		assertTrue(ringtone().isReallyPlaying());
		call.findViewById(button).performClick();
		// The click cancels the vibration and stops the ringtone before the screen leaves.
		assertTrue(vibrator.isCancelled());
		assertFalse(ringtone().isReallyPlaying());
		assertLeftFor(call, to);
	}

	private void assertLeftFor(Activity from, Class<?> to) {
		assertTrue(from.isFinishing());
		assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void declineStopsRingingAndReopensOptions() {
		// hold_down declines the call and goes back to options.
		assertRingsThenLeaves(R.id.hold_down, CallOptionActivity.class);
	}

	@Test
	public void answerStopsRingingAndOpensTheCall() {
		// hold_up answers and opens the in-call screen.
		assertRingsThenLeaves(R.id.hold_up, DillingActivity.class);
	}

	@Test
	public void leavingTheCallStopsItsSounds() {
		// Leaving without a button press must still stop the vibration and the ringtone.
		Robolectric.buildActivity(PhoneinActivity.class).setup().pause().stop().destroy();
		assertTrue(vibrator.isCancelled());
		assertFalse(ringtone().isReallyPlaying());
		Robolectric.buildActivity(DillingActivity.class).setup().pause().stop().destroy();
		// No sound is stored in this test, so index 0 plays; END means the player was released
		// when the screen was destroyed.
		assertEquals(ShadowMediaPlayer.State.END, Media.player(Constants.SOUNDS[0]).getState());
		assertEquals(ShadowMediaPlayer.State.END, Media.player(R.raw.callend).getState());
	}

	@Test
	public void hangUpPlaysTheEndToneThenReopensOptions() {
		Prefs.setSound(context, 3);
		// With index 3 stored, the in-call screen plays Constants.SOUNDS[3].
		DillingActivity call = Robolectric.buildActivity(DillingActivity.class).setup().get();
		assertEquals("555 0123", ((TextView) call.findViewById(R.id.phone)).getText().toString());
		ShadowMediaPlayer sound = Media.player(Constants.SOUNDS[3]);
		assertTrue(sound.isReallyPlaying());
		call.findViewById(R.id.hold_down).performClick();
		assertFalse(sound.isReallyPlaying());
		ShadowMediaPlayer end = Media.player(R.raw.callend);
		assertTrue(end.isReallyPlaying());
		// At 1900 ms after hanging up the end tone still plays and the screen stays open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(call.isFinishing());
		// At 2000 ms the tone stops and the screen finishes and opens options.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(end.isReallyPlaying());
		assertLeftFor(call, CallOptionActivity.class);
	}
}
