/*
 * Holds one video entry's string fields exactly as given to the constructor, with a getter for
 * each. ItemAdapter_item and ItemAdapter_item_allplay read the fields directly within the package
 * rather than through the getters.
 */
package com.app.eiho.kidtv;

import android.os.Parcel;
import android.os.Parcelable;

public class Items implements Parcelable {
	/**
	 * Package-private so adapters can read uid, nm, url, file_01, item_time, cate_top_msg and
	 * toption directly.
	 */
	String item_time, toption, str3, uid, nm, file_01, display_num, view_yn, url ,cate_top_msg, ItemNum, new_yn, item_count, saveitem;

	/**
	 * Arguments are positional and all strings, so callers must keep this order: item_time first,
	 * item_count last. Values are stored as given, nulls included.
	 */
	public Items(String item_time, String toption, String str3, String uid, String nm, String file_01,
			String display_num, String 	view_yn, String url, String cate_top_msg, String ItemNum, String new_yn, String item_count) 
	{
		this.item_time = item_time;
		this.toption = toption;
		this.str3 = str3;
		this.uid = uid;
		this.nm = nm;
		this.file_01 = file_01;
		this.display_num = display_num;
		this.view_yn = view_yn;
		this.url = url;
		this.cate_top_msg = cate_top_msg;
		this.ItemNum = ItemNum;
		this.new_yn = new_yn;
		this.item_count = item_count;
	}
	
	public String get_item_time() 
	{
		return item_time;
	}
	
	public String get_toption() 
	{
		return toption;
	}
	
	public String get_str3() 
	{
		return str3;
	}
	
	public String get_uid() 
	{
		return uid;
	}
	
	public String get_nm() 
	{
		return nm;
	}
	
	public String get_file_01() 
	{
		return file_01;
	}
	
	public String get_display_num() 
	{
		return display_num;
	}
	
	public String get_view_yn() 
	{
		return view_yn;
	}
	
	public String get_url() 
	{
		return url;
	}
	
	public String get_cate_top_msg() 
	{
		return cate_top_msg;
	}
	
	public String get_ItemNum() 
	{
		return ItemNum;
	}
	
	public String get_new_yn()
	{
		return new_yn;
	}
	
	public String get_item_count()
	{
		return item_count;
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
