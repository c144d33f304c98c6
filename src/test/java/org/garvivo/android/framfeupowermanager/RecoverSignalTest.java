/*
 * Tests the signal recovery cycle, which advances one tick every 800 ms on the main looper. A tap
 * turns airplane mode on, the eighth tick turns it off, and retryCount stops at 23. ticks(n) idles
 * n × 800 ms so each assertion lands on a tick boundary.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecoverSignalTest {

	private RecoverSignalActivity a;

	@Test
	public void fullCycleSwitchesAtEightAndEndsAtTwentyThree() throws Exception {
		start(0);
		tap();
		assertEquals(1, airplane());
		assertEquals(a.getString(R.string.recovering_start), status());
		ticks(7);
		assertEquals(1, airplane());
		// During the airplane phase the reception image is img_recovering_02. It returns to
		// img_recovering_01 once airplane mode is off.
		assertEquals(R.drawable.img_recovering_02, shadowOf(a.receptionImage.getDrawable()).getCreatedFromResId());
		ticks(1);
		assertEquals(0, airplane());
		assertEquals(a.getString(R.string.recovering), status());
		assertEquals(R.drawable.img_recovering_01, shadowOf(a.receptionImage.getDrawable()).getCreatedFromResId());
		ticks(14);
		assertEquals(22, a.retryCount);
		ticks(1);
		// the beacon's GET fails on its unknown host; the failure is swallowed
		AppListTest.drainWorker(60);
		assertEquals(a.getString(R.string.recovering_end), status());
		// Three more ticks leave the count at 23, so the cycle has stopped.
		ticks(3);
		assertEquals(23, a.retryCount);
	}

	@Test
	public void refusedInAirplaneModeAndSecondTapIgnored() {
		start(1);
		tap();
		// Starting in airplane mode is refused with a toast, and no ticks are counted.
		assertEquals(a.getString(R.string.recovering_error), ShadowToast.getTextOfLatestToast());
		ticks(2);
		assertEquals(0, a.retryCount);
		assertEquals("", status());

		Settings.System.putInt(a.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		tap();
		ticks(3);
		tap();
		ticks(1);
		// A second tap while the cycle runs does not restart it, so 3 + 1 ticks give 4.
		assertEquals(4, a.retryCount);
	}

	private void start(int airplane) {
		a = Robolectric.buildActivity(RecoverSignalActivity.class).setup().get();
		// Airplane mode is written after setup, which works because the activity reads it when
		// tapped.
		Settings.System.putInt(a.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, airplane);
	}

	private void tap() {
		a.findViewById(R.id.ButtonRecover).performClick();
	}

	private static void ticks(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800L * n));
	}

	private int airplane() {
		return Settings.System.getInt(a.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, -1);
	}

	private String status() {
		return ((TextView) a.findViewById(R.id.TextStatus)).getText().toString();
	}
}
