/*
 * A one-method hook that the GIF view calls after each pass through its frames.
 */
package org.garvivo.android.framfeupowermanager;

/**
 * Asked by GifImageView after its last frame: true plays the frames again, false stops them.
 */
public interface Loadable {
	boolean execute();
}
