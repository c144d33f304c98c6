/*
 * Click handler for the auto-rotation switch. It plays the click sound, reads the rotation setting
 * through DisplayActivity, and flips it between 0 and 1 while animating the switch the matching
 * way.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

/**
 * 画面の自動回転のオンオフを切り替えるリスナー
 */
class ToggleSwitchClickListener implements View.OnClickListener {

	final DisplayActivity activity;
	private final JohnnySwitchImageView switchView;

	ToggleSwitchClickListener(DisplayActivity activity, JohnnySwitchImageView switchView) {
		this.activity = activity;
		this.switchView = switchView;
	}

	@Override
	public void onClick(View v) {

		activity.playClickSound();

		// 0 means rotation is locked. The animation starts before the new value is written.
		if (activity.getAutoRotation() != 0) {
			switchView.animateOff();
			activity.setAutoRotation(0);
		} else {
			switchView.animateOn();
			// Any nonzero value counts as on, but on is always written as 1.
			activity.setAutoRotation(1);
		}
	}

}
