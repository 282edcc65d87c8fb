/*
 * Loads all notices with one JsonData request into arrayItem and shows them; only the first button
 * callback does anything. That callback opens an item's out_url as a view intent if it is set.
 * Otherwise it reads in_url as a channel uid and a title and starts ItemList with them. A notice
 * with both links empty does nothing.
 */
package com.app.eiho.kidtv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The notices; a tap opens the notice's link, or the channel it points at. */
public class NoticeList extends SherlockFragmentActivity {
	private ArrayList<Items_notice> arrayItem = new ArrayList<Items_notice>();
	private ItemAdapter_notice adapter_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Html.fromHtml(getIntent().getExtras().getString("title")));
		ListView list = new ListView(this);
		setContentView(list);
		adapter_item = new ItemAdapter_notice(this, R.layout.listitem_notice, arrayItem);
		list.setAdapter(adapter_item);
		adapter_item.setOnButtonClickListener(new ItemAdapter_notice.onButtonClickListener() {
			@Override
			public void onButton1Click(Items_notice item, View v, int position) {
				// out_url wins when both links are set.
				if (!item.out_url.equals("")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.out_url)));
				} else if (!item.in_url.equals("")) {
					// in_url must hold the uid before "//" and the title after it; for example
					// "11//name" gives uid "11" and title "name".
					String[] str = item.in_url.split("//");
					Intent intent = new Intent(v.getContext(), ItemList.class);
					intent.putExtra("uid", str[0]);
					intent.putExtra("title", str[1]);
					// An empty keyword gives ItemList the channel's plain item list.
					intent.putExtra("searchkeyword", "");
					startActivity(intent);
				}
			}

			@Override
			public void onButton2Click(Items_notice item, View v, int position) {
			}

			@Override
			public void onButton3Click(Items_notice item, View v, int position) {
			}

			@Override
			public void onButton4Click(Items_notice item, View v, int position) {
			}
		});
		new JsonData(this, "mode=NoticeList") {
			@Override
			protected void onData(JSONArray data) throws JSONException {
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					// All nine keys must be present in each notice object; a missing one throws
					// JSONException, and JsonData shows its toast.
					arrayItem.add(new Items_notice(c.getString("uid"), c.getString("subject"), c.getString("contents"),
							c.getString("out_url"), c.getString("in_url"), c.getString("file_01"), c.getString("view_yn"),
							c.getString("ad_check"), c.getString("wdate")));
				}
				adapter_item.notifyDataSetChanged();
			}
		}.execute();
	}
}
