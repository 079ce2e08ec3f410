/*
 * Loads a banner through a mediation network adapter created by reflection from the class name in
 * the ad response, then relays its callbacks to the base module's deliver methods. Each onLoad
 * first destroys any previous adapter, then gives the new one the ad size and listener, arms the
 * timeout and starts loading. onLoaded and onLoadError cancel the timer, and the timer itself
 * delivers a TIMEOUT load error. Pause and resume are passed to the current adapter, and clicks or
 * impressions yield derived revenue when the adapter does not report it.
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

internal class NetworkBannerModule(
    context: Context,
    adResponse: AdResponse,
    listener: BannerModule.Listener,
) : BannerModule(context, adResponse, listener) {

    companion object {
        private const val TIMEOUT = 10000L

        @JvmStatic
        fun canParse(response: AdResponse) =
            response.hasFormat(AdFormat.NETWORK)
    }

    /* PRIVATE PROPERTIES */

    // Named after the simple class name of the network adapter
    private val logger by lazy { Logger(network.name.substringAfterLast('.')) }

    /**
     * Lazy so the runner is built after timeoutHandler, declared later, is initialized.
     */
    private val timeout by lazy { DelayedRunner(timeoutHandler) }

    /**
     * Built at construction, so a response without a network throws from requireNotNull.
     */
    override val source = AdSource.Network(network)

    private val network
        get() = requireNotNull(adResponse.network)

    private val extras
        get() = network.extras

    /* LATE PROPERTIES */

    private var adapter: BannerAdapter? = null

    /* OVERRIDDEN */

    override fun onDestroy() {
        super.onDestroy()
        // Cancel before destroying so the timer cannot report a TIMEOUT afterwards.
        timeout.cancel()
        adapter?.destroy()
        adapter = null
    }

    override suspend fun onLoad() {
        // Any failure to instantiate the adapter class counts as a missing adapter
        val adapter = runCatching {
            // Needs a no-argument constructor; a class that is not a BannerAdapter gives null via
            // as?.
            Class.forName(network.name)
                .getDeclaredConstructor()
                .newInstance() as? BannerAdapter
        }.getOrNull()

        if (adapter == null)
            throw AdException(AdError.ADAPTER_MISSING)

        // Reloading replaces the adapter, so the old one is destroyed before the new one is
        // stored.
        invalidate()
        this.adapter = adapter

        logger.i("Loading banner adapter")

        // Size and listener are set before load so the adapter has them when it starts.
        adapter.setAdSize(adSize)
        adapter.setListener(adapterListener)

        // The timer starts before adapter.load, so a load or failure reported during load cancels it.
        timeout.schedule(TIMEOUT)
        // Null extras become emptyExtras().
        adapter.load(context, extras ?: emptyExtras())
    }

    override fun onLoadError(error: AdError) {
        timeout.cancel()
        logger.e("Banner adapter failed to load: ${error.name}")
    }

    override fun onLoaded() {
        timeout.cancel()
        logger.i("Banner adapter loaded")
    }

    override fun onPause() {
        // No-op while no adapter is held.
        adapter?.pause()
    }

    override fun onResume() {
        adapter?.resume()
    }

    /* PRIVATE */

    private fun invalidate() {
        adapter?.destroy()
        adapter = null
    }

    private val timeoutHandler = {
        deliverLoadError(AdError.TIMEOUT)
    }

    /* LISTENERS */

    private val adapterListener = object : BannerAdapter.Listener {
        override fun onAdClicked(event: ClickEvent?) {
            deliverClick(event)
            // A null adapter compares as not false, so only a live adapter that does not report
            // revenue gets CPC revenue from clicks.
            if (adapter?.notifiesAdRevenue == false)
                deliverRevenueIfType(AdPrice.Type.CPC)
        }

        override fun onAdFailedToLoad(error: AdError) {
            deliverLoadError(error)
        }

        override fun onAdImpression(event: ImpressionEvent?) {
            deliverImpression(event)
            // Same rule, requesting CPM revenue on impressions.
            if (adapter?.notifiesAdRevenue == false)
                deliverRevenueIfType(AdPrice.Type.CPM)
        }

        override fun onAdLoaded(view: View, size: Dimensions?) {
            deliverLoad(view, size)
        }

        override fun onAdRevenuePaid(event: RevenueEvent?) {
            deliverRevenue(event)
        }
    }

}
