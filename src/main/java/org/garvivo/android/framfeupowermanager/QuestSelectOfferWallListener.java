/*
 * Plays QuestSelectActivity's click sound, then hands that activity to GameFeatAppController.show
 * to open the GameFeat SDK screen.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

class QuestSelectOfferWallListener implements View.OnClickListener {
	
	final QuestSelectActivity activity;
	
	QuestSelectOfferWallListener(QuestSelectActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		activity.playClickSound();
		GameFeatAppController.show(activity);
	}

}
