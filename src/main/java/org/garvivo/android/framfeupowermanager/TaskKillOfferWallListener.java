/*
 * On click plays TaskKillActivity's click sound, then opens the GameFeat SDK screen via
 * GameFeatAppController.show.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

class TaskKillOfferWallListener implements View.OnClickListener {
	
	final TaskKillActivity activity;
	
	TaskKillOfferWallListener(TaskKillActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		activity.playClickSound();
		
		GameFeatAppController.show(activity);
	}

}
