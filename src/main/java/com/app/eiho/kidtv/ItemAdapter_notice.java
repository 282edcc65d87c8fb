/*
 * Binds each Items_notice entry to a listitem_notice row, showing its subject and write date
 * rendered as HTML. Only the subject text forwards taps, as onButton1Click with the notice and its
 * position; getView calls none of the other three listener methods. A ViewHolder is made when a
 * row is inflated and stored as its tag, and a recycled view gets it back from that tag. The
 * callback must be registered through setOnButtonClickListener, or subject taps do nothing.
 */
package com.app.eiho.kidtv;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class ItemAdapter_notice extends ArrayAdapter<Items_notice> {
	public interface onButtonClickListener {
		public void onButton1Click(Items_notice arr, View v, int position);
		public void onButton2Click(Items_notice arr, View v, int position);
		public void onButton3Click(Items_notice arr, View v, int position);
		public void onButton4Click(Items_notice arr, View v, int position);
	}
	
	ViewHolder viewHolder = null;

	private onButtonClickListener adptCallback = null; // CallBack
	private ArrayList<Items_notice> arrayItem; // 데이터 담는 용도
	private Context context;
	int layoutResourceId;

	// 이미지 출력이 필요하다면
	String[] imageUrls;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	private ActionBar actionBar;
	/**
	 * Shared by all getView calls and reassigned at the start of each one.
	 */
	ViewHolder holder;
	private Context ctx;
	
	MySQLiteOpenHelper helper;
	SQLiteDatabase db;
	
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
	
	public ItemAdapter_notice(Context context, int textViewResourceId, ArrayList<Items_notice> objects) {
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
		// A new row is inflated only when no recycled view is given; position is recorded once, at
		// inflation.
		if(v == null)
		{
			//새로 뷰를 만들어 준다.
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.listitem_notice, null);
			holder = new ViewHolder();

			holder.position = position;
			
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) v.getTag();
		}
		
		final Items_notice item = arrayItem.get(position);
		if (item != null) 
		{
			// Child views are looked up on every bind rather than read from the holder.
			holder.file_01 = (ImageView) v.findViewById(R.id.file_01);
			final TextView subject = (TextView) v.findViewById(R.id.notice_subject);
			final TextView wdate = (TextView) v.findViewById(R.id.notice_wdate);
			
			// Html.fromHtml renders markup, so entities such as "&amp;" show as their characters.
			subject.setText(Html.fromHtml(item.subject));
			wdate.setText(Html.fromHtml(item.wdate));
			
			// The listener is replaced on each bind, so a recycled row reports the notice it now
			// shows.
			subject.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (adptCallback != null) {
						adptCallback.onButton1Click(item, v, position);
					}
				}
			});
			
		}
		
		return v;
	}
}
