/*
 * Builds the list of installed apps as UserApp records, but only when consent allows data
 * collection. Each package passes through UserAppFilter and then UserAppCreator, which runs on the
 * Default dispatcher.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.pm.PackageInfo
import com.zenvovel.ads.api.submodels.UserApp
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.extensions.getCompatInstalledPackages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object UserAppFactory {

    // PUBLIC

    /**
     * Retrieves the list of user apps, or null if it could not be retrieved.
     */
    @Suppress("DEPRECATION")
    suspend fun getUserApps(context: Context): List<UserApp>? = runCatching {
        // When consent is denied this throws, and the outer runCatching turns it into a null
        // result rather than an empty list.
        require(ConsentManager.canCollectData(context))

        // If the package query fails, the list is treated as empty, so the result is an empty
        // list, not null.
        val packages = runCatching {
            val pm = context.packageManager
            pm.getCompatInstalledPackages(0)
        }.getOrNull() ?: emptyList()

        // Packages that the filter rejects are dropped, and so are packages whose record creation
        // throws.
        packages.filter { UserAppFilter.isValid(it) }.mapNotNull { info ->
            runCatching { createUserApp(context, info) }.getOrNull()
        }
    }.getOrNull()

    /**
     * Creates a [UserApp] object from a package info.
     */
    suspend fun createUserApp(context: Context, info: PackageInfo): UserApp {
        return withContext(Dispatchers.Default) {
            UserAppCreator(context, info).create()
        }
    }

}
