/*
 * Plays a frame animation by swapping the view's background resource. It uses parallel arrays of
 * drawable ids and per-frame durations in milliseconds, and a Handler on the thread that creates
 * the view. setFrames loads the arrays and shows frame 0, advance steps forward and schedules the
 * next tick, and stop cancels any pending tick.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
	private int[] frameIds;
	private int[] frameDurations; // ms
	int frameIndex = 0;
  private Loadable repeatListener = null;

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GifImageView(Context context) {
		super(context);
	}

  private final Handler handler = new Handler();
  private final Runnable frameRunnable = new GifFrameTicker(this);

	/**
	 * Past the last frame, a repeat listener that returns false cancels ticks and stops. With no
	 * listener, or when it returns true, playback wraps to frame 0; for example, with three
	 * frames, index 3 wraps to 0. Removing before posting keeps at most one tick pending.
	 */
	final void showNextFrame() {
  	if(frameIds != null) {
  		if(frameIndex >= frameIds.length) {
  			if(repeatListener != null) {
  				if(!repeatListener.execute()) {
  			  	handler.removeCallbacks(frameRunnable);
  			  	return;
  				}
  			}
  			frameIndex = 0;
  		}
  		
  		int resourceId = frameIds[frameIndex]; 
    	setBackgroundResource(resourceId);

    	handler.removeCallbacks(frameRunnable);
    	handler.postDelayed(frameRunnable, frameDurations[frameIndex]);
  	}
  }

  /**
   * frames must be non-empty or reading frame 0 throws, and duration must be at least as long as
   * frames.
   */
  public void setFrames(int[] frames, int[] duration) {
  	this.frameIds = frames;
  	this.frameDurations = duration;
  	this.frameIndex = 0;
  	this.setBackgroundResource(frameIds[frameIndex]);
  }


	/**
	 * Increments before showing, so the first call after setFrames moves to frame 1. Until both
	 * arrays are set, it does nothing and returns false.
	 */
	public boolean advance() {
		boolean mustStart = false;
		if(frameIds != null) {
			if(frameDurations != null) {
				mustStart = true;
				++frameIndex;
				showNextFrame();
			}
		}

		return mustStart;
	}

	public boolean stop() {
	  handler.removeCallbacks(frameRunnable);
		
		return true;
		
	}
	
	
	public void setRepeatListener(Loadable repeatListener) {
		this.repeatListener = repeatListener;
	}

}
