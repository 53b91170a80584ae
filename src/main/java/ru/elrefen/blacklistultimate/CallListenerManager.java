/*
 * Reacts to phone call-state changes. On each ringing call it looks up the incoming number in the
 * block-list database. When the stored row matches and its flag column holds "false", it ends the
 * call through the hidden telephony interface and records it in the log. Other states restore a
 * saved ringer mode if the change flag is set.
 */
package ru.elrefen.blacklistultimate;

import android.content.Context;
import android.database.Cursor;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ru.rentavex.blacklistultimate.baseDB.BaseDB;

public class CallListenerManager extends PhoneStateListener {
	private Context mContext;
	private AudioStateManager audioStateManager;
	private int currentRingerMode;
	private boolean ringerModeChangedFlag = false;
	
public CallListenerManager(Context _context){
	audioStateManager = new AudioStateManager(_context);
	mContext=_context;	
	}
@Override
public void onCallStateChanged(int state, String incomingNumber){
	// Read on every callback, so changing the "activate" preference takes effect without
	// restarting the service; it defaults to enabled when unset.
	boolean enable_app = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("activate", true);
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
     
    switch(state){
            case TelephonyManager.CALL_STATE_RINGING:{
            	// A new database handle is opened for each ringing event and closed after the
            	// lookup.
            	BaseDB ourDatabase = new BaseDB(mContext, Constanst.BLOCK_LIST, Constanst.BLOCK_LIST_TABLE);
                ourDatabase.open();
                Cursor cursor = ourDatabase.searchNumber(incomingNumber);
                if(cursor != null && cursor.moveToFirst()){    
                	String blockCallValue = cursor.getString(3);
                //блокировка вызовов
                	if(((cursor.getString(2)).equals(incomingNumber)) && (blockCallValue.equals("false"))){
                		if(enable_app == true){	
                			try{
   							 TelephonyManager tManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
   		                     Class c = Class.forName(tManager.getClass().getName());
   		                     // getITelephony is not public, so it is fetched by reflection and
   		                     // made accessible before it is invoked on the TelephonyManager
   		                     // instance.
   		                     Method m = c.getDeclaredMethod("getITelephony");
   		                     m.setAccessible(true);
   		                     ITelephony telephonyService = (ITelephony)m.invoke(tManager);
   		                     telephonyService.endCall();
   		                     //добавление вызова в историю
   		                     Utils.onSaveLogs(mContext, cursor, incomingNumber);
                			} catch (ClassNotFoundException e) {
			    	            e.printStackTrace();
			    	        } catch (NoSuchMethodException e) {
			    	            e.printStackTrace();
			    	        } catch (IllegalArgumentException e) {
			    	            e.printStackTrace();
			    	        } catch (IllegalAccessException e) {
			    	            e.printStackTrace();
			    	        } catch (InvocationTargetException e) {
			    	            e.printStackTrace();
			    	        } catch (RemoteException e) {
			    	            e.printStackTrace();
			    	        }
                			
                	}}
                }
                cursor.close();
                ourDatabase.close();
            	break;
               }
            default:{
            	if(ringerModeChangedFlag){
            		audioStateManager.resetRingerMode(currentRingerMode);
            		ringerModeChangedFlag = false;
            		}
            	break;
                    }
        	}
	}
}
