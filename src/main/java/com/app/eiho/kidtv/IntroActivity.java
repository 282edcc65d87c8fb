/*
 * A splash screen that waits three seconds, reads saved account values and then checks in with the
 * server before choosing where to go. onCreate stores the device's ANDROID_ID in reg_id and posts
 * a delayed runnable on handler. That runnable loads the "account" preferences and starts a
 * sendingpost task. The task runs uploadData off the main thread; uploadData POSTs to
 * DeveloperKey.Server plus the check path and keeps the response body in resultof. Back on the
 * main thread, onPostExecute opens MainActivity when a body was stored, or shows a centred toast
 * otherwise, and finishes the intro in both cases.
 */
package com.app.eiho.kidtv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;


public class IntroActivity extends Activity {

	/**
	 * Used both in the Content-Type header and as the closing delimiter written into the request
	 * body.
	 */
	private static String HTTP_FIELD_BOUNDARY = "==================================";
	private static String FORM_TARGET_URL = "/KidApp/app/android/json/check.php";

	/**
	 * Private and static, so one value is shared by every instance; it is sent as the phone query
	 * parameter.
	 */
	private static String returnValue="";
	private String code = null;
	private String msg = null;
	/**
	 * Holds the body of the last HTTP 200 response. It stays null after any other status code or
	 * an I/O error, and onPostExecute treats null as no connection.
	 */
	private String resultof = null;
	private String userid = null;
	private String reg_id="";
	String pre_account = "";
    String pre_password = "";
	
    private Context appContext = null;
    private final Handler handler = new Handler();
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.intro_activity);
		

		DeveloperKey.MenuOpen="Y";
		Log.d("kidtv1231","234324");	
	    
		// ANDROID_ID is a hex string, so it can go into the request URL without encoding.
		reg_id = Settings.Secure.getString(getContentResolver(),
			    Settings.Secure.ANDROID_ID);
		
		// The switch only logs. Densities outside the four listed cases match nothing and log
		// nothing.
		int densityDpi = getResources().getDisplayMetrics().densityDpi;

	    switch (densityDpi) {
	    case DisplayMetrics.DENSITY_LOW:
	        Log.e("DENSITY_LOW", "DENSITY_LOW");
	        break;
	    case DisplayMetrics.DENSITY_MEDIUM:
	    	Log.e("DENSITY_MEDIUM", "DENSITY_MEDIUM");
	        break;
	    case DisplayMetrics.DENSITY_HIGH:
	        Log.e("DENSITY_HIGH", "DENSITY_HIGH");
	        break;
	    case DisplayMetrics.DENSITY_XHIGH:
	        Log.e("DENSITY_XHIGH", "DENSITY_XHIGH");
	        break;
	    }
				
				
		boolean net_flag = true;
		if (net_flag) {
			// Keeps the splash layout on screen for 3000 ms before the preferences are read on the
			// main thread.
			handler.postDelayed(new Runnable() {
				public void run() {
										
					SharedPreferences pref = getSharedPreferences("account",Context.MODE_PRIVATE);
					
					// Both values default to the empty string when nothing has been saved under
					// these keys.
					pre_account = pref.getString("Account", "");
					pre_password = pref.getString("Password", "");
	                        
					// A fresh task is created for each run because an AsyncTask instance can
					// execute only once.
					new sendingpost().execute();
					
				}

			}, 3000);
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
					dialog.dismiss();
				}
			});
			alert.setMessage("네트워크가 연결되지 않았거나 불안정한 상태입니다.");
			alert.show();
		}

	}
	
	
	/**
	 * Stores the application context that registGCM and onDestroy pass to GCMRegistrar; appContext
	 * stays null until this runs.
	 */
	private void init(){
		appContext=getApplicationContext();
		
	}
	
	private String getRegistrationId(Context context) {
		 String registrationId = null;
		
		 return registrationId;
	}
	
	/**
	 * checkDevice throws when the device cannot use the service, so the method logs and returns.
	 * register completes asynchronously, so the regId that is logged and toasted is the value read
	 * before the call, possibly empty.
	 */
	private void registGCM(){
					
		try {
			GCMRegistrar.checkDevice(appContext);
		} catch(Exception e ) {
			Log.d("STONE", "This device can't use GCM");
			return;
		}
		 
		String regId = GCMRegistrar.getRegistrationId(appContext);
			
			if("".equals(regId)) { 
				GCMRegistrar.register(appContext, "YOUR_GCM_SENDER_ID");
			}
		 
		Log.d("STONE22", "ddddd="+regId);
		Toast.makeText(getApplication(), "sdfdsfsdf="+regId, Toast.LENGTH_SHORT).show();
	}
	
	
	private void uploadData() {
		try {

			URL connectURL = new URL(DeveloperKey.Server + FORM_TARGET_URL + "?regid="
					+ "aaaaaa" + "&phone=" + returnValue +"&reg_id="+reg_id);

			HttpURLConnection conn = (HttpURLConnection) connectURL
					.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + HTTP_FIELD_BOUNDARY);

			DataOutputStream dataOS = new DataOutputStream(
					conn.getOutputStream());

			// The body holds only the closing boundary and a blank line, so the form has no parts;
			// the parameters travel in the query string.
			dataOS.writeBytes("--" + HTTP_FIELD_BOUNDARY + "--" + "\r\n");
			dataOS.writeBytes("\r\n");

			// getResponseCode sends the request and blocks until the headers arrive. This is
			// acceptable only because it runs from doInBackground.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] byteBuffer = new byte[1024];
				byte[] byteData = null;
				int nLength = 0;
				// Copies the body in chunks of up to 1024 bytes until read returns -1. Only
				// nLength bytes of each chunk are written, because a read can fill the buffer
				// partly.
				while ((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
					baos.write(byteBuffer, 0, nLength);
				}
				byteData = baos.toByteArray();
				baos.close();
				is.close();

				Log.e("LOG2", new String(byteData));
				// Decodes the bytes with the platform's default charset.
				resultof = new String(byteData);

			} else {
				Log.e("LOG",
						String.format(
								"Received the response code %d from the URL %s",
								responseCode, connectURL));
			}

		} catch (MalformedURLException e) {
			Log.e("erroe_upload", "error_MalformedURLException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("erroe_upload", "error_IOException");
			e.printStackTrace();
		}


	}
	
	
	protected void onDestroy(){		
		// The check that has not started yet is not started once the intro has been left.
		handler.removeCallbacksAndMessages(null);
		GCMRegistrar.onDestroy(appContext);
		super.onDestroy();			
	}
		

	/**
	 * Moves uploadData off the main thread and then acts on resultof once the request has
	 * finished.
	 */
	private class sendingpost extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			uploadData();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			
			// A null result means no 200 body was received, so the user gets a centred toast and
			// the intro closes without opening the main screen.
			if(resultof==null){
				Toast toast=Toast.makeText(getApplication(),"인터넷 연결을 확인해 주세요.",Toast.LENGTH_SHORT);
	            toast.setGravity(Gravity.CENTER, 0, 0);
	            toast.show();
				finish();
			}
			else
			{				
				Intent intent = new Intent(IntroActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}

		}
	}
	
	
	
}
