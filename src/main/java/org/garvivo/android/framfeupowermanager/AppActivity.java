/*
 * Lists the user-installed apps and opens the system details screen for a tapped app, falling back
 * to the uninstall screen. A receiver for package removals is registered in onCreate and
 * unregistered in onDestroy. The list is filled by a loader posted to a worker thread after the
 * adapter is attached.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AppActivity extends BaseActivity 
	implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ListView listView = null;
	AppListAdapter adapter = null;
	private AppListController receiver = null;

	/**
	 * Builds one entry for each installed app that lacks FLAG_SYSTEM, loading its label and icon
	 * through the package manager on the calling thread. If no apps match, it returns an empty,
	 * non-null list.
	 */
	final List<AppEntry> loadInstalledApps() {
		List<AppEntry> list = new ArrayList<AppEntry>();
		final PackageManager pm = getPackageManager();
		List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		for(ApplicationInfo info : apps) {
			// A masked result other than FLAG_SYSTEM selects non-system apps.
			if((info.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
				AppEntry item = new AppEntry();
				item.label = info.loadLabel(pm).toString();
				item.icon = info.loadIcon(pm);
				item.packageName = info.packageName;
				
				list.add(item);
			}
		}
		
		return list;
	}


	
	private void setupViews() {
		setContentView(R.layout.app);
		
		listView = (ListView) findViewById(R.id.ListApp);
		adapter = new AppListAdapter(this, getApplicationContext()); 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.ButtonBack).setOnClickListener(this);
		
		// 一覧を作る
		TaskRunner.postToWorker(new AppListLoader(this));
	}
	
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 受付開始
		receiver = new AppListController(this);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		// Package-removal broadcasts carry a "package:" data URI. A filter that names no data
		// scheme does not match intents that have data, so without this line the receiver would
		// never fire.
		filter.addDataScheme("package"); //ここがミソです
		registerReceiver(receiver, filter);
		
		setupViews();
		
		AdManager mgr = new AdManager(this);
		mgr.show();
		
	}
		
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		refresh();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with the registration in onCreate, so the receiver is active for the activity's
		// whole lifetime.
		unregisterReceiver(receiver);
	}

	@Override
	public void onClick(final View view) {
		int viewId = view.getId();
		vibrate();
		
		switch (viewId) {
		case R.id.ButtonBack:
			finish();

		}
		
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		
		vibrate();
		
		// Relies on each row view's tag holding the package name as a String; a tag of another
		// type throws ClassCastException here.
		String packageName = (String) view.getTag();
		Uri packageURI = Uri.parse("package:" + packageName);
    try {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
			startActivity(intent);
		} catch(ActivityNotFoundException e) {
    	// 詳細画面が無い場合はアンインストール画面を開く
    	try {
				Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
				startActivity(uninstallIntent);

    	} catch (Exception ignored) {
    		
    	}
    }
			
	}
	
	private void refresh() {
	}
	

}
