/*
 * Loads an app open ad through a mediation network adapter whose class name comes from the ad
 * response, and relays that adapter's callbacks to the base module's deliver methods. onLoad
 * creates the adapter by reflection, then load stores it, attaches adapterListener, arms the
 * timeout and starts loading. onLoaded and onLoadError cancel the timer, and if it fires first a
 * TIMEOUT load error is delivered. Adapters that do not report revenue get revenue derived from
 * clicks and impressions, and onDestroy stops the timer and destroys the adapter.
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

internal class NetworkAppOpenModule(
    context: Context,
    adResponse: AdResponse,
    listener: AppOpenModule.Listener,
) : AppOpenModule(context, adResponse, listener) {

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
     * Lazy so the runner is built on first use, after timeoutHandler, declared further down, has
     * been initialized.
     */
    private val timeout by lazy { DelayedRunner(timeoutHandler) }

    /**
     * Evaluated at construction, so a response with no network fails here.
     */
    override val source = AdSource.Network(network)

    /**
     * requireNotNull throws IllegalArgumentException whenever adResponse.network is null.
     */
    private val network
        get() = requireNotNull(adResponse.network)

    private val extras
        get() = network.extras

    /* LATE PROPERTIES */

    private var adapter: AppOpenAdapter? = null

    /* OVERRIDDEN */

    override fun onDestroy() {
        super.onDestroy()
        // Cancel first so a pending timer cannot report TIMEOUT for a destroyed module, then
        // release the adapter so onShow becomes a no-op.
        timeout.cancel()
        adapter?.destroy()
        adapter = null
    }

    override suspend fun onLoad() {
        // Any failure to instantiate the adapter class counts as a missing adapter
        val adapter = runCatching {
            // network.name must name a class with a no-argument constructor; a class that is not
            // an AppOpenAdapter yields null through as?.
            Class.forName(network.name)
                .getDeclaredConstructor()
                .newInstance() as? AppOpenAdapter
        }.getOrNull()

        if (adapter == null)
            throw AdException(AdError.ADAPTER_MISSING)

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
        // Does nothing when no adapter is held, as before load or after onDestroy.
        adapter?.show(activity)
    }

    /* PRIVATE */

    private suspend fun load(adapter: AppOpenAdapter) {
        // Stored before load so callbacks fired during load can read notifiesAdRevenue.
        this.adapter = adapter
        adapter.setListener(adapterListener)
        // The timer starts before adapter.load, so a load or failure reported during load cancels it.
        timeout.schedule(TIMEOUT)
        // A network without extras gets emptyExtras().
        adapter.load(context, extras ?: emptyExtras())
    }

    /**
     * Fires only if the timer was not cancelled in time, reporting the load as TIMEOUT.
     */
    private val timeoutHandler = {
        deliverLoadError(AdError.TIMEOUT)
    }

    /* LISTENERS */

    private val adapterListener = object : AppOpenAdapter.Listener {
        override fun onAdClicked(event: ClickEvent?) {
            deliverClick(event)
            // With a null adapter the comparison is false, so CPC revenue is requested only from a
            // live adapter that says it does not report revenue.
            if (adapter?.notifiesAdRevenue == false)
                deliverRevenueIfType(AdPrice.Type.CPC)
        }

        override fun onAdDismissed() {
            deliverDismiss()
        }

        override fun onAdFailedToLoad(error: AdError) {
            deliverLoadError(error)
        }

        override fun onAdFailedToShow(error: AdError) {
            deliverShowError(error)
        }

        override fun onAdImpression(event: ImpressionEvent?) {
            deliverImpression(event)
            if (adapter?.notifiesAdRevenue == false)
                // Same rule as clicks, requesting CPM revenue on impressions.
                deliverRevenueIfType(AdPrice.Type.CPM)
        }

        override fun onAdLoaded() {
            deliverLoad()
        }

        override fun onAdRevenuePaid(event: RevenueEvent?) {
            deliverRevenue(event)
        }

        override fun onAdShown() {
            deliverShow()
        }
    }

}
