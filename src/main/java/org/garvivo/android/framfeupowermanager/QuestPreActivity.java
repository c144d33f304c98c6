/*
 * Shows the heading passed in the intent extra "heading" while a quest animation plays on a
 * GifImageView. The animation has 16 frames: four images repeated four times, each with a duration
 * of 200. A QuestPreStartAction is registered as the repeat listener. The animation is stopped in
 * onPause and advanced in onResume.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * クエスト実行時に表示される表示画面
 */
public class QuestPreActivity extends BaseActivity {

    private GifImageView gifImage = null;
    
	/**
	 * 表示の設定
	 */
	private void setupViews() {
		// 画面のレイアウトを設定
		setContentView(R.layout.quest_pre);
		
		Intent intent = getIntent();
		TextView headText = (TextView)findViewById(R.id.TextHead);
		headText.setText(intent.getStringExtra("heading"));
		
		gifImage = (GifImageView)findViewById(R.id.ImageQuest);
		int[] images = {
				R.drawable.img_quest_1,
				R.drawable.img_quest_2,
				R.drawable.img_quest_3,
				R.drawable.img_quest_4,
				R.drawable.img_quest_1,
				R.drawable.img_quest_2,
				R.drawable.img_quest_3,
				R.drawable.img_quest_4,
				R.drawable.img_quest_1,
				R.drawable.img_quest_2,
				R.drawable.img_quest_3,
				R.drawable.img_quest_4,
				R.drawable.img_quest_1,
				R.drawable.img_quest_2,
				R.drawable.img_quest_3,
				R.drawable.img_quest_4,
		};
		// One entry per frame in images, in the same order, so both arrays keep 16 entries.
		int[] duration = {
				200,200,200,200,200,200,200,200,
				200,200,200,200,200,200,200,200,
		};
		gifImage.setFrames(images, duration);
		
		QuestPreStartAction listener = new QuestPreStartAction(this);
		gifImage.setRepeatListener(listener);
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
	
	@Override
	protected void onPause() {
		// The null check covers a pause before setupViews has assigned the view.
		if( gifImage != null ){
			gifImage.stop();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if( gifImage != null ){
			// Advancing restarts playback that onPause stopped, and also starts it the first time.
			gifImage.advance();
		}
	}
}
