/*
 * Robolectric checks of the ads and the review prompt. The banner type depends on the default
 * locale, AdView for US and NendAdView for Japan, and must be the only child of LayoutAd. The game
 * buttons must open a LoadingDialog whose background bitmap was loaded. The review prompt must
 * appear on exactly one launch, and its positive button must open REVIEW_URL. Every test starts
 * with the policy agreed and ends with the locale restored.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;

import java.util.Locale;

import jp.basicinc.gamefeat.android.sdk.image.BitmapLoader;
import jp.basicinc.gamefeat.android.sdk.view.dialog.LoadingDialog;
import net.nend.android.NendAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsAndReviewTest {

	/**
	 * Captured when the test instance is built, before a test changes it, so restoreLocale can put
	 * it back for later tests.
	 */
	private final Locale saved = Locale.getDefault();

	@Before
	public void agree() {
		// Stored in AppPreferences before any activity is built, so every screen opens with the
		// agreement already recorded.
		AppPreferences.getInstance().setPolicyAgreed(true);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(saved);
	}

	private static <T extends Activity> T open(Class<T> type) {
		// setup drives the activity through create, start, resume and visible, so its views and
		// any dialogs exist when this returns.
		return Robolectric.buildActivity(type).setup().get();
	}

	private static void assertBanner(Activity activity, Class<?> type) {
		ViewGroup ad = (ViewGroup) activity.findViewById(R.id.LayoutAd);
		assertEquals(1, ad.getChildCount());
		assertTrue(type.isInstance(ad.getChildAt(0)));
	}

	/** Taps a game button and checks the offer wall's loading dialog with its asset background. */
	private static void assertLoadingDialog(Activity activity, int buttonId) {
		// The latest dialog is compared before and after the click, so a dialog left over from an
		// earlier step cannot pass the check.
		Dialog before = ShadowDialog.getLatestDialog();
		activity.findViewById(buttonId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotSame(before, dialog);
		assertTrue(dialog instanceof LoadingDialog);
		assertTrue(dialog.isShowing());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// The background is the first child of the content's first child; a null bitmap would mean
		// the asset did not load.
		ImageView background = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertNotNull(((BitmapDrawable) background.getDrawable()).getBitmap());
	}

	@Test
	public void bannerPerLocaleAndOfferWallDialog() {
		// Each check below opens a new activity after the locale is set, so the banner reflects
		// that locale.
		Locale.setDefault(Locale.US);
		MainActivity main = open(MainActivity.class);
		assertBanner(main, AdView.class);
		assertBanner(open(VolumeActivity.class), AdView.class);
		assertLoadingDialog(main, R.id.ButtonGameGacha);
		assertLoadingDialog(main, R.id.ButtonMoreGames);
		assertLoadingDialog(open(QuestSelectActivity.class), R.id.ButtonGame);

		Locale.setDefault(Locale.JAPAN);
		assertBanner(open(MainActivity.class), NendAdView.class);
		assertBanner(open(DisplayActivity.class), NendAdView.class);
	}

	@Test
	public void missingAssetGivesNullBitmap() {
		assertNull(BitmapLoader.loadBitmapFromAssets(RuntimeEnvironment.getApplication(), "no_such_file.png"));
	}

	@Test
	public void reviewPromptOnSetLaunchOnly() {
		// Opens MainActivity once more than REVIEW_PROMPT_LAUNCH. If that constant were 3,
		// launches 1, 2 and 4 must show no new dialog and launch 3 must show one.
		for (int launch = 1; launch <= MainActivity.REVIEW_PROMPT_LAUNCH + 1; launch++) {
			Dialog before = ShadowDialog.getLatestDialog();
			open(MainActivity.class);
			Dialog latest = ShadowDialog.getLatestDialog();
			assertEquals("launch " + launch, launch == MainActivity.REVIEW_PROMPT_LAUNCH, latest != before);
			if (latest != before) {
				assertTrue(latest.isShowing());
				((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				// AlertDialog delivers the button listener through a handler message, so the
				// looper is idled before the started activity is read.
				ShadowLooper.idleMainLooper();
				Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, review.getAction());
				assertEquals(MainActivity.REVIEW_URL + "&class=MainActivity", review.getDataString());
			}
		}
	}
}
