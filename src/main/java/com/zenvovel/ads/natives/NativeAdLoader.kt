package com.zenvovel.ads.natives

import android.content.Context
import androidx.annotation.Keep
import com.zenvovel.ads.AdCooldown
import com.zenvovel.ads.AdCooldownTracker
import com.zenvovel.ads.AdError
import com.zenvovel.ads.RequestParameters
import com.zenvovel.ads.RevenueData
import com.zenvovel.ads.ZenvovelLog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A class that loads [NativeAd] ads.
 *
 * @constructor Create a new instance of [NativeAdLoader].
 *
 * @param context The context to use.
 * @param adUnitId The ad unit ID.
 * @param listener The listener to be notified of ad events.
 */
@Keep
class NativeAdLoader(
    internal val context: Context,
    internal val adUnitId: String,
    private val listener: Listener,
) {

    /**
     * MainScope runs loads on the main dispatcher. destroy() cancels it, and loadAd() launches
     * nothing afterwards.
     */
    internal val coroutineScope by lazy { MainScope() }
    private val cooldownTracker = AdCooldownTracker()

    var isDestroyed = false
        private set

    /**
     * Whether this ad loader is currently in cooldown.
     */
    val isInCooldown: Boolean
        get() = cooldownTracker.isCoolingDown()

    /**
     * Milliseconds remaining until this ad loader is eligible for a new load attempt.
     */
    val cooldownRemainingMs: Long
        get() = cooldownTracker.getRemainingMillis()

    /**
     * Updates the cooldown configuration for this ad loader.
     * @param config The new cooldown configuration.
     */
    fun updateCooldown(config: AdCooldown?) {
        cooldownTracker.setCooldown(config)
    }

    fun destroy() {
        // A second destroy() returns here without touching the scope again.
        if (this.isDestroyed) return
        this.coroutineScope.cancel()
        this.isDestroyed = true
    }

    internal fun onLoaded(ad: NativeAd) {
        // Every event handler drops its event once the loader is destroyed, so the listener is
        // never called after destroy().
        if (this.isDestroyed) return
        // A successful load clears the cooldown so the next loadAd() is not blocked.
        this.cooldownTracker.reset()
        ZenvovelLog.i("Native ad loaded for ad unit $adUnitId")
        this.listener.onNativeLoaded(ad)
    }

    /* Events */

    /**
     * Called when an ad fails to load.
     */
    internal fun onFailedToLoad(error: AdError) {
        if (this.isDestroyed) return

        // Start cooldown for non-network errors
        if (error != AdError.NO_NETWORK) {
            // A no-network failure leaves the cooldown as it was, so it adds no wait before the
            // next loadAd().
            this.cooldownTracker.markShown()
        }

        ZenvovelLog.i("Native ad failed to load for ad unit $adUnitId: ${error.name}")
        this.listener.onNativeFailedToLoad(error)
    }

    /**
     * Called when an ad is clicked.
     */
    internal fun onClicked(ad: NativeAd) {
        if (this.isDestroyed) return
        ZenvovelLog.i("Native ad clicked")
        this.listener.onNativeClicked(ad)
    }

    /**
     * Called when an ad is shown.
     */
    internal fun onImpression(ad: NativeAd) {
        if (this.isDestroyed) return
        ZenvovelLog.i("Native ad displayed")
        this.listener.onNativeImpression(ad)
    }

    /**
     * Called when an ad is paid.
     */
    internal fun onRevenuePaid(ad: NativeAd, data: RevenueData) {
        if (this.isDestroyed) return
        ZenvovelLog.i("Native ad revenue paid for ad unit $adUnitId")
        this.listener.onNativeRevenuePaid(ad, data)
    }

    /* Actions */

    /**
     * Load another ad, if this ad loader is in the appropriate state.
     */
    @JvmOverloads
    fun loadAd(parameters: RequestParameters? = null) {
        if (isDestroyed) return

        // Check cooldown before proceeding
        if (cooldownTracker.isCoolingDown()) {
            // A skipped request gives the listener no callback, neither loaded nor failed.
            ZenvovelLog.d("Native ad load for $adUnitId is in cooldown, skipping request")
            return
        }

        this.coroutineScope.launch {
            // Each call launches its own job, and overlapping calls are not merged, so several
            // loads may be in flight together.
            NativeAdLoadJob(this@NativeAdLoader).loadAd(parameters)
        }
    }

    /**
     * Assign an ad to an ad view.
     */
    fun renderAd(adView: NativeAdView, ad: NativeAd): Boolean = runCatching {
        // runCatching is inline, so this returns false from renderAd itself and skips both log
        // calls.
        if (isDestroyed) return false

        // If render throws, prepareForInteraction is skipped. Any exception from either call is
        // logged and renderAd returns false.
        adView.render(ad)
        ad.prepareForInteraction(adView)
    }.onFailure {
        ZenvovelLog.e("Native ad failed to render for ad unit $adUnitId", it)
    }.onSuccess {
        ZenvovelLog.i("Native ad rendered for ad unit $adUnitId")
    }.isSuccess

    /* Interfaces */

    @Keep
    interface Listener {
        /**
         * Called when an ad is loaded and ready to be displayed.
         */
        fun onNativeLoaded(ad: NativeAd)

        /**
         * Called when an ad fails to load.
         */
        fun onNativeFailedToLoad(error: AdError) {}

        /**
         * Called when an ad is clicked.
         */
        fun onNativeClicked(ad: NativeAd) {}

        /**
         * Called when an ad is shown.
         */
        fun onNativeImpression(ad: NativeAd) {}

        /**
         * Called when an ad is paid.
         */
        fun onNativeRevenuePaid(ad: NativeAd, data: RevenueData) {}
    }

}
