/*
 * Loadable step that moves from QuestPreActivity to QuestActivity, finishing the former so Back
 * skips it; execute returns false.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;

class QuestPreStartAction implements Loadable {
	
	final QuestPreActivity activity;
	
	QuestPreStartAction(QuestPreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean execute() {
		// クエスト画面へ移動
		Intent intent = new Intent(activity.getApplicationContext(), QuestActivity.class);
		activity.startActivity(intent);
		activity.finish();
		return false;		

	}

}
