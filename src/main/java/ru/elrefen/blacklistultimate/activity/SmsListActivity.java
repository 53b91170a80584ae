/*
 * Queries the inbox SMS provider once in onCreate and copies row ids and bodies into two parallel
 * lists, which go together to SuspiciousAdapter; the list is not reloaded later.
 */
package ru.elrefen.blacklistultimate.activity;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.R;
import ru.elrefen.blacklistultimate.adapters.SuspiciousAdapter;

/**
 * SMS list tab: the texts of the phone's received messages, newest first.
 */
public class SmsListActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smslist);
		ArrayList<String> messages = new ArrayList<String>();
		// idArray.get(i) belongs to messages.get(i), because both lists are filled in the same
		// loop.
		ArrayList<Integer> idArray = new ArrayList<Integer>();
		// The columns are read by position below, index 0 being _id and index 1 body, so
		// reordering this projection breaks the loop.
		Cursor c = getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] {"_id", "body"}, null, null, "date DESC");
		while (c.moveToNext()) {
			idArray.add(c.getInt(0));
			messages.add(c.getString(1));
		}
		c.close();
		((ListView) findViewById(R.id.list)).setAdapter(new SuspiciousAdapter(this, messages, idArray));
	}
}
