/*
 * Loads a banner through a mediation adapter whose class name comes from the ad response's network
 * params, creating it by reflection and passing its callbacks to the base module's deliver
 * methods. onLoad destroys any previous adapter, sets up the new one, schedules a 10-second timer
 * that reports AdError.TIMEOUT, then starts it. onLoaded, onLoadError and onDestroy cancel that
 * timer. When the adapter does not report revenue itself, clicks send CPC revenue and impressions
 * send CPM revenue.
 */
package com.zenvovel.ads

import android.content.Context
import android.view.View
import com.zenvovel.ads.banner.BannerModule
import com.zenvovel.ads.device.Dimensions
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.BannerAdapter
import com.zenvovel.ads.mediation.models.NetworkParams
import com.zenvovel.ads.models.Extras

internal class NetworkBanner(
    context: Context,
    adResponse: AdResponse,
    listener: BannerModule.Listener
) : BannerModule(context, adResponse, listener) {

    companion object {
        private const val TIMEOUT = 10_000L

        @JvmStatic
        fun canParse(response: AdResponse) = response.hasFormat(AdFormat.NETWORK)
    }

    /**
     * Tags logs with the text after the last dot, so "x.y.FooAdapter" logs as "FooAdapter".
     */
    private val logger by lazy { Logger(network.name.substringAfterLast('.')) }

    override val source = AdSource.AdapterNetworkId(network)

    private var adapter: BannerAdapter? = null
    private val adapterListener = AdapterListener()

    private val timeoutHandler = { deliverLoadError(AdError.TIMEOUT) }
    private val timeout by lazy { DelayedAction(timeoutHandler) }

    /**
     * Read again on each access; throws IllegalArgumentException if the response has no network
     * params.
     */
    private val network: NetworkParams get() = requireNotNull(adResponse.networkParams)
    private val extras: Extras? get() = network.extras

    override fun onDestroy() {
        super.onDestroy()
        timeout.cancel()
        invalidate()
    }

    override suspend fun onLoad() {
        // Any reflection failure becomes ADAPTER_MISSING: a missing class, no no-arg constructor,
        // or a class that is not a BannerAdapter.
        val adapter = runCatching {
            Class.forName(network.name)
                .getDeclaredConstructor()
                .newInstance() as? BannerAdapter
        }.getOrNull() ?: throw AdException(AdError.ADAPTER_MISSING)

        // Destroys the adapter from an earlier load before the new one replaces it, so only one
        // adapter is live at a time.
        invalidate()
        this.adapter = adapter

        logger.i("Loading banner adapter")
        adapter.adSize = adSize
        adapter.collapsible = collapsible
        adapter.listener = adapterListener
        // The timer is started before load(), so a load or failure reported during load cancels it.
        timeout.schedule(TIMEOUT)
        adapter.load(context, extras ?: emptyExtras())
    }

    override fun onPause() {
        adapter?.pause()
    }

    override fun onResume() {
        adapter?.resume()
    }

    override fun onLoaded() {
        timeout.cancel()
        logger.i("Banner adapter loaded")
    }

    override fun onLoadError(error: AdError) {
        timeout.cancel()
        logger.e("Banner adapter failed to load: ${error.name}")
    }

    // PRIVATE

    private fun invalidate() {
        adapter?.destroy()
        adapter = null
    }

    // IMPLEMENTATIONS

    private inner class AdapterListener : BannerAdapter.Listener {
        override fun onAdClicked(event: ClickEvent) {
            deliverClick(event)
            // The adapter may already be cleared by invalidate(); in that case only the click or
            // impression is delivered.
            val adapter = adapter ?: return
            if (!adapter.notifiesAdRevenue)
                deliverRevenueIfType(AdPrice.Type.CPC)
        }

        override fun onAdFailedToLoad(error: AdError) =
            deliverLoadError(error)

        override fun onAdImpression(event: ImpressionEvent) {
            deliverImpression(event)
            val adapter = adapter ?: return
            if (!adapter.notifiesAdRevenue)
                deliverRevenueIfType(AdPrice.Type.CPM)
        }

        override fun onAdLoaded(view: View, size: Dimensions?) =
            deliverLoad(view, size)

        override fun onAdRevenuePaid(event: RevenueEvent) =
            deliverRevenue(event)
    }
}
