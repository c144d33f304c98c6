/*
 * Sets the ring stream volume when a drag on its SeekBar ends, then rereads the notification
 * stream and shows it on the notification label and bar, since the two streams can change
 * together.
 */
package org.garvivo.android.framfeupowermanager;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

class RingVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	private int progress;
	final VolumeActivity activity;
	private final TextView valueLabel;
	private final int max;
	private final AudioManager audioManager;
	private final TextView otherLabel;
	private final int otherMax;
	private final SeekBar otherSeekBar;

	RingVolumeSeekListener(VolumeActivity activity, TextView valueLabel, int max,
			AudioManager audioManager, TextView otherLabel, int otherMax, SeekBar otherSeekBar) {
		this.activity = activity;
		this.valueLabel = valueLabel;
		this.max = max;
		this.audioManager = audioManager;
		this.otherLabel = otherLabel;
		this.otherMax = otherMax;
		this.otherSeekBar = otherSeekBar;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int newValue, boolean fromUser) {
		// Programmatic setProgress calls also land here and update only this cache; the volume
		// itself is written in onStopTrackingTouch.
		progress = newValue;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		valueLabel.setText(progress + "/" + max);
		audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, AudioManager.FLAG_PLAY_SOUND);
		// 連動する通知音も更新
		int notification = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		// The notification value is read back after the write rather than copied from progress, so
		// label and bar show what AudioManager now reports.
		otherLabel.setText(notification + "/" + otherMax);
		otherSeekBar.setProgress(notification);

	}

}
