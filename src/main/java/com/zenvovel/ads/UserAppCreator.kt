/*
 * Turns one PackageInfo into a UserApp snapshot holding its category, inactivity, label, version
 * and install and update times. Values that cannot be read are left null rather than failing the
 * whole record.
 */
package com.zenvovel.ads

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.zenvovel.ads.api.submodels.UserApp
import com.zenvovel.ads.api.submodels.UserAppCategory
import com.zenvovel.ads.extensions.getCompatVersionCode
import java.util.Date

internal class UserAppCreator(
    private val context: Context,
    private val info: PackageInfo
) {

    @Suppress("DEPRECATION")
    fun create(): UserApp {
        // Application category exists only from API 26 (O), so older devices report a null
        // category.
        val category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            UserAppCategory.fromValue(info.applicationInfo?.category) else null

        // If the usage stats service is unavailable, isInactive stays null.
        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager

        val isInactive = usageStatsManager?.isAppInactive(info.packageName)

        // Label loading can throw; a failure gives a null name.
        val appName = runCatching {
            info.applicationInfo?.loadLabel(context.packageManager)?.toString()
        }.getOrNull()

        val versionCode = info.getCompatVersionCode()

        // firstInstallTime and lastUpdateTime are epoch milliseconds, converted directly to Date.
        return UserApp(
            id = info.packageName,
            category = category,
            installedAt = Date(info.firstInstallTime),
            isInactive = isInactive,
            lastUpdated = Date(info.lastUpdateTime),
            name = appName,
            versionCode = versionCode,
            versionName = info.versionName
        )
    }

}
