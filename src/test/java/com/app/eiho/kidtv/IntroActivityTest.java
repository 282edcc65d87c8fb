/*
 * Checks IntroActivity's two outcomes. With the server reachable, it registers the device and
 * opens MainActivity. With the server unreachable, it toasts and finishes without starting another
 * screen.
 */
package com.app.eiho.kidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class IntroActivityTest extends KidTvTestCase {

	@Test
	public void checksTheDeviceWithTheServerThenOpensTheMainScreen() throws Exception {
		// ANDROID_ID is fixed so that the device's reg_id is known and the check below can ask the
		// server about that exact id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// MenuOpen is already "Y" right after setup, before any server answer is handled.
		assertEquals("Y", DeveloperKey.MenuOpen);
		// Idling three seconds lets the intro's delayed posts run.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		waitUntil(intro::isFinishing);
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// After the intro has run, the server's check answer for device-1 must contain "new":"N".
		assertTrue(fetch("/KidApp/app/android/json/check.php?reg_id=device-1").contains("\"new\":\"N\""));
	}

	@Test
	public void unreachableServerToastsAndFinishesWithoutTheMainScreen() throws Exception {
		// Nothing listens on port 1, so the intro's request fails.
		DeveloperKey.Server = "http://127.0.0.1:1";
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		waitUntil(intro::isFinishing);
		assertEquals("인터넷 연결을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
		// No started intent means MainActivity was never opened.
		assertNull(shadowOf(intro).getNextStartedActivity());
	}
}
