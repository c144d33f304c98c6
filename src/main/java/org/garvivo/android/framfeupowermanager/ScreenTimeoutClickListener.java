/*
 * Reads the current screen-off timeout from system settings and passes it to DisplayActivity,
 * which can then pre-select the matching choice.
 */
package org.garvivo.android.framfeupowermanager;

import android.provider.Settings;
import android.view.View;

/**
 * Opens the sleep-timeout dialog with the current setting checked; -1 when it is not set.
 */
class ScreenTimeoutClickListener implements View.OnClickListener {

	final DisplayActivity activity;

	ScreenTimeoutClickListener(DisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The value is in milliseconds, for example 30000 for the 30-second choice.
		int timeout = Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, -1);
		activity.showSleepTimeoutDialog(timeout);
	}

}
