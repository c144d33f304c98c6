/*
 * One step of the switch-on animation: it shows turnOnFrames at frameIndex, then either advances
 * and reschedules itself through scheduleOnAnimation or, at lastFrameIndex, clears animating.
 */
package org.garvivo.android.framfeupowermanager;

/**
 * Shows the next frame of turnOnFrames and schedules the one after, until the last frame.
 */
class SwitchOnAnimator implements Callback {

	final JohnnySwitchImageView view;

	SwitchOnAnimator(JohnnySwitchImageView view) {
		this.view = view;
	}

	@Override
	public void invoke() {
		view.setImageResource(JohnnySwitchImageView.turnOnFrames[view.frameIndex]);
		if(view.frameIndex < JohnnySwitchImageView.lastFrameIndex){
			view.frameIndex++;
			view.scheduleOnAnimation();
		}else{
			view.animating = false;
		}
	}

}
