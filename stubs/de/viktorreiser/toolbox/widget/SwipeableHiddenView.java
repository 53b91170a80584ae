/*
 * Stand-in for the toolbox library's SwipeableHiddenView (not served by any registry here): a
 * list row that lays its quick actions over its content and hands a tapped one to the listener.
 */
package de.viktorreiser.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public class SwipeableHiddenView extends FrameLayout {

	private HiddenQuickActionSetup setup;

	private View actionBar;

	public SwipeableHiddenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHiddenViewSetup(HiddenQuickActionSetup setup) {
		this.setup = setup;
	}

	/** Shows the actions when the setup swipes on long click; returns whether it did. */
	boolean openOnLongClick() {
		if (setup == null || !setup.swipeOnLongClick) {
			return false;
		}
		if (actionBar == null) {
			actionBar = setup.createActionBar(this);
			addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		actionBar.setVisibility(VISIBLE);
		actionBar.startAnimation(setup.createOpenAnimation());
		return true;
	}

	/** Hides the actions again and tells the listener which one was tapped on this row. */
	void onActionTapped(int actionId) {
		actionBar.setVisibility(GONE);
		AdapterView<?> list = (AdapterView<?>) getParent();
		if (setup.listener != null) {
			setup.listener.onQuickAction(list, this, list.getPositionForView(this), actionId);
		}
	}
}
