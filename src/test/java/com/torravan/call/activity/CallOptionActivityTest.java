/*
 * Tests the options screen: the timer and sound dialogs, the sound preview, the apply button and
 * the up arrow. Each test builds the activity fresh after recording media info, then clicks views
 * and checks what Prefs stores and what the screen starts or stops. One shared helper walks every
 * radio of a dialog in turn. Its checks depend on the order of those passes, since each pass reads
 * the value that the pass before it stored.
 */
package com.torravan.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.torravan.call.BroadcastService;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.LongSupplier;

@RunWith(RobolectricTestRunner.class)
public class CallOptionActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<CallOptionActivity> controller;
	private CallOptionActivity options;

	@Before
	public void open() {
		// Media must be registered before the activity is built, so the players it makes are
		// recorded and have media info to play.
		Media.register(context);
		controller = Robolectric.buildActivity(CallOptionActivity.class).setup();
		options = controller.get();
	}

	// For each radio the button opens its dialog at the bottom, with only the stored value's radio
	// checked; a click stores the radio's value and closes the dialog.
	private void assertEachRadioStores(int button, int[] radios, long[] values, LongSupplier stored) {
		// One pass per radio reopens the dialog, so every pass after the first checks that the
		// previous click was stored and is now shown.
		for (int i = 0; i < radios.length; i++) {
			long before = stored.getAsLong();
			options.findViewById(button).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
			// Exactly the radios whose value equals the stored one are checked; with 60000 stored,
			// only radio60 is checked on the timer's first pass.
			for (int j = 0; j < radios.length; j++)
				assertEquals(values[j] == before, ((RadioButton) dialog.findViewById(radios[j])).isChecked());
			dialog.findViewById(radios[i]).performClick();
			assertEquals(values[i], stored.getAsLong());
			// The click both stores and dismisses the dialog.
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void timerStoresEachDelayAndCloses() {
		// 60000 ms is not the first choice, so the first pass proves the dialog reflects the
		// stored value and not the default of 10000.
		Prefs.setDelay(context, 60000);
		// The "now" radio stores 5000 ms, so the countdown still runs for five seconds.
		assertEachRadioStores(R.id.btn_timer,
				new int[] {R.id.radio10, R.id.radio30, R.id.radio60, R.id.radio300, R.id.radio900, R.id.radio1800, R.id.radioNow},
				new long[] {10000, 30000, 60000, 300000, 900000, 1800000, 5000}, () -> Prefs.getDelay(context));
	}

	@Test
	public void soundStopsThePreviewAndStoresEachSound() {
		Prefs.setSound(context, 2);
		// Starting a preview first lets the test check that using the sound dialog stops it.
		options.findViewById(R.id.bt_start_pause).performClick();
		ShadowMediaPlayer preview = shadowOf(options.mediaPlayer);
		assertEachRadioStores(R.id.btn_sound,
				new int[] {R.id.radio_sound_1, R.id.radio_sound_2, R.id.radio_sound_3, R.id.radio_sound_4, R.id.radio_sound_5, R.id.radio_sound_6},
				new long[] {0, 1, 2, 3, 4, 5}, () -> Prefs.getSound(context));
		// After the six dialog passes the preview that was started first no longer plays.
		assertFalse(preview.isReallyPlaying());
	}

	@Test
	public void previewPlaysTheStoredSoundWithANewPlayerEachPress() {
		Prefs.setSound(context, 4);
		options.findViewById(R.id.bt_start_pause).performClick();
		ShadowMediaPlayer first = shadowOf(options.mediaPlayer);
		// Index 4 is used as the position in Constants.SOUNDS, so the fifth raw sound plays.
		assertEquals(Constants.SOUNDS[4], first.getSourceResId());
		assertTrue(first.isReallyPlaying());
		options.findViewById(R.id.bt_start_pause).performClick();
		// A second press makes a new player instead of reusing the first, and the first stops
		// playing.
		assertNotSame(first, shadowOf(options.mediaPlayer));
		assertFalse(first.isReallyPlaying());
		assertTrue(shadowOf(options.mediaPlayer).isReallyPlaying());
	}

	@Test
	public void applyStoresTheNumberStartsTheCountdownAndGoesHome() {
		// The field's text differs from the stored number, so the check shows that apply takes the
		// field over Prefs.
		Prefs.setPhoneNumber(context, "555 0100");
		((EditText) options.findViewById(R.id.phonenum)).setText("555 0199");
		options.findViewById(R.id.bt_start_pause).performClick();
		ShadowMediaPlayer preview = shadowOf(options.mediaPlayer);
		options.findViewById(R.id.apply_btn).performClick();
		assertEquals("555 0199", Prefs.getPhoneNumber(context));
		assertFalse(preview.isReallyPlaying());
		// Apply starts the countdown service, then sends the user to the home screen.
		assertEquals(BroadcastService.class.getName(), shadowOf(options).getNextStartedService().getComponent().getClassName());
		Intent home = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void applyWithAnEmptyFieldKeepsTheStoredNumber() {
		Prefs.setPhoneNumber(context, "555 0100");
		// An empty field leaves the stored number unchanged.
		options.findViewById(R.id.apply_btn).performClick();
		assertEquals("555 0100", Prefs.getPhoneNumber(context));
	}

	@Test
	public void upArrowClosesAndDestroyingStopsTheCountdown() {
		ViewGroup toolbar = options.findViewById(R.id.toolbar);
		// The up arrow is the toolbar's only ImageButton child, found by type because it has no
		// id.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageButton)
				toolbar.getChildAt(i).performClick();
		assertTrue(options.isFinishing());
		// Only a full pause, stop and destroy reaches the screen's onDestroy, which stops the
		// countdown service.
		controller.pause().stop().destroy();
		assertEquals(BroadcastService.class.getName(), shadowOf(options).getNextStoppedService().getComponent().getClassName());
	}
}
