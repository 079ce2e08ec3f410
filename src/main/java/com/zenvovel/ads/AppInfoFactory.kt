/*
 * Assembles the App description from package info, manifest metadata and several device and
 * install lookups, adding fixed platform and SDK version strings.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.extensions.getCompatInstallerPackageName
import com.zenvovel.ads.extensions.getCompatPackageInfo
import com.zenvovel.ads.extensions.getCompatVersionCode
import com.zenvovel.ads.models.Framework

internal object AppInfoFactory {

    fun create(context: Context): App {
        val metaDataData = MetaDataReader.read(context)
        // Flags 0 request only basic package info; a null result leaves both version fields null.
        val packageInfo = context.getCompatPackageInfo(0)
        return App(
            appId = context.packageName,
            capabilities = DeviceInfoProvider.getDeviceInfo(context),
            framework = Framework.detect(),
            installer = runCatching {
                // Any exception from the installer lookup gives a null installer instead of
                // failing the whole build.
                context.packageManager.getCompatInstallerPackageName(context.packageName)
            }.getOrNull(),
            installReferrer = InstallReferrerManager.getInstallReferrer(context),
            permissions = ManifestPermissions.getPermissions(context),
            sdkPlatform = "android",
            sdkVersion = "1.8.0",
            utm = metaDataData.utm,
            version = packageInfo?.getCompatVersionCode(),
            versionName = packageInfo?.versionName,
        )
    }

}
