/*
 * Stand-in for the toolbox library's HiddenQuickActionSetup (not served by any registry here):
 * the quick actions that a SwipeableHiddenView shows, and how they look. Rows open on long click
 * only, so the swipe offsets and the close animation have nothing to act on here.
 */
package de.viktorreiser.toolbox.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Builds a row's action bar as a horizontal strip of images, in the order the actions were added,
 * where each tap hands its id back to the row. It also builds a slide-in from one bar width to the
 * right that lasts animationSpeed milliseconds. The setters only store values read later, or
 * ignore them.
 */
public class HiddenQuickActionSetup {

	public interface OnQuickActionListener {
		void onQuickAction(AdapterView<?> parent, View view, int position, int quickActionId);
	}

	private final Context context;

	private static class Action {
		final int id, drawable;
		final String title;

		Action(int id, String title, int drawable) {
			this.id = id;
			this.title = title;
			this.drawable = drawable;
		}
	}

	private final ArrayList<Action> actions = new ArrayList<Action>();

	OnQuickActionListener listener;

	boolean swipeOnLongClick;

	private Interpolator openInterpolator;

	private int backgroundResource;

	private int imageWidth, imageHeight;

	private int animationSpeed;

	public HiddenQuickActionSetup(Context context) {
		this.context = context;
	}

	public void setOnQuickActionListener(OnQuickActionListener listener) {
		this.listener = listener;
	}

	public void setOpenAnimation(Interpolator interpolator) {
		openInterpolator = interpolator;
	}

	public void setCloseAnimation(Interpolator interpolator) {
	}

	public void setBackgroundResource(int resource) {
		backgroundResource = resource;
	}

	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	public void setAnimationSpeed(int milliseconds) {
		animationSpeed = milliseconds;
	}

	public void setStartOffset(int pixels) {
	}

	public void setStopOffset(int pixels) {
	}

	public void setSwipeOnLongClick(boolean swipe) {
		swipeOnLongClick = swipe;
	}

	/** Adds an action, shown as the drawable, with the title as its description. */
	public void addAction(int id, String title, int drawable) {
		actions.add(new Action(id, title, drawable));
	}

	View createActionBar(final SwipeableHiddenView row) {
		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundResource(backgroundResource);
		for (final Action action : actions) {
			ImageView image = new ImageView(context);
			image.setImageResource(action.drawable);
			image.setContentDescription(action.title);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					row.onActionTapped(action.id);
				}
			});
			bar.addView(image, new LinearLayout.LayoutParams(imageWidth, imageHeight));
		}
		return bar;
	}

	Animation createOpenAnimation() {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(animationSpeed);
		if (openInterpolator != null) {
			animation.setInterpolator(openInterpolator);
		}
		return animation;
	}
}
