/*
 * Loads and shows an interstitial through a mediation adapter named in the ad response. onLoad
 * creates the adapter class by name through reflection, attaches a listener that forwards every
 * adapter callback to the base module's deliver methods, starts a 10-second watchdog and then
 * starts loading. The onLoaded, onLoadError and onDestroy hooks cancel the watchdog, and
 * destroy also releases the adapter. When the adapter does not report revenue itself, clicks
 * produce revenue for CPC prices and impressions produce revenue for CPM prices.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.interstitial.InterstitialModule
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.InterstitialAdapter
import com.zenvovel.ads.mediation.models.NetworkAdapter
import com.zenvovel.ads.mediation.models.NetworkParams
import com.zenvovel.ads.models.Extras

internal class NetworkInterstitial(
    context: Context,
    adResponse: AdResponse,
    listener: InterstitialModule.Listener,
) : InterstitialModule(
    context = context,
    adResponse = adResponse,
    listener = listener,
) {

    /**
     * The tag is the adapter class's simple name: "x.y.FooAdapter" gives "FooAdapter", and a name
     * without dots is used whole.
     */
    private val logger by lazy { Logger(network.name.let { it.substringAfterLast('.', it) }) }

    /**
     * Lazy so that the handler, declared further down, is already set before the delayed action
     * captures it.
     */
    private val timeout by lazy { DelayedAction(timeoutHandler) }

    private var adapter: InterstitialAdapter? = null

    override val source = AdNetworkId.AdapterNetworkId(network)

    private val adapterListener = object : InterstitialAdapter.Listener {
        override fun onAdClicked(event: ClickEvent) {
            deliverClick(event)

            // Only an explicit false triggers fallback revenue. A null adapter, or one that
            // reports revenue itself, skips it.
            if (adapter?.notifiesAdRevenue == false) {
                deliverRevenueIfType(AdPrice.Type.CPC)
            }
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

        override fun onAdImpression(event: ImpressionEvent) {
            deliverImpression(event)

            if (adapter?.notifiesAdRevenue == false) {
                deliverRevenueIfType(AdPrice.Type.CPM)
            }
        }

        override fun onAdLoaded() {
            deliverLoad()
        }

        override fun onAdRevenuePaid(event: RevenueEvent) {
            deliverRevenue(event)
        }

        override fun onAdShown() {
            deliverShow()
        }
    }

    // Watchdog: fails the load if the mediated adapter never reports back.
    private val timeoutHandler: () -> Unit = {
        deliverLoadError(AdError.TIMEOUT)
    }

    /**
     * requireNotNull throws IllegalArgumentException when the response has no network parameters.
     */
    private val network: NetworkParams get() = requireNotNull(adResponse.B())

    private val extras: Extras? get() = network.c()

    // ------------------------------------------------------------------ //
    // Loading
    // ------------------------------------------------------------------ //

    private suspend fun load(adapter: InterstitialAdapter) {
        this.adapter = adapter
        adapter.setListener(adapterListener)
        timeout.schedule(TIMEOUT)
        adapter.load(context, extras ?: emptyExtras())
    }

    override suspend fun onLoad() {
        val params: NetworkAdapter = network

        // Any reflection failure, a missing no-argument constructor, or a class that is not an
        // InterstitialAdapter becomes ADAPTER_MISSING.
        val adapter = runCatching {
            Class.forName(params.name).getDeclaredConstructor().newInstance() as? InterstitialAdapter
        }.getOrNull() ?: throw AdException(AdError.ADAPTER_MISSING)

        logger.i("Loading interstitial adapter")
        load(adapter)
    }

    override fun onLoadError(error: AdError) {
        super.onLoadError(error)
        timeout.cancel()
        logger.e("Interstitial adapter failed: ${error.name}")
    }

    override fun onLoaded() {
        super.onLoaded()
        timeout.cancel()
        logger.i("Interstitial adapter loaded")
    }

    override fun onShow(activity: Activity) {
        // Does nothing if no adapter was loaded or it has already been destroyed.
        adapter?.show(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        timeout.cancel()
        // Clearing the reference turns later show calls and fallback revenue checks into no-ops.
        adapter?.destroy()
        adapter = null
    }

    companion object {

        private const val TIMEOUT = 10000L

        @JvmStatic
        fun canParse(response: AdResponse) =
            response.a(AdFormat.NETWORK)

    }

}
