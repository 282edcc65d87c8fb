/*
 * Shows a two-button confirmation dialog without a title bar and passes the user's choice to the
 * hosting MainActivity before closing itself. The OK button calls aed_callback and the cancel
 * button calls aed2_callback, so the activity decides what each choice does.
 */
package com.app.eiho.kidtv;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Application_exit_dialog extends DialogFragment implements AdapterView.OnItemClickListener  {

	private AdView mAdView;
	
    public static Application_exit_dialog newInstance() {
        return new Application_exit_dialog();
    }

    View root;
    TextView title;
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
     
     {
         // getDialog() is null when the fragment is embedded in a layout rather than shown as a
         // dialog. The no-title feature has to be requested before the dialog's content is
         // attached, which is why it is done here, before inflating.
         if (getDialog() != null) {
             getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
         }
         root = inflater.inflate(R.layout.application_exit_dialog, container, false);
         
         Button btnok = (Button) root.findViewById(R.id.button2);
         Button btncancel = (Button) root.findViewById(R.id.button1);
         title = (TextView)root.findViewById(R.id.title);

 		
 		btnok.setOnClickListener(new Button.OnClickListener() {
 			public void onClick(View v) {
 				// Both buttons cast the host to MainActivity, so this dialog must be shown from a
 				// MainActivity or the click throws ClassCastException.
 				MainActivity callingActivity = (MainActivity) getActivity();
 				callingActivity.aed_callback();
 				Application_exit_dialog.this.dismiss();
 			}
 		});	
 		
 		btncancel.setOnClickListener(new Button.OnClickListener() {
 			public void onClick(View v) {
 				MainActivity callingActivity = (MainActivity) getActivity();
 				callingActivity.aed2_callback();
 				Application_exit_dialog.this.dismiss();
 			}
 		});
		
         return root;
     }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
