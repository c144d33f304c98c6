/*
 * Robolectric checks of the app list screen against packages installed in the shadow package
 * manager. The first test loads the list through the worker thread and opens an app's details, or
 * the uninstall screen when details cannot be resolved. It then removes the row after a
 * package-removed broadcast, holding the worker so the main thread's part can be checked on its
 * own. The second test checks that only packages without FLAG_SYSTEM are listed. drainWorker and
 * awaitWorker rely on the worker running posted tasks in order.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannedString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	@Test
	public void listsAppsOpensDetailsAndDropsRemovedOnes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		install("com.example.notes", ApplicationInfo.FLAG_INSTALLED, "Notes");
		AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The list is filled in the background, so the worker and then the main looper must run
		// before any rows exist.
		drainWorker(20);
		ListView list = a.findViewById(R.id.ListApp);
		View row = row(list, "Notes");
		// Each row carries its package name as its tag.
		assertEquals("com.example.notes", row.getTag());
		assertNotNull(((android.widget.ImageView) row.findViewById(R.id.ImageIcon)).getDrawable());

		Uri uri = Uri.parse("package:com.example.notes");
		// The first tap resolves to the application-details settings screen for the package: URI.
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
		assertEquals(uri, started.getData());
		// no details screen: the uninstall screen
		shadowOf(app).checkActivities(true);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DELETE, uri), new ResolveInfo());
		list.performItemClick(row, list.getPositionForView(row), 0);
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, started.getAction());
		assertEquals(uri, started.getData());

		int count = list.getCount();
		// the worker waits until the broadcast is handled, so the main thread runs nothing after it
		final CountDownLatch handled = new CountDownLatch(1);
		TaskRunner.postToWorker(new BackgroundTask() {
			public boolean execute() { try { handled.await(); } catch (InterruptedException e) {} return false; }
			public void onComplete() {}
		});
		// The broadcast reaches AppListController, which posts its ListItemTask behind the
		// blocking task; idling the main looper delivers the broadcast.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, uri));
		shadowOf(Looper.getMainLooper()).idle();
		handled.countDown();
		// Once the blocking task is released, this confirms that the ListItemTask has also run on
		// the worker.
		awaitWorker(20);
		// the row leaves the adapter on the main thread only, where the list is told of it
		assertEquals(count, a.adapter.getCount());
		// Running the main-thread part makes the ListView's count drop by one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(count - 1, list.getCount());
		assertNull(row(list, "Notes"));

		// The back button finishes the screen.
		a.findViewById(R.id.ButtonBack).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void onlyAppsWithoutSystemFlagAreListed() {
		// A SpannedString label must still come out as the plain String "User".
		install("com.example.user", ApplicationInfo.FLAG_INSTALLED, new SpannedString("User")); // a styled label
		// Flags of 0, not even FLAG_INSTALLED, still count as a user app.
		install("com.example.bare", 0, "Bare");
		install("com.example.sys", ApplicationInfo.FLAG_SYSTEM, "Sys");
		// An updated system app keeps FLAG_SYSTEM, so it is left out as well.
		install("com.example.upd", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, "Upd");
		// Built but not set up: loadInstalledApps is called directly on the test thread, with no
		// worker involved.
		AppActivity a = Robolectric.buildActivity(AppActivity.class).get();
		List<String> labels = new ArrayList<String>();
		for (AppEntry e : a.loadInstalledApps()) {
			labels.add(e.label);
		}
		assertTrue(labels.contains("User"));
		assertTrue(labels.contains("Bare"));
		assertFalse(labels.contains("Sys"));
		assertFalse(labels.contains("Upd"));
	}

	private static View row(ListView list, String label) {
		// Advances the main looper by 100 ms so pending work, including layout, runs before the
		// children are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Only laid-out children are searched, so a row scrolled off screen would read as missing.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (label.equals(((TextView) v.findViewById(R.id.TextApp)).getText().toString())) {
				return v;
			}
		}
		// null means no visible row has that label, which the removal check relies on.
		return null;
	}

	private static void install(String pkg, int flags, CharSequence label) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.flags = flags;
		// With no resource label set, the package manager reports nonLocalizedLabel as the app's
		// label.
		pi.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
	}

	/** Waits until the worker has run what was posted before, then runs the main thread's callbacks. */
	static void drainWorker(int seconds) throws InterruptedException {
		awaitWorker(seconds);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the worker has run what was posted before. */
	private static void awaitWorker(int seconds) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// A task posted now runs only after everything queued earlier, so its countdown marks the
		// queue as drained.
		TaskRunner.postToWorker(new BackgroundTask() {
			// onComplete is empty, so the main looper gains nothing to run.
			public boolean execute() { done.countDown(); return false; }
			public void onComplete() {}
		});
		// Fails the test instead of hanging if the worker stays stuck for the given number of
		// seconds.
		assertTrue(done.await(seconds, TimeUnit.SECONDS));
	}
}
