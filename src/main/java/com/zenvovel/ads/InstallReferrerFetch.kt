/*
 * Turns the install referrer connection callbacks into one suspending call. It runs fn on the
 * connected client and returns the result, or null on a disconnect or a non-OK setup result.
 */
package com.zenvovel.ads

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun <T> awaitInstallReferrer(
    client: InstallReferrerClient,
    fn: (c: InstallReferrerClient) -> T
): T? {
    return suspendCancellableCoroutine { cont ->
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerServiceDisconnected() {
                cont.resume(null)
                client.endConnection()
            }

            override fun onInstallReferrerSetupFinished(result: Int) {
                cont.resume(if (result == OK) fn(client) else null)
                // The connection closes right after fn runs, so fn must read everything it needs
                // synchronously.
                client.endConnection()
            }
        })
        cont.invokeOnCancellation {
            client.endConnection()
        }
    }
}
