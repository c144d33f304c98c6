/*
 * Handles the policy accept click: stores the agreed flag, then opens MainActivity and finishes
 * PolicyActivity.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.view.View;

class AcceptPolicyListener implements View.OnClickListener {

	final PolicyActivity activity;
	
	AcceptPolicyListener(PolicyActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		// ポリシーに同意済みとしてMainActivityへ移行
		AppPreferences.getInstance().setPolicyAgreed(true);
		// メイン画面表示
		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		activity.startActivity(intent);
		// Finishing removes the policy screen, so Back from MainActivity does not return to it.
		activity.finish();
	}

}
