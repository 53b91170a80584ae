/*
 * Wraps one SQLite file and table, both named by the caller, whose rows hold a name, a phone
 * number and the text columns block_call, block_sms and ignor_call. open() builds DbHelper and
 * keeps its writable database in ourDatabase, which every query and write method uses, so open()
 * has to come first. close() clears both fields, so further calls need another open(). Rows are
 * found by _id, by name or by exact phone number text.
 */
package ru.rentavex.blacklistultimate.baseDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDB {

    /**
     * Stored with each file; raising it makes DbHelper.onUpgrade drop and recreate the table.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String KEY_ROWID = "_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_NUMBER = "phone_number";
    public static final String BLOCK_CALL = "block_call";
    public static final String BLOCK_SMS = "block_sms";
    public static final String IGNORE_CALL = "ignor_call";
    private final String DATABASE_NAME;
    private final String DATABASE_TABLE ;
    private DbHelper ourHelper;
    private final Context ourContext;
    private SQLiteDatabase ourDatabase;
    /**
     * _id comes first so INDEX_ROWID, 0, reads it from a cursor built with this projection.
     */
    public static final String[] KEYS_ALL = new String[]{KEY_ROWID, KEY_NAME, KEY_NUMBER, BLOCK_CALL,
            BLOCK_SMS,IGNORE_CALL};
    public static final int INDEX_ROWID = 0;



    public BaseDB(Context c, String database_name, String database_table) {
        ourContext = c;
        // Each BaseDB keeps its own file and table, so several lists can be open at once.
        DATABASE_NAME = database_name;
        DATABASE_TABLE = database_table;
    }

    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    public void open() throws SQLException {
        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
    }

    /**
     * Needs a prior open(), because ourHelper is null otherwise.
     */
    public void close() {
        ourHelper.close();
        ourHelper = null;
        ourDatabase = null;
    }

    /**
     * Returns the new _id, or -1 when the insert fails, for example a null value in a NOT NULL
     * column.
     */
    public long createRow(ContentValues values) {
        return ourDatabase.insert(DATABASE_TABLE, null, values);
    }

    public boolean updateRow(long rowId, ContentValues values) {
        // rowId 5 gives the clause "_id=5"; true when at least one row changed.
        return ourDatabase.update(DATABASE_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * Takes any table name in this file, not only DATABASE_TABLE; the quoted '5' still matches the
     * integer _id 5, since SQLite compares it numerically against an INTEGER column.
     */
    public boolean deleteRow(long rowId, String table) {
        return ourDatabase.delete(table, KEY_ROWID + "='" + rowId+"'", null) > 0;
    }

    /**
     * Removes every row with that exact name, so duplicates go together.
     */
    public boolean deleteString(String name) {
        return ourDatabase.delete(DATABASE_TABLE, KEY_NAME + "=?", new String[]{String.valueOf(name)}) > 0;
    }

    public Cursor queryAll() {
        // Numbers are text, so "100" sorts before "99".
        return ourDatabase.query(DATABASE_TABLE, KEYS_ALL, null, null, null, null, KEY_NUMBER + " ASC");
    }

    public ContentValues createContentValues(String name, String number, String block_call, String block_sms, String ignor_call) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_NUMBER, number);
        values.put(BLOCK_CALL, block_call);
        values.put(BLOCK_SMS, block_sms);
        values.put(IGNORE_CALL, ignor_call);
        return values;
    }

    public Cursor searchNumber(String number) {
        String query = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + KEY_NUMBER + " = ?";
        return ourDatabase.rawQuery(query, new String[]{String.valueOf(number)});
    }

    /**
     * Sets the named column on every row with this exact number, so a number stored twice changes
     * in both rows.
     */
    public boolean update(String number, String values, String column) {
        ContentValues data = new ContentValues();
        data.put(column, values);
        return ourDatabase.update(DATABASE_TABLE, data, KEY_NUMBER + "=?", new String[]{String.valueOf(number)}) > 0;
    }

    public Cursor searchNumberSMS(String number) {
        String query = "SELECT " + KEY_NUMBER + " FROM " + DATABASE_TABLE+ " WHERE " + KEY_NUMBER + " = ?";
        return ourDatabase.rawQuery(query, new String[]{String.valueOf(number)});
    }

    /**
     * Not static because it reads this instance's DATABASE_NAME and DATABASE_TABLE.
     */
    private class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + DATABASE_TABLE +
                    " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_NAME + " TEXT NOT NULL,"
                    + KEY_NUMBER + " TEXT NOT NULL,"
                    + BLOCK_CALL + " TEXT NOT NULL,"
                    + BLOCK_SMS + " TEXT NOT NULL,"
                    + IGNORE_CALL + " TEXT NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs only when the stored version is below DATABASE_VERSION, and every row is lost.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }
}
