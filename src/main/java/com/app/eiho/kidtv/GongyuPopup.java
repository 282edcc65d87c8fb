/*
 * A dialog fragment that shows a share sheet titled with DeveloperKey.Share_nm and wires five rows
 * to send the app's promo text. Four rows first ask isAppInstalled whether one specific app
 * package is present and show a short toast when it is not. Three of those send an ACTION_SEND
 * intent pinned to that package, and one opens a custom-scheme VIEW link built from three
 * percent-encoded strings. The last row passes plain text to the system chooser. onCreateView
 * fills the encoded share_s fields that a click handler reads later, so that handler depends on
 * the view having been created first.
 */
package com.app.eiho.kidtv;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GongyuPopup extends DialogFragment {

	TextView title;
	EditText content_edit;
	private AdView mAdView;
	View root;
	

	/**
	 * Percent-encoded query values for the custom-scheme link: share_s1 is the post body, share_s2
	 * the app name and share_s3 an object-literal description. They are filled in onCreateView.
	 */
	private String share_s1;
	private String share_s2;
	private String share_s3;
	private String share_s4;
	
	public static GongyuPopup newInstance() {

		return new GongyuPopup();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// getDialog() is null when the fragment is embedded as an ordinary view, so the title bar
		// is removed only in dialog mode. requestFeature must run before the window content is
		// set, which is why it comes before inflating.
		if (getDialog() != null) {
		    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 }	

		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		root = inflater.inflate(R.layout.gongyu, container, false);


		TextView share_title = (TextView) root.findViewById(R.id.share_title);
		share_title.setText("공유하기:"+DeveloperKey.Share_nm);
			
		
		
		LinearLayout share_kakostory =  (LinearLayout) root.findViewById(R.id.share_kakostory);
		LinearLayout share_facebook =  (LinearLayout) root.findViewById(R.id.share_facebook);
		LinearLayout share_band = (LinearLayout) root.findViewById(R.id.share_band);
		
		LinearLayout share_kakaotalk = (LinearLayout) root.findViewById(R.id.share_kakaotalk);
		LinearLayout share_more =  (LinearLayout) root.findViewById(R.id.share_more);

		// Each value is encoded once per view creation, so spaces become %20 and newlines %0A
		// before they are placed in the query below.
		share_s1 = encodeURIComponent("[요것만봐] 아이를 생각하는 어린이동영상 \n\n"+DeveloperKey.Share_nm + " 설치하기 \nhttp://kidshare.example/kakao/Link.php");
		share_s2 = encodeURIComponent("[요것만봐]아이를 생각하는 어린이동영상");
		// The object literal uses the bracketed share name as title, the category message as desc
		// and the first file URL as the only imageurl entry, and the whole text is then encoded.
		share_s3 = encodeURIComponent("{title:\"["+DeveloperKey.Share_nm+"]\",desc:\""+DeveloperKey.Share_cate_top_msg+"\",imageurl:[\""+DeveloperKey.Share_file_01+"\"],type:\"article\"}");

		share_band.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setPackage limits resolution to the one installed app, so no chooser is shown.
				// The subject and text are sent as extras.
				if (isAppInstalled("com.nhn.android.band")) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");


					intent.putExtra(Intent.EXTRA_SUBJECT, DeveloperKey.Share_nm);
					intent.putExtra(Intent.EXTRA_TEXT,
							"[요것만봐]아이를 생각하는 어린이동영상 -    http://kidshare.example/kakao/FB2.php");

					intent.setPackage("com.nhn.android.band");
					startActivity(intent);
				} else {
					Toast.makeText(v.getContext(), "밴드를 먼저 설치해주세요",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		share_kakaotalk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		                 		// Same pattern as the row above, pinned to a different package
		                 		// with its own install check.
		                 		if(isAppInstalled("com.kakao.talk")) {
		                 		    Intent intent = new Intent(Intent.ACTION_SEND);
		                 	        intent.setType("image/*");


		                 	        intent.putExtra(Intent.EXTRA_SUBJECT, DeveloperKey.Share_nm);               	       
		                 	        intent.putExtra(Intent.EXTRA_TEXT, "[요것만봐]아이를 생각하는 어린이동영상 -    http://kidshare.example/kakao/FB2.php" );
		               	            

		                 	        intent.setPackage("com.kakao.talk");
		                 	        startActivity(intent);
		                 	    }
		                 		else {
		                 			Toast.makeText(v.getContext(),"카카오톡을 먼저 설치해주세요",Toast.LENGTH_SHORT).show();
		                 						                 			
		                 		}	             	
			}
		});
		
		share_kakostory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	                 		if(isAppInstalled("com.kakao.story")) {
	                 		

	                 		// The fields were encoded in advance, so an & or = inside the text
	                 		// cannot split the query into extra parameters.
	                 		Uri uri = Uri.parse("storylink://posting?post="+share_s1+"&appid=m.kakao.com&appver=2.0&appname="+share_s2+"&urlinfo="+share_s3+"&apiver=1.0");
	           	        	Intent moveInt = new Intent(Intent.ACTION_VIEW, uri);
	                 
	           	        	v.getContext().startActivity(moveInt);

	                 		}
	                 		else {
	                 			Toast.makeText(v.getContext(),"카카오스토리를 먼저 설치해주세요",Toast.LENGTH_SHORT).show();
	                 						                 			
	                 		}	             	
			}
		});

		share_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAppInstalled("com.facebook.katana")) {

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");

					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
					sharingIntent
							.putExtra(Intent.EXTRA_TEXT,
									"[요것만봐]아이를 생각하는 어린이동영상 -    http://kidshare.example/kakao/FB2.php" );
					// Attaches Share_file_01 as a stream URI parsed directly from the configured
					// string, next to the text extra.
					sharingIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse(DeveloperKey.Share_file_01));
					sharingIntent.setPackage("com.facebook.katana");
					startActivity(sharingIntent);

				} else {
					Toast.makeText(v.getContext(), "페이스북을 먼저 설치해주세요",
							Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		
		
		share_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                 		    // There is no install check here. createChooser lists every app that
                 		    // accepts a text/plain send and titles the list with the given label.
                 		    Intent msg = new Intent(Intent.ACTION_SEND);
                 		    msg.addCategory(Intent.CATEGORY_DEFAULT);
                 		    msg.putExtra(Intent.EXTRA_TEXT, "[요것만봐]아이를 생각하는 어린이동영상 -  "+"http://kidshare.example/kakao/FB2.php");
                 		    msg.setType("text/plain");
                 		    startActivity(Intent.createChooser(msg, "공유하기"));        	             	
			}
		});

		return root; 
	}
	
	// URL-encodes like JavaScript's encodeURIComponent
	public static String encodeURIComponent( String s ) {		
	    String result;		
	    try {		
	        // URLEncoder uses form encoding, which writes a space as + and escapes ! ' ( ) ~. The
	        // replacements turn those back to match JavaScript. Example: "a b!" encodes to a+b%21,
	        // which then becomes a%20b!. A literal + in the input is already %2B before the
	        // replacements run, so it never becomes a space.
	        result = URLEncoder.encode( s, "UTF-8" )		
	            .replaceAll( "\\+", "%20" )		
	            .replaceAll( "\\%21", "!" )		
	            .replaceAll( "\\%27", "'" )		
	            .replaceAll( "\\%28", "(" )		
	            .replaceAll( "\\%29", ")" )		
	            .replaceAll( "\\%7E", "~" );		
	        
	    } catch (UnsupportedEncodingException e) {		
	        // Every Java platform must support UTF-8, so this branch is not expected to run; if it
	        // does, the text is returned unencoded.
	        result = s;		
	    }		
	    return result;		
	}
	
	
	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, and that maps to false.
	 * The method calls getActivity(), so it depends on the fragment being attached, which is the
	 * case while its own views receive clicks.
	 */
	boolean isAppInstalled(String strAppPackage) {

		try {
			PackageManager packageManager = getActivity().getPackageManager();
			PackageInfo pkgInfo = packageManager.getPackageInfo(strAppPackage,
					PackageManager.GET_ACTIVITIES);
			
			return pkgInfo != null;

		} catch (final PackageManager.NameNotFoundException e) {

			return false;
		}
	}
	
	@Override
	public void onDestroy() {
		// Releases the ad view's resources when one is set, before the fragment's own teardown.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
