/*
 * Click handler for the GPS switch: it plays the click sound and sends the user to the system
 * location settings screen.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * GPS cannot be switched by an app, so this opens the system's location settings. NetworkActivity
 * redraws the switch when it resumes.
 */
class GpsSettingsListener implements View.OnClickListener {

	final NetworkActivity activity;

	GpsSettingsListener(NetworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sound only, with no vibration, like the other switch listeners.
		activity.playClickSound();
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

}
