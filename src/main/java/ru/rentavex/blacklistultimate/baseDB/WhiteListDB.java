/*
 * Wraps one SQLite file through a private SQLiteOpenHelper. Open creates the helper and a writable
 * database, createRow and queryAll use it, and Close releases both and nulls the fields. Callers
 * must call Open before any insert or query, and again after every Close. Rows are built by
 * createContentValues, which fills every column the table declares NOT NULL. Raising
 * DATABASE_VERSION drops the table, so every logged row is lost.
 */
package ru.rentavex.blacklistultimate.baseDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The block log has its own database file: one row for each blocked call or message.
 */
public class WhiteListDB {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_NUMBER = "phone_number";
    public static final String KEY_TIME = "time";
    public static final String KEY_TEXT = "text";
    public static final String KEY_TYPE = "type";

    private static final String DATABASE_NAME = "WhiteList";
    private static final String DATABASE_TABLE = "WhiteListTable";

    private static final int DATABASE_VERSION = 1;

    private DbHelper ourHelper;
    private final Context ourContext;
    private SQLiteDatabase ourDatabase;

    /**
     * Fixes the column order of queryAll cursors; callers read by index, from 0 for _id to 5 for
     * type.
     */
    public static final String[] KEY_ALL = new String[]{KEY_ROWID, KEY_NAME, KEY_NUMBER, KEY_TIME, KEY_TEXT, KEY_TYPE};

    public WhiteListDB(Context c){
        ourContext = c;
    }

    public void Open() throws SQLException{
        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
    }

    public void Close()
    {
        // Both fields are nulled here, so createRow or queryAll without a new Open throws
        // NullPointerException.
        ourHelper.close();
        ourHelper=null;
        ourDatabase = null;
    }

    public long createRow(ContentValues values)
    {
        // Returns the new _id, or -1 if SQLite rejects the row, for example when a NOT NULL column
        // is missing from values.
        return ourDatabase.insert(DATABASE_TABLE, null, values);
    }

    /**
     * Newest first.
     */
    public Cursor queryAll()
    {
        // Time is stored as INTEGER milliseconds, so with DESC the latest entry comes first: times
        // 1000, 3000 and 2000 come back as 3000, 2000, 1000.
        return ourDatabase.query(DATABASE_TABLE, KEY_ALL, null, null, null, null, KEY_TIME+" DESC");
    }

    /**
     * Every argument must be non-null, since each column is NOT NULL and a null would make
     * createRow return -1.
     */
    public ContentValues createContentValues(String name, String number, long time, String text, String type)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME,name);
        values.put(KEY_NUMBER,number);
        values.put(KEY_TIME,time);
        values.put(KEY_TEXT,text);
        values.put(KEY_TYPE,type);
        return values;
    }

    private static class DbHelper extends SQLiteOpenHelper
    {

        public DbHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps _id increasing, so an id that was used is never handed out
            // again.
            db.execSQL("CREATE TABLE "+DATABASE_TABLE+
                    " ("+KEY_ROWID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_NAME +" TEXT NOT NULL,"
                    + KEY_NUMBER + " TEXT NOT NULL,"
                    + KEY_TIME + " INTEGER NOT NULL,"
                    + KEY_TEXT + " TEXT NOT NULL,"
                    + KEY_TYPE + " TEXT NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Nothing is migrated: the table is dropped and rebuilt empty by onCreate.
            db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE);
            onCreate(db);
        }

    }

}
