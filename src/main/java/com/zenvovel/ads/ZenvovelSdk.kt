/*
 * The SDK's entry point. initialize keeps the application context and marks the SDK ready; work
 * handed to wait runs once it is ready. The ad server's base URL is the app's setting
 * zenvovel_ad_server_url.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.annotation.Keep
import com.belvevio.global.R

@Keep
object ZenvovelSdk {

    private const val VERSION = "1.8.0"

    private val pending = mutableListOf<() -> Unit>()

    @Volatile
    internal var appContext: Context? = null
        private set

    @Volatile
    private var ready = false

    @JvmStatic
    fun getVersion() = VERSION

    @JvmStatic
    fun isInitialized() = appContext != null

    @JvmStatic
    fun isReady() = ready

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
        val waiting = synchronized(pending) {
            ready = true
            pending.toList().also { pending.clear() }
        }
        waiting.forEach { it() }
    }

    /** Runs [block] now when the SDK is ready, or right after initialize otherwise. */
    @JvmStatic
    fun wait(block: () -> Unit) {
        val now = synchronized(pending) {
            if (!ready) pending += block
            ready
        }
        if (now) block()
    }

    /** @throws SdkNotInitializedException if the SDK is not ready. */
    @JvmStatic
    fun checkSdkReady() {
        if (!ready) throw SdkNotInitializedException()
    }

    /** The ad server's base URL, ending with a slash. */
    internal fun getServerUrl(context: Context): String =
        context.getString(R.string.zenvovel_ad_server_url)
}
