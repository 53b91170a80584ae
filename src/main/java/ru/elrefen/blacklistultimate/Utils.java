/*
 * Supports call blocking: one method checks whether a number matches any device contact through
 * the contacts phone lookup, and the other, when the "callAndSmsLog" preference allows, removes a
 * call log entry and records the blocked call in WhiteListDB.
 */
package ru.elrefen.blacklistultimate;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import ru.rentavex.blacklistultimate.baseDB.WhiteListDB;

public class Utils {
	/**
	 * Returns true when the phone lookup yields at least one row for the number; the projected
	 * columns are never read.
	 */
	public static boolean getContactIsList(Context context, String number) {
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		Cursor cursor = null;
		final String[] mPhoneNumberProjection = new String[] { ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME };
		cursor = context.getContentResolver()
				.query(uri, mPhoneNumberProjection,null,null,null);
		try {
			if (cursor.moveToFirst()) {
				return true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
	/**
	 * Удаляет номер из журнала звонков и записывает заблокированный звонок в журнал приложения
	 * 
	 * @param context
	 * @param c
	 * @param incomingNumber
	 */
	public static void onSaveLogs(Context context,Cursor c,String incomingNumber){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The preference defaults to true, so logging runs unless it was explicitly turned off.
		boolean log_save=prefs.getBoolean("callAndSmsLog",true);
		if(log_save){
			CallLogUtility utility=new CallLogUtility();
			// Column 2 of the cursor names the call log number to delete, while column 1 goes into
			// the stored row, so the cursor must already be positioned on a row.
			utility.DeleteNumFromCallLog(context.getContentResolver(),c.getString(2));
			WhiteListDB db=new WhiteListDB(context);
			db.Open();
			db.createRow(db.createContentValues(c.getString(1),incomingNumber, System.currentTimeMillis(), context.getString(R.string.block_calls), "call"));
			db.Close();
		}
	}
}
