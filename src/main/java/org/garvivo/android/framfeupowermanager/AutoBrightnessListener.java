/*
 * Handles the auto-brightness switch: it stores the new mode through DisplayActivity, then enables
 * the manual bar only while automatic mode is off.
 */
package org.garvivo.android.framfeupowermanager;

import android.widget.CompoundButton;
import android.widget.SeekBar;

/**
 * Writes the brightness mode; the bar works only while automatic brightness is off.
 */
class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {

	final DisplayActivity activity;
	private final SeekBar brightnessBar;

	AutoBrightnessListener(DisplayActivity activity, SeekBar brightnessBar) {
		this.activity = activity;
		this.brightnessBar = brightnessBar;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setAutoBrightness(isChecked);
		// Checked means automatic, so the bar is greyed out; unchecked re-enables it.
		brightnessBar.setEnabled(!isChecked);
	}

}
