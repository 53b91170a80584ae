/*
 * Shows Logs entries as rows, each with a name, a number, a formatted time and an icon chosen by
 * the entry's type. Rows are recycled from convertView, and every field is set again each time so
 * that no value is carried over from an earlier entry.
 */
package ru.elrefen.blacklistultimate.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.elrefen.blacklistultimate.Logs;
import ru.elrefen.blacklistultimate.R;

/**
 * task log adapter
 * assembles data into the log
 */
public class LogAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<Logs> objects;

    public LogAdapter(Context context, ArrayList<Logs> contact) {
        ctx = context;
        objects = contact;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    /**
     * число элементов
     */
    @Override
    public int getCount() {
        return objects.size();
    }
    // список логов

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The lint warning is silenced because the format uses the device's default locale, so the
     * month name follows the device language.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.row_log, parent, false);
        }

        Logs p = getLogs(position);
        ((TextView) view.findViewById(R.id.tvdesc)).setText(p.name);
        ((TextView) view.findViewById(R.id.tvtitle)).setText(p.getNumber());

        // getTime() is read as milliseconds since the epoch. For example, a call at 14:07 on the
        // 3rd of a month formats as "14:07, 03 " followed by the full month name, since four or
        // more M letters give the full form.
        Date date = new Date(p.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm, dd MMMMMMMMM");

        String l = sdf.format(date);
        ((TextView) view.findViewById(R.id.tvdate)).setText(l);

        // The "message" type shows the SMS icon; other types show the layout's phone icon, also on
        // a recycled row. getType() must not be null.
        ImageView imageView = ((ImageView) view.findViewById(R.id.image));
        // The type is compared by value, so it must match "message" exactly, including case.
        if (p.getType().equals("message")) {
            imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.sms_icon));
        } else {
            imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.phone_icon));
        }
        return view;
    }

    Logs getLogs(int position) {
        return ((Logs) getItem(position));
    }
}
