/*
 * A two-phase job: execute runs on the worker thread, and onComplete runs on the main thread only
 * when execute returned true.
 */
package org.garvivo.android.framfeupowermanager;

public interface BackgroundTask {
	boolean execute();
	void onComplete();
}
