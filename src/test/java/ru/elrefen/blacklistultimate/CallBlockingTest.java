/*
 * Drives call blocking end to end. setUp registers TelephonyStandIn as the telephony service,
 * seeds a call-log provider, stores two block-list entries and starts AppService; each test then
 * sends a ringing state followed by idle. The assertions check three results: how many calls
 * TelephonyStandIn ended, how many call-log rows remain for a number, and which rows reached the
 * WhiteListDB block log. The "activate" and "callAndSmsLog" preferences are switched off in single
 * tests to show that each one gates a part of the path.
 */
package ru.elrefen.blacklistultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.activity.FirstTabActivityTest;
import ru.rentavex.blacklistultimate.baseDB.WhiteListDB;
import standin.PhoneProvider;
import standin.TelephonyStandIn;

@RunWith(AppTestRunner.class)
public class CallBlockingTest {

	static final String ANN = "+79120000001";

	private Application app;

	private TelephonyStandIn telephony;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		telephony = new TelephonyStandIn(app);
		((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.TELEPHONY_SERVICE, telephony);
		Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
		// ANN is inserted twice so the tests can tell full deletion (0 rows) from an untouched log
		// (2 rows); the third number checks that other rows survive.
		for (String number : new String[] {ANN, ANN, "+79990000000"}) {
			ContentValues call = new ContentValues();
			call.put(CallLog.Calls.NUMBER, number);
			app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		}
		// The flag strings are block_call, block_sms, ignor_call. ANN has block_call "false" and
		// its call is expected to end, while the entry with "true" is expected to ring through, so
		// "false" here means blocked.
		FirstTabActivityTest.store("Ann", ANN, "false", "false", "true");
		FirstTabActivityTest.store("Bob", "+79120000002", "true", "false", "true");
		// The service starts last, so the provider and the block list exist before any call rings.
		Robolectric.setupService(AppService.class);
	}

	static ArrayList<String> logged(Context context) {
		WhiteListDB db = new WhiteListDB(context);
		db.Open();
		ArrayList<String> rows = new ArrayList<String>();
		Cursor c = db.queryAll();
		while (c.moveToNext()) {
			// Each row becomes "name number type", read by the WhiteListDB.KEY_ALL indexes 1, 2
			// and 5.
			rows.add(c.getString(1) + " " + c.getString(2) + " " + c.getString(5));
		}
		c.close();
		db.Close();
		return rows;
	}

	private int callLogEntries(String number) {
		Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.NUMBER + " = ?", new String[] {number}, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	private void ring(String number) {
		// Both state changes are sent so that each call goes through ringing and then back to
		// idle, as a real call would.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
	}

	@Test
	public void listedNumberIsEndedAndLogged() {
		long before = System.currentTimeMillis();
		ring(ANN);
		assertEquals(1, telephony.getEndedCalls());
		assertEquals(0, callLogEntries(ANN));
		assertEquals(1, callLogEntries("+79990000000"));
		assertEquals("[Ann " + ANN + " call]", logged(app).toString());
		WhiteListDB db = new WhiteListDB(app);
		db.Open();
		Cursor c = db.queryAll();
		c.moveToFirst();
		// The logged time must lie between the moments before the ring and after it, which shows
		// it is the wall-clock time of the block in milliseconds.
		assertTrue(c.getLong(3) >= before && c.getLong(3) <= System.currentTimeMillis());
		c.close();
		db.Close();
	}

	@Test
	public void unlistedAllowedOrSwitchedOffCallsRing() {
		ring("+79990000000");
		ring("+79120000002");
		// Blocking is switched off only before the last ring; the first two calls ring through
		// because one number is unlisted and the other is allowed.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("activate", false).commit();
		ring(ANN);
		assertEquals(0, telephony.getEndedCalls());
		assertTrue(logged(app).isEmpty());
		// Both seeded ANN rows remain, so nothing was deleted from the call log.
		assertEquals(2, callLogEntries(ANN));
	}

	@Test
	public void withTheLogOffTheCallIsEndedButNotLogged() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("callAndSmsLog", false).commit();
		ring(ANN);
		assertEquals(1, telephony.getEndedCalls());
		assertTrue(logged(app).isEmpty());
		// The call is still ended, but both call-log rows remain, so with this switch off the
		// call-log deletion is skipped as well as the block-log write.
		assertEquals(2, callLogEntries(ANN));
	}
}
