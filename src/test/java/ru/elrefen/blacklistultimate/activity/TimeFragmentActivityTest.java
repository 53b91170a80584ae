/*
 * Robolectric tests of the schedule screen. One test builds the screen and checks its title,
 * picker and seven day toggles. It then taps Save, reads the dialog's message and taps its
 * positive button, and the screen must finish. The other test finds the cancel control by content
 * description and checks that tapping it finishes the screen.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;

@RunWith(AppTestRunner.class)
public class TimeFragmentActivityTest {

	/**
	 * Collects the views under the window's decor view that match the label, by text or by content
	 * description depending on flags, and clicks the first one. An empty match list makes get(0)
	 * throw IndexOutOfBoundsException, so a missing label fails the test at this point.
	 */
	private static void tap(TimeFragmentActivity activity, String label, int flags) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, flags);
		found.get(0).performClick();
	}

	@Test
	public void saveAsksForTheFullVersionAndNotNowCloses() {
		TimeFragmentActivity activity = Robolectric.setupActivity(TimeFragmentActivity.class);
		assertEquals("Schedule", ((TextView) activity.findViewById(R.id.setTitle)).getText().toString());
		assertNotNull(activity.findViewById(R.id.picker));
		int[] days = {R.id.toggleButton1, R.id.toggleButton2, R.id.toggleButton3, R.id.toggleButton4,
				R.id.toggleButton5, R.id.toggleButton6, R.id.toggleButton7};
		for (int day : days) {
			assertTrue(activity.findViewById(day) instanceof ToggleButton);
		}
		tap(activity, "Save", View.FIND_VIEWS_WITH_TEXT);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.time_dialog), shadowOf(dialog).getMessage().toString());
		// This is checked before the button tap, so a finish seen later can only come from the
		// dialog's button.
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog passes a button click to its listener through a Handler message, so the main
		// looper must be idled before the finish can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backButtonClosesTheScreen() {
		TimeFragmentActivity activity = Robolectric.setupActivity(TimeFragmentActivity.class);
		tap(activity, activity.getString(R.string.cancel), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertTrue(activity.isFinishing());
	}
}
