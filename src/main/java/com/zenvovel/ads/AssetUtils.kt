/*
 * Probes assets without throwing: any exception, such as a missing path, gives false, and
 * assetExists tests a file by opening and closing it.
 */
package com.zenvovel.ads

import android.content.res.AssetManager

internal fun AssetManager.isNonEmptyAssetDir(dirPath: String): Boolean = runCatching {
    val list = list(dirPath)
    list != null && list.isNotEmpty()
}.getOrDefault(false)

internal fun AssetManager.assetExists(path: String): Boolean = runCatching {
    open(path).close()
    true
}.getOrDefault(false)
