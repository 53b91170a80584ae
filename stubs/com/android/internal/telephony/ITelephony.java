/*
 * Stand-in for the platform's hidden ITelephony interface as the app compiles against it: the
 * SDK's own has no endCall.
 */
package com.android.internal.telephony;

import android.os.RemoteException;

public interface ITelephony {

	/**
	 * Only endCall is declared here, while the platform's hidden interface declares many more
	 * methods.
	 */
	boolean endCall() throws RemoteException;
}
