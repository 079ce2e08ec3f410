/*
 * Looks up this process in the activity manager's running list by pid, and counts it as foreground
 * only at foreground importance.
 */
package com.zenvovel.ads

import android.app.ActivityManager
import android.content.Context
import android.os.Process

internal object ProcessInfoProvider {

    fun getRunningProcessInfo(context: Context): ActivityManager.RunningAppProcessInfo? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.runningAppProcesses?.find { it.pid == Process.myPid() }
    }

    fun isInForeground(context: Context): Boolean {
        // When the manager or this process can't be found, the process counts as foreground.
        val processInfo = getRunningProcessInfo(context) ?: return true
        return processInfo.isCurrentProcess(context) &&
            processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

}
