/*
 * Tests the task-kill screen and the rules that decide which running processes may be restarted.
 * The first test installs one launcher app through the shadow package manager and builds
 * TaskKillActivity under the Japanese locale. It then follows the screen from its animated
 * in-progress view to its end view once the background work has drained. The second test calls
 * ProcessUtils directly, with hand-made process records and a map from names to launcher entries.
 * Both tests build those entries with the launcher helper, so package, process and application
 * names always agree.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskKillTest {

	@Test
	public void killRestartsLauncherAppsThenShowsTheEnd() throws Exception {
		Locale saved = Locale.getDefault();
		// Restored in finally, so the Japanese default does not leak into later tests when an
		// assertion fails.
		Locale.setDefault(Locale.JAPAN);
		try {
			installLauncherApp("com.example.game", ApplicationInfo.FLAG_INSTALLED);
			TaskKillActivity a = Robolectric.buildActivity(TaskKillActivity.class).setup().get();
			String msg = ((TextView) a.findViewById(R.id.TextDuaringMessage)).getText().toString();
			// Under the Japanese locale, the in-progress text must be one of japaneseMessages.
			assertTrue(Arrays.asList(TaskKillActivity.japaneseMessages).contains(msg));
			GifImageView star = a.findViewById(R.id.ImageStar);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// One second of looper time must move the star past frame 1, so its frames are driven
			// by delayed posts to the main looper.
			assertTrue(star.frameIndex > 1);

			// Lets the background work finish before its results are read.
			AppListTest.drainWorker(20);
			// restartPackage hands on to killBackgroundProcesses, which the shadow records
			ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
			// The shadow keeps the last package passed, so this shows that com.example.game was
			// handled.
			assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
			assertEquals(View.GONE, a.findViewById(R.id.LayoutDuaring).getVisibility());
			assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutEnd).getVisibility());
			assertEquals(a.getString(R.string.task_kill_end_for_m),
					((TextView) a.findViewById(R.id.TextEndMessage)).getText().toString());
			int frame = star.frameIndex;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Once the end view is up, the animation must stop: two more seconds of looper time
			// leave frameIndex unchanged.
			assertEquals(frame, star.frameIndex);

			a.findViewById(R.id.ButtonGame).performClick();
			// The game button must open a dialog.
			assertNotNull(ShadowDialog.getLatestDialog());
			a.findViewById(R.id.ButtonBack).performClick();
			assertTrue(a.isFinishing());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void processRules() {
		Context c = RuntimeEnvironment.getApplication();
		installLauncherApp("com.example.game", ApplicationInfo.FLAG_INSTALLED);
		// this app is killable by the rules; only the caller's list keeps it
		assertEquals(2, ProcessUtils.restartUnprotectedProcesses(c, Arrays.asList("x")));
		// The result is a count. It is 2 when the list names an unknown package and 1 once it
		// names this app, a drop of exactly the one process spared.
		assertEquals(1, ProcessUtils.restartUnprotectedProcesses(c, Arrays.asList(c.getPackageName())));

		// Every entry is an installed app without the system flag, so only the names differ
		// between the cases below.
		HashMap<String, ResolveInfo> map = new HashMap<String, ResolveInfo>();
		for (String n : new String[] {"com.android.phone", "SYSTEM", "com.android.inputmethod.latin", "a.b", "a.b:remote"}) {
			map.put(n, launcher(n, ApplicationInfo.FLAG_INSTALLED));
		}
		for (String n : new String[] {"com.android.phone", "SYSTEM", "com.android.inputmethod.latin"}) {
			// Each of these names is refused even though it has an installed launcher entry.
			assertFalse(n, ProcessUtils.isKillable(process(n), map));
		}
		// a.b, alone in its process and installed without the system flag, is the case that is
		// accepted.
		assertTrue(ProcessUtils.isKillable(process("a.b"), map));
		// Refused when the process also hosts a second package, c.d, even though a.b alone would
		// pass.
		assertFalse(ProcessUtils.isKillable(new RunningAppProcessInfo("a.b", 0, new String[] {"a.b", "c.d"}), map));
		// Refused for the name a.b:remote, even though its only package is a.b and the map holds
		// an entry under that name.
		assertFalse(ProcessUtils.isKillable(new RunningAppProcessInfo("a.b:remote", 0, new String[] {"a.b"}), map));
		// a preinstalled app: the system bit among others
		map.put("a.b", launcher("a.b", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_INSTALLED));
		assertFalse(ProcessUtils.isKillable(process("a.b"), map));
		map.put("a.b", launcher("a.b", ApplicationInfo.FLAG_INSTALLED | ApplicationInfo.FLAG_PERSISTENT));
		// FLAG_PERSISTENT also blocks it.
		assertFalse(ProcessUtils.isKillable(process("a.b"), map));
		// A process whose name has no entry in the map is refused.
		assertFalse(ProcessUtils.isKillable(process("e.f"), map));
	}

	private static RunningAppProcessInfo process(String name) {
		// The process record carries pid 0 and a single package named like the process.
		return new RunningAppProcessInfo(name, 0, new String[] {name});
	}

	/**
	 * Builds an entry whose package, process and application all carry the same name; flags alone
	 * set its system status.
	 */
	private static ResolveInfo launcher(String pkg, int flags) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.processName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		ri.activityInfo.applicationInfo = new ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = pkg;
		ri.activityInfo.applicationInfo.flags = flags;
		return ri;
	}

	/**
	 * Makes pkg both an installed package and an answer to the MAIN/LAUNCHER query.
	 */
	private static void installLauncherApp(String pkg, int flags) {
		ResolveInfo ri = launcher(pkg, flags);
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = ri.activityInfo.applicationInfo;
		Context c = RuntimeEnvironment.getApplication();
		shadowOf(c.getPackageManager()).installPackage(pi);
		shadowOf(c.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
	}
}
