package com.app.eiho.kidtv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a url in an ImageView: the placeholder at once, the image when it has been
 * downloaded off the UI thread, provided the view still wants that url.
 */
public class ImageLoader {
	/**
	 * At most three downloads run at once; further requests queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Holds the last url asked for per view. Weak keys let a discarded view be collected.
	 */
	private static final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView view) {
		// This is recorded before the empty-url return, so a download still in flight for this
		// view finds it no longer wanted.
		wanted.put(view, url);
		view.setImageResource(R.drawable.noimage);
		if (url == null || url.equals("")) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A recycled view may have been handed another url meanwhile, and only the
						// latest request may show. A failed download (null) leaves the
						// placeholder.
						if (result != null && url.equals(wanted.get(view))) {
							view.setImageBitmap(result);
						}
					}
				});
			}
		});
	}
}
