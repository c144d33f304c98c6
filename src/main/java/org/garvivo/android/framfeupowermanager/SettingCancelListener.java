/*
 * On click plays the click sound, then cancels the ContentDialog that SettingActivity passed in.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

class SettingCancelListener implements View.OnClickListener {

	final SettingActivity activity;
	private final ContentDialog dialog;
	
	SettingCancelListener(SettingActivity activity, ContentDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.playClickSound();
		dialog.cancel();		
	}

}
