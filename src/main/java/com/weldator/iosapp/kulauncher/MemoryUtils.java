/*
 * Memory helpers built on ActivityManager. One asks the system to kill the background processes of
 * other packages. The other reports free memory as a percentage of the total read from
 * /proc/meminfo.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public final class MemoryUtils {
  public static void killBackgroundApps(Context context) {
    try {
        // Any exception ends the whole pass silently.
        System.gc();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List procs = activityManager.getRunningAppProcesses();
        if (procs != null) {
            for (int i = 0; i < procs.size(); i++) {
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) procs.get(i);
                String[] pkgList = processInfo.pkgList;
                if (pkgList != null) {
                    int importance = processInfo.importance;
                    // Importance above 300, the IMPORTANCE_SERVICE value, covers processes ranked
                    // below running services, such as cached ones. Each of their packages except
                    // this app's own is killed.
                    if (importance > 300) {
                        for (int j = 0; j < pkgList.length; j++) {
                            if (!pkgList[j].equals(context.getPackageName())) {
                                activityManager.killBackgroundProcesses(pkgList[j]);
                            }
                        }
                    }
                }
            }
        }
    } catch (Exception e) {
    }
  }

  /**
   * Reads the first line of /proc/meminfo, in the form MemTotal followed by a number of kB, and
   * converts it to bytes and then MB: 2048000 kB gives 2000. Any failure returns 0.
   */
  private static long getTotalMemoryMb() {
    long total = 0L;
    try {
        FileReader fileReader = new FileReader("/proc/meminfo");
        BufferedReader reader = new BufferedReader(fileReader, 8192);
        String firstLine = reader.readLine();
        long value = Long.valueOf(firstLine.split("\\s+")[1]).longValue();
        total = value * 1024L;
        reader.close();
    } catch (Exception e) {
    }
    return total / 1048576L;
  }

  public static int getAvailableMemoryPercent(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memInfo);
    // Free MB times 100, divided by total MB, gives the percentage: 500 MB free of 2000 gives 25.
    long availMem = memInfo.availMem / 1048576L * 100L;
    long totalMem = getTotalMemoryMb();
    return (int) (availMem / totalMem);
  }
}
