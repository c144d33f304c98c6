/*
 * Keeps app settings in one shared preferences file through a single instance created when the
 * class loads. Generic typed getters and putters sit under named wrappers, and each wrapper fixes
 * its key and its default, so callers never pass key strings. Every put opens a fresh editor for
 * one value and saves it through commitEdit, which uses apply or commit according to a flag the
 * static block sets once from the SDK level.
 */
package org.garvivo.android.framfeupowermanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Process-wide wrapper over the private "PREF_GARVIVO" preferences file. init must run before
 * any get or put, or prefs is still null.
 */
@SuppressLint({ "CommitPrefEdits", "NewApi" })
public class AppPreferences {
    protected AppPreferences(){
    }
    
    // Returns the instance assigned at class load; the field is private and set only there, so the
    // result is never null.
    public synchronized static AppPreferences getInstance(){
        return preferencesInstance;
    }
    
    //public /////////////////////////////////////
    
    public void init(Context context){
        // MODE_PRIVATE keeps the file readable by this app only; calling init again replaces prefs
        // with a new handle.
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
    
    // Returns defValue when the key is absent; a key stored under another type makes the platform
    // throw ClassCastException.
    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue){
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue){
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value){
        // Each put opens its own editor, so two puts make two separate saves rather than one
        // batch.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEdit(editor);
    }

    public void putLong(String key, long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        commitEdit(editor);
    }

    public void putString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        commitEdit(editor);
    }

    public void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        commitEdit(editor);
    }
    
    // purpose wrapper
    
    public int getExperience(){
        return getInt("experience", 0);
    }
    
    public void setExperience(int experience){
        putInt("experience", experience);
    }
    
    public boolean isLowBatteryNotified(){
        return getBoolean("is_low_battery_notified", false);
    }
    
    public void setLowBatteryNotified(boolean notified){
        putBoolean("is_low_battery_notified", notified);
    }
    
    public boolean isPolicyAgreed(){
        return getBoolean("pref_agreed_policy", false);
    }
    
    public void setPolicyAgreed(boolean agreed){
        putBoolean("pref_agreed_policy", agreed);
    }
    
    public boolean isNotificationEnabled(){
        // Notifications default to on, while the other boolean flags default to false.
        return getBoolean("notification", true);
    }

    public void setNotificationEnabled(boolean enabled){
        putBoolean("notification", enabled);
    }
    
    public int getBackIndex(){
        return getInt("back_index", 0);
    }
    
    public void setBackIndex(int index){
        putInt("back_index", index);
    }
    
    public String getLastLaunchDate(){
        return getString("last_launch_date", "");
    }
    
    public void setLastLaunchDate(String date){
        putString("last_launch_date", date);
    }
    
    public long getLastQuestTime(){
        // Returns 0 until a time has been stored.
        return getLong("last_quest_time", 0);
    }
    
    public void setLastQuestTime(long time){
        putLong("last_quest_time", time);
    }
    
    //private ///////////////////////////////////
    
    private void commitEdit(SharedPreferences.Editor editor){
        // apply updates memory at once and writes to disk in the background with no result; commit
        // writes synchronously and returns a success flag, which is not read here.
        if(useApply){
            editor.apply();
        }else{
            editor.commit();
        }
    }
    
    static {
        // Editor.apply exists from GINGERBREAD (API 9) on, so older devices fall back to commit.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            useApply = true;
        }else{
            useApply = false;
        }
    }
    
    // Set by the static block above, which runs before any instance is created.
    private static boolean useApply;
    private static AppPreferences preferencesInstance = new AppPreferences();
    private static String prefName = "PREF_GARVIVO";
    private SharedPreferences prefs;
}
