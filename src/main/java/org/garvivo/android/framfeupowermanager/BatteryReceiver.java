/*
 * Handles the system battery broadcast for MainService. It converts the reading to a percentage,
 * stores it with the status in MainService's static fields and rebroadcasts the app's own action.
 * It then refreshes the status notification, only when that is enabled, and the low-battery
 * notification.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Stores each system battery reading in MainService, passes it on as the app's own action, and
 * updates the notifications.
 */
class BatteryReceiver extends BroadcastReceiver {

	final MainService service;

	BatteryReceiver(MainService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions reaching this receiver are ignored.
		if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			// A missing level reads as 0 and a missing scale as 100. For example, level 50 of
			// scale 200 gives 50*100/200 = 25, and integer division rounds down, so 199 of 200
			// gives 99.
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Stored as a percentage 0..100, the range the notification icons are indexed by.
			MainService.batteryLevel = level * 100 / scale;
			MainService.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

			// MainActivity and the widget listen for this action.
			context.sendBroadcast(new Intent("org.garvivo.android.framfeupowermanager.action.BATTERY_CHANGED"));

			if(AppPreferences.getInstance().isNotificationEnabled()){
				Notifications.showStatusNotification(context);
			}
			// Runs whether or not the status notification is enabled.
			Notifications.updateLowBatteryNotification(context);
		}
	}

}
