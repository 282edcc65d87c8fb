/*
 * Shows a dialog with a keyword box. Pressing OK with an empty box only toasts and keeps the
 * dialog open. Otherwise it starts CateList with an empty uid, a fixed title and the typed
 * keyword, then dismisses itself.
 */
package com.app.eiho.kidtv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

/** Asks for a keyword and opens CateList in search mode. */
public class SearchPopup extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog is null when the fragment is shown as an embedded view rather than a dialog,
		// so the no-title feature is requested only in the dialog case, before the content is
		// inflated.
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		View root = inflater.inflate(R.layout.search_popup, container, false);
		final EditText search_word = (EditText) root.findViewById(R.id.search_word);
		root.findViewById(R.id.search_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyword = search_word.getText().toString();
				// Only the exact empty string is refused; a keyword made of spaces passes.
				if (keyword.equals("")) {
					Toast.makeText(v.getContext(), "검색어를 입력해 주세요", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(getActivity(), CateList.class);
				intent.putExtra("uid", "");
				intent.putExtra("title", "검색");
				intent.putExtra("searchkeyword", keyword);
				startActivity(intent);
				// Dismissing after startActivity closes the dialog, so it is gone when the user
				// comes back from the search screen.
				dismiss();
			}
		});
		return root;
	}
}
