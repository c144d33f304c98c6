/*
 * Reads the adapter's current state on each click, animates the switch to the opposite position
 * and then asks the adapter to change.
 */
package org.garvivo.android.framfeupowermanager;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

/**
 * Bluetoothのオンオフを切り替えるリスナー
 * 
 */
class BluetoothToggleListener implements View.OnClickListener {

	final NetworkActivity activity;
	private final BluetoothAdapter adapter;
	private final JohnnySwitchImageView switchView;

	BluetoothToggleListener(NetworkActivity activity, BluetoothAdapter adapter,
			JohnnySwitchImageView switchView) {
		this.activity = activity;
		this.adapter = adapter;
		this.switchView = switchView;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		activity.playClickSound();

		if (adapter.isEnabled()) {
			switchView.animateOff();
			// disable and enable return before the radio finishes switching, so the switch
			// animation runs ahead of the real Bluetooth state.
			adapter.disable();
		} else {
			switchView.animateOn();
			adapter.enable();
		}
	}

}
