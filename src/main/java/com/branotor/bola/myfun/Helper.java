/*
 * Tells whether a process with the given name is in ActivityManager's running-process list. A null
 * list counts as not running.
 */
package com.branotor.bola.myfun;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process check used by the notification service.
 */
public class Helper {
    public static boolean isAppRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Exact, case-sensitive comparison of the full process name.
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
