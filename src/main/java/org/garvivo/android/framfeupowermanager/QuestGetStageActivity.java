/*
 * Stage-unlock screen. On create it maps the stored experience to a level with Phrases.findLevel,
 * shows that level's background picture, and closes on the OK button after a vibration.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the stage that the new level opens.
 */
public class QuestGetStageActivity extends BaseActivity implements View.OnClickListener {

	private void setupViews() {
		setContentView(R.layout.quest_get_stage);

		// findLevel must return at least 1 and at most backgroundImages.length for the lookup
		// below to stay in range.
		int level = Phrases.findLevel(AppPreferences.getInstance().getExperience());
		ImageView stage = (ImageView)findViewById(R.id.ImageStage);
		// Levels run from 1, the stage pictures from index 0.
		stage.setImageResource(Phrases.backgroundImages[level - 1]);

		findViewById(R.id.ButtonOK).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ButtonOK){
			vibrate();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
}
