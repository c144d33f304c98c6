/*
 * A Runnable for GifImageView: each run advances frameIndex, then asks the view to show that
 * frame.
 */
package org.garvivo.android.framfeupowermanager;

/**
 * Steps the view to its next frame when its delay has passed.
 */
class GifFrameTicker implements Runnable {

	final GifImageView view;

	GifFrameTicker(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.frameIndex++;
		view.showNextFrame();
	}

}
