/*
 * Locates the ad cache folder inside the app's cache directory and picks a cache size from the
 * file system's capacity, kept within fixed bounds.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.StatFs
import java.io.File
import kotlin.math.max
import kotlin.math.min

internal object CacheUtils {

    private const val CACHE_DIR_NAME = "zenvovel-cache"
    private const val DEFAULT_MAX_CACHE_SIZE = 10 * 1024 * 1024L // 10MB
    private const val MAX_CACHE_SIZE = 30 * 1024 * 1024L // 30MB

    fun cacheDirectory(context: Context): File {
        val directory = context.cacheDir

        return File(directory, CACHE_DIR_NAME)
    }

    fun calculateCacheSize(cacheDir: File, minSize: Long = DEFAULT_MAX_CACHE_SIZE): Long {
        // Use 2% of the total space of the directory's file system, falling back to minSize
        val size = runCatching {
            val stat = StatFs(cacheDir.absolutePath)

            stat.blockCountLong * stat.blockSizeLong / 50
        }.getOrDefault(minSize)

        // The result always falls between 10MB and 30MB, so a minSize below 10MB still gives 10MB.
        // For example, a 64GB volume gives about 1.28GB, which is capped to 30MB.
        return max(min(size, MAX_CACHE_SIZE), DEFAULT_MAX_CACHE_SIZE)
    }

}
