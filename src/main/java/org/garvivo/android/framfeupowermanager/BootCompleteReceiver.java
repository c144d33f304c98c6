/*
 * Broadcast receiver whose onReceive leaves both the context and the intent unused.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, final Intent intent) {
	}

}
