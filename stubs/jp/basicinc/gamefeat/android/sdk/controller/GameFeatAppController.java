// Stand-in for the GameFeat offer wall (an ad service, not rebuilt here): shows the SDK's own
// LoadingDialog, the wall's first screen, and fetches no offers.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;

import jp.basicinc.gamefeat.android.sdk.view.dialog.LoadingDialog;

public class GameFeatAppController {
	/**
	 * Keeps no handle on the dialog, so nothing here ever closes it, whereas the SDK's wall moves
	 * on from its loading screen.
	 */
	public static void show(Activity activity) {
		new LoadingDialog(activity).show();
	}
}
