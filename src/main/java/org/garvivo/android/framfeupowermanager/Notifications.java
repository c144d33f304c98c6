/*
 * Builds and cancels two status-bar notifications from the battery state that MainService holds in
 * static fields. showStatusNotification posts an ongoing entry whose title shows the level, with a
 * small icon chosen per percent and a large icon chosen per quarter. updateLowBatteryNotification
 * treats the persisted low-battery flag as a latch: it posts a one-time alert when the level drops
 * to 20 or below and cancels it when the level rises above 20. A tap on either notification opens
 * MainActivity.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.support.v4.app.NotificationCompat;

public class Notifications {
    public static void showStatusNotification(Context context){
        // FLAG_IMMUTABLE stops the receiver from changing the intent; with request code 0 and the
        // same MainActivity intent, both notifications resolve to one matching PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // message stays empty while charging, so only the title shows then.
        String title = "";
        String message = "";
        
        // Charging uses its own format string and no phrase; otherwise Phrases.pickPhrase supplies
        // the body text for the current level.
        if(MainService.batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING){
            title = String.format(context.getString(R.string.notification_desc_charging),
                    MainService.batteryLevel);
        }else{
            title = String.format(context.getString(R.string.notification_desc_normal), MainService.batteryLevel);
            message = Phrases.pickPhrase(MainService.batteryLevel);
        }
        
        // notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(contentIntent);
        // batteryLevel indexes stateIcons directly, so it must be within 0..100. The array has 101
        // entries, st_00 to st_100; for example, level 42 uses st_42.
        builder.setSmallIcon(stateIcons[MainService.batteryLevel]);
        builder.setContentTitle(title);
        builder.setContentText(message);
        
        Resources res = context.getResources();
        // decodeResource turns the drawable id into a Bitmap, because the large icon takes a
        // Bitmap rather than a resource id.
        builder.setLargeIcon(BitmapFactory.decodeResource(res, iconForLevel(MainService.batteryLevel)));
        builder.setAutoCancel(false);
        builder.setWhen(0L);
        
        // getNotification is the builder's older name for build.
        Notification n = builder.getNotification();
        // Assigning flags replaces any flags the builder set and leaves only ONGOING_EVENT, so the
        // user cannot swipe the entry away.
        n.flags = Notification.FLAG_ONGOING_EVENT;
        
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again under the same id replaces the earlier status entry instead of adding a
        // second one.
        manager.notify(NSID_STATUS, n);
    }
    
    public static void updateLowBatteryNotification(Context context){
        // Read once, so both checks below test the same level and the same flag.
        int currentBatteryLevel = MainService.batteryLevel;
        AppPreferences prefs = AppPreferences.getInstance();
        boolean currentLowBatteryNotified = prefs.isLowBatteryNotified();
        
        // Level 20 or below with no alert yet: the flag is set before posting, so later calls at a
        // low level skip this branch and the alert is posted only once per drop.
        if(currentBatteryLevel <= 20 && !currentLowBatteryNotified){
            prefs.setLowBatteryNotified(true);
            
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentIntent(contentIntent);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setTicker(context.getString(R.string.notification_low_battery_title));
            builder.setContentTitle(context.getString(R.string.notification_low_battery_title));
            builder.setContentText(context.getString(R.string.notification_low_battery_text));
            builder.setWhen(0L);
            
            Notification n = builder.getNotification();
            // AUTO_CANCEL alone means a tap removes the alert, and because it is not ongoing it
            // can also be swiped away.
            n.flags = Notification.FLAG_AUTO_CANCEL;
            
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(NSID_LOW_BATTERY, n);
        }
        // Above 20 with the flag set: clearing the flag re-arms the alert for the next drop, and
        // the alert is removed if it is still shown. Between the two branches nothing changes; for
        // example, level 20 already notified or level 50 not notified.
        if(currentBatteryLevel > 20 && currentLowBatteryNotified){
            prefs.setLowBatteryNotified(false);
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            //stop notification
            nm.cancel(NSID_LOW_BATTERY);
        }
    }
    
    /**
     * Removes the ongoing status entry, which the user cannot dismiss.
     */
    public static void cancelStatusNotification(Context context){
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NSID_STATUS);
    }
    
    //private //////////////////////////////////////////////
    
    private static int iconForLevel(int level){
    	// Maps 0..24, 25..49 and 50..74 to icon_1..icon_3; every other value, including 75..100
    	// and out-of-range values such as -1, gets icon_4. For example, level 60 gives icon_3.
    	if(level >= 0 && level <= 24){
    		return R.drawable.icon_1;
    	}else if(level >= 25 && level <= 49){
    		return R.drawable.icon_2;
    	}else if(level >= 50 && level <= 74){
    		return R.drawable.icon_3;
    	}else{
    		return R.drawable.icon_4;
    	}
    }
    
    /**
     * Separate ids let each notification be posted or cancelled without touching the other.
     */
    private static final int NSID_STATUS = 1;
    private static final int NSID_LOW_BATTERY = 2;
    private static int[] stateIcons = {
    	R.drawable.st_00, R.drawable.st_01, R.drawable.st_02, R.drawable.st_03, R.drawable.st_04,
    	R.drawable.st_05, R.drawable.st_06, R.drawable.st_07, R.drawable.st_08, R.drawable.st_09,
    	R.drawable.st_10, R.drawable.st_11, R.drawable.st_12, R.drawable.st_13, R.drawable.st_14,
    	R.drawable.st_15, R.drawable.st_16, R.drawable.st_17, R.drawable.st_18, R.drawable.st_19,
    	R.drawable.st_20, R.drawable.st_21, R.drawable.st_22, R.drawable.st_23, R.drawable.st_24,
    	R.drawable.st_25, R.drawable.st_26, R.drawable.st_27, R.drawable.st_28, R.drawable.st_29,
    	R.drawable.st_30, R.drawable.st_31, R.drawable.st_32, R.drawable.st_33, R.drawable.st_34,
    	R.drawable.st_35, R.drawable.st_36, R.drawable.st_37, R.drawable.st_38, R.drawable.st_39,
    	R.drawable.st_40, R.drawable.st_41, R.drawable.st_42, R.drawable.st_43, R.drawable.st_44,
    	R.drawable.st_45, R.drawable.st_46, R.drawable.st_47, R.drawable.st_48, R.drawable.st_49,
    	R.drawable.st_50, R.drawable.st_51, R.drawable.st_52, R.drawable.st_53, R.drawable.st_54,
    	R.drawable.st_55, R.drawable.st_56, R.drawable.st_57, R.drawable.st_58, R.drawable.st_59,
    	R.drawable.st_60, R.drawable.st_61, R.drawable.st_62, R.drawable.st_63, R.drawable.st_64,
    	R.drawable.st_65, R.drawable.st_66, R.drawable.st_67, R.drawable.st_68, R.drawable.st_69,
    	R.drawable.st_70, R.drawable.st_71, R.drawable.st_72, R.drawable.st_73, R.drawable.st_74,
    	R.drawable.st_75, R.drawable.st_76, R.drawable.st_77, R.drawable.st_78, R.drawable.st_79,
    	R.drawable.st_80, R.drawable.st_81, R.drawable.st_82, R.drawable.st_83, R.drawable.st_84,
    	R.drawable.st_85, R.drawable.st_86, R.drawable.st_87, R.drawable.st_88, R.drawable.st_89,
    	R.drawable.st_90, R.drawable.st_91, R.drawable.st_92, R.drawable.st_93, R.drawable.st_94,
    	R.drawable.st_95, R.drawable.st_96, R.drawable.st_97, R.drawable.st_98, R.drawable.st_99,
    	R.drawable.st_100
    };
}
