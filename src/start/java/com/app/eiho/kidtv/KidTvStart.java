/*
 * Starts the local server on a free port and points DeveloperKey.Server at it. It then drives the
 * launcher activity and MainActivity through Robolectric on the main looper. The sleeps and idles
 * are needed because JsonData and ImageLoader work on worker threads and post their results back
 * to that looper, which runs them only when idled.
 */
package com.app.eiho.kidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import kidserver.KidServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: runs KidTV as Android would, with Robolectric as its host, against the
 * server's stand-in. It launches the manifest's launcher activity, follows it to the main screen,
 * prints what that screen shows and saves it as target/kidtv-main.png.
 * Run: mvn test -Dtest=KidTvStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidTvStart {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which the next line reads back from the
		// server's address.
		HttpServer server = KidServer.start(0);
		// This must be set before any activity starts, because each JsonData request reads Server
		// when it runs.
		DeveloperKey.Server = "http://127.0.0.1:" + server.getAddress().getPort();
		Context context = RuntimeEnvironment.getApplication();
		// The launcher activity is looked up from the manifest, so the run follows whatever
		// activity the manifest declares.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity intro = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		// Advances the main looper's clock by three seconds so that posts delayed up to that long
		// run.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// The next started intent is read only once the intro is finishing, after it has decided
		// where to go.
		KidTvTestCase.waitUntil(intro::isFinishing);
		Intent next = shadowOf(intro).getNextStartedActivity();
		System.out.println("Intro started: " + next.getComponent().getShortClassName());
		// MainActivity is built from the intro's own intent, so it sees the same extras.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = (ListView) main.findViewById(R.id.mListView);
		View banner = main.findViewById(R.id.main_down_baner);
		// The bottom banner turning visible is the signal waited for before the screen is read.
		KidTvTestCase.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
		// Sleeping and then idling lets worker results still in flight, such as thumbnails, post
		// and run before anything is printed.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();

		// Footer views count in the adapter, so they are subtracted to keep the cast to Items on
		// channel rows only.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			System.out.println("Channel: " + ((Items) list.getAdapter().getItem(i)).nm);
		}
		System.out.println("Notice: " + ((TextView) main.findViewById(R.id.notice_nm)).getText());
		System.out.println("Damgi count: " + ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.damgi_count)).getText());

		View root = main.getWindow().getDecorView();
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		// The bitmap takes the decor view's laid-out size; in NATIVE graphics mode draw produces
		// real pixels for the PNG.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/kidtv-main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/kidtv-main.png");
		// stop(0) closes the server at once, without waiting for exchanges to finish.
		server.stop(0);
	}
}
