/*
 * Drives the first-run consent flow under Robolectric. The launcher activity finishes and hands
 * off to the policy screen. The policy link opens a web screen that loads the URL passed in its
 * "extra_url" extra, and agreeing stores the flag and starts the main screen. Because the agreed
 * flag stays in AppPreferences, a second launch with the same launcher intent stays open instead
 * of redirecting.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

	@Test
	public void policyLinkAndAgreeLeadToTheMainScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent is kept so the same entry point can be replayed once consent is
		// stored.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		Activity main = StartApp.launch(launcher);
		assertTrue(main.isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());
		Activity policy = StartApp.launch(next);

		policy.findViewById(R.id.TextPolicyLink).performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://app-publisher.example/privacy/userdata_policy_en.html", web.getStringExtra("extra_url"));
		Activity page = StartApp.launch(web);
		// Checks that the WebView actually loaded the URL, not only that the intent carried it.
		assertEquals("http://app-publisher.example/privacy/userdata_policy_en.html",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());

		policy.findViewById(R.id.LayoutButton).performClick();
		// Agreeing must store the flag before the screen finishes, or the second launch below
		// would redirect again.
		assertTrue(AppPreferences.getInstance().isPolicyAgreed());
		assertTrue(policy.isFinishing());
		Intent agreed = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), agreed.getComponent().getClassName());

		// The next launch goes straight to the main screen.
		Activity again = StartApp.launch(launcher);
		assertFalse(again.isFinishing());
		assertNotNull(again.findViewById(R.id.TextBattery));
	}
}
