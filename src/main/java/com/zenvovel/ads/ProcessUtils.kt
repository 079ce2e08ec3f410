/*
 * A process counts as main when its name is null, empty or the package name.
 */
package com.zenvovel.ads

import android.app.ActivityManager
import android.content.Context

fun ActivityManager.RunningAppProcessInfo.isMainProcess(
    context: Context
) = processName.isNullOrEmpty() || processName == context.packageName
