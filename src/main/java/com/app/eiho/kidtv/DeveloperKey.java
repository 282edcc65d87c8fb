package com.app.eiho.kidtv;

import java.util.ArrayList;

/**
 * The app's shared static state: the server's address, the item being shared, the damgi (basket)
 * list and the one-time flags of the main screen.
 */
public class DeveloperKey {
	/**
	 * The kidtv.server system property, when set, replaces the default. The start class and the
	 * tests assign this field directly before any request.
	 */
	public static String Server = System.getProperty("kidtv.server", "http://203.0.113.10");

	public static String Share_uid = "";
	public static String Share_nm = "";
	public static String Share_file_01 = "";
	public static String Share_cate_top_msg = "";

	/**
	 * Process-wide and in memory only: every screen shares it, and it is gone when the process
	 * ends.
	 */
	public static ArrayList<String> ArrDamgi_Uid = new ArrayList<String>();

	/** "Y" once IntroActivity has run, until MainActivity has opened the menu. */
	public static String MenuOpen = "N";
	/** "Y" until the main screen's notice banner is closed. */
	public static String MainNoticeView = "Y";
}
