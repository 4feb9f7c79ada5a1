/*
 * Tests the countdown service by storing a delay, starting the service under Robolectric and
 * advancing the main looper's clock, so no real time passes. Each test watches what the service
 * sends out: the tick broadcasts, and the call screen it opens at zero. The tests also cover
 * stopping the service part-way and starting it a second time.
 */
package com.torravan.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.torravan.call.activity.PhoneinActivity;
import com.torravan.call.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The delay is stored before the service is created and started, so it is in place when the
	 * service starts; startId 1 marks this as the first start.
	 */
	private ServiceController<BroadcastService> start(long delay) {
		Prefs.setDelay(app, delay);
		return Robolectric.buildService(BroadcastService.class).create().startCommand(0, 1);
	}

	/**
	 * Advances the paused main looper's clock by the given time and runs every task that falls due
	 * in it.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void countsDownEverySecondThenRings() {
		// Collects the "countdown" extra of each tick in order; -1 would show a tick that lacks
		// the extra.
		List<Long> remaining = new ArrayList<>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				remaining.add(intent.getLongExtra("countdown", -1));
			}
		}, new IntentFilter(Constants.COUNTDOWN_ACTION), Context.RECEIVER_NOT_EXPORTED);
		start(5000);
		// At 4900 ms ticks at 5000, 4000, 3000, 2000 and 1000 ms remaining have come, and the call
		// is not yet due.
		idle(4900);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(Arrays.asList(5000L, 4000L, 3000L, 2000L, 1000L), remaining);
		// The last 100 ms reach the 5000 ms delay, so the call screen opens in a new task, as a
		// service has no task of its own.
		idle(100);
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(PhoneinActivity.class.getName(), call.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void stoppingCancelsThePendingCall() {
		ServiceController<BroadcastService> service = start(5000);
		idle(2000);
		// Destroying the service at 2000 ms means nothing opens even 12000 ms after the start.
		service.destroy();
		idle(10000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void startingAgainReplacesTheCountdown() {
		ServiceController<BroadcastService> service = start(5000);
		idle(2000);
		// A second start at 2000 ms, with startId 2, begins a new countdown.
		service.startCommand(0, 2);
		idle(4900);
		// At 6900 ms nothing has opened, though the first countdown was due at 5000 ms.
		assertNull(shadowOf(app).getNextStartedActivity());
		idle(5000);
		assertNotNull(shadowOf(app).getNextStartedActivity());
		// The next 5000 ms bring exactly one call, so the replaced countdown does not ring as
		// well.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
