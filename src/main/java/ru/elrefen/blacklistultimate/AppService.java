/*
 * Keeps a background service running that registers a CallListenerManager for call-state events
 * when created and unregisters it when destroyed, so call handling lasts as long as the service
 * exists.
 */
package ru.elrefen.blacklistultimate;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class AppService extends Service{
	TelephonyManager telephonyManager;
	CallListenerManager listenerManager;
	PhoneStateListener listener;
	private final IBinder binder = new LocalBinder();
	
	private class LocalBinder extends Binder{
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to recreate the service after it is killed, which runs onCreate again
		// and registers the listener again.
		return START_STICKY;
	}
	@Override
	public void onCreate(){
		telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		listenerManager = new CallListenerManager(this);
		telephonyManager.listen(listenerManager, PhoneStateListener.LISTEN_CALL_STATE);
	}
	@Override
	public void onDestroy(){
		telephonyManager.listen(listenerManager, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
