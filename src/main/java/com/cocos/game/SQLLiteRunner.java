/*
 * Stores string key-value pairs in one SQLite table, yhh_config, whose key is the primary key, so
 * each key holds at most one value. The constructor opens the writable database at once and
 * creates the table on first open. Callers read with get, write with add, then close.
 */
package com.cocos.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLLiteRunner extends SQLiteOpenHelper {
	private static final String TAG = "SQLLiteRunner";

	private static final String DB_NAME = "yhh.db";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_NAME = "yhh_config";

	private static final String CREATE_TABLE = "create table yhh_config (key text primary key,value text not null);";

	private SQLiteDatabase db;

	public SQLLiteRunner(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		// Opening here triggers onCreate on first use, so the table exists before get or add run.
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
	}

	public String get(String key) {
		String result = null;
		try {
			Cursor cursor = db.rawQuery("select value from " + TABLE_NAME + " where key=?",
					new String[] { key });
			while (cursor.moveToNext()) {
				if (result != null) {
					Log.e(TAG, "The key contains more than one value.");
					break;
				}
				int index = cursor.getColumnIndex("value");
				result = cursor.getString(index);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, "get error", e);
		}
		// Missing keys and query errors both yield an empty string, never null.
		if (result == null)
			result = "";
		return result;
	}

	public void add(String key, String value) {
		try {
			// REPLACE overwrites an existing row with the same key instead of failing; value is
			// NOT NULL, so a null value fails and is only logged.
			db.execSQL("replace into " + TABLE_NAME + "(key,value)values(?,?)", new Object[] { key, value });
		} catch (Exception e) {
			Log.e(TAG, "add error", e);
		}
	}
}
