package com.torravan.call;

import android.content.Context;
import android.media.RingtoneManager;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Test host set-up: media info for the app's sounds and the default ringtone, as a device's decoder
 * gives it, and the players made since.
 */
public class Media {
	public static final List<ShadowMediaPlayer> players = new ArrayList<>();

	public static void register(Context context) {
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		for (int id : Constants.SOUNDS)
			add(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id));
		add(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.callend));
		add(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)));
	}

	private static void add(DataSource source) {
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	// The last player made for a raw sound.
	public static ShadowMediaPlayer player(int resId) {
		ShadowMediaPlayer found = null;
		for (ShadowMediaPlayer shadow : players)
			if (shadow.getSourceResId() == resId)
				found = shadow;
		return found;
	}
}
