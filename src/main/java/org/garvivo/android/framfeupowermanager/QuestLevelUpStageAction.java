/*
 * Loadable step that opens QuestGetStageActivity, finishes QuestLevelUpActivity so it leaves the
 * back stack, and returns false from execute.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;

class QuestLevelUpStageAction implements Loadable {

	final QuestLevelUpActivity activity;
	
	QuestLevelUpStageAction(QuestLevelUpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean execute() {
		Intent intent = new Intent(activity.getApplicationContext(), QuestGetStageActivity.class);
		activity.startActivity(intent);
		activity.finish();
		return false;
	}

}
