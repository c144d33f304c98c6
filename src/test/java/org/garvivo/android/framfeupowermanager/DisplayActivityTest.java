/*
 * Tests the display settings screen by reaching it through the main screen's button and checking
 * what each control writes to Settings.System, which Robolectric keeps in memory for each test.
 * Each test seeds a setting, calls open(), taps a control, then reads back the setting and the
 * visible label. The sleep-timeout rows live in a dialog fetched through
 * ShadowDialog.getLatestDialog(), so openSleepDialog() only works after open() has assigned the
 * activity field.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private DisplayActivity activity;

	/** Opens the display screen from the main screen's button. */
	private DisplayActivity open() {
		// Agreeing first keeps the main screen from handing off to the policy screen, as the
		// consent flow does on a first launch.
		AppPreferences.getInstance().setPolicyAgreed(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ButtonDisplay).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
		// Building from the captured intent keeps any extras the main screen put on it.
		activity = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
		return activity;
	}

	private Dialog openSleepDialog() {
		activity.findViewById(R.id.ButtonSleepTimeout).performClick();
		// Returns whichever dialog was shown most recently, which is the one the click just
		// opened.
		return ShadowDialog.getLatestDialog();
	}

	private String sleepLabel() {
		return ((TextView) activity.findViewById(R.id.TextSleepTimeout)).getText().toString();
	}

	private int setting(String name) {
		// The default of -2 lets a test tell a missing setting apart from the stored -1 that means
		// Never.
		return Settings.System.getInt(resolver, name, -2);
	}

	@Test
	public void sleepTimeoutRowWritesSettingAndLabel() {
		open();
		Dialog dialog = openSleepDialog();
		assertTrue(dialog.isShowing());
		// The fifth row stores 120000 ms, shows "120 seconds" and dismisses the dialog in the same
		// click.
		dialog.findViewById(R.id.LayoutItem05).performClick();
		assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("120 seconds", sleepLabel());
		assertFalse(dialog.isShowing());

		activity.findViewById(R.id.ButtonBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void brightnessBarAndAutoBox() {
		// Seeding 130 reads back as progress 100, and progress 200 is stored as 230, so the bar
		// runs 30 below the stored brightness.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 130);
		open();
		SeekBar bar = (SeekBar) activity.findViewById(R.id.SeekBarBrightness);
		assertEquals(100, bar.getProgress());
		bar.setProgress(200);
		assertEquals(230, setting(Settings.System.SCREEN_BRIGHTNESS));

		assertTrue(bar.isEnabled());
		// Checking the auto box stores automatic mode and disables the bar. Unchecking it restores
		// manual mode and re-enables the bar.
		activity.findViewById(R.id.CheckAutoBrightness).performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertFalse(bar.isEnabled());
		activity.findViewById(R.id.CheckAutoBrightness).performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertTrue(bar.isEnabled());
	}

	@Test
	public void rotationSwitchFlipsSettingWithAnimation() {
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
		open();
		ImageView img = (ImageView) activity.findViewById(R.id.ImageRotation);
		assertEquals(R.drawable.img_switch_off, shadowOf(img.getDrawable()).getCreatedFromResId());
		// The setting is written on the click, but the drawable changes only after the switch
		// animation, hence the 400 ms idle before each image check.
		img.performClick();
		assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(R.drawable.img_switch_on, shadowOf(img.getDrawable()).getCreatedFromResId());
		img.performClick();
		assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(R.drawable.img_switch_off, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void dialogChecksStoredValueOrNever() {
		// 45000 ms corresponds to the third row, so RadioButton3 starts checked.
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 45000);
		open();
		Dialog dialog = openSleepDialog();
		assertTrue(((RadioButton) dialog.findViewById(R.id.RadioButton3)).isChecked());
		assertFalse(((RadioButton) dialog.findViewById(R.id.RadioButton9)).isChecked());
		dialog.findViewById(R.id.ButtonBack).performClick();
		assertFalse(dialog.isShowing());

		// Writing null removes the value, so the dialog falls back to the Never row
		// (RadioButton9). RadioButton3 is unchecked again, which shows the checks are rebuilt each
		// time the dialog opens.
		Settings.System.putString(resolver, Settings.System.SCREEN_OFF_TIMEOUT, null);
		dialog = openSleepDialog();
		assertTrue(((RadioButton) dialog.findViewById(R.id.RadioButton9)).isChecked());
		assertFalse(((RadioButton) dialog.findViewById(R.id.RadioButton3)).isChecked());
	}

	@Test
	public void labelForNeverAndSeconds() {
		open();
		// Row 9 stores -1, which is labelled "Never". Row 1 stores 15000 and is labelled "15
		// seconds", in line with 120000 giving "120 seconds".
		openSleepDialog().findViewById(R.id.LayoutItem09).performClick();
		assertEquals(-1, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("Never", sleepLabel());

		openSleepDialog().findViewById(R.id.LayoutItem01).performClick();
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals("15 seconds", sleepLabel());
	}
}
