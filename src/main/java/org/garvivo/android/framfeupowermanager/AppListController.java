/*
 * Handles the package-removed broadcast by taking the package name from the intent and posting a
 * ListItemTask to the worker thread.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes a removed package's row off the list. The intent's data is the package: URI.
 */
class AppListController extends BroadcastReceiver {

	final AppActivity activity;

	AppListController(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// getSchemeSpecificPart drops the scheme, so package:com.example.notes yields
		// com.example.notes.
		String packageName = intent.getData().getSchemeSpecificPart();
		TaskRunner.postToWorker(new ListItemTask(this, packageName));
	}

}
