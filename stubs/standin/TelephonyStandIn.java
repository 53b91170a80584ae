/*
 * Stand-in for the phone's telephony service: a TelephonyManager whose hidden getITelephony()
 * gives an ITelephony that ends the ringing call and counts the calls it ended.
 */
package standin;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

public class TelephonyStandIn extends TelephonyManager {

	private int endedCalls;

	public TelephonyStandIn(Context context) {
		super(context);
	}

	private ITelephony getITelephony() {
		return new ITelephony() {
			@Override
			public boolean endCall() {
				// This only counts the call and reports true, so no call ends, while the
				// platform's endCall hangs up through the phone service.
				endedCalls++;
				return true;
			}
		};
	}

	public int getEndedCalls() {
		return endedCalls;
	}
}
