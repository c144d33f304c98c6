/*
 * Click handler for the Wi-Fi switch. It plays the click sound, asks WifiManager for the current
 * state, and requests the opposite state while animating the switch toward it.
 */
package org.garvivo.android.framfeupowermanager;

import android.net.wifi.WifiManager;
import android.view.View;

/**
 * Wi-Fiのオンオフを切り替えるリスナー
 */
class WifiToggleClickListener implements View.OnClickListener {

	final NetworkActivity activity;
	private final WifiManager wifiManager;
	private final JohnnySwitchImageView switchView;

	WifiToggleClickListener(NetworkActivity activity, WifiManager wifiManager,
			JohnnySwitchImageView switchView) {
		this.activity = activity;
		this.wifiManager = wifiManager;
		this.switchView = switchView;
	}

	@Override
	public void onClick(View v) {

		activity.playClickSound();

		// As for Bluetooth, the animation starts before the request to change the state is sent.
		if (wifiManager.isWifiEnabled()) {
			switchView.animateOff();
			wifiManager.setWifiEnabled(false);
		} else {
			switchView.animateOn();
			wifiManager.setWifiEnabled(true);
		}
	}

}
