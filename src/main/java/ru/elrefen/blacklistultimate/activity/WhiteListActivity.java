/*
 * Shows the block-log database as a list. onCreate only inflates the layout and finds the
 * ListView. onResume opens WhiteListDB, copies every row into a Logs object, closes the database
 * and sets a new LogAdapter.
 */
package ru.elrefen.blacklistultimate.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.Logs;
import ru.elrefen.blacklistultimate.R;
import ru.elrefen.blacklistultimate.adapters.LogAdapter;
import ru.rentavex.blacklistultimate.baseDB.WhiteListDB;

/**
 * Log block tab: the calls that were blocked, newest first.
 */
public class WhiteListActivity extends Activity {

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loglist);
		listView = (ListView) findViewById(R.id.loglist);
	}

	@Override
	public void onResume(){
		super.onResume();
		// Reloads on every resume so calls blocked meanwhile are shown.
		ArrayList<Logs> logs = new ArrayList<Logs>();
		WhiteListDB db = new WhiteListDB(this);
		// Open must come before queryAll, which uses the database Open creates, and the cursor is
		// closed before Close.
		db.Open();
		Cursor c = db.queryAll();
		while (c.moveToNext()) {
			// Indexes follow WhiteListDB.KEY_ALL: 1 name, 2 phone_number, 3 time, 5 type; the text
			// column at index 4 is not read.
			logs.add(new Logs(c.getString(1), c.getString(2), c.getLong(3), c.getString(5)));
		}
		c.close();
		db.Close();
		listView.setAdapter(new LogAdapter(this, logs));
	}
}
