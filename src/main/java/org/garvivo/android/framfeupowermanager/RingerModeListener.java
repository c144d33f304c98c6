/*
 * Applies the ringer mode chosen in a RadioGroup and keeps the ring and notification bars in step:
 * silent and vibrate lock both bars at 0, and any other choice unlocks them and reloads the stream
 * volumes.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

class RingerModeListener implements RadioGroup.OnCheckedChangeListener {

	final VolumeActivity activity;
	private final SeekBar ringSeekBar;
	private final SeekBar notificationSeekBar;
	private final AudioManager audioManager;
	private final TextView ringLabel;
	private final int ringMax;
	private final TextView notificationLabel;
	private final int notificationMax;

	RingerModeListener(VolumeActivity activity, SeekBar ringSeekBar, SeekBar notificationSeekBar,
			AudioManager audioManager, TextView ringLabel, int ringMax, TextView notificationLabel,
			int notificationMax) {
		this.activity = activity;
		this.ringSeekBar = ringSeekBar;
		this.notificationSeekBar = notificationSeekBar;
		this.audioManager = audioManager;
		this.ringLabel = ringLabel;
		this.ringMax = ringMax;
		this.notificationLabel = notificationLabel;
		this.notificationMax = notificationMax;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// In this branch and the vibrate one the zeros are display only: nothing here writes a
		// stream volume.
		if (checkedId == R.id.RadioSilent) {
			ringSeekBar.setEnabled(false);
			notificationSeekBar.setEnabled(false);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			ringSeekBar.setProgress(0);
			notificationSeekBar.setProgress(0);
			ringLabel.setText("0" + "/" + ringMax);
			notificationLabel.setText("0" + "/" + notificationMax);
		} else if (checkedId == R.id.RadioManner) {
			ringSeekBar.setEnabled(false);
			notificationSeekBar.setEnabled(false);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			ringSeekBar.setProgress(0);
			notificationSeekBar.setProgress(0);
			ringLabel.setText("0" + "/" + ringMax);
			notificationLabel.setText("0" + "/" + notificationMax);
			// マナーモードと言えば、バイブ
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates once for 250 ms as feedback when vibrate mode is chosen.
			vibrator.vibrate(250);
		} else {
			// Any checked id other than RadioSilent and RadioManner, including -1 when the group
			// is cleared, selects normal mode.
			ringSeekBar.setEnabled(true);
			notificationSeekBar.setEnabled(true);
			// Normal mode is restored before the volumes are read, so they are read with the
			// ringer no longer silenced; e.g. ring 5 with ringMax 7 becomes progress 5 and label
			// 5/7.
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			int ring = audioManager.getStreamVolume(AudioManager.STREAM_RING);
			int notification = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			ringSeekBar.setProgress(ring);
			notificationSeekBar.setProgress(notification);
			ringLabel.setText(ring + "/" + ringMax);
			notificationLabel.setText(notification + "/" + notificationMax);
		}
	}

}
