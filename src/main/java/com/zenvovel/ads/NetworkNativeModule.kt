/*
 * Connects a native ad adapter, created by reflection, to NativeModule's delivery methods. onLoad
 * builds the adapter, attaches the listener and starts the timeout. Adapter callbacks then flow
 * into deliverLoad, deliverLoadError, deliverRevenue, deliverImpression and deliverClick. The
 * timeout handler sets the timedOut flag, and once it is set the listener drops load results,
 * while revenue, impression and click events still pass through.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.NativeAdapter
import com.zenvovel.ads.natives.NativeAd
import com.zenvovel.ads.natives.NativeModule

/**
 * Loads a native ad through the adapter class named by the response's network. A TIMEOUT load
 * error is scheduled before the load call, and onLoaded or onLoadError cancels it.
 */
internal class NetworkNativeModule(
    context: Context,
    adResponse: AdResponse,
    listener: NativeModule.Listener
) : NativeModule(context, adResponse, listener) {

    companion object {
        /**
         * Delay passed to timeout.schedule just before the adapter's load call.
         */
        private const val TIMEOUT = 10_000L

        @JvmStatic
        fun canParse(response: AdResponse) =
            response.hasFormat(AdFormat.NETWORK)
    }

    override val source = AdSource(network)

    private var adapter: NativeAdapter? = null
    private var timedOut = false
    /**
     * The log tag is the last part of the class name, so a network named a.b.Foo logs as Foo.
     */
    private val logger by lazy { Logger(network.name.substringAfterLast('.')) }
    private val extras get() = network.extras
    private val network get() = requireNotNull(adResponse.network)
    private val timeout by lazy { DelayedRunner(timeoutHandler) }

    override suspend fun onLoad() {
        // A missing class, a class without a no-argument constructor, or a class that is not a
        // NativeAdapter all end as ADAPTER_MISSING.
        val activeAdapter = (try {
            Class.forName(network.name).getDeclaredConstructor().newInstance() as? NativeAdapter
        } catch (e: Throwable) {
            null
        }) ?: throw AdException(AdError.ADAPTER_MISSING)
        adapter = activeAdapter

        logger.i("Loading native adapter")
        activeAdapter.listener = adapterListener

        val ctx = context
        val extras = extras ?: emptyExtras()
        // The timeout starts before load, so a load or failure reported during load cancels it.
        timeout.schedule(TIMEOUT)
        activeAdapter.load(ctx, extras)
    }

    override fun onLoaded() {
        timeout.cancel()
        logger.i("Native adapter loaded")
    }

    override fun onLoadError(error: AdError) {
        timeout.cancel()
        logger.e("Native adapter failed to load: ${error.name}")
    }

    private val adapterListener = object : NativeAdapter.Listener {
        override fun onAdLoaded(ad: NativeAd) {
            // Ignored after a timeout, because the TIMEOUT error has already been delivered.
            if (timedOut) return
            deliverLoad(ad)
        }

        override fun onAdFailedToLoad(error: AdError) {
            if (timedOut) return
            deliverLoadError(error)
        }

        override fun onAdRevenuePaid(event: RevenueEvent) {
            deliverRevenue(event)
        }

        override fun onAdImpression(event: ImpressionEvent) {
            deliverImpression(event)
            // When the adapter does not report revenue itself, an impression falls back to
            // deliverRevenueIfType with CPM pricing.
            if (adapter?.notifiesAdRevenue == false) {
                deliverRevenueIfType(AdPrice.Type.CPM)
            }
        }

        override fun onAdClicked(event: ClickEvent) {
            deliverClick(event)
            // The same fallback applies to clicks, with CPC pricing.
            if (adapter?.notifiesAdRevenue == false) {
                deliverRevenueIfType(AdPrice.Type.CPC)
            }
        }
    }

    /**
     * Runs when the scheduled delay elapses. timedOut is set before the error is delivered, so
     * adapter load callbacks that arrive later do nothing.
     */
    private val timeoutHandler: () -> Unit = {
        timedOut = true
        deliverLoadError(AdError.TIMEOUT)
    }

}
