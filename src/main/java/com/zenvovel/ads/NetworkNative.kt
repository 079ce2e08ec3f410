/*
 * Loads a native ad through the mediation adapter class named in the response's network params,
 * which it creates by reflection. onLoad creates the adapter, registers a listener, arms a timeout
 * and then starts loading. The listener forwards adapter callbacks to NativeModule's deliver
 * methods. After the timeout has fired and reported TIMEOUT, later load success or failure
 * callbacks are ignored, but clicks, impressions and revenue still pass through.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.NativeAdapter
import com.zenvovel.ads.mediation.models.NetworkParams
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.NativeModule

internal class NetworkNative(
    context: Context,
    adResponse: AdResponse,
    listener: NativeModule.Listener
) : NativeModule(context, adResponse, listener) {

    // region Properties

    private var adapter: NativeAdapter? = null

    private val extras: Extras? get() = network.extras

    private val logger by lazy { Logger(network.name.substringAfterLast('.')) }

    /**
     * checkNotNull throws IllegalStateException when networkParams is null. source reads this at
     * construction, so a response without network params fails when the object is built.
     */
    private val network: NetworkParams get() = checkNotNull(adResponse.networkParams)

    private val source = AdNetworkId.AdapterNetworkId(network)

    private val timeout: DelayedAction by lazy {
        DelayedAction(timeoutHandler)
    }

    // endregion

    // region Overridden methods

    override suspend fun onLoad() {
        val params = network

        // Any failure becomes ADAPTER_MISSING: a missing class, no no-argument constructor, or a
        // class that is not a NativeAdapter, where as? yields null.
        val adapter = runCatching {
            Class.forName(params.name)
                .getDeclaredConstructor().newInstance() as? NativeAdapter
        }.getOrNull() ?: throw AdException(AdError.ADAPTER_MISSING)

        this.adapter = adapter

        logger.i("Loading native adapter")
        adapter.setListener(adapterListener)
        // The timeout is armed before load is called, so a load or failure reported during load
        // cancels it. TIMEOUT is 10000 ms.
        timeout.schedule(TIMEOUT)
        adapter.load(context, extras ?: emptyExtras())
    }

    override fun onLoadError(adError: AdError) {
        timeout.cancel()
        logger.e("Native adapter failed to load: ${adError.name}")
    }

    override fun onLoaded() {
        timeout.cancel()
        logger.i("Native adapter loaded")
    }

    override fun getSource() = source

    // endregion

    // region Private methods

    private val adapterListener = object : NativeAdapter.Listener {
        override fun onAdClicked(event: ClickEvent) {
            deliverClick(event)
            // When the adapter does not report revenue itself, a click counts as revenue only for
            // CPC prices. A null adapter compares unequal to false, so no revenue is sent.
            if (adapter?.notifiesAdRevenue == false) deliverRevenueIfType(AdPrice.Type.CPC)
        }

        override fun onAdFailedToLoad(error: AdError) {
            // Once the timeout has delivered TIMEOUT, a late failure must not be delivered a
            // second time.
            if (timeout.isExecuted) return
            deliverLoadError(error)
        }

        override fun onAdImpression(event: ImpressionEvent) {
            deliverImpression(event)
            // Mirrors the click case: an impression yields revenue only for CPM prices.
            if (adapter?.notifiesAdRevenue == false) deliverRevenueIfType(AdPrice.Type.CPM)
        }

        override fun onAdLoaded(ad: NativeAd) {
            if (timeout.isExecuted) return
            deliverLoad(ad)
        }

        override fun onAdRevenuePaid(event: RevenueEvent) {
            deliverRevenue(event)
        }
    }

    /**
     * Run by the DelayedAction when the timeout elapses; onLoadError and onLoaded cancel it first.
     */
    private val timeoutHandler: () -> Unit = {
        deliverLoadError(AdError.TIMEOUT)
    }

    // endregion

    // region Companion object

    companion object {

        // region Constants

        private const val TIMEOUT = 10000L

        // endregion

        // region Public methods

        @JvmStatic
        fun canParse(adResponse: AdResponse) = adResponse.hasFormat(AdFormat.NETWORK)

        // endregion
    }

    // endregion
}
