/*
 * Home-screen widget that shows one of four battery icons chosen from MainService.batteryLevel and
 * opens MainActivity when tapped. It redraws every instance on the standard update callback and on
 * a custom BATTERY_CHANGED action from this app's package, querying the widget ids again each
 * time.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

public class JohnnyWidgetProvider extends AppWidgetProvider {

	/**
	 * Maps a percentage to four bands: 0–24, 25–49, 50–74, and everything else. For example, 60
	 * gives img_wgt_3, while 100 and any negative level both give img_wgt_4.
	 */
	private static int iconForLevel(final int batteryLevel) {
		int id = R.drawable.img_wgt_4;
		
		if(batteryLevel >= 0 && batteryLevel <= 24) {
			id = R.drawable.img_wgt_1;
		} else if(batteryLevel >= 25 && batteryLevel <= 49) {
			id = R.drawable.img_wgt_2;
		} else if(batteryLevel >= 50 && batteryLevel <= 74) {
			id = R.drawable.img_wgt_3;
		} else {
			id = R.drawable.img_wgt_4;
		}
		
		return id;
	}
	
	public static int[] getWidgetIds(final Context context) {
		ComponentName component = new ComponentName(context, JohnnyWidgetProvider.class);
		return AppWidgetManager.getInstance(context).getAppWidgetIds(component);
	}
	
	/**
	 * True only when the id array is non-null and has at least one entry.
	 */
	public static boolean hasWidgets(final Context context) {
		boolean found = false;
		int[] widgetIds = getWidgetIds(context);
		if(widgetIds != null) {
			if(widgetIds.length > 0) {
				found = true;
			}
		}
		return found;
	}
	
	/**
	 * One RemoteViews is applied to every instance through their ids. Tapping the image
	 * opens MainActivity.
	 */
	private static void updateWidgets(final Context context) {
	
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setImageViewResource(R.id.ImagePeso, iconForLevel(MainService.batteryLevel));
		


		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
    views.setOnClickPendingIntent(R.id.ImagePeso, pendingIntent);

		
		
		AppWidgetManager wm = AppWidgetManager.getInstance(context);
		// Uses freshly fetched ids instead of those passed to onUpdate, so every placed instance
		// is redrawn.
		wm.updateAppWidget(getWidgetIds(context), views);
		
		
	}


	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass dispatches the standard widget broadcasts, such as update, to onUpdate;
		// the custom action is checked afterwards.
		super.onReceive(context, intent);
		String action = intent.getAction();
		if(TextUtils.equals(action, "org.garvivo.android.framfeupowermanager.action.BATTERY_CHANGED")) {
			updateWidgets(context);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		updateWidgets(context);
		
	}


}
