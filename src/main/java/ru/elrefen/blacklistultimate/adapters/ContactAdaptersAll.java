/*
 * Backs a checkable contact list: each row shows a Contactes entry's first number, name and photo,
 * falling back to a default picture, plus a checkbox bound to the entry's box flag. One shared
 * listener writes checkbox changes back into the entry found through the position stored in the
 * checkbox tag, so the flags live in the list and survive row recycling. getBox then collects the
 * flagged entries, and the adapter reads and writes the same list object it was given.
 */
package ru.elrefen.blacklistultimate.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ru.elrefen.blacklistultimate.Contactes;
import ru.elrefen.blacklistultimate.R;

/**
 * Managing selection
 *
 */
public class ContactAdaptersAll extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<Contactes> objects;

    /**
     * Constructor class
     * @param context
     * @param contacts refers to the contacts shown
     */
    public ContactAdaptersAll(Context context, ArrayList<Contactes> contacts) {
        ctx = context;
        objects = contacts;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Getting number of contacts
     */
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * attaches data
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.contact_item, parent, false);
        }

        Contactes p = getContact(position);

        // The number is set only when the entry has at least one; with several, the first in the
        // list is shown.
        if (p.getNumbers() != null && p.getNumbers().size() != 0) {
            ((TextView) view.findViewById(R.id.contact_phone)).setText(p.getNumbers().get(0));
        }
        ((TextView) view.findViewById(R.id.contact_name)).setText(p.getName());

        ImageView image = ((ImageView) view.findViewById(R.id.contact_image));
        if (p.getPhoto() != null) {
            // getPhoto() supplies the contact's photo Uri, which the provider opens as a stream.
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                    ctx.getContentResolver(), p.getPhoto());

            // A bitmap that cannot be decoded comes back null and falls through to the default
            // picture below; a failed close is ignored since the bitmap is already decoded.
            Bitmap contactImage = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            if (contactImage != null) {
                image.setImageBitmap(contactImage);
            } else {
                image.setImageDrawable(ctx.getResources().getDrawable(
                        R.drawable.ic_contact_picture));
            }
        } else {
            image.setImageDrawable(ctx.getResources().getDrawable(
                    R.drawable.ic_contact_picture));
        }

        // The order matters: the tag is set before setChecked, so the callback that setChecked may
        // fire on a recycled row writes into the current position's entry, not the previous row's.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checked);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
        checkBox.setTag(position);
        checkBox.setChecked(p.box);
        return view;
    }

    /** self-designed listener for checkbox   */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The tag holds the row position as an Integer, set in getView.
            getContact((Integer) buttonView.getTag()).box = isChecked;
        }
    };

    Contactes getContact(int position) {
        return ((Contactes) getItem(position));
    }

    /**
     * Returns a new list of the entries whose box flag is set, in list order, or an empty list if
     * none is checked.
     */
    public ArrayList<Contactes> getBox() {
        ArrayList<Contactes> box = new ArrayList<Contactes>();
        for (Contactes p : objects) {
            if (p.getBox())
                box.add(p);
        }
        return box;
    }
}
