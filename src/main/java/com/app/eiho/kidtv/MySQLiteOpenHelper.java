package com.app.eiho.kidtv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/** The history of items (table item_history, the item's uid in column 1). */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	public MySQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is column 0 and Uid is column 1.
		db.execSQL("create table item_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, Uid TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Adds the item to the history, or deletes it when it is there already. */
	public void toggleHistory(String uid) {
		SQLiteDatabase db = getWritableDatabase();
		// The uid is bound as a parameter, so quotes in it need no escaping.
		Cursor results = db.rawQuery("select * from item_history where Uid = ?;", new String[] { uid });
		boolean saved = results.moveToFirst();
		results.close();
		if (saved) {
			// Deletes every row with this uid, so no duplicate survives a toggle.
			db.delete("item_history", "Uid = ?", new String[] { uid });
		} else {
			ContentValues values = new ContentValues();
			values.put("Uid", uid);
			db.insert("item_history", null, values);
		}
		close();
	}
}
