/*
 * Exercises the network switches screen against Robolectric shadows of WifiManager,
 * BluetoothAdapter, the ContentResolver master sync flag and LocationManager. The test seeds each
 * service, builds the activity, and checks each JohnnySwitchImageView drawable. Toggles write to
 * the service at once, but drawables update only after 400 ms of switch animation on the main
 * looper. GPS is not toggled in place: tapping it opens location settings, and the switch re-reads
 * the provider when the activity resumes.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	@Test
	public void switchesShowAndFlipTheirState() {
		Context c = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bt).setEnabled(false);
		ContentResolver.setMasterSyncAutomatically(true);
		LocationManager location = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<NetworkActivity> controller = Robolectric.buildActivity(NetworkActivity.class).setup();
		NetworkActivity a = controller.get();

		assertSwitch(a, R.id.ImageWifi, R.drawable.img_switch_on);
		assertSwitch(a, R.id.ImageBluetooth, R.drawable.img_switch_off);
		assertSwitch(a, R.id.ImageSync, R.drawable.img_switch_on);
		assertSwitch(a, R.id.ImageGps, R.drawable.img_switch_off);
		// The airplane row and its label are hidden, so its listener is driven directly further
		// down.
		assertEquals(View.GONE, a.findViewById(R.id.ImageAirplane).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.TextAirplane).getVisibility());

		a.findViewById(R.id.ImageWifi).performClick();
		a.findViewById(R.id.ImageBluetooth).performClick();
		a.findViewById(R.id.ImageSync).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertFalse(wifi.isWifiEnabled());
		assertTrue(bt.isEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		assertSwitch(a, R.id.ImageWifi, R.drawable.img_switch_off);
		assertSwitch(a, R.id.ImageBluetooth, R.drawable.img_switch_on);
		assertSwitch(a, R.id.ImageSync, R.drawable.img_switch_off);

		a.findViewById(R.id.ImageGps).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(a).getNextStartedActivity().getAction());
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Pausing and resuming makes the screen re-read the GPS provider that was enabled
		// meanwhile.
		controller.pause().resume();
		assertSwitch(a, R.id.ImageGps, R.drawable.img_switch_on);

		// the airplane switch's listener (set only below API 17)
		Settings.System.putInt(a.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		View airplane = a.findViewById(R.id.ImageAirplane);
		new WifiToggleListener(a, (JohnnySwitchImageView) airplane).onClick(airplane);
		// Clicking through WifiToggleListener on the airplane view turns AIRPLANE_MODE_ON from 0
		// to 1.
		assertEquals(1, a.getAirplaneMode());
		wifi.setWifiEnabled(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		// Wi-Fi is on again, yet the switch still shows off at 2400 ms and shows on by 2500 ms,
		// which pins the delayed refresh between those times.
		assertSwitch(a, R.id.ImageWifi, R.drawable.img_switch_off);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertSwitch(a, R.id.ImageWifi, R.drawable.img_switch_on);
	}

	private static void assertSwitch(NetworkActivity a, int id, int drawable) {
		JohnnySwitchImageView v = a.findViewById(id);
		assertEquals(drawable, shadowOf(v.getDrawable()).getCreatedFromResId());
	}
}
