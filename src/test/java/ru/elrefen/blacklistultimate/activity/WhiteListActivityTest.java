/*
 * Robolectric tests of the log list on WhiteListActivity. Each test first writes two rows straight
 * into WhiteListDB and then starts the activity, which reads the rows when it is created. The
 * tests then read views from the loglist adapter. One test checks the row count, the order and the
 * number, name and date each row shows. The other reuses a row view and checks that nothing stale
 * stays on it.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;
import ru.rentavex.blacklistultimate.baseDB.WhiteListDB;

@RunWith(AppTestRunner.class)
public class WhiteListActivityTest {

	/**
	 * The two rows differ in timestamp, 1000000000000 ms against 1100000000000 ms. The tests
	 * expect the later one at position 0 and the earlier one at position 1.
	 */
	private static void logAnnsMessageAndBobsCall() {
		WhiteListDB db = new WhiteListDB(RuntimeEnvironment.getApplication());
		db.Open();
		db.createRow(db.createContentValues("Ann", "+79120000001", 1000000000000L, "Blocked SMS", "message"));
		db.createRow(db.createContentValues("Bob", "+79120000002", 1100000000000L, "Blocked call", "call"));
		db.Close();
	}

	@Test
	public void logTabListsTheLoggedCallsNewestFirst() {
		logAnnsMessageAndBobsCall();
		WhiteListActivity activity = Robolectric.setupActivity(WhiteListActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.loglist);
		assertEquals(2, list.getAdapter().getCount());
		View bob = list.getAdapter().getView(0, null, list);
		assertEquals("+79120000002", FirstTabActivityTest.text(bob, R.id.tvtitle));
		assertEquals("Bob", FirstTabActivityTest.text(bob, R.id.tvdesc));
		// The expected text is formatted with the JVM's default locale and time zone. So the test
		// passes only if the adapter formats the date with the same pattern under the same
		// defaults.
		assertEquals(new SimpleDateFormat("HH:mm, dd MMMMMMMMM").format(new Date(1100000000000L)), FirstTabActivityTest.text(bob, R.id.tvdate));
		assertEquals("Ann", FirstTabActivityTest.text(list.getAdapter().getView(1, null, list), R.id.tvdesc));
	}

	@Test
	public void recycledRowShowsItsNewEntry() {
		logAnnsMessageAndBobsCall();
		ListView list = (ListView) Robolectric.setupActivity(WhiteListActivity.class).findViewById(R.id.loglist);
		View ann = list.getAdapter().getView(1, null, list);
		assertEquals(R.drawable.sms_icon, FirstTabActivityTest.image(ann, R.id.image));
		// The position-1 view is handed back as convertView for position 0. Name, number and icon
		// are all checked again, so any value left over from the earlier row fails the test.
		View bob = list.getAdapter().getView(0, ann, list);
		assertEquals("Bob", FirstTabActivityTest.text(bob, R.id.tvdesc));
		assertEquals("+79120000002", FirstTabActivityTest.text(bob, R.id.tvtitle));
		assertEquals(R.drawable.phone_icon, FirstTabActivityTest.image(bob, R.id.image));
	}
}
