/*
 * A BackgroundTask in two phases: execute fills entries, then onComplete adds them to
 * AppActivity's adapter and notifies the list. entries is the only state carried from one phase to
 * the next.
 */
package org.garvivo.android.framfeupowermanager;

import java.util.List;

/**
 * Loads the installed apps on the worker thread and hands them to the adapter on the main thread.
 */
class AppListLoader implements BackgroundTask {

	final AppActivity activity;
	private List<AppEntry> entries;

	AppListLoader(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean execute() {
		entries = activity.loadInstalledApps();
		return true;
	}

	@Override
	public void onComplete() {
		// onComplete follows execute, so entries is already set here.
		activity.adapter.addItems(entries);
		activity.adapter.notifyDataSetChanged();
	}

}
