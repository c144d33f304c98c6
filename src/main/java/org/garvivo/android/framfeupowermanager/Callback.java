/*
 * Zero-argument action that TaskRunner.postDelayed runs on the main thread.
 */
package org.garvivo.android.framfeupowermanager;

public interface Callback {
	void invoke();
}
