/*
 * Checks that DisplayImage shows the placeholder at once and keeps it in three cases: an empty
 * url, a url the server cannot supply, and a pending url replaced by a later call. It also checks
 * that a downloaded bitmap is shown when its url is still the one the view wants.
 */
package com.app.eiho.kidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class ImageLoaderTest extends KidTvTestCase {

	private static void settle() throws InterruptedException {
		// The sleep gives the pool's download time to finish and post; idling then runs that post
		// on the main looper.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsThePlaceholderUntilTheImageTheViewStillWantsArrives() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(view.getContext());
		loader.DisplayImage("", view);
		assertEquals(R.drawable.noimage, shown(view));

		// When a download fails or does not decode, the bitmap is null, so the posted step leaves
		// the placeholder.
		loader.DisplayImage(DeveloperKey.Server + "/files/missing.png", view);
		settle();
		assertEquals(R.drawable.noimage, shown(view));

		loader.DisplayImage(DeveloperKey.Server + "/files/thumb.png", view);
		// The empty url replaces the view's wanted entry, so when thumb.png's download posts, its
		// url no longer matches and the placeholder stays.
		loader.DisplayImage("", view);
		settle();
		assertEquals(R.drawable.noimage, shown(view));

		loader.DisplayImage(DeveloperKey.Server + "/files/thumb.png", view);
		// The download's timing varies, so the test polls until the placeholder is replaced
		// instead of sleeping a fixed time.
		waitUntil(() -> shown(view) != R.drawable.noimage);
		assertNotEquals(R.drawable.noimage, shown(view));
	}
}
