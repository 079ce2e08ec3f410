/*
 * Reads the app's own package data: the requested permissions, optionally narrowed by a predicate
 * on each permission's flags, and whether the native library directory holds a file matching a
 * name.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.zenvovel.ads.extensions.getCompatApplicationInfo
import com.zenvovel.ads.extensions.getCompatPackageInfo
import java.io.File

/**
 * Keeps only permissions whose flag word has the REQUESTED_PERMISSION_GRANTED bit set.
 */
internal fun getPermissions(context: Context): List<String> = filterPermissions(
    context
) { _, flags ->
    (flags and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
}

internal fun hasNativeLibrary(context: Context, name: String): Boolean = runCatching {
    val applicationInfo = context.getCompatApplicationInfo() ?: return false
    val nativeLibraryDir = applicationInfo.nativeLibraryDir ?: return false

    return File(nativeLibraryDir).listFiles()?.any {
        it.name.startsWith(name, false)
    } == true
}.getOrDefault(false)

internal fun filterPermissions(
    context: Context,
    predicate: ((String, Int) -> Boolean)? = null
): List<String> = runCatching {
    // Any null lookup throws inside runCatching, so the whole call falls back to an empty list.
    val packageInfo = requireNotNull(context.getCompatPackageInfo(PackageManager.GET_PERMISSIONS))
    val permissions = requireNotNull(packageInfo.requestedPermissions)
    val flags = requireNotNull(packageInfo.requestedPermissionsFlags)

    if (predicate == null) {
        permissions.toList()
    } else {
        // The two arrays run in parallel, so the same index pairs a name with its flags.
        permissions.filterIndexed { index, _ -> predicate(permissions[index], flags[index]) }
    }
}.getOrDefault(emptyList())
