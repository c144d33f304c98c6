/*
 * Opens the live wallpaper chooser from the settings dialog and closes the dialog afterward.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

class SettingWallpaperListener implements View.OnClickListener {

	final SettingActivity activity;
	private final ContentDialog dialog;
	
	SettingWallpaperListener(SettingActivity activity, ContentDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.playClickSound();

		try {

				Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Any exception from the launch, e.g. no app handling the chooser action, is
				// swallowed.
				activity.startActivity(intent);

		} catch (Exception e) {
			// 起動に失敗した場合は何もしない
		}
		
		// Runs whether or not the launch threw.
		dialog.cancel();
	}

}
