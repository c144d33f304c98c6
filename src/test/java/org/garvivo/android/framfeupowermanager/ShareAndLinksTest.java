/*
 * Tests the main screen's share dialog and its link buttons under Robolectric. Each test clicks
 * views and reads back the intents the shadow application records as started. The share tests
 * first register ACTION_SEND targets with the shadow package manager, because the dialog lists
 * whatever that query returns. The link test builds MainActivity itself and follows the policy
 * intent on into WebActivity. Before every test the default locale is forced to US and the policy
 * is marked as agreed, so texts and addresses are the English ones; the locale is put back after
 * each test.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareAndLinksTest {

	/**
	 * Store address of the app. The normal share text is the app name, a space and this address;
	 * Facebook gets the address alone.
	 */
	private static final String LINK = "https://play.google.com/store/apps/details?id=org.garvivo.android.framfeupowermanager";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Read when the instance is built, which is before openMain changes the default, so
	 * restoreLocale can undo the change. JUnit builds a new instance for each test.
	 */
	private final Locale saved = Locale.getDefault();
	/**
	 * Set by share, or by the test itself, before click is called; click throws
	 * NullPointerException while it is null.
	 */
	private MainActivity main;

	@Before
	public void openMain() {
		Locale.setDefault(Locale.US);
		// Must run before MainActivity is built. Without it, launching stops at the agreement
		// screen that StartApp walks through.
		AppPreferences.getInstance().setPolicyAgreed(true);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(saved);
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each call sees only what
	 * its own click started. It returns null if the click started nothing.
	 */
	private Intent click(int id) {
		main.findViewById(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Adds an app that answers text/plain ACTION_SEND. The label is set as nonLocalizedLabel, so
	 * the row can show it without any resources.
	 */
	private void addSendTarget(String label, String pkg) {
		ResolveInfo info = new ResolveInfo();
		info.nonLocalizedLabel = label;
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Send";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		// The registered intent must match the share query in both action and type, or this target
		// is never returned.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	/** Opens the share dialog and taps the row at position; returns the sent intent. */
	private Intent share(int position, String... labels) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ButtonShare).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		// Rows come out in label order, not in the order they were added. For example, Zeta Mail
		// is added before Alpha Chat, yet Alpha Chat is row 0.
		assertEquals(labels.length, list.getAdapter().getCount());
		for (int i = 0; i < labels.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(labels[i], ((TextView) row.findViewById(R.id.label)).getText().toString());
			// An icon must be shown even though these targets define none.
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		}
		// Taps row `position` through the list's item-click listener, passing a null view and
		// using the position as the id; the dialog must then close by itself.
		list.performItemClick(null, position, position);
		assertFalse(dialog.isShowing());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void shareSendsNameAndLinkToTappedApp() {
		addSendTarget("Zeta Mail", "com.example.zeta");
		addSendTarget("Alpha Chat", "com.example.alpha");
		// After sorting, position 1 is Zeta Mail, so the intent must name com.example.zeta as its
		// package.
		Intent sent = share(1, "Alpha Chat", "Zeta Mail");
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("com.example.zeta", sent.getPackage());
		assertEquals("Johnny Power Manager", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Johnny Power Manager " + LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void facebookGetsLinkAlone() {
		addSendTarget("Facebook", "com.facebook.katana");
		Intent sent = share(0, "Facebook");
		assertEquals("com.facebook.katana", sent.getPackage());
		// For Facebook's package the app-name prefix is dropped.
		assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void linkButtonsOpenTheirAddresses() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent info = click(R.id.ButtonInfo);
		assertEquals(Intent.ACTION_VIEW, info.getAction());
		assertEquals("http://www.facebook.com/pages/Example-Page/100000000000000", info.getDataString());
		Intent review = click(R.id.ButtonReview);
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		// The review address is REVIEW_URL with a class parameter naming the screen that opened
		// it.
		assertEquals(MainActivity.REVIEW_URL + "&class=MainActivity", review.getDataString());
		Intent more = click(R.id.ButtonMoreApp);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://vendor.example/lite/market.php?from=framfeupowermanager&type=pub&val=peso.apps.pub.arts&class=MainActivity",
				more.getDataString());

		// The user-data row opens WebActivity, passing the policy address in the extra_url extra;
		// the _en page is expected because of the US locale.
		Intent policy = click(R.id.LayoutUserData);
		assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
		String url = "http://vendor.example/privacy/userdata_policy_en.html";
		assertEquals(url, policy.getStringExtra("extra_url"));
		// Starts WebActivity with that same intent, to check that the page it loads is the one
		// given in extra_url.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
		WebView view = (WebView) web.findViewById(R.id.WebView);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		// A false return means the WebView loads other pages itself instead of passing them to
		// another app.
		assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://vendor.example/other.html"));
		assertEquals("User data policy", ((TextView) web.findViewById(R.id.TextTitle)).getText().toString());
		web.findViewById(R.id.ButtonBack).performClick();
		assertTrue(web.isFinishing());
	}
}
