/*
 * Loads a rewarded ad through a mediation adapter whose class name comes from the ad response,
 * creating it by reflection and passing its callbacks to the RewardedModule delivery methods. A
 * ten-second timeout starts before the adapter's load call and reports TIMEOUT unless the adapter
 * reports loaded or failed first. Load errors and destroy also cancel it. When the adapter does
 * not report revenue itself, clicks and impressions trigger CPC or CPM revenue delivery instead.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.RewardedAdapter
import com.zenvovel.ads.mediation.models.NetworkAdapter
import com.zenvovel.ads.mediation.models.NetworkParams
import com.zenvovel.ads.rewarded.RewardedModule
import com.zenvovel.ads.rewarded.models.Reward

class NetworkRewarded(
    context: Context,
    adResponse: AdResponse,
    listener: RewardedModule.Listener,
) : RewardedModule(context, adResponse, listener) {

    companion object {

        @JvmStatic
        fun canParse(adResponse: AdResponse) =
            adResponse.hasFormat(AdFormat.NETWORK)

        /**
         * Ten seconds in milliseconds.
         */
        private const val TIMEOUT = 10 * 1000L

    }

    /**
     * Set in load and cleared on destroy; onShow does nothing while it is null.
     */
    private var adapter: RewardedAdapter? = null

    /**
     * The tag is the adapter class name after its last dot, e.g. "a.b.FooAdapter" gives
     * "FooAdapter"; a name with no dot is used whole.
     */
    private val logger by lazy {
        val network = network.name
        Logger(
            tag = network.substringAfterLast('.', network),
        )
    }

    private val extras
        get() = network.extras

    /**
     * Throws IllegalArgumentException when the response has no network, and re-reads the response
     * on every access.
     */
    private val network: NetworkParams
        get() =
            requireNotNull(adResponse.network)

    /**
     * Lazy, so timeoutHandler, which is declared further down, is already initialized when this is
     * first read.
     */
    private val timeout by lazy { DelayedAction(timeoutHandler) }

    /**
     * Evaluated during construction, so building this class with a response that has no network
     * throws.
     */
    override val source = AdNetworkId.AdapterNetworkId(network)

    private val adapterListener = object : RewardedAdapter.Listener {

        override fun onAdClicked(event: ClickEvent?) {
            deliverClick(event)
            // Comparing with false skips the fallback when the adapter is null; adapters that
            // notify revenue report it through onAdRevenuePaid instead.
            if (adapter?.notifiesAdRevenue == false) {
                deliverRevenueIfType(AdPrice.Type.CPC)
            }
        }

        override fun onAdCompleted(reward: Reward) {
            deliverCompletion(reward)
        }

        override fun onAdDismissed() {
            deliverDismiss()
        }

        override fun onAdFailedToLoad(error: AdError) {
            // Stops the pending timeout so it cannot also report TIMEOUT.
            timeout.cancel()
            deliverLoadError(error)
        }

        override fun onAdFailedToShow(error: AdError) {
            deliverShowError(error)
        }

        override fun onAdImpression(event: ImpressionEvent?) {
            deliverImpression(event)
            if (adapter?.notifiesAdRevenue == false) {
                deliverRevenueIfType(AdPrice.Type.CPM)
            }
        }

        override fun onAdLoaded() {
            timeout.cancel()
            deliverLoad()
        }

        override fun onAdRevenuePaid(event: RevenueEvent?) {
            deliverRevenue(event)
        }

        override fun onAdShown() {
            deliverShow()
        }

    }

    private suspend fun load(adapter: RewardedAdapter) {
        // The listener is attached before load so callbacks fired during loading still arrive; the
        // timeout starts before load, so a load or failure reported during load cancels it.
        this@NetworkRewarded.adapter = adapter
        adapter.setListener(adapterListener)
        timeout.schedule(TIMEOUT)
        adapter.load(context, extras ?: emptyExtras())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timeout so the handler cannot fire after destroy.
        timeout.cancel()
        adapter?.destroy()
        adapter = null
    }

    override suspend fun onLoad() {
        val network: NetworkAdapter = network
        // A missing class, no no-argument constructor, or an instance of the wrong type (cast
        // gives null) all end as ADAPTER_MISSING.
        val adapter = runCatching {
            Class.forName(network.name)
                .getDeclaredConstructor()
                .newInstance() as? RewardedAdapter
        }.getOrNull() ?: throw AdException(AdError.ADAPTER_MISSING)
        logger.i("Loading rewarded adapter")
        load(adapter)
    }

    private val timeoutHandler: () -> Unit = {
        deliverLoadError(AdError.TIMEOUT)
    }

    override fun onLoadError(error: AdError) {
        super.onLoadError(error)
        // Any reported load error, including TIMEOUT, cancels the scheduled timeout.
        timeout.cancel()
        logger.e("Rewarded adapter failed: ${error.name}")
    }

    override fun onLoaded() {
        super.onLoaded()
        logger.i("Rewarded adapter loaded")
    }

    override fun onShow(activity: Activity) {
        adapter?.show(activity)
    }

}
