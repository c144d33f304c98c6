/*
 * Verifies the main screen's battery header, Johnny image and message, and how they refresh. Tests
 * write the static MainService.batteryLevel and batteryStatus fields before building the activity,
 * so the screen reads them on creation. A later change shows only after the app's own
 * BATTERY_CHANGED action is broadcast and the main looper is idled to deliver it. Other tests
 * cover the gacha miss overlay and button layout on a 360dp screen.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static int imageOf(MainActivity main, int id) {
		// Returns the resource id that the image's drawable was inflated from, as recorded by
		// Robolectric's shadow.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsBatteryJohnnyLevelAndRedrawsOnTheAppAction() {
		AppPreferences prefs = AppPreferences.getInstance();
		prefs.setPolicyAgreed(true);
		prefs.setExperience(40);
		MainService.batteryLevel = 57;
		MainService.batteryStatus = BatteryManager.BATTERY_STATUS_DISCHARGING;

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView message = (TextView) main.findViewById(R.id.TextMessage);
		assertEquals("57%", ((TextView) main.findViewById(R.id.TextBattery)).getText().toString());
		// At 57% discharging the Johnny image is topImages[2]. At 10% charging it becomes
		// topImages[0].
		assertEquals(Phrases.topImages[2], imageOf(main, R.id.ImageJohnny));
		assertTrue(Arrays.asList(Phrases.englishContentPhrases).contains(message.getText().toString()));
		assertEquals(Color.BLACK, message.getCurrentTextColor());
		// 40 experience shows level 3, in line with findLevel starting level 3 at 35.
		assertEquals("3", StartApp.number(main, R.id.LayoutNumberLevel));
		assertEquals("40", StartApp.number(main, R.id.LayoutNumberExp));
		assertEquals(Phrases.backgroundImages[prefs.getBackIndex()], imageOf(main, R.id.ImageBack));

		MainService.batteryLevel = 10;
		MainService.batteryStatus = BatteryManager.BATTERY_STATUS_CHARGING;
		main.sendBroadcast(new Intent("org.garvivo.android.framfeupowermanager.action.BATTERY_CHANGED"));
		// Broadcast delivery is posted to the main looper, so nothing redraws until it idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10%", ((TextView) main.findViewById(R.id.TextBattery)).getText().toString());
		assertEquals(Phrases.topImages[0], imageOf(main, R.id.ImageJohnny));
		// While charging, the message changes from a random content phrase in black to the
		// charging string in red.
		assertEquals(main.getString(R.string.charging), message.getText().toString());
		assertEquals(Color.RED, message.getCurrentTextColor());
	}

	@Test
	public void gachaMissImageStartsHiddenAndBackOrTapHidesIt() {
		AppPreferences.getInstance().setPolicyAgreed(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View miss = main.findViewById(R.id.ImageGachaMiss);
		assertEquals(View.GONE, miss.getVisibility());

		miss.setVisibility(View.VISIBLE);
		// The back key is consumed to hide the overlay, and it leaves the activity running.
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, miss.getVisibility());
		assertTrue(!main.isFinishing());

		miss.setVisibility(View.VISIBLE);
		miss.performClick();
		assertEquals(View.GONE, miss.getVisibility());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void everyButtonFitsA360dpPhoneAndTheLabelsAreDark() {
		AppPreferences.getInstance().setPolicyAgreed(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = {R.id.ButtonTaskKill, R.id.ButtonGameGacha, R.id.ButtonQuest, R.id.ButtonVolume,
				R.id.ButtonDisplay, R.id.ButtonRecoverSignal, R.id.ButtonNetwork, R.id.ButtonApp, R.id.ButtonInfo,
				R.id.ButtonMoreGames, R.id.ButtonWidget, R.id.ButtonReview, R.id.ButtonShare, R.id.ButtonMoreApp,
				R.id.ButtonSetting};
		for (int id : buttons) {
			View button = main.findViewById(id);
			int[] at = new int[2];
			button.getLocationInWindow(at);
			String name = main.getResources().getResourceEntryName(id);
			// Each button must be at least 80 px wide and lie wholly between x 0 and 360.
			assertTrue(name + " " + button.getWidth() + " wide", button.getWidth() >= 80);
			assertTrue(name + " at " + at[0], at[0] >= 0 && at[0] + button.getWidth() <= 360);
		}
		// Children 0 and 2 of the row holding the level number are the header labels checked for
		// black text.
		ViewGroup header = (ViewGroup) main.findViewById(R.id.LayoutNumberLevel).getParent();
		assertEquals(Color.BLACK, ((TextView) header.getChildAt(0)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) header.getChildAt(2)).getCurrentTextColor());
	}
}
