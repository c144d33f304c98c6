/*
 * Turns brightness bar moves into DisplayActivity.setBrightness calls. Progress is offset so the
 * brightness is never set below 30.
 */
package org.garvivo.android.framfeupowermanager;

import android.widget.SeekBar;

/**
 * The bar runs 0..225; brightness is progress + 30, so 30..255.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final DisplayActivity activity;

	BrightnessSeekListener(DisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Applied on every change, including a programmatic setProgress, because fromUser is not
		// checked.
		activity.setBrightness(progress + 30);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
