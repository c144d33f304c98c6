package org.garvivo.android.framfeupowermanager;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TaskKillJob implements BackgroundTask {

	final TaskKillActivity activity;

	/** プロセス停止個数。 */
	private int killCount;

	TaskKillJob(TaskKillActivity activity) {
		this.activity = activity;
		killCount = 0;
	}

	@Override
	public boolean execute() {
		try {

			// 自アプリは対象外
			List<String> exPkgNames = new ArrayList<String>();
			exPkgNames.add(activity.getApplicationContext().getPackageName());

			// The stopped-process count is kept for onComplete to display.
			killCount = ProcessUtils.restartUnprotectedProcesses(activity.getApplicationContext(),
					exPkgNames);

			// 4秒待機
			Thread.sleep(4000);

		} catch (InterruptedException e) {
			// An interrupted wait is only logged, and execute still returns true.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onComplete() {
		// バックグラウンド処理終了時(Fin)
		activity.findViewById(R.id.LayoutDuaring).setVisibility(View.GONE);
		// The star is stopped after the in-progress layout is hidden and before the count is
		// shown.
		activity.pauseStar();
		activity.showEndMessage(killCount);

		// レイアウト更新
		activity.findViewById(R.id.LayoutEnd).setVisibility(View.VISIBLE);

	}

}
