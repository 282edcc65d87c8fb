/*
 * Shows the items of one category, or of a search, in a paged list that grows as the user scrolls.
 * onCreate reads uid, title and searchkeyword from the launching intent, builds the sliding menu,
 * custom action bar and adapter, and then initDobList requests the first page. Each loadPage runs
 * an initOperation: uploadData fills the shared pageResultof field in the background, and
 * onPostExecute parses it, appends Items and advances cur_page. While cur_page is still 1,
 * MainDownAdCheck fetches an ad setting into resultof and shows either a banner ad or a
 * server-supplied image banner.
 */
package com.app.eiho.kidtv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CateList extends SherlockFragmentActivity implements TouchableWrapper.UpdateMapAfterUserInterection{

	/**
	 * Starts as "Y", so the banner ad is shown unless the ad-setting response supplies another
	 * view_yn value.
	 */
	private String MainDownAdCheck_outAll = "Y";
	private String MainDownurl;
	private String MainDownfile_01;
	
	private AdView mAdView;
	private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
	private String uid;
	private SlidingMenu menu;
	
    private String title;
    private String searchkeyword;
    
	private ActionBar actionBar;
	
	
	private ProgressDialog progressDialog;
    private DobList dobList;
    private TextView topf;
    
    /**
     * Backing list that the adapter wraps; pages are appended to it and nothing here clears it.
     */
    private ArrayList<Items> arrayItem = new ArrayList<Items>();
    private ListView list;
    private ItemAdapter adapter_item;
    private Items item;

    /**
     * Passed to initOperation as its second argument, but the request URL built in uploadData
     * carries only the page number.
     */
    private int psize = 10;
    /**
     * Next page to request. It starts at 1 and advances only after a response body has arrived, so
     * a failed page is requested again on the next load-more.
     */
    private int cur_page = 1;
    
    /**
     * Both are strings taken from the last page response (the result count and the page count);
     * onLoadMore compares cur_page against gl_totalpage.
     */
    private String gl_num;
    private String gl_totalpage;
    
    /**
     * Raw response bodies, written by the network helpers on background threads and read in
     * onPostExecute. Each helper resets its field to null first, so null afterwards means an
     * exception or a non-200 status.
     */
    private String resultof = null;
    private String pageResultof = null;
	
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
		// The previous default handler is saved before it is replaced, so the new handler can
		// delegate to it.
		mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());

        super.onCreate(savedInstanceState);
        
		Intent intent = getIntent();
		
		// The launching intent must carry extras; a null searchkeyword would throw at the equals
		// checks further down.
		uid = intent.getExtras().getString("uid");
		title = intent.getExtras().getString("title");
		searchkeyword = intent.getExtras().getString("searchkeyword");
        
		menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        // 스크린 터치모드 얼마만큼 터치해야 메뉴가 나올까
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setShadowDrawable(R.drawable.shadow);
        // 오프셋 힌트 해당 화면의 크기는 매개 변수로 잘리는 거리에 의해 감소된다.
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        // 상기 설정한 옵션을 기반으로 메뉴 셋팅
        menu.setMenu(R.layout.menu_frame);
        // 프래그먼트 할성화
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new Custom_menu()).commit();
        
        //액션바 작업
        actionBar = getSupportActionBar();

        // The custom view set here is what getCustomView returns later, both in this method and in
        // onStart and onResume.
        actionBar.setCustomView(R.layout.abs_layout);
        actionBar.setIcon(R.drawable.transicon);
        
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(false);
       
        setContentView(R.layout.activity_cate);

		cur_page = 1;
		
    	list = (ListView)findViewById(R.id.mListView);
    	
		// The adapter wraps arrayItem itself, so new rows appear by adding to that list and
		// calling notifyDataSetChanged.
		adapter_item = new ItemAdapter(this, R.layout.listitem_linear, arrayItem);

		list.setAdapter(adapter_item);

		
		
		adapter_item.setOnButtonClickListener(new ItemAdapter.onButtonClickListener() {

			@Override
			public void onButton3Click(Items item) {
				Toast.makeText(getApplicationContext(), "ㅇㄴㄹ", Toast.LENGTH_SHORT).show();

			}

			
			
			@Override
			public void onButton2Click(Items item) {
				Toast.makeText(getApplicationContext(), item.toption, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onButton1Click(Items item) {
				
				// Item details reach GongyuPopup through static DeveloperKey fields rather than
				// fragment arguments, so they must be assigned before show().
				DeveloperKey.Share_uid = item.uid;
				DeveloperKey.Share_nm = item.nm;
				DeveloperKey.Share_file_01 = item.file_01;
				DeveloperKey.Share_cate_top_msg = item.cate_top_msg;
				
		        FragmentManager fm = getSupportFragmentManager();
		        new GongyuPopup().show(fm, "insdgo");

			}
		});

		// Sets up endless scrolling on the list and sends the request for page 1.
		initDobList(findViewById(R.layout.activity_main), list);

		
		
		View v = getSupportActionBar().getCustomView();
    	topf = (TextView)v.findViewById(R.id.top_title);

    	
    	// A non-empty keyword means search mode, and the header shows a search prefix followed by
    	// the keyword. Otherwise the category title is rendered as HTML.
    	if(!searchkeyword.equals(""))topf.setText("검색:"+ searchkeyword);
    	else topf.setText(Html.fromHtml(title));
    	
    	
    	Button damgilist = (Button)v.findViewById(R.id.damgilist);
    	ImageView icon_number_round = (ImageView)v.findViewById(R.id.icon_number_round);
    	
    	icon_number_round.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens Allplay in saved-list mode with uid "0" and the current count in its
				// title. With no saved uids it only shows a toast. The damgilist button below does
				// the same thing.
				if(DeveloperKey.ArrDamgi_Uid.size() > 0){
					
					Intent intent = new Intent(getApplication(),Allplay.class);
					intent.putExtra("uid", "0");
					intent.putExtra("title", "담기리스트("+ Integer.toString(DeveloperKey.ArrDamgi_Uid.size())+")");
					intent.putExtra("toption", "damgi");
					intent.putExtra("searchkeyword", "");
					startActivity(intent);  
								
				}else{
					Toast.makeText(getApplicationContext(), "담기목록이 없습니다", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
    	
    	damgilist.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(DeveloperKey.ArrDamgi_Uid.size() > 0){
					
					Intent intent = new Intent(getApplication(),Allplay.class);
					intent.putExtra("uid", "0");
					intent.putExtra("title", "담기리스트("+ Integer.toString(DeveloperKey.ArrDamgi_Uid.size())+")");
					intent.putExtra("toption", "damgi");
					intent.putExtra("searchkeyword", "");
					startActivity(intent);  
								
				}else{
					Toast.makeText(getApplicationContext(), "담기목록이 없습니다", Toast.LENGTH_SHORT).show();
				}
				
			}
		});    	
    	
    	
    	ImageView drawerbtn = (ImageView)v.findViewById(R.id.drawerbtn);

    	drawerbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.toggle();
			}
		});
    	
    	TextView top_title = (TextView)v.findViewById(R.id.top_title);

    	
    	// Tapping the title returns to MainActivity and finishes this screen, as back does when
    	// the menu is closed.
    	top_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplication(),MainActivity.class);
				startActivity(intent);  
				finish();
			}
		});    		
    	
    	

		Button searchbtn = (Button)v.findViewById(R.id.searchbtn);
		searchbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentManager fm = getSupportFragmentManager();
		        new SearchPopup().show(fm, "insd");
			}
		});
		
		
		Button gongyu = (Button)v.findViewById(R.id.gongyu);
		gongyu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP reuses a NoticeList instance already in the task and
				// removes the activities above it, instead of stacking a second copy.
				Intent intent = new Intent(getApplication(),NoticeList.class);
				intent.putExtra("uid", "230");
				intent.putExtra("title", "알림");
				intent.putExtra("searchkeyword", "");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
    	
    }

	/**
	 * Walks the cause chain and prints each throwable into one string. printStackTrace already
	 * includes "Caused by" sections, so inner traces can appear more than once.
	 */
	private String getStackTrace(final Throwable th) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		Throwable cause = th;
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		final String stacktraceAsString = sw.toString();
		pw.close();
		return stacktraceAsString;

	}
    
	/**
	 * Registers the list with DobList, adds its loading footer and empty view, and installs the
	 * load-more listener. A NoListviewException only logs, and the first page is still requested
	 * at the end.
	 */
	private void initDobList(final View rootView, ListView listView) {
		dobList = new DobList();
		try {
			Log.e("onloadmore", "onloadmore");
			dobList.register(listView);
			dobList.addDefaultLoadingFooterView();
			View noItems = findViewById(R.id.noItems);
			dobList.setEmptyView(noItems);

			//loading of more items
			dobList.setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore(final int totalItemCount) {
					Log.e("onloadmore", "onloadmore");
					// For example, with totalpage "3" the listener requests pages 1 to 3. Once
					// cur_page reaches 4, no request is made and only the loading state is ended.
					if(cur_page <= Integer.valueOf(gl_totalpage))
					{
						
						loadPage(cur_page);
					}
					else {
						if (dobList.isLoading())
							dobList.finishLoading();
					}
					
					
				}
			});
		} catch (NoListviewException ignored) {
			ignored.printStackTrace();
		}

		// Loading is started and finished at once. If no empty view is set, NoEmptyViewException
		// is caught and loading is finished in the catch instead.
		try {
			dobList.startCentralLoading();
			dobList.finishLoading();//call when loading finished
		} catch (NoEmptyViewException ignored) {
			ignored.printStackTrace();
			dobList.finishLoading();
		}
		loadPage(cur_page);
	}

	/**
	 * page becomes the task's from field and psize its to field; only from reaches uploadData.
	 */
	protected void loadPage(int page) {
		new initOperation(page, psize).execute();
	}


    /**
     * One page fetch: doInBackground blocks on the network call, then onPostExecute runs on the UI
     * thread to parse the body and update the list.
     */
    private class initOperation extends AsyncTask<String, Void, String> {

        int from = 0;
        int to = 0 ;
        JSONObject jsonObj = null;
        JSONArray jsonArray = null;

        initOperation(int from, int to){
            this.from = from;
            this.to = to;}
            @Override
            protected void onPreExecute(){}

            @Override
            protected String doInBackground(String... params){
            	uploadData(from);
                
                return "Executed";
                
            }


            @Override
            protected void onPostExecute(String result){
            	// A null body triggers a retry toast and ends the loading state. cur_page is left
            	// unchanged, so the same page is requested next time.
            	if( pageResultof == null){
					Toast.makeText(getApplicationContext(), "일시적인 오류 입니다. 다시 시도 해 주세요.", Toast.LENGTH_SHORT).show();
					dobList.finishLoading();

            	}else
            	{
						
				try {
					
					Log.e("resultof", pageResultof);
					JSONObject jsonObj = new JSONObject(pageResultof);
					JSONArray jsonArray = jsonObj.getJSONArray("data"); 
					gl_num = jsonObj.getString("num");
					gl_totalpage = jsonObj.getString("totalpage");
					// A num of "0" means no results. The data array is skipped, but totalpage and
					// the search header are still updated.
					if(!"0".equals(gl_num))
					{
						for(int i= 0; i <jsonArray.length();i++)
						{
							
							JSONObject c = jsonArray.getJSONObject(i);
			
							// The shown name joins nm and item_count, so nm "Songs" with
							// item_count "12" gives "Songs12". The first three arguments and the
							// eleventh are fixed strings.
							item = new Items("str1","str2","str3",c.getString("uid"),c.getString("nm")+c.getString("item_count"),c.getString("file_01"),c.getString("display_num"),c.getString("view_yn"),c.getString("url"),c.getString("cate_top_msg")," ItemNum",c.getString("new_yn"),c.getString("item_count") );
							arrayItem.add(item);
							adapter_item.notifyDataSetChanged();
							
						}
					}
					// In search mode the header adds the count and keyword: title T, num 5 and
					// keyword k give "T(5):k", rendered as HTML.
					if(!searchkeyword.equals(""))topf.setText(Html.fromHtml(title+"("+ gl_num +"):"+ searchkeyword));
					dobList.finishLoading();
					
					
					} catch (JSONException e) {
						dobList.finishLoading();
						e.printStackTrace();
					} 
					

				            		
	            	}            	
	            	
	            	// Runs whenever cur_page is still 1 at this point, which is after each attempt
	            	// at the first page until one of them receives a body.
	            	if(cur_page == 1) new MainDownAdCheck().execute();
                // Advances even when JSON parsing failed, as long as some body was received.
                if(pageResultof != null) cur_page++;//increase the page to get data for scroll event call next
            }

            @Override
            protected void onProgressUpdate(Void... values){
            }

        }
	
    // The page sent to the server is always cur_page; the argument is not used.
    private void uploadData(int page)
    {
        pageResultof = null;
        try {
            // All parameters travel in the query string; searchkeyword is URL-encoded as UTF-8,
            // and an empty keyword is sent as an empty s_word.
            URL url = new URL(DeveloperKey.Server + "/SampleApp/app/android/json/JsonDataOutput.php?mode=CateList&view_yn=Y&page="+ cur_page +"&cate_top_uid="+ uid +"&s_word="+ URLEncoder.encode(searchkeyword,"UTF-8") );

        	Log.e("condition", "-----");   
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
/* GET/POST방식에 따른 설정 */
            conn.setRequestMethod("GET");                         // 서버와 동일하게
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "===================================");
/* 데이타를 전송하기 위한 준비 */
            DataOutputStream dataOS = new DataOutputStream( conn.getOutputStream());




            // The body holds only a closing boundary line and a blank line, with no form parts.
            dataOS.writeBytes("--" + "==================================" + "--\r\n");

    dataOS.writeBytes("\r\n");


/* 서버의 응답을 받기 위한 처리 */

    int responseCode = conn.getResponseCode();



    // Only status 200 stores a body. Any other code is logged and pageResultof stays null.
    if (responseCode == HttpURLConnection.HTTP_OK) {

        InputStream is = conn.getInputStream();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] byteBuffer = new byte[1024]; // 데이터를 받을 버퍼

        byte[] byteData = null;             // 데이터를 실제로 받을 배열

        int nLength = 0;


        // Reads the stream in 1 KB chunks until end of stream, holds the whole response in memory,
        // and then decodes it with the platform default charset.
        while((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {

        	baos.write(byteBuffer, 0, nLength);

        }

        byteData = baos.toByteArray();


        baos.close();

        is.close();

        Log.e("LOG2", new String(byteData));
        pageResultof = new String(byteData);


    }

    else {

        Log.e("LOG", String.format("Received the response code %d from the URL %s", responseCode, url));

    }


} catch (MalformedURLException e) {
	   	Log.e("erroe_upload", "error_MalformedURLException");

    e.printStackTrace();


} catch (IOException e) {



	   	Log.e("erroe_upload", "error_IOException");

    e.printStackTrace();

}         
    }
    
    
    /**
     * Runs uploadData in the background and ignores the result, though the call still overwrites
     * pageResultof.
     */
    private class sendingpost extends AsyncTask<Void, Void, Void> 
	{
        JSONObject jsonObj = null;
        JSONArray jsonArray = null;
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
        	uploadData(0);

			return null;
		}
		
		@Override
        protected void onPostExecute(Void result) {
		}
	}
    
    
 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 }  

 /**
  * Exit-dialog callbacks: the confirm callback finishes this activity, and the cancel callback
  * does nothing.
  */
 public void aed_callback() {
	 finish();                           
  }	
 

 public void aed2_callback() {
 }
    
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onUpdateMapAfterUserInterection() {
		
	}
  
    /**
     * The saved-list badge is refreshed both here and in onResume, so coming back from Allplay or
     * a popup shows the current size of DeveloperKey.ArrDamgi_Uid.
     */
    @Override
    public void onStart() {
    	
    	View v = getSupportActionBar().getCustomView();
    	TextView damgicount = (TextView)v.findViewById(R.id.damgi_count);
    	damgicount.setText(Integer.toString(DeveloperKey.ArrDamgi_Uid.size()));
    	
        super.onStart();
    }   
    
    
    @Override
    public void onResume() {
    	
    	View v = getSupportActionBar().getCustomView();
    	TextView damgicount = (TextView)v.findViewById(R.id.damgi_count);
    	damgicount.setText(Integer.toString(DeveloperKey.ArrDamgi_Uid.size()));
    	
    	
        super.onResume();
    }    
    
    @Override
    public void onDestroy() {
    	
    	// mAdView is assigned only when MainDownAdCheck chose the banner ad, so it can still be
    	// null here.
    	if (mAdView != null) {
    		mAdView.destroy();
    	  }

        super.onDestroy();
    }     

    
    
	@Override
	public void onBackPressed()
	{
		// Back first closes an open sliding menu. Otherwise it starts MainActivity and finishes
		// this screen instead of popping the back stack.
		if(menu.isMenuShowing())
			menu.toggle();
		else {
			Intent intent = new Intent(getApplication(),MainActivity.class);
			startActivity(intent);  
			finish();
		}
	}
	
	
	// Restarts the app from the intro screen on any uncaught exception, then hands the exception on to the handler before
	class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
					  
		      Intent intent = new Intent(getApplication(),IntroActivity.class);
		      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      startActivity(intent);
		      // The default handler is process-wide, so this handler stays installed after the
		      // activity is gone, and it still calls the handler saved in onCreate.
		      mUncaughtExceptionHandler.uncaughtException(thread, ex);
		}
	} 
	
	
	   /**
	    * Fetches the ad setting for uid 3 into resultof in the background, then chooses on the UI
	    * thread between the banner ad and the image banner.
	    */
	   private class MainDownAdCheck extends AsyncTask<Void, Void, Void> 
		{
	        JSONObject jsonObj = null;
	        JSONArray jsonArray = null;
	        
			@Override
			protected void onPreExecute() {
				
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... params) 
			{
				
				
	        	uploadDataNotice(DeveloperKey.Server + "/SampleApp/app/android/json/JsonDataOutput.php?mode=AdView&uid=3");


				return null;
			}
			
			@Override
	        protected void onPostExecute(Void result) {
					
				if(resultof != null){	
				

						
						try {
							Log.e("resultof", resultof);
							JSONObject jsonObj = new JSONObject(resultof);
							JSONArray jsonArray = jsonObj.getJSONArray("data"); 
			
							
							// If data has several entries, the last entry's values are kept. With
							// no entries, the defaults stay, and view_yn remains "Y".
							for (int i = 0; i < jsonArray.length(); i++) {
				    			JSONObject c = jsonArray.getJSONObject(i);
				    			
				    			MainDownAdCheck_outAll = c.getString("view_yn");
				    			MainDownurl = c.getString("url");
				    			MainDownfile_01 = c.getString("file_01");


				    		}
							


							// Any view_yn other than "Y" shows the cate_down_baner image instead.
							// A tap on it opens url with ACTION_VIEW unless url is empty.
							if(MainDownAdCheck_outAll.equals("Y")){
								mAdView = (AdView) findViewById(R.id.adView);
								AdRequest adRequest = new AdRequest.Builder().build();
								mAdView.loadAd(adRequest);
							}else
							{
								ImageView main_down_baner = (ImageView) findViewById(R.id.cate_down_baner);
								
								main_down_baner.setVisibility(View.VISIBLE);
								
								main_down_baner.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if(!MainDownurl.equals("")){	
				                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainDownurl));
				                        startActivity(intent);
										} 
									}
								});
								
								ImageLoader imgLoader = new ImageLoader(getApplication());
								imgLoader.DisplayImage(MainDownfile_01, main_down_baner);
						        
							}
							
							} catch (JSONException e) {
								e.printStackTrace();
							} 
					
					}				
			}
		}
	   
	     /**
	      * Follows the same download steps as uploadData, but uses POST with a URL supplied by the
	      * caller and stores the body in resultof. resultof stays null on an exception or a
	      * non-200 status.
	      */
	     private void uploadDataNotice(String PostURL)
	     {
	         resultof = null;
	         try {
	             URL url = new URL(PostURL);

	             HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	             conn.setDoOutput(true);
	             conn.setDoInput(true);
	             conn.setUseCaches(false);
	 /* GET/POST방식에 따른 설정 */
	             conn.setRequestMethod("POST");                         // 서버와 동일하게
	             conn.setRequestProperty("Connection", "Keep-Alive");
	             conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "===================================");
	 /* 데이타를 전송하기 위한 준비 */
	             DataOutputStream dataOS = new DataOutputStream( conn.getOutputStream());

	     dataOS.writeBytes("--" + "==================================" + "--\r\n");
	     
	     dataOS.writeBytes("\r\n");


	 /* 서버의 응답을 받기 위한 처리 */

	     int responseCode = conn.getResponseCode();
	    	
	     if (responseCode == HttpURLConnection.HTTP_OK) {
	         InputStream is = conn.getInputStream();

	         ByteArrayOutputStream baos = new ByteArrayOutputStream();

	         byte[] byteBuffer = new byte[1024]; // 데이터를 받을 버퍼

	         byte[] byteData = null;             // 데이터를 실제로 받을 배열

	         int nLength = 0;


	         while((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {

	         	baos.write(byteBuffer, 0, nLength);

	         }

	         byteData = baos.toByteArray();


	         baos.close();

	         is.close();

	         Log.e("LOG2", new String(byteData));
	         resultof = new String(byteData);

	     }

	     else {

	         Log.e("LOG", String.format("Received the response code %d from the URL %s", responseCode, url));

	     }


	 } catch (MalformedURLException e) {
	    	Log.e("erroe_upload", "error_MalformedURLException");

	     e.printStackTrace();


	 } catch (IOException e) {

	    	Log.e("erroe_upload", "error_IOException");

	     e.printStackTrace();

	 }         
	     }
}
