/*
 * Shows a list of message strings, one TextView per row, reusing rows through a ViewHolder stored
 * in each row's tag. setAll swaps in a new list and refreshes the view.
 */
package ru.elrefen.blacklistultimate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.elrefen.blacklistultimate.R;

/**
 * Manage the list of suspicious messages
 *
 */
public class SuspiciousAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<String> suspic;
	/**
	 * The count is cached here and in setAll, so getCount reports the list's size as of that
	 * moment; a changed item count must go through setAll.
	 */
	private int size;
	Context context;
	ArrayList<Integer> idArrayList;

	public SuspiciousAdapter(Context context, ArrayList<String> messages, ArrayList<Integer> idArray) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		suspic = messages;
		size = messages.size();
		this.context = context;
		this.idArrayList = idArray;
	}

	@Override
	public int getCount() {
		return size;
	}
	// элемент по позиции

	@Override
	public String getItem(int position) {
		return suspic.get(position);
	}

	/**
	 * Replaces the shown messages
	 * @param messages
	 */
	public void setAll(ArrayList<String> messages){
		suspic = messages;
		size = messages.size();

		notifyDataSetChanged();
	}

	// id по позиции
	@Override
	public long getItemId(int position) {
		return position;
	}
	public static int POSITION;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// Inflated with no parent, so the row takes its layout parameters from the list.
			convertView = inflater.inflate(R.layout.row_suspi, null);
			viewholder = new ViewHolder();
			viewholder.message = (TextView) convertView.findViewById(R.id.suspi);
			// Keeping the holder in the tag lets a recycled row skip findViewById.
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		viewholder.message.setText(suspic.get(position));

		return convertView;
	}

	public void onDeliteSus(View v){
		// Only asks the list to redraw; the cached size is not read again.
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		TextView message;
	}
}
