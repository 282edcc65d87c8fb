/*
 * Builds the sliding menu's list of top categories. The list starts empty, and a JsonData request
 * for categories under cate_top_uid=0 fills two parallel lists of uids and names. A tap on a row
 * starts CateList with that row's uid and name and an empty search keyword.
 */
package com.app.eiho.kidtv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The sliding menu: the top categories; a tap opens CateList for one. */
public class Custom_menu extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// Both lists are filled in the same loop, so a row's position indexes its uid as well as
		// its name; the adapter shows only the names.
		final ArrayList<String> uids = new ArrayList<String>();
		final ArrayList<String> names = new ArrayList<String>();
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CateList.class);
				intent.putExtra("uid", uids.get(position));
				intent.putExtra("title", names.get(position));
				intent.putExtra("searchkeyword", "");
				startActivity(intent);
			}
		});
		// Rows appear only after onData runs on the UI thread. If the request fails, the list
		// stays empty and JsonData shows its toast.
		new JsonData(getActivity(), "mode=CateList&view_yn=Y&cate_top_uid=0&pagesize=100") {
			@Override
			protected void onData(JSONArray data) throws JSONException {
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					uids.add(c.getString("uid"));
					names.add(c.getString("nm"));
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
		return list;
	}
}
