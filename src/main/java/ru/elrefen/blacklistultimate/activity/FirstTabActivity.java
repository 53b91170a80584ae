/*
 * Shows the block list: each row of the BaseDB block-list table becomes a Contact in the contact
 * list, and a ContactAdapter shows that list in a swipeable list whose hidden quick actions toggle
 * call blocking, SMS blocking and ignoring, or delete the entry. New numbers come from three
 * places: a typed-in dialog, a single pick from the phone's contacts, or a separate multi-select
 * screen. For typed and picked numbers, separators are stripped and a leading 8 becomes +7 before
 * insertion. Each change writes to the database and then rebuilds the list from queryAll, so a
 * list position indexes the contact list. The database is open from onCreate to onDestroy, and a
 * shared preference flag drives the rate prompt.
 */
package ru.elrefen.blacklistultimate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import de.viktorreiser.toolbox.util.AndroidUtils;
import de.viktorreiser.toolbox.widget.HiddenQuickActionSetup;
import de.viktorreiser.toolbox.widget.SwipeableListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.robotmedia.billing.BillingController;

import ru.elrefen.blacklistultimate.Constanst;
import ru.elrefen.blacklistultimate.Contact;
import ru.elrefen.blacklistultimate.R;
import ru.elrefen.blacklistultimate.adapters.ContactAdapter;
import ru.rentavex.blacklistultimate.baseDB.BaseDB;

