/*
 * Gets the install referrer once and caches it in shared preferences. fetchAsync runs loadOrFetch
 * through the AsyncManager base. loadOrFetch returns the stored value when the key exists;
 * otherwise it queries the Play install referrer client, parses the result and stores it. A
 * non-null result then triggers InstallReferrerRecorder, and any failure while loading or parsing
 * becomes null.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.zenvovel.ads.PrefsHelper.getPrefs
import com.zenvovel.ads.utils.AsyncManager

internal object InstallReferrerManager : AsyncManager<InstallReferrer>() {

    /**
     * The client most recently built by getOrCreateClient; each fetch builds a new one.
     */
    private var cachedClient: InstallReferrerClient? = null

    fun fetchAsync(context: Context) = fetchAsync {
        loadOrFetch(context)?.also {
            InstallReferrerRecorder.record(context)
        }
    }

    private fun buildClient(context: Context): InstallReferrerClient {
        return InstallReferrerClient.newBuilder(context).build()
    }

    private fun getOrCreateClient(context: Context): InstallReferrerClient {
        return buildClient(context).also { cachedClient = it }
    }

    private suspend fun loadOrFetch(context: Context): InstallReferrer? {
        return runCatching {
            // Only the presence of the key is checked, not its value; because runCatching is
            // inline, the return leaves loadOrFetch itself.
            if (hasStoredReferrer(context))
                return loadStoredReferrer(context)

            val client = getOrCreateClient(context)
            val referrer = awaitInstallReferrer(client) { parseReferrer(it) }

            storeReferrer(context, referrer)
            referrer
        }.getOrNull()
    }

    private fun parseReferrer(client: InstallReferrerClient): InstallReferrer? {
        return runCatching {
            // A null referrer details object and a mapping exception both produce null.
            client.installReferrer?.let { InstallReferrerMapper.toInstallInfo(it) }
        }.getOrNull()
    }

    // region Storage

    fun hasStoredReferrer(context: Context) =
        context.getPrefs().contains("installReferrer")

    fun loadStoredReferrer(context: Context): InstallReferrer? {
        val prefs = context.getPrefs()

        // Stored JSON that fails to parse yields null instead of throwing.
        return runCatching {
            prefs.getString("installReferrer", null)?.let {
                JsonSerializer.fromJson<InstallReferrer?>(it)
            }
        }.getOrNull()
    }

    private fun storeReferrer(context: Context, referrer: InstallReferrer?) {
        context.getPrefs().edit {
            putJson("installReferrer", referrer)
        }
    }

    // endregion

}
