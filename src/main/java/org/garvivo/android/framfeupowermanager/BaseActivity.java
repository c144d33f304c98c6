/*
 * Gives every screen shared feedback helpers. vibrate checks the stored flag before buzzing,
 * playClickSound plays the system click through the window's decor view, and the flag itself lives
 * in AppPreferences under a single key.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.SoundEffectConstants;

/**
 * Base of every screen: click feedback (a short vibration while the vibration setting is on, the
 * system click sound) and the stored vibration flag.
 */
public class BaseActivity extends Activity {

	final void vibrate(){
		if(isVibrationEnabled()){
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATION_MS);
		}
	}

	// Vibration counts as enabled until the user turns it off.
	final boolean isVibrationEnabled(){
		return AppPreferences.getInstance().getBoolean(PREF_VIBRATION, true);
	}

	final void setVibrationEnabled(boolean enabled){
		AppPreferences.getInstance().putBoolean(PREF_VIBRATION, enabled);
	}

	final void playClickSound(){
		// The decor view exists for every window, so no layout-specific view is needed to play the
		// sound.
		getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
	}

	/**
	 * Close hook of the close buttons: the same feedback as the other back buttons.
	 */
	final void onClosePressed(){
		vibrate();
	}

	//private ///////////////////////////////////////////////////

	private static final String PREF_VIBRATION = "vibration";
	/**
	 * Length of each feedback buzz in milliseconds.
	 */
	private static final long VIBRATION_MS = 40;
}
