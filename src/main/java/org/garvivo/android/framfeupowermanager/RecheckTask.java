/*
 * Each invoke advances the activity's retryCount, alternates the recovering image by parity, and
 * calls scheduleTick until the count passes 22.
 */
package org.garvivo.android.framfeupowermanager;

class RecheckTask implements Callback {

	final RecoverSignalActivity activity;
		
	RecheckTask(RecoverSignalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void invoke() {
		activity.retryCount++;
		if(activity.retryCount % 2 == 0) {
			activity.receptionImage.setImageResource(R.drawable.img_recovering_01);
		} else {
			activity.receptionImage.setImageResource(R.drawable.img_recovering_02);
		}
		// 8回目で「Recovering」の文言に切替
		if(activity.retryCount > 22) {
			// 22回を超えたら処理終了
			activity.resetRecovering();
		} else {
			// Reached only while the count is at most 22, so airplane mode is set to 0 and the
			// text changed once, at count 8; call 23 instead runs resetRecovering.
			if(activity.retryCount == 8) {
				activity.setAirplaneMode(0);
				activity.statusText.setText(activity.getString(R.string.recovering));		
			}			
			activity.scheduleTick();			
		}	
		
	}

}