public class FirstTabActivity extends Activity implements View.OnClickListener,
		HiddenQuickActionSetup.OnQuickActionListener, BillingController.IConfiguration {

	/**
	 * Swipe menu manager built in setupQuickAction; it is handed to each new ContactAdapter, so it
	 * must exist before the first setAdapter call.
	 */
	private HiddenQuickActionSetup mQuickActionSetup;

	QuickAction quickAction;

	/**
	 * Ids for the managed dialogs built in onCreateDialog; they live apart from activity request
	 * codes, so PICK_CONTACT can also be 0.
	 */
	final static int choiceDialogID = 0;

	final static int numberEntryDialogID = 1;

	final static int timeEntryDialogID = 5;

	Dialog dialog = null;

	private static final String TITLE = "Block List";

	ImageButton addButton; // number add

	SwipeableListView listView;

	Button peopleButton, enterButton; // dialog buttons

	Button saveNumber, cancel, btn_cancel, btn_ok; // Небольшой диалог

	EditText enteredNumber, enteredName; // принемает номер

	/**
	 * Block-list database helper; it is open from onCreate until onDestroy, and every read and
	 * write in this class goes through it.
	 */
	BaseDB enterValues;

	TimePicker picker1, picker2;

	/**
	 * Holds the id returned by the last createRow, or the row id given to onListItemClick;
	 * onCreate resets it to null.
	 */
	Long rowID = null;

	public static String PHONE_NUBER = null;

	// for PICK_CONTACT
	private static final int PICK_CONTACT = 0;

	ArrayList<String> Contact_Info = new ArrayList<String>();

	ArrayList<String> Phone_Info = new ArrayList<String>();

	/**
	 * Block-list rows in queryAll order, rebuilt by fillFreinds; quick actions use a list position
	 * as an index into it.
	 */
	ArrayList<Contact> contact;

	String contactName;

	String number;

	String formattedPhoneNumber;

	long ID;

	TextView rowText;

	// Dialog
	private static final int DELETE = 5;

	private static final int TIME = 6;

	private static final int ADD_BLOCK_CALL = 7;

	private static final int ADD_BLOCK_SMS = 8;

	private static final int ADD_IGNORE = 9;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must run before setAdapter below, which passes mQuickActionSetup to the adapter.
		setupQuickAction();

		listView = (SwipeableListView) findViewById(R.id.listView);

		rowID = null;
		boolean firstrun;
		ImageButton rate = (ImageButton) findViewById(R.id.rateButton);

		// firstrun reads true by default and becomes false once the user takes the rate option;
		// after that the rate button shows its active image.
		SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		firstrun = settings.getBoolean("firstrun", true);
		if (firstrun == false) {
			rate.setImageResource(R.drawable.button_rate_active);
		}

		// Opened here and closed in onDestroy; setAdapter on the next lines already reads from it.
		enterValues = new BaseDB(this, Constanst.BLOCK_LIST, Constanst.BLOCK_LIST_TABLE);
		enterValues.open();

		setAdapter();


		addButton = (ImageButton) findViewById(R.id.addButton);
		addButton.setOnClickListener(this);

		//animation
		Animation animright = AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.slide_up_right);
		listView.setAnimation(animright);

		// Title
		Typeface mTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fonts1.ttf");
		TextView title = (TextView) findViewById(R.id.setTitle);
		title.setTypeface(mTypeface);
		title.setText(TITLE);

		// Share
		Intent intent = getIntent();
		if (intent != null) {
			if (Intent.ACTION_SEND.equals(intent.getAction())) {
				setAdapter();
			}
		}
		// The billing configuration is registered before the purchase query; if that item is
		// purchased, the ad view is removed from the main layout.
		BillingController.setConfiguration(this);
		Boolean bool = BillingController.isPurchased(getApplicationContext(),
				"banner_reklama");
		if (bool) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.activityMain);
			View admobAds = (View) findViewById(R.id.adView);
			layout.removeView(admobAds);
		}

	}


	/**
	 * Rate button handler. The positive choice opens the app's store page, ignoring a device with
	 * no app to handle it, and clears firstrun whether or not the page opened. The neutral choice
	 * only closes the dialog.
	 */
	public void onRateClick(View v) {
		AlertDialog.Builder rate = new AlertDialog.Builder(this);
		rate.setTitle(getString(R.string.rate));
		rate.setMessage(getString(R.string.rate_it));
		rate.setCancelable(true);
		rate.setPositiveButton(getString(R.string.rate_but),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri
								.parse("market://details?id=ru.elrefen.blacklistultimate");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
						}
						SharedPreferences setting = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
						setting.edit().putBoolean("firstrun", false).commit();
						dialog.dismiss();
					}
				});
		rate.setNeutralButton(getString(R.string.not_now),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		rate.show();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Rebuilds the list on each return, so changes made while another screen was on top
		// appear.
		setAdapter();
	}

	/**
	 * Reloads contact from the database and sets a new adapter rather than notifying the old one.
	 */
	public void setAdapter(){
		// create adapter
		fillFreinds();
		ContactAdapter contactAdapter = new ContactAdapter(
				getApplicationContext(), contact, mQuickActionSetup);
		listView.setAdapter(contactAdapter);
	}

	/**
	 * Toggles call blocking for the entry at list position pos. A blocked entry is set to false
	 * and any other to true, with a toast naming the contact. The list is then reloaded so contact
	 * matches the new values. intValueExact would throw ArithmeticException beyond int range, but
	 * onQuickAction passes int positions.
	 */
	public void setAddBlock(long pos) {
		int i = new BigDecimal(pos).intValueExact();
		if (contact.get(i).getBlockCall() == true) {
			enterValues.update(contact.get(i).getNumber(), "false", "block_call");

			Toast.makeText(
					FirstTabActivity.this,
					getText(R.string.bell_contact) + " " + contact.get(i).getName() + " "
							+ getText(R.string.the_blocking), Toast.LENGTH_SHORT)
					.show();
		} else {
			enterValues.update(contact.get(i).getNumber(), "true", "block_call");
			Toast.makeText(
					FirstTabActivity.this,
					getText(R.string.contact) + " "+ contact.get(i).getName() + " " + getText(R.string.smoget_zvonit),
					Toast.LENGTH_SHORT).show();
		}
		setAdapter();
	}

	/**
	 * Same toggle as setAddBlock, but for the block_sms column and without a toast.
	 */
	public void setAddBlockSMS(long pos) {
		int i = new BigDecimal(pos).intValueExact();
		if (contact.get(i).getBlockSMS() == true) {
			enterValues.update(contact.get(i).getNumber(), "false", "block_sms");
		} else {
			enterValues.update(contact.get(i).getNumber(), "true", "block_sms");
		}
		setAdapter();
	}

	public void setAddIgnore(long pos) {
		int i = new BigDecimal(pos).intValueExact();
		// Turning ignoring off also sets block_call to true, so an ignored entry returns to
		// blocked calls; turning it on leaves block_call unchanged.
		if (contact.get(i).getIgnoreCall() == true) {
			enterValues.update(contact.get(i).getNumber(), "false", "ignor_call");
			enterValues.update(contact.get(i).getNumber(), "true", "block_call");
		} else {
			enterValues.update(contact.get(i).getNumber(), "true", "ignor_call");
		}
		setAdapter();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		enterValues.close();
	}

	/**
	 * Deletes the entry at the given cursor position and reloads the list. onQuickAction passes a
	 * list position, and onContextItemSelected passes the menu's info.id.
	 */
	public void remove(long rowId) {
		String TAG = "My Tag";

		Log.d(TAG, "Row ID is " + rowId);

		// rowId is the list position; queryAll has the list's order, so the row there holds the
		// entry's own _id, and only that entry is deleted.
		Cursor c = enterValues.queryAll();
		c.moveToPosition(new BigDecimal(rowId).intValueExact());
		enterValues.deleteRow(c.getLong(BaseDB.INDEX_ROWID), Constanst.BLOCK_LIST_TABLE);
		c.close();

		setAdapter();
	}
	/*
	 * define dialog Window
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Android builds each managed dialog once and reuses it on later showDialog calls, so
		// these lookups run once per id and the found views are kept in fields for onClick. Any
		// other id returns null.
		dialog = null;
		switch (id) {
		case choiceDialogID:
			dialog = new Dialog(this);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.dialog);

			enterButton = (Button) dialog.findViewById(R.id.enterButton);
			peopleButton = (Button) dialog.findViewById(R.id.peopleButton);

			dialog.setCancelable(true);

			enterButton.setOnClickListener(this);
			peopleButton.setOnClickListener(this);
			// All three choice buttons route to this activity's onClick.
			dialog.findViewById(R.id.multiPeopleButton).setOnClickListener(this);
			break;

		case numberEntryDialogID:
			dialog = new Dialog(this);
			dialog.setTitle(getString(R.string.ent_num));
			dialog.setContentView(R.layout.enternumberdialog);

			saveNumber = (Button) dialog.findViewById(R.id.save);
			cancel = (Button) dialog.findViewById(R.id.canel);
			enteredName = (EditText) dialog.findViewById(R.id.name_contact);
			enteredNumber = (EditText) dialog.findViewById(R.id.number);

			cancel.setOnClickListener(this);
			saveNumber.setOnClickListener(this);

			break;

		}
		return dialog;
	}

	/*
	 * Add contacts
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addButton:
			showDialog(choiceDialogID); // for selcting add options
			break;
		case R.id.enterButton:
			// The number dialog is shown before the choice dialog is dismissed.
			showDialog(numberEntryDialogID);
			dismissDialog(choiceDialogID);
			break;

		case R.id.peopleButton:
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			// The choice dialog stays open during the pick; onActivityResult dismisses it on
			// RESULT_OK.
			startActivityForResult(intent, PICK_CONTACT);
			break;
		case R.id.multiPeopleButton: {
			dismissDialog(choiceDialogID);
			Intent in = new Intent(this, AddContactNumber.class);
			startActivity(in);
			break;
		}
		case R.id.save:
			number = enteredNumber.getText().toString();
			String name = enteredName.getText().toString();
			// a number made only of separators is treated as empty
			if (number.equals("") || number.replaceAll("[\\s\\-()]", "").equals("")) {
				Toast.makeText(FirstTabActivity.this,
						getText(R.string.please_number), Toast.LENGTH_SHORT)
						.show();
			} else {
				// Example: "8 (912) 345-67-89" becomes "89123456789", and its leading 8 is
				// replaced to give "+79123456789". A number starting with any other character is
				// stored as stripped. The check above ensures result has a first character.
				String result = number.replaceAll("[\\s\\-()]", "");
				String firstChar = result.substring(0, 1);
				String rest = result.substring(1);
				if ("8".equals(firstChar)) {
					String internationalNumber = "+7" + rest;
					rowID = enterValues.createRow(enterValues.createContentValues(name, internationalNumber, "false", "false", "true"));
				}else{
					rowID = enterValues.createRow(enterValues.createContentValues(name, result, "false", "false", "true"));
				}

				Cursor c = enterValues.queryAll();
				startManagingCursor(c);
				fillFreinds();
				ContactAdapter adapter = new ContactAdapter(this.getApplicationContext(), contact, mQuickActionSetup);
				listView.setAdapter(adapter);
				// Only the number field is cleared; because the dialog is reused, the last typed
				// name is still there next time.
				enteredNumber.setText("");
				dismissDialog(numberEntryDialogID);
			}
			break;
		case R.id.canel:

			dismissDialog(numberEntryDialogID);
			break;
		}
	}

	/*
	 * Result for contact
	 */
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Only PICK_CONTACT results are handled, and only on RESULT_OK; a cancelled pick leaves
		// the choice dialog open.
		super.onActivityResult(reqCode, resultCode, data);
		switch (reqCode) {
		case (PICK_CONTACT):
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				// Finds the picked contact's _ID, then queries that contact's phone rows and takes
				// the name and number from the first row only.
				Cursor c = managedQuery(contactData, null, null, null, null);
				ContentResolver contect_resolver = getContentResolver();
				String phoneNumber = "";
				String cname = "";
				if (c.moveToFirst()) {
					String id = c.getString(c
							.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
					Cursor pCur = contect_resolver
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
									new String[] { id },
									null);
					if (pCur.moveToFirst()) {
						cname = pCur.getString(pCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						phoneNumber = pCur.getString(pCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
						// An empty number in the first phone row shows a toast, and break leaves
						// the switch, so nothing is inserted, the choice dialog stays open and the
						// list is not rebuilt.
						if (phoneNumber.equals("")) {
							Toast.makeText(
									FirstTabActivity.this,
									getString(R.string.please_number),
									Toast.LENGTH_SHORT).show();
							pCur.close();
							break;
						}
					}
					pCur.close();
				}
				Log.d("Contact Id", phoneNumber+" ");
				try {

					// If the picked contact had no phone row, phoneNumber is still "" and substring
					// throws; the catch below turns that into the no_numbers toast instead of
					// inserting a row.
					String result = phoneNumber.replaceAll("[\\s\\-()]", "");
					String firstChar = result.substring(0, 1);
					String rest = result.substring(1);

					// Same normalization as the typed-in path: separators removed and a leading 8
					// replaced by +7.
					if ("8".equals(firstChar)) {
						String internationalNumber = "+7" + rest;
						rowID = enterValues.createRow(enterValues.createContentValues(cname, internationalNumber, "false", "false", "true"));

					}else{
						rowID = enterValues.createRow(enterValues.createContentValues(cname, result, "false", "false", "true"));
					}
				} catch (Exception e) {
					Toast.makeText(FirstTabActivity.this,
							getText(R.string.no_numbers), Toast.LENGTH_SHORT).show();
				}
				// Runs whether the insert succeeded or the no_numbers toast was shown: the choice
				// dialog closes and the list is rebuilt.
				dismissDialog(choiceDialogID);

				fillFreinds();

				ContactAdapter cAdapter = new ContactAdapter(
						this.getApplicationContext(), contact, mQuickActionSetup);
				listView.setAdapter(cAdapter);
			}
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String TAG = "My Tag";
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// Only the delete item is handled here, and info.id goes to remove, which uses it as a
		// cursor position; other items fall through to the superclass.
		switch (item.getItemId()) {

			case R.id.menu_delete:
				Log.d(TAG, "Row ID is " + info.id);
				remove(info.id);
				return true;

		}
		return super.onContextItemSelected(item);
	}



	/**
	 * Offers the paid version. The neutral button opens the store page, ignoring a device with no
	 * app to handle it; the positive button only closes the dialog.
	 */
	public void onDialogTime(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.ent_time));
		builder.setMessage(getString(R.string.time_dialog));
		builder.setCancelable(true);
		builder.setNeutralButton(getString(R.string.buy_pro),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri
								.parse("market://details?id=ru.elrefen.blacklistultimate");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
						}
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		boolean firstrun;
		SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		firstrun = settings.getBoolean("firstrun", true);

		// While firstrun is still true, back shows the rate prompt: rating clears firstrun without
		// finishing, and exit finishes. Once firstrun is false, back finishes at once.
		if (firstrun == true) {
			builder.setTitle(getString(R.string.rate));
			builder.setMessage(getString(R.string.rate_it));
			builder.setCancelable(true);
			builder.setNeutralButton(getString(R.string.rate_but),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Uri uri = Uri
									.parse("market://details?id=ru.elrefen.blacklistultimate");
							Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(goToMarket);
							} catch (ActivityNotFoundException e) {
							}
							SharedPreferences setting = getSharedPreferences(
									"PREFERENCE", MODE_PRIVATE);
							setting.edit().putBoolean("firstrun", false).commit();
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(getString(R.string.exit),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.show();
		} else {
			finish();
		}

	}

	protected void onListItemClick(ListView l, View v, int position,
			long rowId) {
		rowID = rowId;
	}

	/**
	 * Builds a new contact list from every queryAll row, reading columns 1 to 5 into each Contact;
	 * column 0 is not read. On an empty cursor, moveToFirst leaves it after the last row, so the
	 * list stays empty.
	 */
	private void fillFreinds() {
		contact = new ArrayList<Contact>();
		Cursor friendCursor = enterValues.queryAll();

		friendCursor.moveToFirst();

		if (!friendCursor.isAfterLast()) {
			do {
				String name = friendCursor.getString(1);
				contact.add(new Contact(name,
										friendCursor.getString(2),
										friendCursor.getString(3),
										friendCursor.getString(4),
										friendCursor.getString(5)));
			} while (friendCursor.moveToNext());
		}
		friendCursor.close();
	}

	/**
	 * Action ids registered in setupQuickAction and matched in onQuickAction.
	 */
	private static final class QuickAction {
		public static final int BLOCK_CALL = 1;

		public static final int BLOCK_SMS = 2;

		public static final int IGNOR = 3;

		public static final int DELETE = 4;

	}

	@Override
	public void onQuickAction(AdapterView<?> parent, View view, int position,
			int quickActionId) {
		// position is both the list position and the index into contact. For DELETE, the toast
		// reads the name before remove rebuilds contact.
		switch (quickActionId) {
			case QuickAction.BLOCK_CALL:
				setAddBlock(position);
				break;

			case QuickAction.BLOCK_SMS:
				setAddBlockSMS(position);
				break;

			case QuickAction.IGNOR:
				setAddIgnore(position);
				break;

			case QuickAction.DELETE:
				Toast.makeText(FirstTabActivity.this,
						"Контакт " + contact.get(position).getName() + " " +
								"удален из списка!",
						Toast.LENGTH_SHORT).show();
				remove(position);
				break;
		}
	}

	/**
	 * Configures the hidden menu shown on a row, including on long click. The four ids added at
	 * the end are the ones onQuickAction switches on.
	 */
	private void setupQuickAction() {
		// create quick action manager
		mQuickActionSetup = new HiddenQuickActionSetup(this);

		// set simplest listener
		mQuickActionSetup.setOnQuickActionListener(this);

		// set animations
		mQuickActionSetup.setOpenAnimation(new Interpolator() {

			@Override
			public float getInterpolation(float x) {
				// Ease-out curve: 0 maps to 0, 1 maps to 1, and 0.5 maps to 1 - 0.125 = 0.875, so
				// the menu opens fast and then slows.
				return (x - 1) * (x - 1) * (x - 1) + 1;
			}
		});
		mQuickActionSetup.setCloseAnimation(new Interpolator() {

			@Override
			public float getInterpolation(float x) {
				// Ease-in curve: 0.5 maps to 0.125, so closing starts slowly and speeds up.
				return x * x * x;
			}
		});

		// set image size
		final int imageSize = AndroidUtils.dipToPixel(FirstTabActivity.this, 40);
		mQuickActionSetup.setBackgroundResource(R.drawable.background_menu);
		mQuickActionSetup.setImageSize(imageSize, imageSize);

		// set animation speed
		mQuickActionSetup.setAnimationSpeed(1000);

		// set start and stop offset
		mQuickActionSetup.setStartOffset(AndroidUtils.dipToPixel(FirstTabActivity.this, 80));
		mQuickActionSetup.setStopOffset(AndroidUtils.dipToPixel(FirstTabActivity.this, 100));

		// enable/disable swipe on long click
		mQuickActionSetup.setSwipeOnLongClick(true);

		// add actions

		mQuickActionSetup.addAction(QuickAction.BLOCK_CALL, "Block Call", R.drawable.phone_press);
		mQuickActionSetup.addAction(QuickAction.BLOCK_SMS, "Block SMS", R.drawable.sms_press);
		mQuickActionSetup.addAction(QuickAction.IGNOR, "Ignor", R.drawable.ignor_press);
		mQuickActionSetup.addAction(QuickAction.DELETE, "Delete", R.drawable.delete_press);

	}

	@Override
	public byte[] getObfuscationSalt() {
		return new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	}

	@Override
	public String getPublicKey() {
		return "YOUR_BASE64_PUBLIC_KEY";
	}
}
