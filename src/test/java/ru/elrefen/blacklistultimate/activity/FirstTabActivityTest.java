/*
 * Tests the block-list screen against the BaseDB file "BlockList" with the table "BlockListTable".
 * Static helpers store and read rows, lay out the ListView to reach real row views, open the add
 * dialogs, fake a contact pick and fire quick actions; other test classes reuse store, stored,
 * addContact and contactsBook. A row holds five strings: name, number, and the flags block_call,
 * block_sms and ignor_call, each "true" or "false". The tests cover sorting by number, indicator
 * images, number normalization, refused input, flag toggling, deletion, the rate prompt and the ad
 * view tied to a billing flag.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.robotmedia.billing.BillingController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;
import ru.rentavex.blacklistultimate.baseDB.BaseDB;
import standin.PhoneProvider;

@RunWith(AppTestRunner.class)
public class FirstTabActivityTest {

	@After
	public void tearDown() {
		// The purchase flag is set through a static call, so it is reset after every test to keep
		// one test's purchase from reaching the next.
		BillingController.setPurchasedForTest("banner_reklama", false);
	}

	/**
	 * Opens the same file and table the screen uses, writes one row with the arguments in column
	 * order and closes again, so the activity sees it on creation.
	 */
	public static void store(String name, String number, String blockCall, String blockSms, String ignorCall) {
		BaseDB db = new BaseDB(RuntimeEnvironment.getApplication(), "BlockList", "BlockListTable");
		db.open();
		db.createRow(db.createContentValues(name, number, blockCall, blockSms, ignorCall));
		db.close();
	}

	/** The stored rows as "name number block_call block_sms ignor_call", sorted by number. */
	static ArrayList<String> stored() {
		// The same file and table as store, so the rows the activity writes are read back here.
		BaseDB db = new BaseDB(RuntimeEnvironment.getApplication(), "BlockList", "BlockListTable");
		db.open();
		ArrayList<String> rows = new ArrayList<String>();
		Cursor c = db.queryAll();
		while (c.moveToNext()) {
			// Columns 1 to 5 are name, number, block_call, block_sms and ignor_call; index 0, the
			// row id, is skipped.
			rows.add(c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getString(4) + " " + c.getString(5));
		}
		c.close();
		db.close();
		return rows;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int image(View row, int id) {
		// Returns the resource id the drawable was created from, so the result can be compared
		// with R.drawable constants.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static View row(FirstTabActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Flushes pending main-looper work first, so the adapter holds the current rows before
		// layout.
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		// A ListView creates child views only during layout, so a fixed 480 by 800 pass is forced.
		// getChildAt then equals the adapter position while every row fits on screen and the first
		// row is visible.
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	private static void quickAction(FirstTabActivity activity, int position, String action) {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		View row = row(activity, position);
		// The long-click listener must report the click as handled. The quick-action views are
		// then searched inside the row by content description.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, position, position));
		ArrayList<View> found = new ArrayList<View>();
		row.findViewsWithText(found, action, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		// Clicks the first view that matches; if no view matches, get(0) throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	@Test
	public void listShowsStoredEntriesSortedByNumberWithTheirIndicators() {
		// Stored out of order. The expected display order is by number: 100 (B), 300 (C), 500 (A).
		store("A", "500", "false", "false", "true");
		store("B", "100", "true", "true", "false");
		store("C", "300", "false", "false", "true");
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
		View b = row(activity, 0);
		assertEquals("B", text(b, R.id.rowtextname));
		assertEquals("100", text(b, R.id.rowtext));
		// B has block_call "true" and block_sms "true", so it shows the "yes" indicators;
		// ignor_call "false" gives indicator_phon.
		assertEquals(R.drawable.phone_indicator_yes, image(b, R.id.call));
		assertEquals(R.drawable.sms_indicator_yes, image(b, R.id.message));
		assertEquals(R.drawable.indicator_phon, image(b, R.id.ignor));
		View c = row(activity, 1);
		assertEquals("C", text(c, R.id.rowtextname));
		// For C it is the other way round: block_call "false" also gives indicator_phon, block_sms
		// "false" gives sms_indicator, and ignor_call "true" gives ignor_icon.
		assertEquals(R.drawable.indicator_phon, image(c, R.id.call));
		assertEquals(R.drawable.sms_indicator, image(c, R.id.message));
		assertEquals(R.drawable.ignor_icon, image(c, R.id.ignor));
		assertEquals("A", text(row(activity, 2), R.id.rowtextname));
	}

	@Test
	public void recycledRowShowsItsNewEntrysTextAndIndicators() {
		store("B", "100", "true", "true", "true");
		store("C", "300", "false", "false", "false");
		ListView list = (ListView) Robolectric.setupActivity(FirstTabActivity.class).findViewById(R.id.listView);
		// The view built for position 1 (C, all flags false) is passed as convertView for position
		// 0. The adapter must overwrite every text and image, or C's values would show through.
		View b = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals("B", text(b, R.id.rowtextname));
		assertEquals(R.drawable.phone_indicator_yes, image(b, R.id.call));
		assertEquals(R.drawable.sms_indicator_yes, image(b, R.id.message));
		assertEquals(R.drawable.ignor_icon, image(b, R.id.ignor));
	}

	@Test
	public void anotherListKeepsItsOwnFileAndTable() {
		// A second list with its own file and table name; a row written there must not appear in
		// the "BlockList" rows.
		BaseDB other = new BaseDB(RuntimeEnvironment.getApplication(), "OtherList", "OtherListTable");
		other.open();
		store("A", "500", "false", "false", "true");
		// A result above 0 is the new row id, since insert returns -1 on failure.
		assertTrue(other.createRow(other.createContentValues("B", "100", "false", "false", "true")) > 0);
		Cursor c = other.queryAll();
		assertEquals(1, c.getCount());
		c.close();
		other.close();
		assertEquals("[A 500 false false true]", stored().toString());
	}

	private static Dialog openNumberDialog(FirstTabActivity activity) {
		// addButton opens a first dialog, and its enterButton opens the number dialog, which is
		// then the latest dialog.
		activity.findViewById(R.id.addButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.enterButton).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void typedNumberIsStoredWithALeading8AsPlus7() {
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		Dialog dialog = openNumberDialog(activity);
		((EditText) dialog.findViewById(R.id.name_contact)).setText("Bob");
		((EditText) dialog.findViewById(R.id.number)).setText("8 (912) 345-67-89");
		dialog.findViewById(R.id.save).performClick();
		// An entry added by hand gets the default flags "false", "false", "true".
		assertEquals("[Bob +79123456789 false false true]", stored().toString());
		assertEquals("+79123456789", text(row(activity, 0), R.id.rowtext));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyOrSeparatorOnlyNumberIsRefused() {
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		Dialog dialog = openNumberDialog(activity);
		// An empty field and one made only of separators are both refused with the please_number
		// toast. The dialog stays open and nothing is stored.
		for (String number : new String[] {"", " (-) - "}) {
			((EditText) dialog.findViewById(R.id.number)).setText(number);
			dialog.findViewById(R.id.save).performClick();
			assertEquals(activity.getString(R.string.please_number), ShadowToast.getTextOfLatestToast());
		}
		assertTrue(stored().isEmpty());
		assertTrue(dialog.isShowing());
	}

	static Uri addContact(ContentResolver resolver, String name, String... numbers) {
		ContentValues contact = new ContentValues();
		contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		// The flag is "1" only when at least one number follows, as a screen reading
		// HAS_PHONE_NUMBER would expect.
		contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, numbers.length > 0 ? "1" : "0");
		Uri uri = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
		for (String number : numbers) {
			ContentValues phone = new ContentValues();
			// Each phone row is linked to the contact by the id taken from the last path segment
			// of the inserted contact's URI.
			phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, uri.getLastPathSegment());
			phone.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
			phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
			resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
		}
		return uri;
	}

	static ContentResolver contactsBook() {
		// Registers PhoneProvider under the contacts authority, so contact queries from the app
		// reach the rows addContact inserts.
		Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	private static void pick(FirstTabActivity activity, Uri contact) {
		activity.findViewById(R.id.addButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.peopleButton).performClick();
		// peopleButton must start an ACTION_PICK activity for result; the test then answers it
		// with the contact URI as the result data.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
	}

	@Test
	public void pickedContactIsStoredUnderItsName() {
		ContentResolver resolver = contactsBook();
		// Another contact is added first, so storing Ann shows that the picked URI is used and not
		// simply the first contact.
		addContact(resolver, "Bob", "555");
		Uri ann = addContact(resolver, "Ann", "8 912 000-11-22");
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		pick(activity, ann);
		assertEquals("[Ann +79120001122 false false true]", stored().toString());
		assertEquals("Ann", text(row(activity, 0), R.id.rowtextname));
	}

	@Test
	public void pickedContactWithoutPhoneIsRefused() {
		// A contact with HAS_PHONE_NUMBER "0" gets the no_numbers toast, and nothing is stored.
		Uri carl = addContact(contactsBook(), "Carl");
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		pick(activity, carl);
		assertEquals(activity.getString(R.string.no_numbers), ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());
	}

	@Test
	public void quickActionsToggleTheRowsFlags() {
		store("A", "500", "false", "false", "true");
		store("C", "300", "false", "false", "true");
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		// Position 0 is C (300). "Block Call" flips block_call from "false" to "true", with the
		// toast that C can call again; a second tap flips it back, with the blocked toast.
		quickAction(activity, 0, "Block Call");
		assertEquals("[C 300 true false true, A 500 false false true]", stored().toString());
		assertEquals("Contact C can call you again", ShadowToast.getTextOfLatestToast());
		quickAction(activity, 0, "Block Call");
		assertEquals("[C 300 false false true, A 500 false false true]", stored().toString());
		assertEquals("Calls from C are blocked", ShadowToast.getTextOfLatestToast());
		quickAction(activity, 0, "Block SMS");
		assertEquals("[C 300 false true true, A 500 false false true]", stored().toString());
		// "Ignor" is not a plain toggle. On C "false, true, true" it writes "true, true, false":
		// both block flags become "true" and ignor_call "false". A second tap sets ignor_call back
		// to "true" and leaves the block flags "true".
		quickAction(activity, 0, "Ignor");
		assertEquals("[C 300 true true false, A 500 false false true]", stored().toString());
		quickAction(activity, 0, "Ignor");
		assertEquals("[C 300 true true true, A 500 false false true]", stored().toString());
	}

	@Test
	public void deleteRemovesThatEntryOnly() {
		store("A", "500", "false", "false", "true");
		store("B", "100", "false", "false", "true");
		store("C", "300", "false", "false", "true");
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		// In the sorted list position 1 is C (300), so only C's row goes and the adapter count
		// drops to 2.
		quickAction(activity, 1, "Delete");
		assertEquals("[B 100 false false true, A 500 false false true]", stored().toString());
		assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
	}

	private static boolean firstrun() {
		// "firstrun" in the "PREFERENCE" file reads true when it was never written, which is the
		// unrated state.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true);
	}

	@Test
	public void rateButtonAsksToRateAndRatingIsRemembered() {
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		activity.findViewById(R.id.rateButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.rate_it), shadowOf(dialog).getMessage().toString());
		// The positive button must clear firstrun and start an activity whose data points at the
		// app's store page.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(firstrun());
		assertEquals("market://details?id=ru.elrefen.blacklistultimate", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backWhileUnratedAsksToRateFirst() {
		FirstTabActivity activity = Robolectric.setupActivity(FirstTabActivity.class);
		// While firstrun is true, back shows the rate dialog instead of finishing. The neutral
		// button also clears firstrun, so the second back finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(firstrun());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adViewStaysUntilTheAdFreeOptionIsBought() {
		// Two separate activities are created, because the ad view is added or left out when the
		// activity is built, after the purchase flag is read.
		assertNotNull(Robolectric.setupActivity(FirstTabActivity.class).findViewById(R.id.adView));
		BillingController.setPurchasedForTest("banner_reklama", true);
		assertNull(Robolectric.setupActivity(FirstTabActivity.class).findViewById(R.id.adView));
	}
}
