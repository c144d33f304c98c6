/*
 * Shows a dialog listing the activities that accept a plain-text ACTION_SEND, sorted by display
 * name; ShareTargetAdapter draws the rows and ShareTargetClickListener sends to the picked one.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareChooser {

	public static void showShareChooser(final Activity activity) {
		final List<ShareTarget> targets = new ArrayList<ShareTarget>();
		// 共有メニューの一覧を生成
		PackageManager pm = activity.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// MATCH_DEFAULT_ONLY keeps only activities in the DEFAULT category; with none, the dialog
		// still opens with an empty list.
		List<ResolveInfo> resList = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		Collections.sort(resList, new ResolveInfo.DisplayNameComparator(pm));
		for (int i = 0; i < resList.size(); i++) {
			final ShareTarget target = new ShareTarget();
			ResolveInfo res = resList.get(i);
			target.label = res.loadLabel(pm).toString();
			target.icon = res.loadIcon(pm);
			// Only the package name is kept, because the click listener later addresses the share
			// by package, not by activity.
			target.packageName = res.activityInfo.packageName;
			targets.add(target);
		}

		// DialogのView用意
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_list, null, false);
		ListView list = (ListView) dialogView.findViewById(android.R.id.list);
		// Divider alpha runs from 0 to 255, so 80 draws it about one third opaque.
		list.getDivider().setAlpha(80);
		// The same targets list backs both the adapter and the click listener, so a row position
		// picks the same entry in each.
		list.setAdapter(new ShareTargetAdapter(activity, targets));

		final String message = AppUtils.isJapaneseLocale() ? "アプリケーションを選択" : "Complete action using";
		// ダイアログ構築
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(activity);
		alertDlg.setTitle(message);
		alertDlg.setIcon(R.drawable.ic_launcher);
		alertDlg.setView(dialogView);

		final AlertDialog dialog = alertDlg.create();
		dialog.show();

		// リストアイテムのイベントを受け付けるリスナーを設定
		list.setOnItemClickListener(new ShareTargetClickListener(targets, activity, dialog));

	}
}
