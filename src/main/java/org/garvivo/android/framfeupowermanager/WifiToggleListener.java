/*
 * Toggles airplane mode through NetworkActivity, treating getAirplaneMode() == 1 as on, then
 * schedules DelayedRefreshTask to refresh the Wi-Fi and Bluetooth display after a 2500 delay.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

/**
 * 機内モードのオンオフを切り替えるリスナー
 * 
 */
class WifiToggleListener implements View.OnClickListener {

	final NetworkActivity activity;
	private final JohnnySwitchImageView switchView;

	WifiToggleListener(NetworkActivity activity, JohnnySwitchImageView switchView) {
		this.activity = activity;
		this.switchView = switchView;
	}

	/*
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		activity.playClickSound();

		// The switch animates from the value read at click time; the deferred refresh later
		// rereads the real state.
		if (activity.getAirplaneMode() == 1) {
			switchView.animateOff();
			activity.setAirplaneMode(0);
		} else {
			switchView.animateOn();
			activity.setAirplaneMode(1);
		}
		
		TaskRunner.postDelayed(new DelayedRefreshTask(this), 2500);

	}

}
