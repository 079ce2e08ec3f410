/*
 * Finds this process's entry among the running app processes and decides whether it counts as the
 * main process.
 */
package com.zenvovel.ads

import android.app.ActivityManager
import android.content.Context
import android.os.Process

internal object RunningProcessHelper {
    
    /* Methods */

    fun getRunningProcessInfo(context: Context) =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }

    fun isCurrentProcessValid(context: Context): Boolean {
        val runningProcess = getRunningProcessInfo(context)
        // If the process is unknown, because there is no ActivityManager or no pid match, it
        // counts as valid. Only a definite non-main result gives false.
        return runningProcess?.let { it.isMainProcess(context) } != false
    }
    
}
