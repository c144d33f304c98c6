/*
 * Every intent received calls updateBattery; the intent's contents are never read.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the main screen on the app's BATTERY_CHANGED action, the only action it is registered for.
 */
class MainActivityReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainActivityReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateBattery();
	}

}
