/*
 * Locates the SDK's cache folder under the app cache directory and sizes it from the filesystem
 * that holds a given directory.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.StatFs
import java.io.File

internal object DiskCacheHelper {

    fun getCacheDirectory(context: Context) = context.cacheDir.resolve("zenvovel-cache")

    // 2% of the total disk space, kept between 10 MB and 30 MB
    fun calculateCacheSize(dir: File, default: Long = 10_485_760L) =
        runCatching {
            // If StatFs throws, the default is used and still clamped. For example, 256 MB total
            // gives 5.37 MB, raised to 10 MB, and 64 GB gives 1.28 GB, capped at 30 MB.
            val stats = StatFs(dir.absolutePath)
            val totalBytes = stats.blockCountLong * stats.blockSizeLong
            totalBytes / 50
        }.getOrDefault(default).coerceAtMost(31_457_280L).coerceAtLeast(10_485_760L)

}
