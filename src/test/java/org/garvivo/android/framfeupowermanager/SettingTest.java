/*
 * Tests the settings screen's switches, which store flags in AppPreferences, and its live
 * wallpaper dialog. The activity is built in a field initializer, and JUnit creates a new instance
 * for each test, so each test gets a fresh screen. Shadows of NotificationManager and Vibrator
 * record the side effects.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void switchesStoreFlagsAndWallpaperDialogOpensChooser() {
        // The battery values decide the status icon: 70% gives st_70 on notification id 1.
        MainService.batteryLevel = 70;
        MainService.batteryStatus = BatteryManager.BATTERY_STATUS_DISCHARGING;
        ShadowNotificationManager notes = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        AppPreferences prefs = AppPreferences.getInstance();

        tap(R.id.ImageStatusBarOnOff);
        assertFalse(prefs.isNotificationEnabled());
        // Turning the status bar switch off cancels notification 1, and turning it on posts it
        // again.
        assertNull(notes.getNotification(1));
        tap(R.id.ImageStatusBarOnOff);
        assertTrue(prefs.isNotificationEnabled());
        assertEquals(R.drawable.st_70, notes.getNotification(1).getSmallIcon().getResId());

        tap(R.id.ImageVibrationOnOff);
        // Each read uses the opposite default, so the assertion fails if the key was never stored.
        assertFalse(prefs.getBoolean("vibration", true));
        tap(R.id.ImageVibrationOnOff);
        assertTrue(prefs.getBoolean("vibration", false));

        tap(R.id.ButtonSetLWP);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ButtonNo).performClick();
        assertFalse(dialog.isShowing());
        // Choosing No closes the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(R.id.ButtonSetLWP);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ButtonYes).performClick();
        assertFalse(dialog.isShowing());
        // Choosing Yes opens the live wallpaper chooser.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void vibrateOnlyWhileVibrationIsOn() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        tap(R.id.ImageVibrationOnOff); // still on while tapped, then stored off
        assertTrue(vibrator.isVibrating());
        // The 40 ms vibration has ended after one second of looper time.
        assertEquals(40, vibrator.getMilliseconds());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(vibrator.isVibrating());

        tap(R.id.ImageStatusBarOnOff);
        // With vibration now stored off, later taps do not vibrate.
        assertFalse(vibrator.isVibrating());
    }
}
