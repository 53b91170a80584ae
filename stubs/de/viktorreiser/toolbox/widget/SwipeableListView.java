/*
 * Stand-in for the toolbox library's SwipeableListView (not served by any registry here): a
 * ListView whose item long click opens the row's hidden quick actions.
 */
package de.viktorreiser.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class SwipeableListView extends ListView {

	public SwipeableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return view instanceof SwipeableHiddenView && ((SwipeableHiddenView) view).openOnLongClick();
			}
		});
	}
}
