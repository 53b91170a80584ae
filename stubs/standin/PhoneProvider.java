/*
 * Stand-in for the phone's contacts, call-log and SMS providers, backed by an SQLite database in
 * memory. The URI's path names the table ("contacts", "data_phones", "calls", "inbox"); a path
 * that ends in a number selects that _id. Tables and columns are made as rows are inserted, and a
 * table that holds nothing yet answers with no rows.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		return true;
	}

	private static String table(Uri uri) {
		List<String> names = new ArrayList<String>();
		for (String segment : uri.getPathSegments()) {
			if (!TextUtils.isDigitsOnly(segment)) {
				names.add(segment);
			}
		}
		return TextUtils.join("_", names);
	}

	private static String where(Uri uri, String selection) {
		if (!TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
			return selection;
		}
		String byId = "_id = " + ContentUris.parseId(uri);
		return selection == null ? byId : byId + " AND (" + selection + ")";
	}

	private List<String> columns(String table) {
		List<String> columns = new ArrayList<String>();
		Cursor c = db.rawQuery("PRAGMA table_info(" + DatabaseUtils.sqlEscapeString(table) + ")", null);
		while (c.moveToNext()) {
			columns.add(c.getString(1));
		}
		c.close();
		return columns;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = table(uri);
		if (columns(table).isEmpty()) {
			// When nothing has been inserted yet, a null projection gives a cursor with no columns
			// at all, while the phone's providers return their default columns.
			return new MatrixCursor(projection == null ? new String[0] : projection);
		}
		return db.query(table, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		List<String> columns = columns(table);
		if (columns.isEmpty()) {
			db.execSQL("CREATE TABLE \"" + table + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
		}
		for (String key : values.keySet()) {
			if (!columns.contains(key) && !key.equals("_id")) {
				db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + key + "\"");
			}
		}
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table = table(uri);
		return columns(table).isEmpty() ? 0 : db.delete(table, where(uri, selection), selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = table(uri);
		return columns(table).isEmpty() ? 0 : db.update(table, values, where(uri, selection), selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// This always returns null, while the phone's providers give a MIME type for the URIs they
		// serve.
		return null;
	}
}
