/*
 * Sets the voice call stream volume from a SeekBar; the value is cached on every change and
 * written only when the touch is released.
 */
package org.garvivo.android.framfeupowermanager;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

class VoiceCallVolumeSeekListener  implements SeekBar.OnSeekBarChangeListener {

	private int progress;
	final VolumeActivity activity;
	private final TextView valueLabel;
	private final int max;
	private final AudioManager audioManager;
	
	VoiceCallVolumeSeekListener(VolumeActivity activity, TextView valueLabel, int max, AudioManager audioManager) {
		this.activity = activity;
		this.valueLabel = valueLabel;
		this.max = max;
		this.audioManager = audioManager;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int newValue, boolean fromUser) {
		progress = newValue;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The label shows value over maximum, e.g. 3/5, and FLAG_PLAY_SOUND plays a sound at the
		// new level.
		valueLabel.setText(progress + "/" + max);
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, AudioManager.FLAG_PLAY_SOUND);
	}

}
