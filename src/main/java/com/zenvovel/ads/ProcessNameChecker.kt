/*
 * Matches a running process to this app by package name, and a missing or empty name also matches.
 */
package com.zenvovel.ads

import android.app.ActivityManager
import android.content.Context

internal fun ActivityManager.RunningAppProcessInfo.isCurrentProcess(context: Context): Boolean {
    val name = processName
    return name.isNullOrEmpty() || name == context.packageName
}
