/* Stand-in for the YouTube player API (the player can't be had here): its intent opens the video's page, with the player's options as extras. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
	private YouTubeStandalonePlayer() {
	}

	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
			boolean autoplay, boolean lightboxMode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
		intent.putExtra("developer_key", developerKey);
		intent.putExtra("start_time_millis", timeMillis);
		intent.putExtra("autoplay", autoplay);
		intent.putExtra("lightbox_mode", lightboxMode);
		return intent;
	}
}
