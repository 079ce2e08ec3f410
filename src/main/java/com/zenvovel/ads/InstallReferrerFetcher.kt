/*
 * Connects an install-referrer client to the Play Store referrer service and turns the result into
 * a suspending call. fetchReferrer suspends and hands startConnection a listener. It resumes with
 * the caller's block result only when setup reports code 0, and with null otherwise.
 * startConnection checks the client's field a, then resolves and binds the service, and reports
 * early failures to the listener at once. endConnection sets a to 3 and unbinds, so each client
 * serves a single fetch.
 */
package com.zenvovel.ads

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.fm1
import unnamed.gm1
import unnamed.hm1
import unnamed.im1
import unnamed.v63

internal object InstallReferrerFetcher {

    private const val TAG = "InstallReferrerClient"

    /**
     * Block runs only on code 0. Any other code, or a disconnect, returns null. The connection is
     * ended after each outcome and on cancellation.
     */
    internal suspend fun <T> fetchReferrer(
        client: fm1,
        block: (fm1) -> T
    ): T? = suspendCancellableCoroutine { cont ->
        startConnection(client, object : im1 {

            override fun onInstallReferrerServiceDisconnected() {
                cont.resume(null)
                endConnection(client)
            }

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // 0: setup succeeded
                val result = if (responseCode == 0)
                    block(client) else null
                cont.resume(result)
                // Ending comes after block has already read from the client, so the service stays
                // bound while the result is computed.
                endConnection(client)
            }

        })

        // Cancelling the waiting coroutine unbinds the service, so it is not left bound with
        // nobody awaiting the callback.
        cont.invokeOnCancellation {
            endConnection(client)
        }
    }

    /**
     * Binds the referrer client to the Play Store referrer service, reporting the outcome to
     * [listener]. States: 0 disconnected, 1 connecting, 2 connected, 3 closed.
     */
    private fun startConnection(client: fm1, listener: im1) {
        val impl = client as hm1
        val context = impl.b
        val state = impl.a
        // A connected client with both c and d set reports success at once without binding again.
        if (state == 2 && impl.c != null && impl.d != null) {
            Log.isLoggable(TAG, Log.VERBOSE)
            listener.onInstallReferrerSetupFinished(0)
            return
        }
        if (state == 1) {
            v63.bb("Client is already in the process of connecting to the service.")
            listener.onInstallReferrerSetupFinished(3)
            return
        }
        // State 3 is what endConnection sets, so every fetch needs a fresh client.
        if (state == 3) {
            v63.bb("Client was already closed and can't be reused. Please create another instance.")
            listener.onInstallReferrerSetupFinished(3)
            return
        }
        Log.isLoggable(TAG, Log.VERBOSE)
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
        intent.component = ComponentName(
            "com.android.vending",
            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
        )
        // The intent names its component, so the query can match only that service. The first
        // match is used, and no match is reported like an incompatible store.
        val services = context.packageManager.queryIntentServices(intent, 0)
        val serviceInfo = if (services != null && services.isNotEmpty()) services[0].serviceInfo else null
        if (serviceInfo == null) {
            impl.a = 0
            Log.isLoggable(TAG, Log.VERBOSE)
            listener.onInstallReferrerSetupFinished(2)
            return
        }
        val packageName = serviceInfo.packageName
        val name = serviceInfo.name
        // Binding goes ahead only when the resolved service belongs to the Play Store package and
        // hasCompatiblePlayStore passes.
        if ("com.android.vending" == packageName && name != null && hasCompatiblePlayStore(context)) {
            val serviceIntent = Intent(intent)
            val connection = gm1(impl, listener)
            impl.d = connection
            val bound = try {
                context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
            } catch (e: SecurityException) {
                v63.bb("No permission to connect to service.")
                impl.a = 0
                listener.onInstallReferrerSetupFinished(4)
                return
            }
            // A successful bind returns without calling the listener, which was handed to the
            // connection object instead.
            if (bound) {
                Log.isLoggable(TAG, Log.VERBOSE)
                return
            }
            v63.bb("Connection to service is blocked.")
            impl.a = 0
            listener.onInstallReferrerSetupFinished(1)
            return
        }
        v63.bb("Play Store missing or incompatible. Version 8.3.73 or later required.")
        impl.a = 0
        listener.onInstallReferrerSetupFinished(2)
    }

    @Suppress("DEPRECATION")
    private fun hasCompatiblePlayStore(context: Context): Boolean =
        try {
            // A missing package counts as incompatible. Otherwise the installed versionCode must
            // reach the threshold.
            context.packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA)
                .versionCode >= 80837300
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Closes the referrer client and unbinds its service connection. */
    private fun endConnection(client: fm1) {
        val impl = client as hm1
        impl.a = 3
        if (impl.d != null) {
            Log.isLoggable(TAG, Log.VERBOSE)
            impl.b.unbindService(impl.d)
            impl.d = null
        }
        impl.c = null
    }

}
