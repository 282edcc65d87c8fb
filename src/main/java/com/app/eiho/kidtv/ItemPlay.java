package com.app.eiho.kidtv;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

/** Plays an item's video in the YouTube player, then steps aside. */
public class ItemPlay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getExtras().getString("url");
		// The url extra is the bare video id. The player starts at 0 ms with autoplay on and
		// lightbox mode off.
		startActivity(YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", url, 0, true, false));
		// Finishing at once makes Back from the player return to the list rather than to this
		// empty screen.
		finish();
	}
}
