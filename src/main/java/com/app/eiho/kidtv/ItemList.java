/*
 * Shows one channel's items from the server and wires each row's buttons. The share button copies
 * the item into DeveloperKey's share fields and opens GongyuPopup. The basket button toggles the
 * uid in the shared basket list, and the history button toggles the item in the history database.
 * The static load is also called by Allplay, so both screens fill their lists the same way: one
 * JsonData request adds one Items per element of the answer's data array and then refreshes the
 * adapter.
 */
package com.app.eiho.kidtv;

import android.os.Bundle;
import android.text.Html;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The items of one channel. */
public class ItemList extends SherlockFragmentActivity {
	private ArrayList<Items> arrayItem = new ArrayList<Items>();
	private ItemAdapter_item adapter_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		setTitle(Html.fromHtml(extras.getString("title")));
		ListView list = new ListView(this);
		setContentView(list);
		adapter_item = new ItemAdapter_item(this, R.layout.listitem_item, arrayItem);
		list.setAdapter(adapter_item);
		adapter_item.setOnButtonClickListener(new ItemAdapter_item.onButtonClickListener() {
			@Override
			public void onButton1Click(Items item, View v, int position) {
				// The four static fields are filled before show, so they hold this item when the
				// popup opens.
				DeveloperKey.Share_uid = item.uid;
				DeveloperKey.Share_nm = item.nm;
				DeveloperKey.Share_file_01 = item.file_01;
				DeveloperKey.Share_cate_top_msg = item.cate_top_msg;
				new GongyuPopup().show(getSupportFragmentManager(), "insdgo");
			}

			@Override
			public void onButton2Click(Items item, View v, int position) {
				// Same toggle as in Allplay: a failed remove means the uid was absent, so it is
				// added. On this screen the row always stays.
				if (!DeveloperKey.ArrDamgi_Uid.remove(item.uid)) {
					DeveloperKey.ArrDamgi_Uid.add(item.uid);
				}
				adapter_item.notifyDataSetChanged();
			}

			@Override
			public void onButton3Click(Items item, View v, int position) {
				// A new helper is created on each tap; toggleHistory closes it after its insert or
				// delete.
				new MySQLiteOpenHelper(v.getContext(), "person.db", null, 1).toggleHistory(item.uid);
				adapter_item.notifyDataSetChanged();
			}

			@Override
			public void onButton4Click(Items item, View v, int position) {
			}
		});
		try {
			// The keyword is URL-encoded as UTF-8 so that spaces and non-ASCII letters survive in
			// the query string. Java always supports UTF-8, so the catch only satisfies the
			// checked exception.
			String s_word = URLEncoder.encode(extras.getString("searchkeyword"), "UTF-8");
			load(this, "mode=ItemList&cate_uid=" + extras.getString("uid") + "&s_word=" + s_word, "", arrayItem, adapter_item);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/** Loads up to 100 items into the list, each with the given toption. */
	static void load(Context context, String query, final String toption, final ArrayList<Items> arrayItem,
			final ArrayAdapter<Items> adapter) {
		// pagesize=100 is appended to every caller's query, so each screen makes one request for
		// up to 100 items.
		new JsonData(context, query + "&pagesize=100") {
			@Override
			protected void onData(JSONArray data) throws JSONException {
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					// Only item_time, toption, uid, nm, file_01, url and cate_top_msg are filled;
					// the other fields get empty strings. A missing key throws JSONException,
					// which JsonData turns into its toast; rows added before the throw stay in the
					// list, but the adapter is not notified.
					arrayItem.add(new Items(c.getString("item_time"), toption, "", c.getString("uid"), c.getString("nm"),
							c.getString("file_01"), "", "", c.getString("url"), c.getString("cate_top_msg"), "", "", ""));
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
