/*
 * Base for native ad loaders: a subclass implements onLoad and reports back through the deliver
 * methods, which log each event via EventLogger and then notify the listener. load wraps onLoad so
 * that anything it throws becomes a load error. The delivered flag lets only the first call to
 * deliverLoad or deliverLoadError take effect, so each module reports at most one load outcome.
 * Clicks, impressions and revenue reach the listener only once deliverLoad has stored the ad;
 * until then they are logged only.
 */
package com.zenvovel.ads.natives

import android.content.Context
import androidx.annotation.Keep
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.AdPrice
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.AdSource
import com.zenvovel.ads.EventLogger
import com.zenvovel.ads.Flag
import com.zenvovel.ads.RevenueData
import com.zenvovel.ads.RevenueEventFactory
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.loadImages
import com.zenvovel.ads.models.Extras
import kotlinx.coroutines.launch

/**
 * A native module loads a native ad and reports its events to a [Listener].
 */
@Keep
internal abstract class NativeModule(
    val context: Context,
    val adResponse: AdResponse,
    val listener: Listener
) {

    /**
     * This stays null after a load error, so later deliver calls log their event but never notify
     * the listener.
     */
    private var nativeAd: NativeAd? = null
    private val delivered = Flag()

    abstract val source: AdSource

    @Throws(AdException::class)
    abstract suspend fun onLoad()

    open fun onLoadError(error: AdError) {
    }

    open fun onLoaded() {
    }

    // region Delivery methods

    fun deliverClick(event: ClickEvent? = null, extras: Extras? = null) {
        EventLogger.logClick(adResponse, context, event, extras)
        nativeAd?.let { ad -> listener.onAdClicked(this, ad) }
    }

    fun deliverImpression(event: ImpressionEvent? = null, extras: Extras? = null) {
        EventLogger.logImpression(adResponse, context, event, extras)
        nativeAd?.let { ad -> listener.onAdImpression(this, ad) }
    }

    /**
     * The ad is stored before the image coroutine runs, so a click or impression delivered while
     * images load reaches the listener before onAdLoaded does.
     */
    fun deliverLoad(nativeAd: NativeAd, extras: Extras? = null) {
        if (!delivered.tryAcquire()) return
        this.nativeAd = nativeAd

        EventLogger.logLoad(adResponse, context, extras)

        // Load images before notifying
        nativeAd.coroutineScope.launch {
            nativeAd.loadImages(context)
            onLoaded()
            listener.onAdLoaded(this@NativeModule, nativeAd)
        }
    }

    fun deliverLoadError(error: AdError) {
        if (!delivered.tryAcquire()) return
        onLoadError(error)
        listener.onAdFailedToLoad(this, error)
    }

    /**
     * The error carried by an AdException is used; any other throwable maps to the default, which
     * is UNSPECIFIED unless one is given.
     */
    fun deliverLoadError(exception: Throwable, default: AdError = AdError.UNSPECIFIED) {
        deliverLoadError((exception as? AdException)?.error ?: default)
    }

    fun deliverRevenue(event: RevenueEvent? = null, extras: Extras? = null) {
        // With no explicit event, one is built from the response; if the factory gives null,
        // nothing is logged or forwarded.
        val e = event ?: adResponse
            .let(RevenueEventFactory::toRevenueEvent)
            ?: return

        EventLogger.logRevenue(adResponse, context, e, extras)
        nativeAd?.let { ad ->
            listener.onAdRevenuePaid(this, ad, RevenueData(e.value, source.label))
        }
    }

    fun deliverRevenueIfType(type: AdPrice.Type, extras: Extras? = null) {
        // A response without a price never pays here, and a price with no type counts as CPM, so
        // deliverRevenueIfType(CPM) fires for it while deliverRevenueIfType with any other type
        // does not.
        val price = adResponse.price ?: return
        val t = price.type ?: AdPrice.Type.CPM
        if (type == t) deliverRevenue(extras = extras)
    }

    // endregion
    // region Lifecycle

    @Suppress("TooGenericExceptionCaught")
    suspend fun load() {
        try {
            onLoad()
        } catch (t: Throwable) {
            deliverLoadError(t)
        }
    }

    // endregion
    // region Internal types

    @Keep
    interface Listener {
        fun onAdClicked(module: NativeModule, ad: NativeAd)
        fun onAdFailedToLoad(module: NativeModule, error: AdError)
        fun onAdImpression(module: NativeModule, ad: NativeAd)
        fun onAdLoaded(module: NativeModule, ad: NativeAd)
        fun onAdRevenuePaid(module: NativeModule, ad: NativeAd, data: RevenueData)
    }

    // endregion

}
