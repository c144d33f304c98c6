/*
 * Static helpers for picking a random index other than the previous one, opening a URL in a
 * viewing activity and testing for a Japanese default locale.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class AppUtils {
    /**
     * Returns an index in 0..maxIndex-1, where lastIndex -1 means there was no previous pick.
     * Otherwise it adds 1 plus a random step of 0..maxIndex-2 to lastIndex and wraps; for example,
     * maxIndex 5 and lastIndex 3 give 4, 5→0, 6→1 or 7→2, so 3 never repeats.
     */
    public static int pickRandomIndex(int maxIndex, int lastIndex){
        int result;

        if(lastIndex == -1){
            result = (int)(Math.random() * maxIndex);
        }else{
            result = (lastIndex + 1 + (int)(Math.random() * (maxIndex - 1)));

            if(result > maxIndex){
                result -= maxIndex;
            }

            if(result > maxIndex - 1){
                result = 0;
            }
        }

        return result;
    }
    
    public static void openUrlWithClass(Activity activity, String baseUrl) {
        String className = activity.getClass().getSimpleName();
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("&class=");
        sb.append(className);
        
        openUrl(activity.getApplicationContext(), sb.toString());
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is needed because openUrlWithClass passes the application context rather
            // than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {}
    }
    
    public static boolean isJapaneseLocale(){
        return Locale.JAPAN.equals(Locale.getDefault());
    }
}
