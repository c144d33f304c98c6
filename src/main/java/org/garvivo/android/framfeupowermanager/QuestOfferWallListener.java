/*
 * Click handler for QuestActivity that plays the click sound and then shows the GameFeat SDK
 * screen via GameFeatAppController.show.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

class QuestOfferWallListener implements View.OnClickListener {
	
	final QuestActivity activity;
	
	QuestOfferWallListener(QuestActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		activity.playClickSound();
		
		GameFeatAppController.show(activity);
	}

}
