/*
 * Opens the app the way a launcher does and follows each screen it hands over to, then prints the
 * screen left in front. Each pass opens one activity and gives it time, and whatever that activity
 * starts becomes the next pass. The views of the last screen that have ids are printed as a flat
 * list, with any text they hold.
 */
package com.torravan.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: Robolectric, the app's host, creates APP and opens the manifest's
 * launcher activity as Android does, gives it focus, lets the splash hand over and prints the
 * screen then in front.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// The manifest's launcher intent names the first activity to open.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity front = null;
		while (intent != null) {
			// setup() runs create, start and resume; the window focus is what the splash waits for
			// before it hands over.
			front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().windowFocusChanged(true).get();
			System.out.println("Opened " + front.getLocalClassName());
			// Five seconds is enough for a timed handover to run before the loop checks for one.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// A null result means the screen stayed in front and ends the loop.
			intent = shadowOf(front).getNextStartedActivity();
		}
		System.out.println("In front: " + front.getLocalClassName());
		print(front.findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		// Views without an id have no entry name, so only views with ids are printed, with quoted
		// text for text views.
		if (view.getId() != View.NO_ID)
			System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId())
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		// Children are printed at the same indent, so the tree comes out flat.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
