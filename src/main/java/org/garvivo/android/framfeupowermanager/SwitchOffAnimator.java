/*
 * One step of the switch-off animation: it shows turnOffFrames at frameIndex, then either advances
 * and reschedules itself through scheduleOffAnimation or, at lastFrameIndex, clears animating.
 */
package org.garvivo.android.framfeupowermanager;

/**
 * Shows the next frame of turnOffFrames and schedules the one after, until the last frame.
 */
class SwitchOffAnimator implements Callback {

	final JohnnySwitchImageView view;

	SwitchOffAnimator(JohnnySwitchImageView view) {
		this.view = view;
	}

	@Override
	public void invoke() {
		view.setImageResource(JohnnySwitchImageView.turnOffFrames[view.frameIndex]);
		if(view.frameIndex < JohnnySwitchImageView.lastFrameIndex){
			view.frameIndex++;
			view.scheduleOffAnimation();
		}else{
			view.animating = false;
		}
	}

}
