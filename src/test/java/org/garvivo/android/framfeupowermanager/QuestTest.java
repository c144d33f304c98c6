/*
 * Walks the quest flow from the main screen's quest button through a chain of activities, each of
 * which finishes and starts the next. next() pops the intent Robolectric recorded and checks its
 * target before the test builds that activity itself. The 30-minute gate compares
 * AppPreferences.getLastQuestTime() with the real clock, so tests set that time relative to
 * System.currentTimeMillis(). The file also covers the level thresholds in Phrases.findLevel and
 * the repeat hook of GifImageView.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuestTest {

	/**
	 * 30 minutes in milliseconds (30 × 60 × 1000).
	 */
	private static final long HALF_HOUR = 1800000L;

	/**
	 * Each call consumes one recorded start, so calls must follow the order in which activities
	 * were started.
	 */
	private static Intent next(Class<?> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String text(Activity a, int id) {
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	private static int imageRes(Activity a, int id) {
		return shadowOf(((ImageView)a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps ButtonQuest on the main screen with the last quest this long ago (the app reads the real clock). */
	private static void tapQuest(long ago) {
		AppPreferences.getInstance().setPolicyAgreed(true);
		AppPreferences.getInstance().setLastQuestTime(System.currentTimeMillis() - ago);
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ButtonQuest).performClick();
	}

	@Test
	public void questFromDirectionToNewStage() {
		// 31 minutes since the last quest is past the gate, so the selection screen opens.
		tapQuest(HALF_HOUR + 60000);
		Activity select = Robolectric.buildActivity(QuestSelectActivity.class, next(QuestSelectActivity.class)).setup().get();
		select.findViewById(R.id.ButtonNorth).performClick();
		assertTrue(select.isFinishing());

		Activity pre = Robolectric.buildActivity(QuestPreActivity.class, next(QuestPreActivity.class)).setup().get();
		assertEquals(select.getString(R.string.quest_heading_northward), text(pre, R.id.TextHead));
		idle(2000); // 16 frames of 200 ms: still playing
		assertTrue(!pre.isFinishing());
		// At 5000 ms the 3200 ms of frames have finished, and the screen closes itself.
		idle(3000);
		assertTrue(pre.isFinishing());

		// From 0 experience any reward reaches level 2.
		ActivityController<QuestActivity> controller = Robolectric.buildActivity(QuestActivity.class, next(QuestActivity.class)).setup();
		int exp = AppPreferences.getInstance().getExperience();
		// The reward is granted when QuestActivity is created. Starting from 0 experience, the
		// amount shown equals the new total.
		assertEquals(exp + " EXP", text(controller.get(), R.id.TextQuestGetExp));
		// turning the phone keeps the happening and grants no second reward
		Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		Activity quest = controller.get();
		assertEquals(exp, AppPreferences.getInstance().getExperience());
		assertEquals(exp + " EXP", text(quest, R.id.TextQuestGetExp));
		// The quest resets the last quest time to now, which starts the next 30-minute wait.
		assertTrue(System.currentTimeMillis() - AppPreferences.getInstance().getLastQuestTime() < 5000);
		quest.findViewById(R.id.ButtonOK).performClick();
		assertTrue(quest.isFinishing());

		Activity levelUp = Robolectric.buildActivity(QuestLevelUpActivity.class, next(QuestLevelUpActivity.class)).setup().get();
		idle(6000);
		assertTrue(levelUp.isFinishing());
		Activity stage = Robolectric.buildActivity(QuestGetStageActivity.class, next(QuestGetStageActivity.class)).setup().get();
		// Reaching level 2 unlocks the stage shown with img_back_ground_02.
		assertEquals(R.drawable.img_back_ground_02, imageRes(stage, R.id.ImageStage));
	}

	@Test
	public void waitCountsDownEachSecond() throws InterruptedException {
		AppPreferences.getInstance().setExperience(35); // level 3
		tapQuest(60000);
		Activity limit = Robolectric.buildActivity(QuestLimitActivity.class, next(QuestLimitActivity.class)).setup().get();
		String shown = text(limit, R.id.TextTime);
		// A quest 60 s ago leaves just under 29 minutes, so the first reading is 0:28:59 or
		// 0:29:00 and the pattern accepts either minute.
		assertTrue(shown, shown.matches("0:2[89]:\\d\\d"));
		// A real sleep is needed because the remaining time comes from the wall clock. idle only
		// runs the screen's scheduled refresh.
		Thread.sleep(1000);
		idle(1000);
		assertNotEquals(shown, text(limit, R.id.TextTime));

		// At level 3 the stage 3 thumbnail shows and stage 4 is still locked.
		assertEquals(R.drawable.img_back_ground_03_thum, imageRes(limit, R.id.ImageStage03));
		assertEquals(R.drawable.img_stage_lock, imageRes(limit, R.id.ImageStage04));
	}

	@Test
	public void gateAtThirtyMinutes() {
		// One second past the gate opens selection. Ten seconds short opens the limit screen.
		tapQuest(HALF_HOUR + 1000);
		next(QuestSelectActivity.class);
		tapQuest(HALF_HOUR - 10000);
		next(QuestLimitActivity.class);
	}

	@Test
	public void remainingTimeClampedAtZero() {
		AppPreferences.getInstance().setLastQuestTime(System.currentTimeMillis() - HALF_HOUR - 5000);
		Activity limit = Robolectric.buildActivity(QuestLimitActivity.class).setup().get();
		// The quest ended 5 s past the gate, so the negative remaining time is shown as zero, not
		// counted below it.
		assertEquals("0:00:00", text(limit, R.id.TextTime));
	}

	@Test
	public void findLevelThresholds() {
		// Pairs of experience and level: -1 and 0 give 1, 1 to 34 give 2, 35 starts level 3, 3599
		// is 24 and 3600 is 25.
		int[][] cases = {{-1, 1}, {0, 1}, {1, 2}, {34, 2}, {35, 3}, {3599, 24}, {3600, 25}};
		for(int[] c : cases) {
			assertEquals("exp " + c[0], c[1], Phrases.findLevel(c[0]));
		}
	}

	@Test
	public void noLevelChangeClosesQuest() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			AppPreferences.getInstance().setExperience(3600); // top level
			Activity quest = Robolectric.buildActivity(QuestActivity.class).setup().get();
			// A first code point above 0x3000 shows the message came from Japanese text rather
			// than from English phrases.
			assertTrue(text(quest, R.id.TextQuestMsg).codePointAt(0) > 0x3000);
			quest.findViewById(R.id.ButtonOK).performClick();
			assertTrue(quest.isFinishing());
			// With no level change, OK finishes the quest without starting the level-up screen.
			assertNull(shadowOf(quest).getNextStartedActivity());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void repeatListenerFalseStopsFrames() {
		GifImageView view = new GifImageView(RuntimeEnvironment.getApplication());
		final int[] calls = {0};
		view.setFrames(new int[] {R.drawable.img_quest_1, R.drawable.img_quest_2}, new int[] {100, 100});
		// true plays the frames once more, false stops them.
		view.setRepeatListener(new Loadable() {
			public boolean execute() {
				// Returns true on the first call and false on the second.
				return ++calls[0] < 2;
			}
		});
		view.advance();
		idle(10000);
		// Ten seconds is far more than two 200 ms passes, so a count of exactly 2 shows that false
		// halted the frames.
		assertEquals(2, calls[0]);
	}
}
