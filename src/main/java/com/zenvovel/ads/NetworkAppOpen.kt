/*
 * Runs a mediated app open ad by creating, through reflection, the adapter class that the
 * response's network parameters name, then passing the adapter's callbacks on to the AppOpenModule
 * base. onLoad builds the adapter, and load stores it, attaches the listener, arms the timeout and
 * starts its load. The timeout reports TIMEOUT as a load error unless onLoaded, onLoadError or
 * onDestroy cancels it first. Showing and destroying act on the stored adapter, which is null
 * before a load and after destroy, so those calls then do nothing.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.appopen.AppOpenModule
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.AppOpenAdapter
import com.zenvovel.ads.mediation.models.NetworkParams
import com.zenvovel.ads.models.Extras

internal class NetworkAppOpen(
    context: Context,
    adResponse: AdResponse,
    listener: AppOpenModule.Listener
) : AppOpenModule(context, adResponse, listener) {

    companion object {
        /**
         * Delay passed to timeout.schedule just before the adapter is asked to load.
         */
        private const val TIMEOUT = 10_000L

        @JvmStatic
        fun canParse(response: AdResponse) = response.hasFormat(AdFormat.NETWORK)
    }

    /**
     * The log tag is the part of the class name after its last dot, so a.b.FooAdapter logs as
     * FooAdapter.
     */
    private val logger by lazy { Logger(network.name.substringAfterLast('.')) }
    private val timeout by lazy { DelayedAction2(timeoutHandler) }

    private var adapter: AppOpenAdapter? = null

    override val source = AdNetworkId.AdapterNetworkId(network)
    /**
     * requireNotNull throws IllegalArgumentException when the response carries no network
     * parameters, so every member that reads this needs a network response.
     */
    private val network: NetworkParams get() = requireNotNull(adResponse.network)
    private val extras: Extras? get() = network.extras

    /* PUBLIC METHODS */

    override fun onDestroy() {
        super.onDestroy()
        timeout.cancel()
        adapter?.destroy()
        adapter = null
    }

    override suspend fun onLoad() {
        val network = network
        // Instantiates the adapter class named by the network parameters
        val adapter = try {
            // Every failure here, such as an unknown class, no no-argument constructor or a class
            // that is not an AppOpenAdapter, ends up as ADAPTER_MISSING.
            Class.forName(network.name).getDeclaredConstructor().newInstance() as? AppOpenAdapter
        } catch (_: Throwable) {
            null
        } ?: throw AdException(AdError.ADAPTER_MISSING)

        logger.i("Loading app open adapter")
        load(adapter)
    }

    override fun onLoadError(error: AdError) {
        super.onLoadError(error)
        timeout.cancel()
        logger.e("App open adapter failed: ${error.name}")
    }

    override fun onLoaded() {
        super.onLoaded()
        timeout.cancel()
        logger.i("App open adapter loaded")
    }

    override fun onShow(activity: Activity) {
        adapter?.show(activity)
    }

    /* PRIVATE METHODS */

    private suspend fun load(adapter: AppOpenAdapter) {
        this.adapter = adapter
        adapter.setListener(adapterListener)
        timeout.schedule(TIMEOUT)
        adapter.load(context, extras ?: emptyExtras())
    }

    /* HELPERS */

    private val adapterListener = object : AppOpenAdapter.Listener {
        override fun onAdClicked(event: ClickEvent) {
            deliverClick(event)
            // Comparing with false skips this both when adapter is null and when the adapter
            // reports its own revenue; clicks ask for CPC revenue.
            if (adapter?.notifiesAdRevenue == false)
                deliverRevenueIfType(AdPrice.Type.CPC)
        }

        override fun onAdDismissed() = deliverDismiss()
        override fun onAdFailedToLoad(error: AdError) = deliverLoadError(error)
        override fun onAdFailedToShow(error: AdError) = deliverShowError(error)

        override fun onAdImpression(event: ImpressionEvent) {
            deliverImpression(event)
            // Impressions ask for CPM revenue on the same terms as clicks.
            if (adapter?.notifiesAdRevenue == false)
                deliverRevenueIfType(AdPrice.Type.CPM)
        }

        override fun onAdLoaded() = deliverLoad()
        override fun onAdRevenuePaid(event: RevenueEvent) = deliverRevenue(event)
        override fun onAdShown() = deliverShow()
    }

    private val timeoutHandler: () -> Unit = {
        deliverLoadError(AdError.TIMEOUT)
    }

}
