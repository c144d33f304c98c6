/*
 * Handler for QuestLimitActivity: on each message it refreshes the time text first and only then
 * calls scheduleTick.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Handler;
import android.os.Message;

class QuestLimitHandler extends Handler {

	final QuestLimitActivity activity;
	
	QuestLimitHandler(QuestLimitActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.updateTimeText();
        activity.scheduleTick();
    }
}
