package com.app.eiho.kidtv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kidserver.KidServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Runs each test against the server's stand-in, with the app's static state as at a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class KidTvTestCase {
	private static String server;

	@Before
	public void startServerAndReset() throws Exception {
		if (server == null) {
			server = "http://127.0.0.1:" + KidServer.start(0).getAddress().getPort();
		}
		DeveloperKey.Server = server;
		DeveloperKey.ArrDamgi_Uid.clear();
		DeveloperKey.MenuOpen = "N";
		DeveloperKey.MainNoticeView = "Y";
	}

	/** Lets the main looper and the background tasks run until the condition holds (5 s at most). */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The main screen's channel list, once its 20 channels are there. */
	static ListView channels(MainActivity main) throws InterruptedException {
		return rows(main, (ListView) main.findViewById(R.id.mListView), 20);
	}

	/** Waits until the list has at least n rows and returns it laid out. */
	static ListView rows(Activity activity, ListView list, int n) throws InterruptedException {
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
		layOut(activity);
		return list;
	}

	/** The list that is the whole content of a new screen, once it has n rows. */
	static ListView list(Activity activity, int n) throws InterruptedException {
		return rows(activity, (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), n);
	}

	/** Lets the window lay itself out, as its next frames would. */
	static void layOut(Activity activity) {
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	/** The activity that the intent starts, created and resumed. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
	}

	static String fetch(String path) throws Exception {
		try (InputStream is = new URL(server + path).openStream()) {
			return new String(is.readAllBytes(), "UTF-8");
		}
	}

	/** The view of a list's row, bound as the list binds it. */
	static View child(ListView list, int index, int id) {
		return list.getAdapter().getView(index, null, list).findViewById(id);
	}

	/** The drawable resource an ImageView shows. */
	static int shown(View imageView) {
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}
}
