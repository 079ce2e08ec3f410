/*
 * Drives one fullscreen ad. load prepares the ad response through CacheManager and, only on
 * success, registers the ActionReceiver before reporting onAdLoaded. show starts the ad activity
 * from an intent built with the same timeout value that the receiver was given. Actions the
 * receiver gets are parsed from their extras and forwarded to the AdEventListener. release stores
 * the response through CacheManager and unregisters the receiver.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.extensions.startActivity
import com.zenvovel.ads.models.Extras
import unnamed.IntentFactory

internal class FullscreenAdController(
    private val context: Context,
    private val intentFactory: IntentFactory,
    private val adResponse: AdResponse,
    private val listener: AdEventListener,
    private val extras: Bundle? = null
) {
    // Receives the ad events sent for this controller
    private val tracker by lazy { createTracker() }
    /**
     * Taken from this instance's hashCode and passed to both the receiver and the intent, so both
     * carry the same number for this controller.
     */
    private val timeout by lazy { hashCode().toLong() }

    fun release() {
        CacheManager.store(context, adResponse)
        tracker.unregister(context)
    }

    fun show(activity: Activity) {
        val intent = buildIntent()

        // startActivity reports whether the launch worked. False is reported as RENDER_ERROR and
        // true as onAdShown.
        val ok = intent.startActivity(activity)

        if (!ok) {
            listener.onAdFailedToShow(AdError.RENDER_ERROR)
        } else {
            listener.onAdShown()
        }
    }

    suspend fun load() {
        val success = CacheManager.prepare(context, adResponse)

        // A failed prepare is reported as NO_FILL, and the receiver is then never registered.
        if (!success) {
            listener.onAdFailedToLoad(AdError.NO_FILL)
        } else {
            tracker.register(context)
            listener.onAdLoaded()
        }
    }

    private fun buildIntent() = AdIntents.createIntent(
        createIntent = intentFactory,
        context = context,
        adResponse = adResponse,
        timeout = timeout,
        extras = extras
    )

    /**
     * The callback gets an action name and an optional extras bundle. A null bundle makes the
     * error, the ad extras and any event null.
     */
    private fun createTracker(): ActionReceiver = ActionReceiver(timeout) { action, extras ->
        val error = extras?.let {
            // On Android 13 (API 33) and later the typed getParcelable is used, and on older
            // versions the deprecated untyped call is used. The same split repeats for every
            // parcelable read below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("adError", AdError::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<AdError>("adError")
            }
        }

        val adExtras = extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("adExtras", com.zenvovel.ads.models.Extras::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Extras>("adExtras")
            }
        }

        // A missing error falls back to UNSPECIFIED for loadError and to RENDER_ERROR for
        // renderError. Action names not listed here are ignored.
        when (action) {
            "loadError" -> listener.onAdFailedToLoad(
                error ?: AdError.UNSPECIFIED
            )

            "renderError" -> listener.onAdFailedToShow(
                error ?: AdError.RENDER_ERROR
            )

            "render" -> listener.onAdRendered(adExtras)

            "impression" -> listener.onAdImpression(
                event = extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("adEvent", ImpressionEvent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<ImpressionEvent>("adEvent")
                    }
                },
                extras = adExtras
            )

            "click" -> listener.onAdClicked(
                event = extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("adEvent", ClickEvent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<ClickEvent>("adEvent")
                    }
                },
                extras = adExtras
            )

            "dismiss" -> listener.onAdDismissed()
            "complete" -> listener.onAdCompleted(adExtras)
        }
    }

    /**
     * Callbacks through which the host receives load, show, click, impression and lifecycle events
     * for this ad.
     */
    interface AdEventListener {
        fun onAdLoaded()
        fun onAdFailedToLoad(error: AdError)
        fun onAdClicked(event: ClickEvent?, extras: com.zenvovel.ads.models.Extras?)
        fun onAdImpression(event: ImpressionEvent?, extras: com.zenvovel.ads.models.Extras?)
        fun onAdRendered(extras: com.zenvovel.ads.models.Extras?)
        fun onAdShown()
        fun onAdFailedToShow(error: AdError)
        fun onAdDismissed()
        fun onAdCompleted(extras: com.zenvovel.ads.models.Extras?)
    }
}
