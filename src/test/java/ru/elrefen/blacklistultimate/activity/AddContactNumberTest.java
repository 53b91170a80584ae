/*
 * Checks the multi-select contact import. Three contacts are put in a contacts provider, the
 * activity runs with its AsyncTask work executed inline, both listed contacts are tapped and Add
 * is clicked. The expected rows show that the contact without a number is not listed and that each
 * number of a contact becomes its own row with "(1)", "(2)" after the name. A leading 8 becomes +7
 * and separators are dropped, while a short number is kept as typed.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;

@RunWith(AppTestRunner.class)
// Contacts without a photo give a null stream, which the real BitmapFactory decodes to null.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddContactNumberTest {

	@Test
	public void selectedContactsAreStoredOneRowPerNumber() {
		ContentResolver resolver = FirstTabActivityTest.contactsBook();
		FirstTabActivityTest.addContact(resolver, "Ann", "8 912 111-11-11", "+7 (912) 222-22-22");
		FirstTabActivityTest.addContact(resolver, "Carl");
		FirstTabActivityTest.addContact(resolver, "Bob", "555");
		// Runs AsyncTask work on the calling thread, so the contact list is loaded before the
		// looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AddContactNumber activity = Robolectric.setupActivity(AddContactNumber.class);
		// Flushes work posted to the main looper, such as the adapter update after loading.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.contact_list);
		// Only two rows are listed, because the contact without a phone number is left out.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		}
		Button add = (Button) activity.findViewById(R.id.add_all_contact);
		// The button label counts the selected contacts, here the two rows tapped above.
		assertEquals("Add(2)", add.getText().toString());
		add.performClick();
		assertEquals("[Ann(1) +79121111111 false false true, Ann(2) +79122222222 false false true, Bob 555 false false true]",
				FirstTabActivityTest.stored().toString());
		assertTrue(activity.isFinishing());
	}
}
