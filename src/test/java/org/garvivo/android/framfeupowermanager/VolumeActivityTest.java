/*
 * Tests the volume screen, reaching it the way a user does, through MainActivity's volume button,
 * against the shadow AudioManager. Before the screen is built, open sets the ringer mode plus ring
 * 5, notification 4 and music 3, so every test starts from known levels. release imitates a
 * finished drag: it sets the bar's progress, then calls the bar's onStopTrackingTouch. The tests
 * compare stream volumes, bar progress and the level/max labels.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {

	/**
	 * Both fields are set by open, so every other helper needs open to have run first.
	 */
	private AudioManager audio;
	private VolumeActivity activity;

	/** Opens the volume screen from the main screen's button. */
	private VolumeActivity open(int ringerMode) {
		// The screen reads these levels when it is built, so they must be set before setup.
		audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(ringerMode);
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		AppPreferences.getInstance().setPolicyAgreed(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ButtonVolume).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Checks that the button starts VolumeActivity, then builds the screen from that same
		// intent.
		assertEquals(VolumeActivity.class.getName(), intent.getComponent().getClassName());
		activity = Robolectric.buildActivity(VolumeActivity.class, intent).setup().get();
		return activity;
	}

	private SeekBar bar(int id) {
		return (SeekBar) activity.findViewById(id);
	}

	private String label(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Moves a bar and lets go of it, as a user's drag does. */
	private void release(int id, int progress) {
		SeekBar bar = bar(id);
		bar.setProgress(progress);
		// No real touch happens, so the test calls the stop-tracking callback itself after
		// setProgress.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void releasingMusicBarSetsStreamAndLabel() {
		open(AudioManager.RINGER_MODE_NORMAL);
		// The music maximum is read from the shadow. The ring and notification labels in the other
		// tests expect a maximum of 7.
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals("3/" + max, label(R.id.TextMusic));
		assertEquals(3, bar(R.id.SeekBarMusic).getProgress());
		// a touch let go where the bar already stands keeps the volume
		release(R.id.SeekBarMusic, 3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("3/" + max, label(R.id.TextMusic));

		release(R.id.SeekBarMusic, 9);
		// Progress 9 becomes stream volume 9 and the label 9/max, so bar positions map one to one
		// onto volume steps.
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("9/" + max, label(R.id.TextMusic));

		activity.findViewById(R.id.ButtonBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ringAndNotificationRedrawEachOther() {
		open(AudioManager.RINGER_MODE_NORMAL);
		release(R.id.SeekBarRing, 2);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals("2/7", label(R.id.TextRing));
		// the other label and bar show what the system holds for notification
		assertEquals("4/7", label(R.id.TextNotification));

		// Ring is changed without the screen knowing. Releasing the notification bar must redraw
		// the ring label and bar from the system value, 6.
		audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
		release(R.id.SeekBarNotification, 1);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		assertEquals("1/7", label(R.id.TextNotification));
		assertEquals("6/7", label(R.id.TextRing));
		assertEquals(6, bar(R.id.SeekBarRing).getProgress());
	}

	@Test
	public void ringerModesLockAndRestoreBars() {
		open(AudioManager.RINGER_MODE_SILENT);
		assertTrue(((RadioButton) activity.findViewById(R.id.RadioSilent)).isChecked());
		// Starting in silent mode leaves both the ring and notification bars disabled.
		assertFalse(bar(R.id.SeekBarRing).isEnabled());
		assertFalse(bar(R.id.SeekBarNotification).isEnabled());

		activity.findViewById(R.id.RadioNormal).performClick();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertTrue(bar(R.id.SeekBarRing).isEnabled());
		assertTrue(bar(R.id.SeekBarNotification).isEnabled());
		// Switching to normal re-enables the bars and shows the stored levels, 5 and 4, again.
		assertEquals(5, bar(R.id.SeekBarRing).getProgress());
		assertEquals("5/7", label(R.id.TextRing));
		assertEquals("4/7", label(R.id.TextNotification));

		activity.findViewById(R.id.RadioManner).performClick();
		// Manner sets RINGER_MODE_VIBRATE. The bars and labels then read 0, and one 250 ms
		// vibration is recorded.
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertFalse(bar(R.id.SeekBarRing).isEnabled());
		assertEquals(0, bar(R.id.SeekBarNotification).getProgress());
		assertEquals("0/7", label(R.id.TextRing));
		assertEquals("0/7", label(R.id.TextNotification));
		assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		activity.findViewById(R.id.RadioSilent).performClick();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertFalse(bar(R.id.SeekBarNotification).isEnabled());
		// Silent mode also shows 0 on the ring bar and the notification label.
		assertEquals(0, bar(R.id.SeekBarRing).getProgress());
		assertEquals("0/7", label(R.id.TextNotification));
	}
}
