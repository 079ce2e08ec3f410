/*
 * Serves a rewarded ad through a third-party adapter whose class name comes from the response's
 * network params. onLoad creates the adapter by reflection, attaches the listener and starts a
 * timeout before loading. The listener relays adapter callbacks to the module's deliver methods,
 * and cancels the timeout on load or load failure. onShow and onDestroy act on whichever adapter
 * is stored.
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
import com.zenvovel.ads.mediation.models.NetworkParams
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.RewardedModule
import com.zenvovel.ads.rewarded.models.Reward

internal class NetworkRewardedModule(
    context: Context,
    adResponse: AdResponse,
    listener: RewardedModule.Listener,
) : RewardedModule(
    context,
    adResponse,
    listener
) {

    companion object {

        /**
         * Milliseconds the adapter has to report a load or a failure before a TIMEOUT load error
         * is delivered.
         */
        private const val TIMEOUT = 10000L

        @JvmStatic
        fun canParse(response: AdResponse) =
            response.supportsAdFormat(AdFormat.NETWORK)

    }

    /**
     * The tag is the last segment of the adapter's class name; for example, "a.b.FooAdapter" gives
     * "FooAdapter".
     */
    private val logger by lazy { Logger(network.name.substringAfterLast('.')) }
    /**
     * Being lazy, this reads timeoutHandler at first use, after construction has set it.
     */
    private val timeout by lazy { DelayedRunner(timeoutHandler) }

    override val source = AdSource.Network(network)

    private var adapter: RewardedAdapter? = null

    private val adapterListener = object : RewardedAdapter.Listener {
        override fun onAdClicked(event: ClickEvent) {
            deliverClick(event)
            // If the adapter does not report revenue itself, each click calls deliverRevenueIfType
            // with CPC; impressions below do the same with CPM.
            adapter?.takeUnless { it.notifiesAdRevenue }
                ?.let { deliverRevenueIfType(AdPrice.Type.CPC) }
        }

        override fun onAdCompleted(reward: Reward) = deliverCompletion(reward)
        override fun onAdDismissed() = deliverDismiss()

        override fun onAdFailedToLoad(error: AdError) {
            // Cancelling first stops the timer from delivering a second load error.
            timeout.cancel()
            deliverLoadError(error)
        }

        override fun onAdFailedToShow(error: AdError) =
            deliverShowError(error)

        override fun onAdImpression(event: ImpressionEvent) {
            deliverImpression(event)
            adapter?.takeUnless { it.notifiesAdRevenue }
                ?.let { deliverRevenueIfType(AdPrice.Type.CPM) }
        }

        override fun onAdLoaded() {
            timeout.cancel()
            deliverLoad()
        }

        override fun onAdRevenuePaid(event: RevenueEvent) =
            deliverRevenue(event)

        override fun onAdShown() = deliverShow()
    }

    /**
     * This is re-read on each access and throws if the response has no network params.
     */
    private val network: NetworkParams get() = requireNotNull(adResponse.network)
    private val extras: Extras? get() = network.extras
    private val timeoutHandler = { deliverLoadError(AdError.TIMEOUT) }

    override fun onDestroy() {
        super.onDestroy()
        timeout.cancel()
        adapter?.destroy()
        adapter = null
    }

    override suspend fun onLoad() {
        // A local copy evaluates the getter once.
        val network = network

        // The adapter class is named by the network params and created by reflection
        val adapter = runCatching {
            // This needs a no-argument constructor. Any failure, or a class that is not a
            // RewardedAdapter, becomes ADAPTER_MISSING.
            Class.forName(network.name)
                .getDeclaredConstructor()
                .newInstance() as? RewardedAdapter
        }.getOrNull() ?: throw AdException(AdError.ADAPTER_MISSING)

        logger.i("Loading rewarded adapter")
        load(adapter)
    }

    override fun onLoadError(error: AdError) {
        super.onLoadError(error)
        // Cancelling here as well leaves no timer pending after a load error from any path.
        timeout.cancel()
        logger.e("Rewarded adapter failed: ${error.name}")
    }

    override fun onLoaded() {
        super.onLoaded()
        logger.i("Rewarded adapter loaded")
    }

    override fun onShow(activity: Activity) {
        // This does nothing if no adapter was stored or it was destroyed.
        adapter?.show(activity)
    }

    private suspend fun load(adapter: RewardedAdapter) {
        // The adapter is stored before loading, so onDestroy can destroy it even while a load is
        // under way.
        this.adapter = adapter
        adapter.setListener(adapterListener)
        // Scheduled before load, so a load or failure the adapter reports during load cancels it.
        timeout.schedule(TIMEOUT)
        adapter.load(context, extras ?: emptyExtras())
    }

}
