/*
 * Holds one notice's string fields exactly as given to the constructor, with a getter for each.
 * ItemAdapter_notice reads subject and wdate directly within the package.
 */
package com.app.eiho.kidtv;

import android.os.Parcel;
import android.os.Parcelable;

public class Items_notice implements Parcelable {
	String uid, subject, contents, out_url, in_url, file_01, view_yn, ad_check, wdate;
	
	/**
	 * Arguments are positional and all strings: uid first, wdate last. Values are stored as given,
	 * nulls included.
	 */
	public Items_notice(	String uid, String subject, String contents, String out_url, String in_url, String file_01,
			String view_yn, String ad_check, String wdate) 
	{
		this.uid = uid;
		this.subject = subject;
		this.contents = contents;
		this.out_url = out_url;
		this.in_url = in_url;
		this.file_01 = file_01;
		this.view_yn = view_yn;
		this.ad_check = ad_check;
		this.wdate = wdate;
	}
	
	public String get_uid() 
	{
		return uid;
	}
	
	public String get_subject() 
	{
		return subject;
	}
	
	public String get_contents() 
	{
		return contents;
	}
	
	public String get_out_url() 
	{
		return out_url;
	}
	
	public String get_in_url() 
	{
		return in_url;
	}
	
	public String get_file_01() 
	{
		return file_01;
	}
	
	public String get_view_yn() 
	{
		return view_yn;
	}
	
	public String get_ad_check() 
	{
		return ad_check;
	}
	
	public String get_wdate() 
	{
		return wdate;
	}
	
	/**
	 * Returns 0 to signal that the object holds no file descriptors.
	 */
	@Override
    public int describeContents() { 
    	return 0; 
    } 

	@Override
    public void writeToParcel(Parcel dest, int flags) 
    { 
    } 
}
