/*
 * Robolectric checks of the battery path: MainService's stored values, the app's rebroadcast, the
 * status notification (id 1), the low-battery notification (id 2) and the widget. Each test takes
 * the service start that JohnnyApplication requested, creates MainService from that intent, and
 * sends battery broadcasts with idling so the receivers have run before the asserts. The locale is
 * fixed to US so titles and phrases are the English ones, and it is restored afterwards.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;
import java.util.Arrays;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
    /**
     * Must match the action string that BatteryReceiver sends.
     */
    static final String APP_ACTION = "org.garvivo.android.framfeupowermanager.action.BATTERY_CHANGED";
    static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;

    private final Locale saved = Locale.getDefault();
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notes;
    private ServiceController<MainService> service;

    @Before
    public void startService() {
        Locale.setDefault(Locale.US);
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        notes = shadowOf(manager);
        // JohnnyApplication.onCreate asked for the service: run it as Android would.
        Intent started = shadowOf(app).getNextStartedService();
        // Confirms that the app itself requested MainService before the test builds it from that
        // same intent.
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        // Only create() is run, and the tests rely on that being enough for battery broadcasts to
        // be received.
        service = Robolectric.buildService(MainService.class, started).create();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private void battery(int level, int scale, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
        // Broadcasts are delivered on the main looper, so idling makes the receiver run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Notification n, String key) {
        CharSequence s = n.extras.getCharSequence(key);
        // Missing text reads as an empty string, which lets the charging case assert "".
        return s == null ? "" : s.toString();
    }

    @Test
    public void systemBatteryReadingIsStoredResentAndNotified() {
        // 80 of 100 is stored as 80 and selects the st_80 small icon.
        battery(80, 100, DISCHARGING);

        assertEquals(80, MainService.batteryLevel);
        assertEquals(DISCHARGING, MainService.batteryStatus);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> APP_ACTION.equals(i.getAction())));
        Notification n = notes.getNotification(1);
        assertEquals(R.drawable.st_80, n.getSmallIcon().getResId());
        assertEquals("Battery 80%", text(n, Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList(Phrases.englishHappyPhrases).contains(text(n, Notification.EXTRA_TEXT)));
        // At 80%, well above 20, there is no low-battery notification.
        assertNull(notes.getNotification(2));

        // Destroying the service removes the status notification and stops the readings, so a
        // later 40% leaves the stored 80.
        service.destroy();
        assertNull(notes.getNotification(1));
        battery(40, 100, DISCHARGING);
        assertEquals(80, MainService.batteryLevel);
    }

    @Test
    public void percentOfScaleAndChargingTitle() {
        // 50 of 200 gives 50*100/200 = 25. The charging status changes the title and leaves the
        // body text empty.
        battery(50, 200, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(25, MainService.batteryLevel);
        Notification n = notes.getNotification(1);
        assertEquals(R.drawable.st_25, n.getSmallIcon().getResId());
        assertEquals("Charging… 25%", text(n, Notification.EXTRA_TITLE));
        assertEquals("", text(n, Notification.EXTRA_TEXT));

        // 199*100/200 = 99.5, which truncates to 99.
        battery(199, 200, DISCHARGING);
        assertEquals(99, MainService.batteryLevel);
        assertEquals("Battery 99%", text(notes.getNotification(1), Notification.EXTRA_TITLE));
    }

    @Test
    public void statusNotificationOnlyWhileEnabled() {
        // With notifications off the level is still stored, but notification 1 is never posted.
        AppPreferences.getInstance().setNotificationEnabled(false);
        battery(60, 100, DISCHARGING);
        assertEquals(60, MainService.batteryLevel);
        assertNull(notes.getNotification(1));
    }

    @Test
    public void lowBatteryFiresOnceAndClearsAbove20() {
        AppPreferences prefs = AppPreferences.getInstance();
        // 21% is above the threshold, so there is no notification 2.
        battery(21, 100, DISCHARGING);
        assertNull(notes.getNotification(2));

        // 20% posts the notification and sets the notified flag.
        battery(20, 100, DISCHARGING);
        assertNotNull(notes.getNotification(2));
        assertTrue(prefs.isLowBatteryNotified());
        manager.cancel(2); // the user taps it away
        // The flag is still set, so 12% does not post it again after the user dismissed it.
        battery(12, 100, DISCHARGING);
        assertNull(notes.getNotification(2));

        // Rising to 21% clears the flag, which re-arms the alert for the next drop to 20.
        battery(21, 100, DISCHARGING);
        assertFalse(prefs.isLowBatteryNotified());
        battery(20, 100, DISCHARGING);
        assertNotNull(notes.getNotification(2));
        // Rising above 20 while the alert is shown cancels it.
        battery(22, 100, DISCHARGING);
        assertNull(notes.getNotification(2));
    }

    @Test
    public void iconBandsAtTheirEdges() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(JohnnyWidgetProvider.class, R.layout.widget);
        // Pairs of level and icon band. Bands change at 25, 50 and 75, so 24 is band 1, 25 is band
        // 2, and 100 stays in band 4.
        int[][] cases = {{0, 1}, {24, 1}, {25, 2}, {49, 2}, {50, 3}, {74, 3}, {75, 4}, {100, 4}};
        int[] widgetIcons = {R.drawable.img_wgt_1, R.drawable.img_wgt_2, R.drawable.img_wgt_3, R.drawable.img_wgt_4};
        int[] largeIcons = {R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4};
        for (int[] c : cases) {
            battery(c[0], 100, DISCHARGING);
            ImageView image = widgets.getViewFor(id).findViewById(R.id.ImagePeso);
            // Band n selects index n - 1 in both icon arrays.
            assertEquals("widget at " + c[0], widgetIcons[c[1] - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
            // The large icon is compared pixel by pixel, since a Bitmap carries no resource id.
            assertTrue("large icon at " + c[0], notes.getNotification(1).getLargeIcon().getBitmap()
                    .sameAs(BitmapFactory.decodeResource(app.getResources(), largeIcons[c[1] - 1])));
        }
    }
}
