/*
 * Shows a list of items for one channel or for the basket's saved uids, chosen by the "toption"
 * extra, and lets each row play the item, toggle it in the basket or toggle its history record.
 * The activity and its adapter share arrayItem: ItemList.load fills it in the background and
 * refreshes the adapter, while the button callbacks change DeveloperKey.ArrDamgi_Uid or the
 * history database and then redraw the rows.
 */
package com.app.eiho.kidtv;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

/** Plays a channel's items ("allplay") or the damgi list's items ("damgi"). */
public class Allplay extends SherlockFragmentActivity {
	private ArrayList<Items> arrayItem = new ArrayList<Items>();
	private ItemAdapter_item_allplay adapter_item;
	private String toption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// toption is read once here and serves twice: it picks the query below and decides in
		// onButton2Click whether taking an item out of the basket also drops its row.
		toption = extras.getString("toption");
		setTitle(Html.fromHtml(extras.getString("title")));
		ListView list = new ListView(this);
		setContentView(list);
		adapter_item = new ItemAdapter_item_allplay(this, R.layout.listitem_item_allplay, arrayItem);
		list.setAdapter(adapter_item);
		adapter_item.setOnButtonClickListener(new ItemAdapter_item_allplay.onButtonClickListener() {
			@Override
			public void onButton1Click(Items item, View v, int position) {
				Intent intent = new Intent(v.getContext(), ItemPlay.class);
				intent.putExtra("uid", item.uid);
				intent.putExtra("url", item.url);
				intent.putExtra("title", item.nm);
				startActivity(intent);
			}

			@Override
			public void onButton2Click(Items item, View v, int position) {
				// remove returns false when the uid was absent, so one call both takes out a saved
				// uid and finds an unsaved one, which is then added. In basket mode a removed uid
				// also loses its row; for example, basket ["101","102"] with 101 tapped leaves one
				// row and ["102"].
				if (!DeveloperKey.ArrDamgi_Uid.remove(item.uid)) {
					DeveloperKey.ArrDamgi_Uid.add(item.uid);
				} else if (toption.equals("damgi")) {
					arrayItem.remove(item);
				}
				adapter_item.notifyDataSetChanged();
			}

			@Override
			public void onButton3Click(Items item, View v, int position) {
				new MySQLiteOpenHelper(v.getContext(), "person.db", null, 1).toggleHistory(item.uid);
				adapter_item.notifyDataSetChanged();
			}
		});
		// In basket mode the uids are joined with commas, so ["101","102"] gives "uids=101,102"
		// and an empty basket gives "uids=".
		String query = toption.equals("damgi") ? "mode=ItemList&uids=" + TextUtils.join(",", DeveloperKey.ArrDamgi_Uid)
				: "mode=ItemList&cate_uid=" + extras.getString("uid");
		ItemList.load(this, query, toption, arrayItem, adapter_item);
	}
}
