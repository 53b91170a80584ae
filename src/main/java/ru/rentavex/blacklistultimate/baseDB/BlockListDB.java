/*
 * Keeps the fixed SQLite file BlockList with one table of name and phone number rows, and offers
 * insert, update, delete, a sorted listing and exact-number lookups on it. open() must run before
 * the other methods, which all use the database it stores. close() releases the helper and clears
 * both fields.
 */
package ru.rentavex.blacklistultimate.baseDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BlockListDB {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE = "BlockListTable";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_NUMBER = "phone_number";
    private static final String DATABASE_NAME = "BlockList";
    private DbHelper ourHelper;
    private final Context ourContext;
    private SQLiteDatabase ourDatabase;
    public static final String[] KEYS_ALL = new String[]{KEY_ROWID, KEY_NAME, KEY_NUMBER};
    public static final int INDEX_ROWID = 0;

    /**
     * Only stores the context; nothing touches the file until open().
     */
    public BlockListDB(Context c) {
        ourContext = c;
    }

    public void open() throws SQLException {
        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
    }

    public void close(){
        ourHelper.close();
        ourHelper=null;
        ourDatabase = null;
    }

    /**
     * Returns the new row's _id, or -1 when the insert fails, such as a null name or number
     * rejected by NOT NULL.
     */
    public long createRow(ContentValues values) {
        return ourDatabase.insert(DATABASE_TABLE, null, values);
    }

    public boolean updateRow(long rowId, ContentValues values) {
        return ourDatabase.update(DATABASE_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * True only when a row with that _id existed and was removed.
     */
    public boolean deleteRow(long rowId) {
        return ourDatabase.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    public Cursor queryAll() {
        // Ordering is by characters, so "+7900" sorts before "8900" because '+' is below '8'.
        return ourDatabase.query(DATABASE_TABLE, KEYS_ALL, null, null, null, null, KEY_NUMBER + " ASC");
    }

    public ContentValues createContentValues(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_NUMBER, number);
        return values;
    }

    /**
     * Exact text comparison: "+7900" and "8900" are different entries here.
     */
    public Cursor searchNumber(String number) {
        String query = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + KEY_NUMBER + " = ?";
        return ourDatabase.rawQuery(query, new String[]{String.valueOf(number)});
    }
    public Cursor searchNumberSMS(String number) {
        String query = "SELECT " + KEY_NUMBER + " FROM " + DATABASE_TABLE+ " WHERE " + KEY_NUMBER + " = ?";
        return ourDatabase.rawQuery(query, new String[]{String.valueOf(number)});
    }

    /**
     * Static, since every name it uses is a static constant of the outer class.
     */
    private static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + DATABASE_TABLE +
                    " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_NAME + " TEXT NOT NULL,"
                    + KEY_NUMBER + " TEXT NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Runs only when DATABASE_VERSION is raised above the stored version, and discards
                // the whole list.
                db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
                onCreate(db);
        }


    }

}
