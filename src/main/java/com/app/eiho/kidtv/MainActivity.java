/*
 * Builds the home screen: a left sliding menu, a custom action bar and a list of categories that
 * DobList pages in from the server. Each page load runs initOperation. Its worker step fills
 * pageResultof through uploadData, and its UI step turns the JSON into Items, appends them to
 * arrayItem and advances cur_page. After page 1, if DeveloperKey.MainNoticeView is "Y", three
 * tasks run one after another: Notice, then MainDownAdCheck, then AdCheck. Each reads the shared
 * resultof field that uploadDataNotice filled for its own request, and each starts the next from
 * its onPostExecute. The activity also installs a process-wide exception handler that opens
 * IntroActivity before passing the crash on.
 */
package com.app.eiho.kidtv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.eiho.kidtv.util.TouchableWrapper;
import com.zendarel.doblist.DobList;
import com.zendarel.doblist.events.OnLoadMoreListener;
import com.zendarel.doblist.exceptions.NoEmptyViewException;
import com.zendarel.doblist.exceptions.NoListviewException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the TouchableWrapper callback; here that callback only shows a toast.
 */
public class MainActivity extends SherlockFragmentActivity implements TouchableWrapper.UpdateMapAfterUserInterection{
	private SlidingMenu menu;
	private ActionBar actionBar;
	private ProgressDialog progressDialog; 
	private  LinearLayout adWrapper = null;
	private TextView notice;
	private ImageView notice_img;
	private Button close;
	private Items item;
	/**
	 * The adapter wraps this same list, so rows appended here appear after notifyDataSetChanged
	 * without rebuilding the adapter.
	 */
	private ArrayList<Items> arrayItem = new ArrayList<Items>();
	private ItemAdapter adapter_item;
	/**
	 * Handed to initOperation as its to value on each loadPage call.
	 */
	private int psize = 10;
	/**
	 * Page to request next: starts at 1 and goes up by one after each response that is not null,
	 * so onLoadMore always asks for the page after the last one received.
	 */
	private int cur_page = 1;
	/**
	 * Both hold server strings from the latest page response; gl_totalpage is parsed in onLoadMore
	 * to decide whether more pages remain.
	 */
	private String gl_num;
	private String gl_totalpage;
	private ListView list;
	private DobList dobList;
	private AdView mAdView;
	/**
	 * Holds the view_yn value from the AdCheck response; the default "Y" stays if that request
	 * fails, and onBackPressed tries the interstitial only while it is "Y".
	 */
	private String AdCheck_outAll = "Y";	
	/**
	 * These three are filled by MainDownAdCheck from the last entry of its response and choose
	 * between the ad banner and the in-house banner.
	 */
	private String MainDownAdCheck_outAll = "Y";
	private String MainDownurl;
	private String MainDownfile_01;
	private static final String TAG = "GCM";
	private InterstitialAd interstitial;
	/**
	 * The default handler that was in place before onCreate replaced it; the crash handler hands
	 * every exception on to it.
	 */
	private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
	/**
	 * Response body of the most recent uploadDataNotice call, reset to null at the start of each
	 * call, so null means the request failed or returned a status other than 200.
	 */
	private String resultof=null;
	/**
	 * Same as resultof, but for uploadData and the category pages.
	 */
	private String pageResultof=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be read before the next statement installs the new handler; read afterwards, it
		// would return the new handler, which would then call itself forever.
		mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

