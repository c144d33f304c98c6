/*
 * BackgroundTask for RecoverSignalActivity: execute sends one request to a fixed address through
 * activity.request and returns true; onComplete then sets the finished status text.
 */
package org.garvivo.android.framfeupowermanager;

class RecoverSignalBeaconTask implements BackgroundTask {
	
	final RecoverSignalActivity activity;
	
	RecoverSignalBeaconTask(RecoverSignalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean execute() {
		// ビーコン送信
		activity.request("http://app-publisher.example/beacon.gif");
		return true;
	}

	@Override
	public void onComplete() {
		// バックグラウンド処理終了時(Fin)
		activity.statusText.setText(activity.getString(R.string.recovering_end));
	}

}
