/*
 * Returns the WorkManager, or null when getInstance throws, for example before initialization.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.work.WorkManager

internal object WorkManagerHelper {

    fun getWorkManager(context: Context) = runCatching {
        WorkManager.getInstance(context)
    }.getOrNull()

}
