/*
 * Callback posted by WifiToggleListener; when invoked it calls refreshWifiBluetooth on that
 * listener's activity.
 */
package org.garvivo.android.framfeupowermanager;

class DelayedRefreshTask implements Callback {

	final WifiToggleListener toggleListener;
	
	DelayedRefreshTask(WifiToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}
	
	@Override
	public void invoke() {
		toggleListener.activity.refreshWifiBluetooth();		
	}

}
