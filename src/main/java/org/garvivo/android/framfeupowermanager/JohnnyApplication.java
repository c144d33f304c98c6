/*
 * On process start, initializes the shared preferences singleton with the application context,
 * then starts MainService. This order means the preferences are ready before the service runs.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Application;
import android.content.Intent;

public class JohnnyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 設定の初期化
		AppPreferences.getInstance().init(getApplicationContext());
		
		Intent intent = new Intent(getApplicationContext(), MainService.class);
		startService(intent);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	

}
