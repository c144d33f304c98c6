/*
 * Shows a countdown to 30 minutes after the last quest time, next to thumbnails of the stages the
 * current level allows. The setup reads the stored experience and last quest time once. A
 * QuestLimitHandler is created in onCreate; resume schedules a 1000-delay tick with message 0, and
 * pause removes it. scheduleTick and updateTimeText are package-visible, while the other helpers
 * are private. The OK button closes the screen, and the more-games button has its own listener.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 次のクエストまでの残り時間を表示する画面
 */
public class QuestLimitActivity extends BaseActivity implements View.OnClickListener  {
	
	/**
	 * The last quest time, copied from AppPreferences in setupViews and used as the start of the
	 * countdown.
	 */
	private long startTime = 0;
	private TextView timeText = null;
	/**
	 * 34 slots, one per ImageStageNN view, filled in setupViews.
	 */
	private ImageView[] stageImages = new ImageView[34];
	private Handler tickHandler = null;
	
	/**
	 * 表示の設定
	 */
	private void setupViews() {
		// 画面のレイアウトを設定
		setContentView(R.layout.quest_limit);
		
		AppPreferences store = AppPreferences.getInstance();
		int level = Phrases.findLevel(store.getExperience());
		
		// The countdown ignores a last quest time written after this screen was set up.
		startTime = store.getLastQuestTime();
		
		// 残り時間表示
		timeText = (TextView)findViewById(R.id.TextTime);
		// timeText is assigned before this call because updateTimeText writes into it.
		updateTimeText();

		// 挑戦可能なステージ画像
		stageImages[0] = (ImageView)findViewById(R.id.ImageStage01);
		stageImages[1] = (ImageView)findViewById(R.id.ImageStage02);
		stageImages[2] = (ImageView)findViewById(R.id.ImageStage03);
		stageImages[3] = (ImageView)findViewById(R.id.ImageStage04);
		stageImages[4] = (ImageView)findViewById(R.id.ImageStage05);
		stageImages[5] = (ImageView)findViewById(R.id.ImageStage06);
		stageImages[6] = (ImageView)findViewById(R.id.ImageStage07);
		stageImages[7] = (ImageView)findViewById(R.id.ImageStage08);
		stageImages[8] = (ImageView)findViewById(R.id.ImageStage09);
		stageImages[9] = (ImageView)findViewById(R.id.ImageStage10);
		stageImages[10] = (ImageView)findViewById(R.id.ImageStage11);
		stageImages[11] = (ImageView)findViewById(R.id.ImageStage12);
		stageImages[12] = (ImageView)findViewById(R.id.ImageStage13);
		stageImages[13] = (ImageView)findViewById(R.id.ImageStage14);
		stageImages[14] = (ImageView)findViewById(R.id.ImageStage15);
		stageImages[15] = (ImageView)findViewById(R.id.ImageStage16);
		stageImages[16] = (ImageView)findViewById(R.id.ImageStage17);
		stageImages[17] = (ImageView)findViewById(R.id.ImageStage18);
		stageImages[18] = (ImageView)findViewById(R.id.ImageStage19);
		stageImages[19] = (ImageView)findViewById(R.id.ImageStage20);
		stageImages[20] = (ImageView)findViewById(R.id.ImageStage21);
		stageImages[21] = (ImageView)findViewById(R.id.ImageStage22);
		stageImages[22] = (ImageView)findViewById(R.id.ImageStage23);
		stageImages[23] = (ImageView)findViewById(R.id.ImageStage24);
		stageImages[24] = (ImageView)findViewById(R.id.ImageStage25);
		stageImages[25] = (ImageView)findViewById(R.id.ImageStage26);
		stageImages[26] = (ImageView)findViewById(R.id.ImageStage27);
		stageImages[27] = (ImageView)findViewById(R.id.ImageStage28);
		stageImages[28] = (ImageView)findViewById(R.id.ImageStage29);
		stageImages[29] = (ImageView)findViewById(R.id.ImageStage30);
		stageImages[30] = (ImageView)findViewById(R.id.ImageStage31);
		stageImages[31] = (ImageView)findViewById(R.id.ImageStage32);
		stageImages[32] = (ImageView)findViewById(R.id.ImageStage33);
		stageImages[33] = (ImageView)findViewById(R.id.ImageStage34);
		int imMax = stageImages.length;
		for( int i=0;i<imMax;i++){
			// Only the first level slots get a thumbnail; for example, level 3 fills slots 0 to 2.
			// The loop stops at 34, so Phrases.backgroundThumbnails needs entries only up to
			// min(level, 34).
			if( i < level ){
				stageImages[i].setImageResource(Phrases.backgroundThumbnails[i]);
			}
		}
		
		// リスナ設定
		View buttonOK = findViewById(R.id.ButtonOK);
		buttonOK.setOnClickListener(this);
		
		// オファーウォールを開く
		ImageButton btnGames = (ImageButton) findViewById(R.id.ButtonGame);
		if( AppUtils.isJapaneseLocale() ){
			btnGames.setBackgroundResource(R.drawable.btn_more_games_selector);
		}else{
			btnGames.setBackgroundResource(R.drawable.btn_more_games_en_selector);
		}
		QuestLimitOfferWallListener listener = new QuestLimitOfferWallListener(this);
		btnGames.setOnClickListener(listener);
	}
	
	final void updateTimeText(){
		// 残り時間表示（最後のクエストから30分）
		long now = System.currentTimeMillis();
		// remaining = start + 30 minutes - now. For example, a start 12 minutes 30 seconds ago
		// gives 1,050,000, which is shown as 0:17:30. Once the 30 minutes have passed, the value
		// is clamped to 0.
		long timeRemain = 1800000L + startTime - now;
		timeRemain = timeRemain >= 0 ? timeRemain : 0;
		Date dt = new Date(timeRemain);
		// The remaining milliseconds are read as a UTC instant, so the minute and second fields
		// give the duration without a timezone offset. hh is fixed at 0 because the clamped value
		// stays within 30 minutes whenever startTime is not in the future.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTime(dt);
		int hh = 0;
		int mm = calendar.get(Calendar.MINUTE);
		int ss = calendar.get(Calendar.SECOND);
		String showTimeRemain = String.format("%d:%02d:%02d", hh,mm,ss);
		timeText.setText(showTimeRemain);
	}
	
	private void createHandler(){
		tickHandler = new QuestLimitHandler(this);
	}
	
	private void destroyHandler(){
		if( tickHandler != null ){
			// Pending ticks are removed before the reference is dropped, so no queued message
			// fires after onDestroy.
			tickHandler.removeMessages(0);
			tickHandler = null;
		}
	}
	
	final void scheduleTick(){
		if( tickHandler != null ){
			// Sends message 0 after 1000. This does nothing if the handler is not yet created or
			// has already been destroyed.
			tickHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
	
	private void cancelTick(){
		if( tickHandler != null ){
			// Unlike destroyHandler, this keeps the handler so onResume can schedule again.
			tickHandler.removeMessages(0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonOK:
			vibrate();
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		// The handler must exist before onResume, because scheduleTick skips scheduling when it is
		// null.
		createHandler();
		
		AdManager loader = new AdManager(this);
		loader.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, and clears any tick still queued.
		destroyHandler();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		cancelTick();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume schedules exactly one tick; onPause removes it if it is still pending.
		scheduleTick();
	}
}
