package ru.elrefen.blacklistultimate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.viktorreiser.toolbox.widget.HiddenQuickActionSetup;
import de.viktorreiser.toolbox.widget.SwipeableHiddenView;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.Contact;
import ru.elrefen.blacklistultimate.R;

/**
 * Managing contact list
 *
 */
public class ContactAdapter extends BaseAdapter {
	/**
	 * The fields are set only in the constructor; the list is held by reference, not copied.
	 */
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<Contact> objects;
	private HiddenQuickActionSetup mQuickActionSetup;

	/**
	 * Constructor class
	 * @param context
	 * @param contact refers to a contact
	 * @param hiddenQuickActionSetup refers to a hidden parts
	 */
	public ContactAdapter(Context context, ArrayList<Contact> contact, HiddenQuickActionSetup hiddenQuickActionSetup) {
		ctx = context;
		objects = contact;
		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mQuickActionSetup = hiddenQuickActionSetup;
	}

	/**
	 * Getting number of contacts
	 */
	// кол-во элементов
	@Override
	public int getCount() {
		return objects.size();
	}

	// элемент по позиции
	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	// id по позиции
	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id shifts when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The quick-action setup is attached once, when the row is created; recycled rows
			// already carry it.
			view = lInflater.inflate(R.layout.row, parent, false);
			((SwipeableHiddenView) view).setHiddenViewSetup(mQuickActionSetup);
		}
		
		Contact p = getContact(position);
		((TextView) view.findViewById(R.id.rowtextname)).setText(p.name);
		((TextView) view.findViewById(R.id.rowtext)).setText(p.getNumber());
		
		// Each indicator shows its own row's flag, also on a recycled row: the row layout's image
		// when on, another when off. The ignore indicator reuses the phone image when off.
		if (!objects.get(position).getBlockCall()) {
			ImageView im = (ImageView) view.findViewById(R.id.call);
			im.setImageResource(R.drawable.indicator_phon);
		} else {
			((ImageView) view.findViewById(R.id.call)).setImageResource(R.drawable.phone_indicator_yes);
		}
		if (!objects.get(position).getBlockSMS()) {
			ImageView im = (ImageView) view.findViewById(R.id.message);
			im.setImageResource(R.drawable.sms_indicator);
		} else {
			((ImageView) view.findViewById(R.id.message)).setImageResource(R.drawable.sms_indicator_yes);
		}
		if (!objects.get(position).getIgnoreCall()) {
			ImageView im = (ImageView) view.findViewById(R.id.ignor);
			im.setImageResource(R.drawable.indicator_phon);
		} else {
			((ImageView) view.findViewById(R.id.ignor)).setImageResource(R.drawable.ignor_icon);
		}
		return view;
	}

	// контакты
	Contact getContact(int position) {
		// The cast must hold because the list holds only Contact items.
		return ((Contact) getItem(position));
	}

}
