/*
 * Switch image with on and off states that can be set at once or animated. Starting an animation
 * resets frameIndex, sets the animating flag and posts an animator task through TaskRunner after a
 * 200 ms delay. Each frame array has two entries, so lastFrameIndex is 1.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JohnnySwitchImageView extends ImageView {

	
	static final int turnOffFrames[] = new int[] {
		R.drawable.img_switch_on,
		R.drawable.img_switch_off,
	};
	
	static final int turnOnFrames[] = new int[] {
		R.drawable.img_switch_off,
		R.drawable.img_switch_on,
	};
	
	private static int frameDelay = 200;
	static int lastFrameIndex = turnOffFrames.length - 1;

	int frameIndex = 0;
	boolean animating = false;
	
	final void scheduleOffAnimation() {
		TaskRunner.postDelayed(new SwitchOffAnimator(this), frameDelay);
	}
	
	final void scheduleOnAnimation() {
		TaskRunner.postDelayed(new SwitchOnAnimator(this), frameDelay);
	}
	
	
	
	/**
	 * This is the only constructor, so the view can be inflated from a layout but not built from a
	 * Context alone.
	 */
	public JohnnySwitchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	


	public void showOff() {
		setImageResource(R.drawable.img_switch_off);
	}

	public void showOn() {
		setImageResource(R.drawable.img_switch_on);
	}

	/**
	 * Ignored while animating is true. Otherwise it restarts from frame 0, and animateOn does the
	 * same.
	 */
	public void animateOff() {
		if(!animating) {
			frameIndex = 0;
			animating = true;
			scheduleOffAnimation();
		}
	}

	public void animateOn() {
		if(!animating) {
			frameIndex = 0;
			animating = true;
			scheduleOnAnimation();
		}
	}
	
	
	

}
