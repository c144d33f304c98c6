/*
 * Background service that keeps a receiver for the system battery-changed broadcast registered
 * from onCreate to onDestroy. On destruction it also cancels the status notification.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class MainService extends Service {

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Static, so MainActivity reads them without binding; both hold 0 until assigned elsewhere.
     */
    public static int batteryLevel = 0;
	public static int batteryStatus = 0;

	private void registerBatteryReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, filter);
	}

	private void unregisterBatteryReceiver(){
		unregisterReceiver(batteryReceiver);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		registerBatteryReceiver();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		unregisterBatteryReceiver();
	    Notifications.cancelStatusNotification(getApplicationContext());
	}
}
