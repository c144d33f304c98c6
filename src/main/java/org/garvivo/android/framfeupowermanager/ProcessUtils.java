/*
 * Finds app processes that may be restarted and restarts them. getRunningProcesses collects
 * candidates from the running-process list on older systems, or from LOLLIPOP_MR1 on from
 * synthetic entries built one per launcher activity. It keeps only those isKillable accepts: not
 * on the protected list, a single-package process named after its package, and with a launcher
 * entry whose app is neither system nor persistent. restartUnprotectedProcesses then calls
 * restartPackage on each kept process that is not in the caller's list and returns how many it
 * touched.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessUtils {
    /**
     * Compared case-insensitively against the process name in isProtectedProcess; input-method
     * processes are protected separately by prefix.
     */
    private static final String[] protectedProcesses = new String[]{
        "system",
        "com.android.phone",
        "android.process.acore",
        "android.process.media",
        "com.android.bluetooth",
        "com.android.smspush"
    };
    
    /**
     * The parameter shadows the static array of the same name, so only the caller's list is
     * checked here, on top of the filtering getRunningProcesses has already done.
     */
    public static int restartUnprotectedProcesses(Context context, List<String> protectedProcesses){
        int count = 0;
        final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> infos = getRunningProcesses(context, am);
        
        for(RunningAppProcessInfo app : infos){
            if(!protectedProcesses.contains(app.processName)){
                // The process name is passed as a package name; isKillable has already required
                // the two to match for each kept entry.
                am.restartPackage(app.processName);
                count++;
            }
        }
        
        return count;
    }
    
    /**
     * Entries with no package name are skipped, and when two launcher activities share a process
     * name the later one replaces the earlier.
     */
    public static HashMap<String, ResolveInfo> getLauncherActivities(Context context){
    	HashMap<String, ResolveInfo> map = new HashMap<String, ResolveInfo>();
    	
    	Intent mainIntent = new Intent(Intent.ACTION_MAIN);
    	mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    	List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(mainIntent, 0);
    	
	    int size = launchers.size();
		for(int i=0; i<size; i++){
			ResolveInfo info = launchers.get(i);
			if(info == null || info.activityInfo == null || info.activityInfo.packageName == null){
				continue;
			}
			
	        // Keyed by processName rather than packageName because isSystemProcess looks entries
	        // up by process name.
	        map.put(info.activityInfo.processName, info);
		}
		
		return map;
    }
    
    public static List<RunningAppProcessInfo> getRunningProcesses(Context context, ActivityManager am){
        List<RunningAppProcessInfo> processes;
        HashMap<String, ResolveInfo> launchers = ProcessUtils.getLauncherActivities(context);

        // From LOLLIPOP_MR1 on, the candidates come from the launcher map rather than from
        // getRunningAppProcesses, so every launchable app is listed whether it is running or not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            processes = buildProcessListFromLaunchers(launchers);
        }else{
            processes = am.getRunningAppProcesses();
        }
        
        int size = processes.size();
        List<RunningAppProcessInfo> killableProcesses = new ArrayList<RunningAppProcessInfo>();

        for(int i = 0; i < size; i++){
            RunningAppProcessInfo info = processes.get(i);

            if (ProcessUtils.isKillable(info, launchers)){
                killableProcesses.add(info);
            }
        }
        
        return killableProcesses;
    }

    private static List<RunningAppProcessInfo> buildProcessListFromLaunchers(HashMap<String, ResolveInfo> launchers) {
        List<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>();

        for (ResolveInfo info : launchers.values()) {
            // Each synthetic entry uses the package name as both process name and sole package,
            // with pid 0, so it passes isKillable's single-package check.
            processes.add(new RunningAppProcessInfo(info.activityInfo.packageName, 0, new String[]{info.activityInfo.packageName}));
        }
        return processes;
    }
    
    /**
     * True when FLAG_SYSTEM is among the flags, whatever other bits are set.
     */
    public static boolean hasSystemFlag(int flags){
    	return ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
    }
    
    public static boolean isProtectedProcess(RunningAppProcessInfo info){
    	String name = info.processName;
    	if(name == null){
    		return false;
    	}
    	
    	// Every process whose name starts with com.android.inputmethod is protected, whatever
    	// follows the prefix.
    	if(name.startsWith("com.android.inputmethod")){
    		return true;
    	}
    	
    	for(String s: protectedProcesses){
    		if(s.equalsIgnoreCase(name)){
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public static boolean isKillable(RunningAppProcessInfo info, HashMap<String, ResolveInfo> map){
    	// Order matters: pkgList is checked for null and for length 1 before pkgList[0] is read.
    	return (
        		!isProtectedProcess(info)
        		&& info.pkgList != null && info.pkgList.length == 1 && info.processName.equals(info.pkgList[0])
        		&& !isSystemProcess(info, map)
    		);
    }
    
    public static boolean hasPersistentFlag(int flags){
    	// The same mask test as hasSystemFlag, applied to FLAG_PERSISTENT.
    	return ((flags & ApplicationInfo.FLAG_PERSISTENT) == ApplicationInfo.FLAG_PERSISTENT);
    }
    
    public static boolean isSystemProcess(RunningAppProcessInfo info, HashMap<String, ResolveInfo> launcherActivities){
    	// Starts as true, so a process with no launcher entry under its name, or with missing
    	// activity or application info, counts as system and is never killable.
    	boolean result = true;
    	
    	ResolveInfo launcher = launcherActivities.get(info.processName);
    	
    	if(launcher != null && launcher.activityInfo != null && launcher.activityInfo.applicationInfo != null){
	    	ApplicationInfo applicationInfo = launcher.activityInfo.applicationInfo;
	    	// Flags that include FLAG_SYSTEM or FLAG_PERSISTENT count as system.
	    	result = (hasSystemFlag(applicationInfo.flags) || hasPersistentFlag(applicationInfo.flags));
    	}
    	
    	return result;
    }
}
