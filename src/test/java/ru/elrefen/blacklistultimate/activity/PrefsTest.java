/*
 * Tests the settings screen. tap finds a preference by key among the ListView adapter's items and
 * clicks its row. The tests check that the switches write the default SharedPreferences, the share
 * chooser, the rate prompt on back, the screens opened by preference taps, and the remove-ads
 * branch chosen by two BillingController flags. tearDown resets both flags because they are set
 * through static calls and would carry over to later tests.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import net.robotmedia.billing.BillingController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;

@RunWith(AppTestRunner.class)
public class PrefsTest {

	@After
	public void tearDown() {
		BillingController.setPurchasedForTest("banner_reklama", false);
		BillingController.setBillingSupportedForTest(false);
	}

	/** Taps the preference with this key in the settings list, as a finger would. */
	private static void tap(Prefs prefs, String key) {
		ListView list = prefs.getListView();
		// Every row with a matching key is clicked; if no key matches, nothing happens and the
		// test fails only at a later assert.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
	}

	private static String nextStarted(Prefs prefs) {
		return shadowOf(prefs).getNextStartedActivity().getDataString();
	}

	@Test
	public void switchesWriteTheDefaultPreferences() {
		Prefs prefs = Robolectric.setupActivity(Prefs.class);
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(prefs);
		// Read with the default false, so this passes only if "activate" is actually stored as
		// true when the screen opens.
		assertTrue(defaults.getBoolean("activate", false));
		tap(prefs, "activate");
		tap(prefs, "callAndSmsLog");
		// Read with the default true, so these pass only if each tap wrote false.
		assertFalse(defaults.getBoolean("activate", true));
		assertFalse(defaults.getBoolean("callAndSmsLog", true));
	}

	@Test
	public void shareRateAndBack() {
		Prefs prefs = Robolectric.setupActivity(Prefs.class);
		prefs.findViewById(R.id.shareButton).performClick();
		Intent chooser = shadowOf(prefs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT, and the text checked is taken
		// from that inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=ru.elrefen.blacklistultimate"));

		prefs.onBackPressed();
		// Back while firstrun is still true shows the rate prompt instead of finishing.
		assertFalse(prefs.isFinishing());
		assertEquals(prefs.getString(R.string.rate_it), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		prefs.findViewById(R.id.rateButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the prompt cleared firstrun, so the next back finishes the activity.
		assertFalse(prefs.getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true));
		prefs.onBackPressed();
		assertTrue(prefs.isFinishing());
	}

	@Test
	public void scheduleAndFullVersionOpen() {
		Prefs prefs = Robolectric.setupActivity(Prefs.class);
		tap(prefs, "pref_time");
		// A tap on the schedule preference starts TimeFragmentActivity by component, while the
		// full-version tap starts an activity by data string.
		assertEquals(TimeFragmentActivity.class.getName(), shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
		tap(prefs, "pref_buy");
		assertEquals("market://details?id=ru.elrefen.blklstfull", nextStarted(prefs));
	}

	@Test
	public void removeAdsAsksTheStoreUnlessAlreadyBought() {
		Prefs prefs = Robolectric.setupActivity(Prefs.class);
		// Three branches. With billing unsupported the tap opens a store page; with billing
		// supported and the option not bought, no activity and no toast follow; once bought, the
		// already-purchased toast is shown.
		tap(prefs, "pref_billing_buy");
		assertEquals("market://details?id=ru.elrefen.blacklistultnoads", nextStarted(prefs));
		BillingController.setBillingSupportedForTest(true);
		tap(prefs, "pref_billing_buy");
		assertNull(shadowOf(prefs).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
		BillingController.setPurchasedForTest("banner_reklama", true);
		tap(prefs, "pref_billing_buy");
		assertEquals("You have already purchased this option", ShadowToast.getTextOfLatestToast());
	}
}
