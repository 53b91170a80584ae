/*
 * Clears this app's notification with id 1 as soon as a Notifier is constructed; the instance
 * offers no other operation.
 */
package ru.elrefen.blacklistultimate;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

public class Notifier {
	private static int NOTIFIER_ID = 1;	

	private NotificationManager mNotificationManager;
	
	public Notifier(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context);
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		disableNotification();
	}
	
	private void disableNotification() {
	    mNotificationManager.cancel(NOTIFIER_ID);
	}
}
