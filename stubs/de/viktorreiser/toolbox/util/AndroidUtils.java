/*
 * Stand-in for the toolbox library's AndroidUtils (not served by any registry here): only the
 * member this app calls.
 */
package de.viktorreiser.toolbox.util;

import android.content.Context;

public class AndroidUtils {

	/** Converts density-independent pixels to pixels on this screen, rounded. */
	public static int dipToPixel(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
