package org.garvivo.android.framfeupowermanager;

class RecheckTask implements Callback {

	final RecoverSignalActivity activity;
		
	RecheckTask(RecoverSignalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void invoke() {
		// The count rises before any check, so the first call sees 1 and the 23rd call finishes.
		activity.recoverCount++;
		// Even counts show frame 01 and odd counts show frame 02, so the image alternates on each
		// call.
		if(activity.recoverCount % 2 == 0) {
			activity.recoveringImage.setImageResource(R.drawable.img_recovering_01);
		} else {
			activity.recoveringImage.setImageResource(R.drawable.img_recovering_02);
		}
		// 8回目で「Recovering」の文言に切替
		if(activity.recoverCount > 22) {
			// 22回を超えたら処理終了
			activity.finishRecovering();
		} else {
			if(activity.recoverCount == 8) {
				RecoverSignalActivity.setRecoverStage(activity, 0);
				activity.recoveringText.setText(activity.getString(R.string.recovering));		
			}			
			activity.scheduleNextFrame();			
		}	
		
	}

}
