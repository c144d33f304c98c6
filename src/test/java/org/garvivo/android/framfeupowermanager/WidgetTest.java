/*
 * Tests the home-screen widget against MainService.batteryLevel, a static field the widget draws
 * from. A level of 80 gives img_wgt_4. After the level is set to 30 and the app broadcast is sent,
 * idling the looper redraws the widget with img_wgt_2. The test then taps the image to open
 * MainActivity and checks that WidgetActivity's back button closes that screen.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetShowsStoredLevelRedrawsAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Set before createWidget, since the widget is first drawn when it is created.
        MainService.batteryLevel = 80;
        int id = widgets.createWidget(JohnnyWidgetProvider.class, R.layout.widget);
        ImageView image = widgets.getViewFor(id).findViewById(R.id.ImagePeso);
        assertEquals(R.drawable.img_wgt_4, shadowOf(image.getDrawable()).getCreatedFromResId());

        MainService.batteryLevel = 30;
        // The new level reaches the widget through this broadcast, which is delivered when the
        // looper idles.
        app.sendBroadcast(new Intent(BatteryServiceTest.APP_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        image = widgets.getViewFor(id).findViewById(R.id.ImagePeso);
        assertEquals(R.drawable.img_wgt_2, shadowOf(image.getDrawable()).getCreatedFromResId());

        image.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        WidgetActivity help = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        help.findViewById(R.id.ButtonBack).performClick();
        assertTrue(help.isFinishing());
    }
}
