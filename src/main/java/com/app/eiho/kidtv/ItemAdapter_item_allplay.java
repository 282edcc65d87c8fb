/*
 * Binds each Items entry to a listitem_item_allplay row with HTML-rendered title, time and
 * category message, a thumbnail drawn through ImageLoader, a damgi icon and a history icon. The
 * history icon is on when item_history in person.db has a row for the item's uid. The damgi icon
 * is on when the uid is in DeveloperKey.ArrDamgi_Uid, and a toption of "damgi" replaces that with
 * damgi_ma. Taps on the row area, the damgi icon and the history icon go to the registered
 * listener as button1, button2 and button3, with the item and its position.
 */
package com.app.eiho.kidtv;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class ItemAdapter_item_allplay extends ArrayAdapter<Items> {
	public interface onButtonClickListener {
		public void onButton1Click(Items arr, View v, int position);
		
		public void onButton2Click(Items arr, View v, int position);
		
		public void onButton3Click(Items arr, View v, int position);
	}

	ViewHolder viewHolder = null;

	private onButtonClickListener adptCallback = null; // CallBack
	private ArrayList<Items> arrayItem; // 데이터 담는 용도
	private Context context;

	// 이미지 출력이 필요하다면
	String[] imageUrls;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	private ActionBar actionBar;

	private Context ctx;
	
	MySQLiteOpenHelper helper;
	SQLiteDatabase db;

	/**
	 * A new holder is made on every bind and never stored as the view's tag; only file_01 and
	 * item_time are set.
	 */
	static class ViewHolder {
		public Button btn1;
		public Button btn2;
		public Button btn3;
		public ImageView file_01;
		public TextView subject;
		public TextView item_time;
	}

	// 콜백 등록 메소드
	public void setOnButtonClickListener(onButtonClickListener callback) {
		adptCallback = callback;
	}

	public ItemAdapter_item_allplay(Context context, int textViewResourceId,
			ArrayList<Items> objects) {
		super(context, textViewResourceId, objects);

		arrayItem = objects;
		this.context = context;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		View view = v;
		
		// Inflates only when no recycled view is given. No tag is kept, so every child view is
		// looked up again on each bind.
		if (view == null) {
			// 새로 뷰를 만들어 준다.
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.listitem_item_allplay, null);
		}
		
		// ArrayAdapter에서 추출한 객체 1개를 View에 적용 -> item에 끝까지 저장
		final Items item = arrayItem.get(position);

		if (item != null) {
			// The holder lives only for this call; it just carries the image view handed to
			// ImageLoader.
			ViewHolder holder = new ViewHolder();
			
			holder.file_01 = (ImageView) view.findViewById(R.id.file_01);
			holder.item_time = (TextView) view.findViewById(R.id.item_time);
			
			TextView nm = (TextView) view.findViewById(R.id.item_subject);
			TextView item_time = (TextView) view.findViewById(R.id.item_time);
			TextView msg_cate = (TextView) view.findViewById(R.id.item_cate_top_msg);
			
			nm.setText(Html.fromHtml(item.nm));

			item_time.setText(Html.fromHtml(item.item_time));

			msg_cate.setText(Html.fromHtml(item.cate_top_msg));
			
			RelativeLayout RelativeLayoutclick = (RelativeLayout) view.findViewById(R.id.RelativeLayoutclick);

			ImageLoader imgLoader = new ImageLoader(this.context);

			imgLoader.DisplayImage(item.file_01, holder.file_01);

			ImageView allplay_damgi = (ImageView) view.findViewById(R.id.allplay_damgi);
			ImageView allplay_history = (ImageView) view.findViewById(R.id.allplay_history);
			
			// Both icons are reset to their off images before the checks below, so a recycled row
			// does not keep the previous item's state.
			allplay_damgi.setImageResource(R.drawable.damgi);

			allplay_history.setImageResource(R.drawable.saveicon_off);
			
			String Uid = "";
			// As in ItemAdapter_item, a helper is opened and closed for each bind, and the uid is
			// passed as a bound query argument.
			helper = new MySQLiteOpenHelper(view.getContext(), "person.db", null, 1);
	        db = helper.getWritableDatabase();
	        String sql = "select * from item_history where Uid = ?;";
	        Cursor results = db.rawQuery(sql, new String[] { String.valueOf(item.uid) });
	        if(results.moveToFirst())
	        {
	        	// Any non-empty value in column index 1 of the first matching row turns the
	        	// history icon on; no match leaves Uid as "".
	        	Uid = results.getString(1);
	        
	        }
	        
	        results.close();
	        helper.close();
	        
	        if(!Uid.equals(""))
	        {
	        	allplay_history.setImageResource(R.drawable.saveicon_on);
	        }
			
			//****담기 기능
			
			for (int i = 0; i < DeveloperKey.ArrDamgi_Uid.size(); i++) {

				if (item.uid.equals(DeveloperKey.ArrDamgi_Uid
						.get(i))) {
					allplay_damgi.setImageResource(R.drawable.damgi_on);
					
				}
			}
			// toption equal to "damgi" overrides any damgi_on chosen by the loop above, since
			// damgi_ma is set last. item.toption must be non-null here.
			if(item.toption.equals("damgi")){
				allplay_damgi.setImageResource(R.drawable.damgi_ma);
			}
			
			// Listeners capture this bind's item and position, replacing those set when the row
			// showed an earlier item.
			allplay_history.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Button 클릭 이벤트를 발생시킵니다.
					if (adptCallback != null) {
						adptCallback.onButton3Click(item, v, position);
					}
				}
			});
			
			allplay_damgi.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Button 클릭 이벤트를 발생시킵니다.
					if (adptCallback != null) {
						adptCallback.onButton2Click(item, v, position);
					}
				}
			});

			RelativeLayoutclick.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Button 클릭 이벤트를 발생시킵니다.
					if (adptCallback != null) {
						adptCallback.onButton1Click(item, v, position);
					}
				}
			});
			
		}

		return view;
	} 
}
