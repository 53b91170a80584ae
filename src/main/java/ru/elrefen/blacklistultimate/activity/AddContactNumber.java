/*
 * Lets the user tick phone-book contacts and copy all their numbers into the block-list database.
 * onCreate shows a non-cancelable progress dialog and starts GetContactsBook, whose background
 * step fills contactes through getContactAll; onPostExecute then closes the dialog and binds the
 * adapter, so the list has no rows and takes no clicks until loading ends. Each row click flips
 * that contact's box flag and relabels the add button from the adapter's selection. showResult
 * passes each selected contact to addToBlackListContacts, which cleans each number and inserts one
 * row per number.
 */
package ru.elrefen.blacklistultimate.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.Constanst;
import ru.elrefen.blacklistultimate.Contactes;
import ru.elrefen.blacklistultimate.R;
import ru.elrefen.blacklistultimate.adapters.ContactAdaptersAll;
import ru.rentavex.blacklistultimate.baseDB.BaseDB;

public class AddContactNumber extends Activity {

    Button add;
    ListView listView;
    ArrayList<Contactes> contactes;
    ContactAdaptersAll contactAdapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
        add = (Button) findViewById(R.id.add_all_contact);
        add.setText(getString(R.string.enter_contact));
        listView = (ListView) findViewById(R.id.contact_list);
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/fonts1.ttf");
        TextView title = (TextView) findViewById(R.id.setTitle);
        title.setTypeface(mTypeface);
        title.setText("Contacts Book");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.load));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new GetContactsBook().execute();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.checked);
                // The row id is used directly as the index into contactes, and the flag and the
                // visible checkbox are flipped together so they stay in step.
                if (contactes.get((int) id).getBox() == true) {
                    contactes.get((int) id).setBox(false);
                    cb.setChecked(false);
                } else {
                    contactes.get((int) id).setBox(true);
                    cb.setChecked(true);
                }
                contactAdapter.notifyDataSetChanged();
                // The button is only clickable while the adapter reports at least one selected
                // contact; with two ticked, the label becomes the add text followed by "(2)", and
                // dropping to zero restores the prompt text and disables it.
                if (contactAdapter.getBox().size() > 0) {
                    add.setClickable(true);
                    add.setFocusable(true);
                    add.setText(getString(R.string.add) + "(" + contactAdapter.getBox().size() + ")");
                } else if (contactAdapter.getBox().size() == 0) {
                    add.setText(R.string.enter_contact);
                    add.setClickable(false);
                    add.setFocusable(false);
                }
            }
        });

    }


    public void showResult(View v) {

        // Only entries whose box flag is set are written; finish() only asks the activity to
        // close, so the loop still reaches every later selected contact.
        for (Contactes p : contactAdapter.getBox()) {
            if (p.box == true) {
                addToBlackListContacts(p.getName(), p.getNumbers());
                finish();
            }
        }

    }

    /**
     * One database connection is opened per contact and closed after all of that contact's numbers
     * are inserted.
     */
    public void addToBlackListContacts(String name, ArrayList<String> numberPhones) {
        BaseDB enterValues = new BaseDB(AddContactNumber.this, Constanst.BLOCK_LIST, Constanst.BLOCK_LIST_TABLE);
        enterValues.open();
        for (int i = 0; numberPhones.size() > i; i++) {
            String number = numberPhones.get(i);
            String nameContact = name;
            try {
                // Spaces, hyphens and parentheses are stripped, so "8 (912) 345-67-89" becomes
                // "89123456789" and is then stored as "+79123456789".
                String result = number.replaceAll("[\\s\\-()]", "");
                // A number that is empty after cleaning makes substring throw; the catch below
                // shows a toast and the loop moves on to the next number.
                String firstChar = result.substring(0, 1);
                String rest = result.substring(1);
                // With several numbers each row gets its own suffix, e.g. "Anna(1)" and "Anna(2)";
                // a single number keeps the plain name.
                if (numberPhones.size() > 1) {
                    nameContact = (name + "(" + (i + 1) + ")");
                }
                // A leading "8" is stored in the "+7" international form
                if (("8").equals(firstChar)) {
                    String internationalNumber = "+7" + rest;
                    enterValues.createRow(enterValues.createContentValues(nameContact, internationalNumber, "false", "false", "true"));
                } else {
                    enterValues.createRow(enterValues.createContentValues(nameContact, result, "false", "false", "true"));
                }
            } catch (Exception e) {
                Toast.makeText(this, getText(R.string.no_numbers), Toast.LENGTH_SHORT).show();
            }
        }
        enterValues.close();
    }

    public void onBackClick(View v) {
        finish();
    }

    public class GetContactsBook extends AsyncTask<Void, Void, ArrayList<String>> {

        /**
         * Always returns null; the result is ignored, since the loaded list is left in the
         * contactes field.
         */
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            // Any failure while reading contacts is swallowed, so onPostExecute binds whatever
            // entries were gathered before it.
            try {
                getContactAll();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // Clearing the field after dismissing makes the dismissal happen at most once.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            contactAdapter = new ContactAdaptersAll(AddContactNumber.this, contactes);
            listView.setAdapter(contactAdapter);
        }


    }

    /**
     * Runs on the background thread and rebuilds contactes from scratch on each call.
     */
    public void getContactAll() {
        contactes = new ArrayList<Contactes>();
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ArrayList<String> numbers = new ArrayList<String>();
                Long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Phone rows are queried only for contacts flagged as having a number, matched by
                // this contact's id.
                if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equals("1")) {
                    Cursor pCur = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id + ""}, null);
                    while (pCur.moveToNext()) {
                        String contactNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        numbers.add(contactNumber);
                    }
                    pCur.close();
                }
                final String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The contact's content URI is built from the same _ID column used for the phone
                // query.
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, (cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID))));
                if (numbers != null) {
                    // Contacts whose phone query returned no numbers are left out of the list and
                    // reported with a toast instead.
                    if (numbers.size() != 0) {
                        contactes.add(new Contactes(displayName, numbers, uri, false));
                    } else {
                        // Called from a background thread, so the toast is posted to the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), "У контактата " + displayName + " нет номеров!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }
        cursor.close();
    }

}
