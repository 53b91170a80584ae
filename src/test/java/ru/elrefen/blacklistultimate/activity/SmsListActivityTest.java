/*
 * Registers PhoneProvider under the "sms" authority, inserts inbox rows with body and date, and
 * reads what SmsListActivity's adapter shows. The dates 1000, 3000 and 2000 are inserted out of
 * order, so the expected order "Call me", "See you", "Hello" follows the date DESC sort and not
 * insertion order.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;
import standin.PhoneProvider;

@RunWith(AppTestRunner.class)
public class SmsListActivityTest {

	private static ListAdapter shownMessages() {
		// setupActivity runs onCreate, where the inbox is read, so every insert must happen before
		// this call.
		SmsListActivity activity = Robolectric.setupActivity(SmsListActivity.class);
		return ((ListView) activity.findViewById(R.id.list)).getAdapter();
	}

	@Test
	public void inboxIsListedNewestFirst() {
		Robolectric.setupContentProvider(PhoneProvider.class, "sms");
		String[][] inbox = {{"Hello", "1000"}, {"Call me", "3000"}, {"See you", "2000"}};
		for (String[] message : inbox) {
			ContentValues values = new ContentValues();
			values.put("body", message[0]);
			values.put("date", Long.parseLong(message[1]));
			RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
		}
		ListAdapter messages = shownMessages();
		assertEquals(3, messages.getCount());
		// getItem returns the message body string at that position, so it is compared directly
		// with the inserted text.
		assertEquals("Call me", messages.getItem(0));
		assertEquals("See you", messages.getItem(1));
		assertEquals("Hello", messages.getItem(2));
	}

	@Test
	public void emptyInboxShowsAnEmptyList() {
		// The provider is registered even here, so the query reaches a provider holding no rows
		// and the adapter gets an empty list.
		Robolectric.setupContentProvider(PhoneProvider.class, "sms");
		assertEquals(0, shownMessages().getCount());
	}
}
