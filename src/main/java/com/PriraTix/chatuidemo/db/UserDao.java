/*
 * Stores chat contacts in a one-table SQLite database keyed by username. saveContactList replaces
 * the table's whole contents inside one transaction and closes the helper when done.
 */
package com.PriraTix.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.PriraTix.chatuidemo.domain.User;

import java.util.List;

/**
 * 聊天联系人表
 */
public class UserDao {
	private static final String TABLE_NAME = "users";
	private static final String COLUMN_NAME_ID = "username";
	private static final String COLUMN_NAME_NICK = "nick";

	private final SQLiteOpenHelper dbHelper;

	public UserDao(Context context) {
		// The table is created on first open only. onUpgrade is empty, so raising the version
		// alone leaves the old table as it is.
		dbHelper = new SQLiteOpenHelper(context, "chat_contacts.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " TEXT PRIMARY KEY, " + COLUMN_NAME_NICK + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 保存好友列表（替换原有的）
	 */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// If any later insert throws, endTransaction runs without setTransactionSuccessful and
			// rolls this delete back too.
			db.delete(TABLE_NAME, null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getUsername());
				values.put(COLUMN_NAME_NICK, user.getNick());
				// replace keeps one row per username, so when usernames repeat in the list, the
				// last entry's nick wins.
				db.replace(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The helper is closed after every save, so each call reopens the database.
			dbHelper.close();
		}
	}
}
