/*
 * Binds each Items entry to a listitem_item row: title, time and category message are rendered as
 * HTML, the thumbnail is drawn through ImageLoader, and two status icons are set. The damgi icon
 * turns on when the item's uid is in DeveloperKey.ArrDamgi_Uid, and the history icon turns on when
 * the item_history table in person.db has a row for that uid. Taps on the category message, damgi
 * icon, history icon and small play window go to the registered onButtonClickListener with the
 * item and its position. The play button opens ItemPlay, and the small play window also starts the
 * YouTube standalone player, with or without a listener.
 */
package com.app.eiho.kidtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class ItemAdapter_item extends ArrayAdapter<Items> {
	/**
	 * Each method receives the bound item, the tapped view and the row position; getView calls
	 * button1 for the category message, button2 for the damgi icon, button3 for the history icon
	 * and button4 for the small play window.
	 */
	public interface onButtonClickListener {
		public void onButton1Click(Items arr, View v, int position);
		public void onButton2Click(Items arr, View v, int position);
		public void onButton3Click(Items arr, View v, int position);
		public void onButton4Click(Items arr, View v, int position);
	}
	
	ViewHolder viewHolder = null;

	private onButtonClickListener adptCallback = null; // CallBack
	private ArrayList<Items> arrayItem; // 데이터 담는 용도
	private Context context;
	int layoutResourceId;

	// 이미지 출력이 필요하다면
	String[] imageUrls;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	private ActionBar actionBar;
	/**
	 * Shared by every getView call and overwritten at the start of each, so it only refers to the
	 * row being bound during that call.
	 */
	ViewHolder holder;
	private Context ctx;
	
	MySQLiteOpenHelper helper;
	SQLiteDatabase db;
	
	/**
	 * On inflation only damgi and position are filled; file_01 is reassigned on every bind, and
	 * position keeps the value from when the row was first inflated.
	 */
	static class ViewHolder 
	{
		Button btn1;
		Button btn2;
		Button btn3;
		ImageView file_01;
		TextView subject;
		TextView item_time;
		
		ImageView damgi;
		int position;
	}
	
	/**
	 * Keeps the same list handed to ArrayAdapter, so getView reads whatever that list holds at
	 * bind time.
	 */
	public ItemAdapter_item(Context context, int textViewResourceId, ArrayList<Items> objects) {
		super(context, textViewResourceId, objects);
		
		arrayItem = objects;
		this.context = context;
	}
	
	// 콜백 등록 메소드
	public void setOnButtonClickListener(onButtonClickListener callback) {
		adptCallback = callback;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) 
	{
		// A new row is inflated only when the list gives no recycled view; a recycled view brings
		// back the holder stored in its tag.
		if(v == null)
		{
			//새로 뷰를 만들어 준다.
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.listitem_item, null);
			holder = new ViewHolder();

			holder.damgi = (ImageView) v.findViewById(R.id.damgi);
			holder.position = position;
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) v.getTag();
		}
		
		// Recycled rows must be rebound from the current position.
		final Items item = arrayItem.get(position);
		if (item != null) 
		{
			holder.file_01 = (ImageView) v.findViewById(R.id.file_01);
			final TextView nm = (TextView) v.findViewById(R.id.item_subject);
			final TextView item_time = (TextView) v.findViewById(R.id.item_time);
			final TextView msg_cate = (TextView) v.findViewById(R.id.item_cate_top_msg);
			final ImageView damgi = (ImageView) v.findViewById(R.id.damgi);
			final ImageView view = (ImageView) v.findViewById(R.id.damgi_on);
			final ImageView smallplaywindow = (ImageView) v.findViewById(R.id.smallplaywindow);
			final Button item_play = (Button) v.findViewById(R.id.item_play);
			
			// Reset to the off icon first, because a recycled row may still show damgi_on from an
			// earlier item. For uid "12" and ArrDamgi_Uid ["5", "12"], the match at i = 1 switches
			// it on. item.uid must be non-null for equals.
			damgi.setImageResource(R.drawable.damgi);
			for (int i = 0; i < DeveloperKey.ArrDamgi_Uid.size(); i++) {
				if (item.uid.equals(DeveloperKey.ArrDamgi_Uid.get(i))) {
					damgi.setImageResource(R.drawable.damgi_on);
				}
			}
			
			// Html.fromHtml renders markup in the text, so "&amp;" shows as "&".
			nm.setText(Html.fromHtml(item.nm));
			item_time.setText(Html.fromHtml(item.item_time));
			
			msg_cate.setText(Html.fromHtml(item.cate_top_msg));
			
			// A new ImageLoader is built for each bind and draws file_01 into the row's image
			// view.
			ImageLoader imgLoader = new ImageLoader(this.context);
			
			imgLoader.DisplayImage(item.file_01, holder.file_01);
			
			// A new listener replaces the old one on each bind, so a recycled row starts ItemPlay
			// with the current item's uid, url and nm, the last sent as "title".
			item_play.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Intent it = new Intent(view.getContext(), ItemPlay.class);
					
					it.putExtra("uid", item.uid);
					it.putExtra("url", item.url);
					it.putExtra("title", item.nm);
					
					view.getContext().startActivity(it);
				}
			});
			
			holder.damgi.setTag(item.uid);
			
			//***히스토리
			ImageView history_item = (ImageView) v.findViewById(R.id.history_item);
			
			// Reset to off for the same reason as the damgi icon: the recycled row may show
			// another item's state.
			history_item.setImageResource(R.drawable.saveicon_off);
			
			String Uid = "";
			// A new helper and writable database are opened on every getView call, and closed once the
			// query below has run. It runs on the UI thread for each row bound.
			helper = new MySQLiteOpenHelper(v.getContext(), "person.db", null, 1);
	        db = helper.getWritableDatabase();
	        String sql = "select * from item_history where Uid = ?;";
	        Cursor results = db.rawQuery(sql, new String[] { String.valueOf(item.uid) });
	        // Uid stays "" when no row matches; otherwise it takes column index 1 of the first
	        // matching row, and any non-empty value turns the icon on.
	        if(results.moveToFirst())
	        {
	        	Uid = results.getString(1);
	        
	        }
	        
	        results.close();
	        helper.close();
	        
	        if(!Uid.equals(""))
	        {
	        	history_item.setImageResource(R.drawable.saveicon_on);
	        }
			
			// Each listener captures this bind's item and position, so callbacks report the row as
			// it is currently bound.
			damgi.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					if (adptCallback != null) 
					{
						adptCallback.onButton2Click(item, v, position);
					}	
				}
			});
			
			history_item.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					if (adptCallback != null) 
					{
						adptCallback.onButton3Click(item, v, position);
					}
				}
			});
	
			msg_cate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (adptCallback != null) {
						adptCallback.onButton1Click(item, v, position);
					}
				}
			});
			
			// The callback runs first. The player then starts with a start time of 0, autoplay on
			// and lightbox mode on. The cast needs the view's context to be an Activity.
			smallplaywindow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (adptCallback != null) {
						adptCallback.onButton4Click(item, v, position);
					}
					
					String serverKey = "YOUR_YOUTUBE_API_KEY";
					Intent inte = YouTubeStandalonePlayer.createVideoIntent((Activity) v.getContext(),
							serverKey, item.url, 0, true, true);
					v.getContext().startActivity(inte);
				}
			});
		}
		
		return v;
	}
}
