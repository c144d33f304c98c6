/*
 * Volume screen. initViews reads each stream's current and maximum volume from AudioManager, sizes
 * each bar and label with loadStream, attaches a listener per stream, and only then sets the bars'
 * progress. The ring and notification listeners each get the other's bar, label and max, and
 * RingerModeListener gets both bars, since the ringer mode gates those two streams. The back
 * button vibrates and finishes, and an AdManager banner is shown once the views are built.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One bar per stream (ring, notification, music, alarm, voice call) and the ringer mode. The bars'
 * progress is set after their listeners are attached, so each listener starts from its bar's value.
 */
public class VolumeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Sets the bar's max and shows the stream's volume as "v/max". Returns max.
	 */
	private int loadStream(AudioManager audioManager, int stream, SeekBar bar, TextView label){
		// The maximum differs by stream and device, so the range is read rather than fixed. For
		// example, a stream with max 7 at volume 5 gets a 0..7 bar and the label 5/7.
		int max = audioManager.getStreamMaxVolume(stream);
		int volume = audioManager.getStreamVolume(stream);
		// The bar gets no progress here; that waits until its listener is attached.
		bar.setMax(max);
		label.setText(volume + "/" + max);
		return max;
	}

	private void initViews(){
		setContentView(R.layout.volume);
		findViewById(R.id.ButtonBack).setOnClickListener(this);

		// A single AudioManager is shared by every listener created below.
		AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		SeekBar ringBar = (SeekBar)findViewById(R.id.SeekBarRing);
		SeekBar notificationBar = (SeekBar)findViewById(R.id.SeekBarNotification);
		SeekBar musicBar = (SeekBar)findViewById(R.id.SeekBarMusic);
		SeekBar alarmBar = (SeekBar)findViewById(R.id.SeekBarAlarm);
		SeekBar voiceCallBar = (SeekBar)findViewById(R.id.SeekBarVoiceCall);
		TextView ringText = (TextView)findViewById(R.id.TextRing);
		TextView notificationText = (TextView)findViewById(R.id.TextNotification);
		TextView musicText = (TextView)findViewById(R.id.TextMusic);
		TextView alarmText = (TextView)findViewById(R.id.TextAlarm);
		TextView voiceCallText = (TextView)findViewById(R.id.TextVoiceCall);

		// Each max is passed on to that stream's listener together with its label.
		int ringMax = loadStream(audioManager, AudioManager.STREAM_RING, ringBar, ringText);
		int notificationMax = loadStream(audioManager, AudioManager.STREAM_NOTIFICATION, notificationBar, notificationText);
		int musicMax = loadStream(audioManager, AudioManager.STREAM_MUSIC, musicBar, musicText);
		int alarmMax = loadStream(audioManager, AudioManager.STREAM_ALARM, alarmBar, alarmText);
		int voiceCallMax = loadStream(audioManager, AudioManager.STREAM_VOICE_CALL, voiceCallBar, voiceCallText);

		// Ring and notification redraw each other, because the system links the two streams.
		ringBar.setOnSeekBarChangeListener(new RingVolumeSeekListener(this, ringText, ringMax,
				audioManager, notificationText, notificationMax, notificationBar));
		notificationBar.setOnSeekBarChangeListener(new NotificationVolumeSeekListener(this,
				notificationText, notificationMax, audioManager, ringText, ringMax, ringBar));
		// The music, alarm and voice call listeners get only their own label and max, with no
		// other stream's views.
		musicBar.setOnSeekBarChangeListener(new MusicVolumeSeekListener(this, musicText, musicMax, audioManager));
		alarmBar.setOnSeekBarChangeListener(new AlarmVolumeSeekListener(this, alarmText, alarmMax, audioManager));
		voiceCallBar.setOnSeekBarChangeListener(new VoiceCallVolumeSeekListener(this, voiceCallText,
				voiceCallMax, audioManager));
		// A release without a move applies the progress the listener last saw, so it must see this one.
		ringBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
		notificationBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		musicBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		alarmBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
		voiceCallBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		// マナーモード
		RadioGroup ringerGroup = (RadioGroup)findViewById(R.id.RadioGroupRinger);
		// Only silent and vibrate are matched; any other mode selects RadioNormal, and RadioManner
		// is the vibrate choice.
		int ringerMode = audioManager.getRingerMode();
		if(ringerMode == AudioManager.RINGER_MODE_SILENT){
			ringerGroup.check(R.id.RadioSilent);
		}else if(ringerMode == AudioManager.RINGER_MODE_VIBRATE){
			ringerGroup.check(R.id.RadioManner);
		}else{
			ringerGroup.check(R.id.RadioNormal);
		}
		// Silent and vibrate lock the ring and notification bars, as RingerModeListener does.
		boolean normal = ringerMode == AudioManager.RINGER_MODE_NORMAL;
		ringBar.setEnabled(normal);
		notificationBar.setEnabled(normal);
		// The listener is attached after the initial check, so selecting the starting mode does
		// not fire it and write the ringer mode back to the device.
		ringerGroup.setOnCheckedChangeListener(new RingerModeListener(this, ringBar, notificationBar,
				audioManager, ringText, ringMax, notificationText, notificationMax));
	}

	@Override
	public void onClick(View v) {
		// Vibrates before the id check; ButtonBack is the only view given this listener.
		vibrate();
		if(v.getId() == R.id.ButtonBack){
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

		// Created after initViews, so the layout holding the banner, LayoutAd in the tests,
		// already exists.
		AdManager adManager = new AdManager(this);
		adManager.show();
	}
}
