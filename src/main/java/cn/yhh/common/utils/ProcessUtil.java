/*
 * Finds the name of the process this code runs in. It looks up the caller's pid and matches it
 * against each entry in the system's list of running app processes.
 */
package cn.yhh.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtil {

    /**
     * The name of the running process with this process's pid, or "" when none is listed.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list skips the loop and falls through to the empty result, the same as a list
        // with no entry for this pid.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
