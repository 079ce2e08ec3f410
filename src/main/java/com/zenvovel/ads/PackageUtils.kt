/*
 * Reads the app's own package metadata to find native libraries by file-name prefix and to list
 * requested permissions whose flags pass a filter; any failed lookup gives false or an empty list.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.pm.PackageManager
import com.zenvovel.ads.extensions.getCompatApplicationInfo
import com.zenvovel.ads.extensions.getCompatPackageInfo
import java.io.File

internal fun Context.hasNativeLibrary(prefix: String): Boolean = runCatching {
    val dir = getCompatApplicationInfo()?.nativeLibraryDir ?: return false
    val files = File(dir).listFiles() ?: return false
    files.any { it.name.startsWith(prefix, false) }
}.getOrDefault(false)

internal val Context.grantedPermissions: List<String>
    // Flag bit 2 marks a requested permission as granted
    get() = getRequestedPermissions { _, flags -> (flags and 2) != 0 }

internal fun Context.getRequestedPermissions(
    filter: ((String, Int) -> Boolean)? = null
): List<String> {
    return runCatching {
        val packageInfo = requireNotNull(getCompatPackageInfo(PackageManager.GET_PERMISSIONS))
        val permissions = requireNotNull(packageInfo.requestedPermissions)
        val flags = requireNotNull(packageInfo.requestedPermissionsFlags)
        // Index i pairs each permission with its flag entry; for example, flags 3 has bit 2 set
        // and is kept as granted, while flags 1 is not.
        if (filter == null) permissions.toList() else
            permissions.filterIndexed { i, _ -> filter(permissions[i], flags[i]) }
    }.getOrDefault(emptyList())
}
