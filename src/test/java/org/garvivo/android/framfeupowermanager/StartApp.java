/*
 * Walks the app's first launch by hand. It starts the service the application queued and sends a
 * battery broadcast. It then follows the launcher intent through each activity that finishes at
 * once, until one stays open. After printing that screen it taps Agree and prints the next one.
 * The shadow application's queues of started services and activities carry control from step to
 * step, and the main looper is idled after each step so that posted work runs. MainActivity's
 * battery text and digit images are read by id; any other screen has its visible text dumped.
 */
package org.garvivo.android.framfeupowermanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric as Android would on a clean install and prints each screen it
 * reaches. Run by the README's start command; surefire does not pick it up by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// JohnnyApplication asked for MainService; Android creates it.
		Intent service = shadowOf(app).getNextStartedService();
		// startCommand(0, 1) passes no flags and start id 1, as a first start would; create alone
		// would never reach onStartCommand.
		Robolectric.buildService(MainService.class, service).create().startCommand(0, 1);

		// A fixed reading, level 57 of scale 100 while discharging, so the printed battery fields
		// come from known input.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
		app.sendBroadcast(battery);
		// Receivers run on the main looper, so idling it delivers the broadcast before any screen
		// is built.
		shadowOf(Looper.getMainLooper()).idle();

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = launch(launcher);
		// A screen that finishes in onCreate must have started the next one. If it started none,
		// getNextStartedActivity gives null and launch throws.
		while (screen.isFinishing()) {
			screen = launch(shadowOf(app).getNextStartedActivity());
		}
		print(screen);

		System.out.println("-- pressing Agree");
		// LayoutButton is the Agree control on the screen that stayed open. Its click must start
		// the activity that is launched and printed next.
		screen.findViewById(R.id.LayoutButton).performClick();
		print(launch(shadowOf(app).getNextStartedActivity()));
	}

	/** Creates the activity of the intent; one that finishes in onCreate goes no further. */
	static Activity launch(Intent intent) throws ClassNotFoundException {
		// The class is loaded by name, so any activity the intent names can be built; asSubclass
		// throws ClassCastException for a class that is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
		// Only create runs for an activity that is already finishing, just as Android skips start
		// and resume for one that finishes in onCreate.
		if (!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		// MainActivity's level and experience are drawn as digit images, which printTexts cannot
		// show, so they are read by id.
		if (screen instanceof MainActivity) {
			System.out.println("battery: " + text(screen, R.id.TextBattery));
			System.out.println("message: " + text(screen, R.id.TextMessage));
			System.out.println("level: " + number(screen, R.id.LayoutNumberLevel));
			System.out.println("experience: " + number(screen, R.id.LayoutNumberExp));
		} else {
			printTexts(screen.getWindow().getDecorView());
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void printTexts(View view) {
		// Visibility is checked on each TextView alone, not on the groups around it.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	/** Reads a NumberLayout back from the digit images it shows. */
	static String number(Activity screen, int id) {
		StringBuilder digits = new StringBuilder();
		// Hidden slots are skipped, so a number that uses fewer slots than exist yields only its
		// shown digits.
		for (int viewId : NumberLayout.digitViewIds) {
			ImageView digit = (ImageView) screen.findViewById(id).findViewById(viewId);
			if (digit.getVisibility() == View.VISIBLE) {
				// The digit is the index in digitImages of the resource that produced the shown
				// image. For example, if digitImages[7] matches, 7 is appended; an image matching
				// no entry adds nothing.
				int image = shadowOf(digit.getDrawable()).getCreatedFromResId();
				for (int d = 0; d < NumberLayout.digitImages.length; d++) {
					if (NumberLayout.digitImages[d] == image) {
						digits.append(d);
					}
				}
			}
		}
		return digits.toString();
	}
}