		// Hook the default exception handler so that we can know for sure the
		// exception is caught.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());
		super.onCreate(savedInstanceState);
		// The menu slides in from the left, can be dragged only from the screen edge, and is
		// attached to the whole window; its content is the Custom_menu fragment placed in
		// menu_frame.
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        menu.setMenu(R.layout.menu_frame);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new Custom_menu()).commit();
		actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.abs_layout);
		actionBar.setIcon(R.drawable.transicon);
	    // Hides the container of the home icon so that only the custom action bar view is visible.
	    View homeIcon = findViewById(android.R.id.home);
	    ((View) homeIcon.getParent()).setVisibility(View.GONE);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayHomeAsUpEnabled(false);
		// Set after the action bar setup; every findViewById on layout views below depends on this
		// layout being in place.
		setContentView(R.layout.activity_main);
		cur_page = 1;
		
		list = (ListView) findViewById(R.id.mListView);   
		adapter_item = new ItemAdapter(this, R.layout.listitem_linear, arrayItem);
		
		list.setAdapter(adapter_item);
		adapter_item.setOnButtonClickListener(new ItemAdapter.onButtonClickListener() {

			@Override
			public void onButton3Click(Items items) {
				Toast.makeText(getApplicationContext(), "ㅇㄴㄹ", Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void onButton2Click(Items items) {
				Toast.makeText(getApplicationContext(), items.toption, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onButton1Click(Items items) {
				// Copies the tapped item's fields into static DeveloperKey fields and then shows
				// GongyuPopup under the tag "insdgo".
				DeveloperKey.Share_uid = items.uid;
				DeveloperKey.Share_nm = items.nm;
				DeveloperKey.Share_file_01 = items.file_01;
				DeveloperKey.Share_cate_top_msg = items.cate_top_msg;
				FragmentManager fm = getSupportFragmentManager();
				GongyuPopup gongyuPopup = new GongyuPopup();
				gongyuPopup.show(fm, "insdgo");
				
			}
		});
		
		 
		// Sets up paging on the list and requests the first page.
		initDobList(findViewById(R.layout.activity_main), list);
	   
	    
		
		// Created without an ad unit; AdCheck sets the unit and loads an ad later, so until then
		// isLoaded is false and displayInterstitail shows nothing.
		interstitial = new InterstitialAd(this);
		View v = getSupportActionBar().getCustomView();
		TextView damgicount = (TextView)v.findViewById(R.id.damgi_count);
		// Badge with the size of the static ArrDamgi_Uid list; onStart and onResume set it again
		// because the list can change while other screens are open.
		damgicount.setText(Integer.toString(DeveloperKey.ArrDamgi_Uid.size()));
		
		Button damgilist = (Button)v.findViewById(R.id.damgilist);
		ImageView icon_number_round = (ImageView)v.findViewById(R.id.icon_number_round);
		
		// The round badge and the list button below do the same thing: with at least one saved
		// entry they open Allplay with uid "0", toption "damgi" and the count in the title;
		// otherwise they show a toast.
		icon_number_round.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				if(DeveloperKey.ArrDamgi_Uid.size() > 0){
					Intent intent = new Intent(getApplication(), Allplay.class); 
	    			intent.putExtra("uid", "0"); 
	    			intent.putExtra("title", "담기리스트("+Integer.toString(DeveloperKey.ArrDamgi_Uid.size())+")"); 
	    			intent.putExtra("toption", "damgi"); 
	    			intent.putExtra("searchkeyword", ""); 
	    			startActivity(intent);
	    		}else {
	    			Toast.makeText(getApplicationContext(), "담기목록이 없습니다", Toast.LENGTH_SHORT).show();	
	    		}				
			}
		});	
		damgilist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(DeveloperKey.ArrDamgi_Uid.size() > 0){
					Intent intent = new Intent(getApplication(), Allplay.class); 
	    			intent.putExtra("uid", "0"); 
	    			intent.putExtra("title", "담기리스트("+Integer.toString(DeveloperKey.ArrDamgi_Uid.size())+")"); 
	    			intent.putExtra("toption", "damgi"); 
	    			intent.putExtra("searchkeyword", ""); 
	    			startActivity(intent);
	    		}else {
	    			Toast.makeText(getApplicationContext(), "담기목록이 없습니다", Toast.LENGTH_SHORT).show();	
	    		}	
				
			}
		});
		ImageView drawer = (ImageView) v.findViewById(R.id.drawerbtn);
		drawer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menu.toggle();
			}
		});
		Button gongyu  = (Button) v.findViewById(R.id.gongyu);
		gongyu.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opens NoticeList for uid "230"; CLEAR_TOP reuses an existing NoticeList in the
				// task instead of stacking another one.
				Intent intent = new Intent(getApplication(), NoticeList.class); 
    			intent.putExtra("uid", "230"); 
    			intent.putExtra("title", "알림"); 
    			intent.putExtra("searchkeyword", ""); 
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			
    			startActivity(intent);
				
			}
		});
		
		Button searchbtn  = (Button) v.findViewById(R.id.searchbtn);
		searchbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentManager fm = getSupportFragmentManager();
				SearchPopup searchPopup = new SearchPopup();
				searchPopup.show(fm, "insd");
				
			}
		});
		
		// Opened from a link: jump straight to the linked category
		Uri uriData = getIntent().getData();
		// When started from a URI carrying a uid query parameter, opens that category's ItemList
		// on top, with the nm parameter as its title; the home list still loads underneath.
		if(uriData!=null){
    	String web_uid = uriData.getQueryParameter("uid");
        String web_nm = uriData.getQueryParameter("nm");
         if(web_uid != null){
        	Intent intent = new Intent(getApplication(), ItemList.class); 
 			intent.putExtra("uid", web_uid); 
 			intent.putExtra("title", web_nm); 
 			intent.putExtra("searchkeyword", ""); 
 			startActivity(intent);
         }
		} 
	}
	

	/**
	 * Prints th and then each of its causes in turn into one string writer and returns the text.
	 */
	private String getStackTrace(Throwable th) {
	    final Writer result = new StringWriter();
	    final PrintWriter printWriter = new PrintWriter(result);
	     

	    Throwable cause = th;
	    while (cause != null) {
	        cause.printStackTrace(printWriter);
	        cause = cause.getCause();
	    }
	    final String stacktraceAsString = result.toString();
	    printWriter.close();
	    return stacktraceAsString;
	}

	/**
	 * Registers the list with DobList, adds the loading footer and uses the noItems view as the
	 * empty view. From then on, scrolling to the end calls onLoadMore.
	 */
	private void initDobList(View rootView, ListView listView){
		dobList = new DobList();
		try {
			Log.e("onloadmore", "onloadmore");
			dobList.register(listView);

			dobList.addDefaultLoadingFooterView();
			View lay = findViewById(R.id.noItems);
			dobList.setEmptyView(lay);
			dobList.setOnLoadMoreListener(new OnLoadMoreListener() { 
				@Override
				public void onLoadMore(int totalItemCount) { 
					Log.e("onloadmore", "onloadmore");
					// Loads more only while pages remain. For example, with totalpage "3", once
					// pages 1 to 3 have arrived cur_page is 4, so the next call only stops the
					// loading footer.
					if(cur_page <= Integer.valueOf(gl_totalpage)){
						loadPage(cur_page);
					}else{ 
						if(dobList.isLoading()) {
							dobList.finishLoading();
						} 
					} 
				}
			});

		} catch (NoListviewException e1) {
			// If the list cannot be registered, the error is only printed and setup goes on with
			// the later steps.
			e1.printStackTrace();
		}

		try {
			// Central loading is started and then ended at once; if there is no empty view, the
			// exception is printed and loading is still ended.
			dobList.startCentralLoading();
			dobList.finishLoading();
		} catch (NoEmptyViewException e) {
			e.printStackTrace();
			dobList.finishLoading();
		}

		// First request; later pages come only through onLoadMore.
		loadPage(cur_page);
	}

	/**
	 * A new task is needed for each page, because an AsyncTask instance can be executed only once.
	 */
	protected void loadPage(int page) {
		new initOperation(page, psize).execute();

	}
	
	
	
	/**
	 * Runs on a worker thread inside the tasks' doInBackground. It sends a POST whose body is only
	 * the closing multipart delimiter and reads the whole reply into resultof. On a status other
	 * than 200 or on an I/O error, resultof stays null.
	 */
	private void uploadDataNotice(String PostURL){
		resultof = null;
		try{
			URL url = new URL(PostURL);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        	conn.setDoOutput(true);
        	conn.setDoInput(true);
        	conn.setUseCaches(false);
        	conn.setRequestMethod("POST");
        	conn.setRequestProperty("Connection", "Keep-Alive");
        	
        	conn.setRequestProperty("Content-Type","multipart/form-data; boundary=" + "===================================");

        	DataOutputStream dataOS = new DataOutputStream(conn.getOutputStream());
        	// The body holds no parts, only the closing boundary line followed by a blank line.
        	dataOS.writeBytes("--" + "===================================" + "--\r\n"); 
        	dataOS.writeBytes("\r\n");
        	// Sends the request and blocks until the status line arrives.
        	int mHttpResult = conn.getResponseCode();
			
			if (mHttpResult == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] byteBuffer = new byte[1024];
				byte[] byteData = null;
				int nLength = 0;
				// Copies the stream in 1024-byte chunks until read returns -1, then decodes all
				// the bytes at once with the platform default charset.
				while ((nLength = is.read(byteBuffer)) != -1) {
					baos.write(byteBuffer, 0, nLength);
    			}
    			byteData = baos.toByteArray();
    			baos.close();
    			is.close();
    			Log.e("LOG2", new String(byteData));
    			
    			resultof = new String(byteData);  
    			
			}else{
				Log.e("LOG", String.format("Received the response code %d from the URL %s", mHttpResult, url));
			}
		}catch(MalformedURLException e){
			Log.e("erroe_upload", "error_MalformedURLException");
			e.printStackTrace();
		}catch(IOException e){
			Log.e("erroe_upload", "error_IOException");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fetches one page of the category list into pageResultof, with the same request and read
	 * steps as uploadDataNotice.
	 */
	private void uploadData(int page){
		pageResultof = null;
		try{
			// The page number comes from the cur_page field as it stands when the worker thread
			// runs; the server is asked for up to 100 rows.
			URL url = new URL(DeveloperKey.Server + "/EihoApp/app/android/json/JsonDataOutput.php?mode=CateList&view_yn=Y&ch_yn=Y&page="+cur_page+"&pagesize=100");
			
			Log.e("condition", "-----");
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        	conn.setDoOutput(true);
        	conn.setDoInput(true);
        	conn.setUseCaches(false);
        	conn.setRequestMethod("GET");	
        	conn.setRequestProperty("Connection", "Keep-Alive");
        	
        	conn.setRequestProperty("Content-Type","multipart/form-data; boundary=" + "===================================");

        	DataOutputStream dataOS = new DataOutputStream(conn.getOutputStream());
        	dataOS.writeBytes("--" + "===================================" + "--\r\n"); 
        	dataOS.writeBytes("\r\n");
        	int mHttpResult = conn.getResponseCode();
			
			if (mHttpResult == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] byteBuffer = new byte[1024];
				byte[] byteData = null;
				int nLength = 0;
				while ((nLength = is.read(byteBuffer)) != -1) {
					baos.write(byteBuffer, 0, nLength);
    			}
    			byteData = baos.toByteArray();
    			baos.close();
    			is.close();
    			Log.e("LOG2", new String(byteData));
    			
    			pageResultof = new String(byteData);  
    			
			}else{
				Log.e("LOG", String.format("Received the response code %d from the URL %s", mHttpResult, url));
			}
		}catch(MalformedURLException e){
			Log.e("erroe_upload", "error_MalformedURLException");
			e.printStackTrace();
		}catch(IOException e){
			Log.e("erroe_upload", "error_IOException");
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the interstitial only when an ad has finished loading; otherwise the call does
	 * nothing.
	 */
	public void displayInterstitail(){
		if(interstitial.isLoaded()){
			interstitial.show();
			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}



	
	public void aed_callback(){
		finish();
	}
	
	public void aed2_callback(){
	
	}

	

	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        // Puts in a fixed placeholder entry so that the saved Bundle is never empty before the
	        // superclass adds its own state.
	        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
	      
	        super.onSaveInstanceState(outState);
	    }
	 
	@Override
	public void onUpdateMapAfterUserInterection() {
		Toast.makeText(getApplication(), "이동", Toast.LENGTH_LONG).show();		
	}
	
	@Override
	public void onDestroy() {	
	  // mAdView is assigned only when MainDownAdCheck or AdCheck decides to show ads, so it can
	  // still be null here.
	  if (mAdView != null) {
	    mAdView.destroy();
	  }
	  super.onDestroy();
	}
	
	
	@Override
	public void onBackPressed() {
		// Back first closes an open sliding menu. Otherwise it may show the interstitial and then
		// always opens the exit dialog under the tag "aed".
		if(menu.isMenuShowing()) menu.toggle();
		else { 
			if(AdCheck_outAll.equals("Y")){
				displayInterstitail();
			}
			FragmentManager fm = getSupportFragmentManager();
			Application_exit_dialog exitDialog = new Application_exit_dialog();
			exitDialog.show(fm, "aed");
			
			
			}

		
	}

	@Override
	public void onStart(){
		View v = getSupportActionBar().getCustomView();
		TextView damgicount = (TextView)v.findViewById(R.id.damgi_count);
		damgicount.setText(Integer.toString(DeveloperKey.ArrDamgi_Uid.size()));
		super.onStart();
	}
	
	@Override
	public void onResume(){
		View v = getSupportActionBar().getCustomView();
		TextView damgicount = (TextView)v.findViewById(R.id.damgi_count);
		damgicount.setText(Integer.toString(DeveloperKey.ArrDamgi_Uid.size()));
		super.onResume();
	}
	
	
	
	/**
	 * from carries the page number and to carries the page size. The worker step only fills
	 * pageResultof, and all parsing and view updates happen in onPostExecute on the UI thread.
	 */
	private class initOperation extends AsyncTask<String, Void, String> {
		int from = 0;
		int to = 0;
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		
		@Override
		protected void onProgressUpdate(Void... values) { }
		initOperation(int from, int to) {
			this.from = from;
			this.to = to;
		}


		@Override
		protected void onPreExecute() { }

		@Override
		protected String doInBackground(String... params) {
			uploadData(from);
				return "Executed";
		}

		@Override
		protected void onPostExecute(String result) { 
			// Failed request: a toast is shown and the footer stops, while cur_page stays the
			// same, so the next onLoadMore asks for the same page again.
			if(pageResultof == null){
				Toast.makeText(getApplicationContext(), "일시적인 오류 입니다. 다시 시도 해 주세요.", Toast.LENGTH_SHORT).show();
				dobList.finishLoading();
			}else
			{
			try {
				Log.e("resultof", pageResultof);
				// The reply is expected to be an object holding a "data" array and the string
				// fields "num" and "totalpage".
				JSONObject jsonObj = new JSONObject(pageResultof);
				JSONArray jsonArray = jsonObj.getJSONArray("data");
				gl_num = jsonObj.getString("num");
				gl_totalpage = jsonObj.getString("totalpage");
				
				// A num of "0" adds no rows, but the adapter is still notified and loading still
				// ends.
				if(!"0".equals(gl_num)){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
					 // The shown name is nm with item_count joined to it directly; for example, nm
					 // "Songs" and item_count "12" give "Songs12". The first three arguments and "
					 // ItemNum" are fixed strings.
					 item = new Items("str1", "str2", "str3",c.getString("uid"), c.getString("nm")+c.getString("item_count") ,c.getString("file_01"), c.getString("display_num"), c.getString("view_yn"),c.getString("url"), c.getString("cate_top_msg"), " ItemNum",  c.getString("new_yn"),c.getString("item_count"));
					arrayItem.add(item);
					}
				}
					
				adapter_item.notifyDataSetChanged(); 
				dobList.finishLoading();	
				
			} catch (JSONException e) {
				dobList.finishLoading();	
				e.printStackTrace();
			}  
			
			// Opens the menu 2 seconds after a successful response while MenuOpen is "Y", and then
			// sets it to "N", so this happens only once.
			if(DeveloperKey.MenuOpen.equals("Y")){
				Handler mHandler = new Handler();
		    	mHandler.postDelayed(new Runnable() {
						
					@Override
					public void run() {
						menu.toggle();
						DeveloperKey.MenuOpen = "N";
					}
					
				}, 2000);
			}
			}
			// The page advances whenever the body was not null, even if its JSON failed to parse.
			if(pageResultof != null) cur_page = cur_page + 1;  	
			// The notice and ad chain starts only after the first page and only while
			// MainNoticeView is "Y"; closing a notice sets it to "N", so later page-1 loads skip
			// the chain.
			if(from == 1 && DeveloperKey.MainNoticeView.equals("Y")){
				new Notice().execute();
			}
			
		}
	}
	
	/**
	 * Fetches the main-page notices and shows each one either as HTML text or as an image, with a
	 * close button and a click target.
	 */
	private class Notice extends AsyncTask<Void, Void, Void> {
        JSONObject jsonObj = null;
        JSONArray jsonArray = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            }
        @Override
        protected Void doInBackground(Void... arg0) {
        		uploadDataNotice(DeveloperKey.Server + "/EihoApp/app/android/json/JsonDataOutput.php?mode=NoticeList&Main=Y"); 	
            return null;
        }
 
        @Override
        protected void onPostExecute(Void result) { 
        	if(resultof == null){
        		Toast.makeText(getApplication(), "일시적인 오류 입니다. 다시 시도 해 주세요.", Toast.LENGTH_SHORT).show();
        	}else
        	{
        	
		        	try {
		        		Log.e("resultof", resultof);
		               JSONObject jsonObj = new JSONObject(resultof);
		               JSONArray jsonArray = jsonObj.getJSONArray("data");

		               // Every entry writes to the same views and replaces their listeners, so the
		               // last entry in the array is what the user sees.
		               for (int i = 0; i < jsonArray.length(); i++) {
		            	JSONObject c = jsonArray.getJSONObject(i);
		            	// An empty file_01 means a text notice, with the subject rendered from
		            	// HTML; otherwise the image at file_01 is shown in notice_img.
		            	if(c.getString("file_01").equals("")){
		            	notice = (TextView) findViewById(R.id.notice_nm);		            	
		            	notice.setVisibility(View.VISIBLE);
		            	notice.setText(Html.fromHtml(c.getString("subject")));
		            	close = (Button) findViewById(R.id.notice_close);
		            	close.setVisibility(View.VISIBLE);
		            	close.setOnClickListener(new View.OnClickListener() {
		        			
		        			@Override
		        			public void onClick(View v) {
		        				// Closing hides the text, the image and the button, so it works
		        				// for either kind of notice.
		        				notice.setVisibility(View.GONE);
		        				close.setVisibility(View.GONE);
		        				findViewById(R.id.notice_img).setVisibility(View.GONE);
		        				DeveloperKey.MainNoticeView = "N";
		        			}
		        		});
		            	
		            	final String out_url = c.getString("out_url");
		        		final String in_url = c.getString("in_url");
		            	notice.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// An empty out_url means an in-app link. in_url is split on "//"
								// into uid and title, so "15//Songs" opens ItemList with uid "15"
								// and title "Songs". A non-empty out_url opens in a browser with
								// ACTION_VIEW.
								if (out_url.equals("")) {
									if(!in_url.equals("")){
									String[] str = in_url.split("//");
									Intent intent = new Intent(v.getContext(), ItemList.class);
									intent.putExtra("uid", str[0]);
									intent.putExtra("title", str[1]);
									intent.putExtra("searchkeyword", "");
									v.getContext().startActivity(intent);
									}
								} else {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(out_url));
									startActivity(intent);
								}
							}
						});
		            	}else {
		            		notice_img = (ImageView) findViewById(R.id.notice_img);		            	
		            		notice_img.setVisibility(View.VISIBLE);
		            	
		            		String image_url = c.getString("file_01");
							ImageLoader imgLoader = new ImageLoader(getApplication());
							imgLoader.DisplayImage(image_url, notice_img);
		            	
			        		close = (Button) findViewById(R.id.notice_close);
			            	close.setVisibility(View.VISIBLE);
			            	close.setOnClickListener(new View.OnClickListener() {
			        			
			        			@Override
			        			public void onClick(View v) {
			        				notice_img.setVisibility(View.GONE);
			        				close.setVisibility(View.GONE);
			        				findViewById(R.id.notice_nm).setVisibility(View.GONE);
			        				DeveloperKey.MainNoticeView = "N";
			        			}
			        		});
			            	final String out_url = c.getString("out_url");
			        		final String in_url = c.getString("in_url");
			            	notice_img.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									if (out_url.equals("")) {
										if(!in_url.equals("")){
										String[] str = in_url.split("//");
										Intent intent = new Intent(v.getContext(), ItemList.class);
										intent.putExtra("uid", str[0]);
										intent.putExtra("title", str[1]);
										intent.putExtra("searchkeyword", "");
										v.getContext().startActivity(intent);
										}
									} else {
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(out_url));
										startActivity(intent);
									}
								}
							});
		            	}
		            }
		        	}catch (JSONException e) {
					e.printStackTrace();
		        	}
        	}
			// Runs whether or not the notice request succeeded, so the banner check always
			// follows.
			new MainDownAdCheck().execute();
        }
    }
	
	/**
	 * Fetches the setting for ad slot uid=2 and picks either the ad banner or an in-house banner
	 * for the bottom of the screen.
	 */
	private class MainDownAdCheck extends AsyncTask<Void, Void, Void> {
        JSONObject jsonObj = null;
        JSONArray jsonArray = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            }
        @Override
        protected Void doInBackground(Void... arg0) {
        		uploadDataNotice(DeveloperKey.Server + "/EihoApp/app/android/json/JsonDataOutput.php?mode=AdView&uid=2");
            return null;
        }
 
        @Override
        protected void onPostExecute(Void result) { 
        	try {
        				if(resultof != null){
		        		Log.e("resultof", resultof);
		               JSONObject jsonObj = new JSONObject(resultof);
		               JSONArray jsonArray = jsonObj.getJSONArray("data");
		
		
		               for (int i = 0; i < jsonArray.length(); i++) {
		            	JSONObject c = jsonArray.getJSONObject(i);
		            	// When there are several entries, the last one's values remain.
		            	MainDownAdCheck_outAll = c.getString("view_yn");
		            	MainDownurl = c.getString("url");
		            	MainDownfile_01 = c.getString("file_01");
		            	
		            	}
		               
		            // A view_yn of "Y" loads an ad into the AdView. Any other value shows
		            // main_down_baner with the image file_01, and tapping it opens url in a
		            // browser unless url is empty.
		            if(MainDownAdCheck_outAll.equals("Y")){ 
		            	mAdView = (AdView) findViewById(R.id.adView);
		            	AdRequest adRequest = new AdRequest.Builder()
							.build();
		            	mAdView.loadAd(adRequest);
		            	
		            }else {
		            	// Own banner instead of the ad
		            	ImageView main_down_baner = (ImageView) findViewById(R.id.main_down_baner);
		            	main_down_baner.setVisibility(View.VISIBLE);
		            	main_down_baner.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if(!MainDownurl.equals("")){
							    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainDownurl));
									startActivity(intent);
								}
								
							}
						});
		            	
						ImageLoader imgLoader = new ImageLoader(getApplication());
						imgLoader.DisplayImage(MainDownfile_01, main_down_baner);
		            }
		            // Reached only when this response was not null and parsed; a failure here
		            // means AdCheck never runs and the interstitial is never loaded.
		            new AdCheck().execute();	
        			}
        				
		        	}catch (JSONException e) {
					e.printStackTrace();
		        	}
        	
        }
    }
	
	/**
	 * Fetches the setting for ad slot uid=1 and, when it is "Y", loads the interstitial that
	 * onBackPressed may show.
	 */
	private class AdCheck extends AsyncTask<Void, Void, Void> {
        JSONObject jsonObj = null;
        JSONArray jsonArray = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            }
        @Override
        protected Void doInBackground(Void... arg0) {
        		uploadDataNotice(DeveloperKey.Server + "/EihoApp/app/android/json/JsonDataOutput.php?mode=AdView&uid=1");
            return null;
        }
 
        @Override
        protected void onPostExecute(Void result) { 
        	
        	
        	if(resultof != null){
        	
		        	try {
		        	Log.e("resultof", resultof);
		               JSONObject jsonObj = new JSONObject(resultof);
		               JSONArray jsonArray = jsonObj.getJSONArray("data");

		               for (int i = 0; i < jsonArray.length(); i++) {
		            	JSONObject c = jsonArray.getJSONObject(i);
		            	// The last entry's view_yn wins; if the array is empty, the earlier value
		            	// of AdCheck_outAll is kept.
		            	AdCheck_outAll = c.getString("view_yn");
		            	}
		               
		            if(AdCheck_outAll.equals("Y")){ 
			            	// The ad unit must be set before loadAd is called; this is the only
			            	// place the interstitial gets a unit and an ad request.
			            	interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			            	mAdView = (AdView) findViewById(R.id.adView);
			            	AdRequest adRequest = new AdRequest.Builder()
								.build();
							interstitial.loadAd(adRequest);
					}
		        	}catch (JSONException e) {
						e.printStackTrace();
		        	}
        	
        	}
        }
    }
	
	
	
	
	/**
	 * For any uncaught exception on any thread, starts IntroActivity with CLEAR_TOP, then hands
	 * the exception to the handler saved in onCreate.
	 */
	class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler{

	    @Override
	    public void uncaughtException(Thread thread, Throwable ex) {
	    	
	        Intent a = new Intent(getApplication(), IntroActivity.class);
	        a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(a);
	        mUncaughtExceptionHandler.uncaughtException(thread, ex);
	        
	    }

	}
	
}
