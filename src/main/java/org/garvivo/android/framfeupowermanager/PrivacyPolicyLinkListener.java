/*
 * Opens WebActivity with a policy page address chosen by locale, the Japanese page when
 * AppUtils.isJapaneseLocale is true and the English one otherwise, plus a title string.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyLinkListener implements View.OnClickListener {

	final PolicyActivity activity;
	
	PrivacyPolicyLinkListener(PolicyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity.getApplicationContext(), WebActivity.class);
		if (AppUtils.isJapaneseLocale()) {
			intent.putExtra("extra_url", "http://app-publisher.example/privacy/userdata_policy_ja.html");
		} else {
			// 日本語以外の場合は英語を設定
			intent.putExtra("extra_url", "http://app-publisher.example/privacy/userdata_policy_en.html");
		}
		// The page address and its title travel to WebActivity as the extras extra_url and
		// extra_url_title.
		intent.putExtra("extra_url_title", activity.getString(R.string.userdate_policy));
		activity.startActivity(intent);
		activity.resumed = true;
	}

}
