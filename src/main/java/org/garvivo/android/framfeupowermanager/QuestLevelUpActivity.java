/*
 * Plays a 19-frame star animation on a GifImageView to mark a level-up. A QuestLevelUpStageAction
 * is registered as the animation's repeat listener. The animation is stopped in onPause and
 * advanced again in onResume.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;

/**
 * レベルアップ時に表示される表示画面
 */
public class QuestLevelUpActivity extends BaseActivity {

    private GifImageView gifImage = null;
    
	/**
	 * 表示の設定
	 */
	private void setupViews() {
		// 画面のレイアウトを設定
		setContentView(R.layout.quest_level_up);
		
		gifImage = (GifImageView)findViewById(R.id.ImageQuest);
		int[] images = {
				R.drawable.img_effect_star_01,
				R.drawable.img_effect_star_02,
				R.drawable.img_effect_star_03,
				R.drawable.img_effect_star_04,
				R.drawable.img_effect_star_05,
				R.drawable.img_effect_star_06,
				R.drawable.img_effect_star_07,
				R.drawable.img_effect_star_08,
				R.drawable.img_effect_star_09,
				R.drawable.img_effect_star_10,
				R.drawable.img_effect_star_11,
				R.drawable.img_effect_star_12,
				R.drawable.img_effect_star_13,
				R.drawable.img_effect_star_14,
				R.drawable.img_effect_star_15,
				R.drawable.img_effect_star_16,
				R.drawable.img_effect_star_17,
				R.drawable.img_effect_star_18,
				R.drawable.img_effect_star_19,
		};
		// One duration per entry of images, in the same order, so both arrays must stay at 19
		// entries. Frame 10 is held for 500 and the last frame for 1000.
		int[] duration = {
				200,100,100,100,200,100,100,100,200,500,
				100,400,100,150,200,100,100,100,1000
		};
		// The frames must be set before the listener is attached and before onResume calls
		// advance.
		gifImage.setFrames(images, duration);
		
		QuestLevelUpStageAction listener = new QuestLevelUpStageAction(this);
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
