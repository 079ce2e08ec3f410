/*
 * Returns the WorkManager instance typed as rf4, or null if getInstance throws any exception.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.work.WorkManager as rf4

fun getWorkManagerOrNull(context: Context): rf4? = runCatching {
    rf4.getInstance(context)
}.getOrNull()
