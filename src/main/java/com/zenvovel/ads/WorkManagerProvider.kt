package com.zenvovel.ads

import android.content.Context
import unnamed.rf4

/**
 * Any exception while obtaining the instance is swallowed and turned into null.
 */
fun getWorkManagerOrNull(context: Context): rf4? = runCatching {
    androidx.work.impl.b.d(context)
}.getOrNull()
