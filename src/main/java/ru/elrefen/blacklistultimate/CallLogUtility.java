/*
 * Deletes call-log rows through the given ContentResolver, passing the number as a bound selection
 * argument. A stored number written with other separators or a leading 8 does not match.
 */
package ru.elrefen.blacklistultimate;

import android.content.ContentResolver;
import android.provider.CallLog;

/**
 * Works on the phone's call log.
 */
public class CallLogUtility {

	/**
	 * Deletes every call-log entry whose number equals this one exactly.
	 */
	public void DeleteNumFromCallLog(ContentResolver resolver, String number){
		resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + " = ?", new String[]{number});
	}
}
