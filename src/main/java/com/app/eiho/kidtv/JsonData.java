/*
 * Subclasses pass a query and implement onData. Calling execute runs doInBackground on a worker
 * thread and then onPostExecute on the UI thread, so onData may touch views. Every failure ends in
 * the same toast: a non-200 status, an IOException, malformed JSON, a missing "data" key, or a
 * JSONException thrown by onData itself.
 */
package com.app.eiho.kidtv;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server's JsonDataOutput.php with the given query off the UI thread and hands the
 * answer's "data" array to onData on the UI thread; no answer shows the error toast.
 */
public abstract class JsonData extends AsyncTask<Void, Void, String> {
	private final Context context;
	private final String query;

	public JsonData(Context context, String query) {
		// Keeping the application context means the task holds no reference to the starting
		// activity, and the toast can still be made after that activity is gone.
		this.context = context.getApplicationContext();
		this.query = query;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// DeveloperKey.Server is read when the task runs, not when it is built, so a change to
			// it affects requests that have not run yet.
			URL url = new URL(DeveloperKey.Server + "/EihoApp/app/android/json/JsonDataOutput.php?" + query);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// A non-200 status returns null, and onPostExecute reports it the same way as a
			// network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] byteBuffer = new byte[1024];
			int nLength;
			// Reads up to 1024 bytes at a time until read returns -1. The bytes are decoded as
			// UTF-8 only after all of them are in, so a multibyte character split across two reads
			// still decodes whole.
			while ((nLength = is.read(byteBuffer)) != -1) {
				baos.write(byteBuffer, 0, nLength);
			}
			is.close();
			return new String(baos.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (result == null) {
				// Turning null into a JSONException sends both kinds of failure through the single
				// toast path below.
				throw new JSONException("no answer");
			}
			onData(new JSONObject(result).getJSONArray("data"));
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "일시적인 오류 입니다. 다시 시도 해 주세요.", Toast.LENGTH_SHORT).show();
		}
	}

	protected abstract void onData(JSONArray data) throws JSONException;
}
