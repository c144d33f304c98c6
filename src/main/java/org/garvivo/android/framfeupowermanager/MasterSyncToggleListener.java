/*
 * Toggles the system-wide automatic sync setting on click, after playing the click sound.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.ContentResolver;
import android.view.View;

class MasterSyncToggleListener implements View.OnClickListener {

	final NetworkActivity activity;
	private final JohnnySwitchImageView switchView;

	MasterSyncToggleListener(NetworkActivity activity, JohnnySwitchImageView switchView) {
		this.activity = activity;
		this.switchView = switchView;
	}

	
	@Override
	public void onClick(View v) {

		activity.playClickSound();

		// The global master sync flag is read at click time; the switch animates to the opposite
		// state before the setting is written.
		if (ContentResolver.getMasterSyncAutomatically()) {
			switchView.animateOff();
			ContentResolver.setMasterSyncAutomatically(false);
		} else {
			switchView.animateOn();
			ContentResolver.setMasterSyncAutomatically(true);
		}

	}

}
