/*
 * Sends a plain-text share to the app picked in the chooser dialog, addressed by package name,
 * then dismisses the dialog.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ShareTargetClickListener implements AdapterView.OnItemClickListener {
	/** 表示対象の共有先情報 */
	private final List<ShareTarget> targets;

	/** 呼び出し元アクティビティ */
	private final Activity activity;

	/** 表示中のダイアログ */
	private final AlertDialog dialog;

	ShareTargetClickListener(List<ShareTarget> targets, final Activity activity, AlertDialog dialog) {
		this.targets = targets;
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 送信処理
		ShareTarget target = targets.get(position);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// setPackage sends the intent to the chosen app instead of opening the system chooser.
		intent.setPackage(target.packageName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		// Facebookの場合はurlのみ送信
		if ("Facebook".contains(target.label) || "facebook".contains(target.label)) {
			// Chosen when the label is a substring of "Facebook" or "facebook": "Facebook"
			// matches, "Facebook Lite" does not; only the store address goes in the text.
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
					+ activity.getPackageName());
		} else {
			// Other apps get the app name, a space and the store details address for this package.
			StringBuilder builder = new StringBuilder(128);
			builder.append(activity.getString(R.string.app_name));
			builder.append(" https://play.google.com/store/apps/details?id=")
					.append(activity.getPackageName());
			intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
		}
		activity.startActivity(intent);
		dialog.dismiss();

	}

}
