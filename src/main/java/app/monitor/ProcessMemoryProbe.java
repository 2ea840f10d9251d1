/*
 * Captures the device memory state and this process's name at construction. The constructor fills
 * memoryInfo once through ActivityManager. It then scans the running app processes for the one
 * whose pid matches this process and takes its name. If the list is null or has no match, the
 * package name is used instead.
 */
package app.monitor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public final class ProcessMemoryProbe {
    public final String processName;
    public final Context context;
    public final ActivityManager activityManager;
    /**
     * Filled once in the constructor, so it reflects memory at that moment and is not refreshed
     * here.
     */
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtime;

    static {
        rb.a_2.d();
    }

    public ProcessMemoryProbe(Context context) {

        this.runtime = Runtime.getRuntime();
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        int pid = android.os.Process.myPid();

        List<ActivityManager.RunningAppProcessInfo> processInfos = this.activityManager.getRunningAppProcesses();

        if (processInfos != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iter = processInfos.iterator();
            ActivityManager.RunningAppProcessInfo procInfo;
            do {
                if (!iter.hasNext()) {
                    // no entry for this pid, fall back to the package name
                    this.processName = this.context.getPackageName();
                    return;
                }

                procInfo = iter.next();
            } while (procInfo.pid != pid);

            this.processName = procInfo.processName;
            return;
        }

        this.processName = this.context.getPackageName();
    }

}
