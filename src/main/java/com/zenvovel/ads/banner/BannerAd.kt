/*
 * A banner view for one ad unit. It requests its ad with loadAd, or by itself once it is attached
 * to a window with an ad unit set. The outcome goes to the listener: when the server has no banner
 * (no fill) or the request fails, onBannerFailedToLoad gets the reason and the view stays empty.
 * The SDK's banner modules are not in this build, so a banner the server names ends as no fill too.
 */
package com.zenvovel.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdRequest
import com.zenvovel.ads.AdResult
import com.zenvovel.ads.AdSize
import com.zenvovel.ads.AdType
import com.zenvovel.ads.RevenueData
import com.zenvovel.ads.ZenvovelLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class BannerAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @Keep
    interface Listener {
        fun onBannerClicked(ad: BannerAd) {}
        fun onBannerFailedToLoad(ad: BannerAd, error: AdError) {}
        fun onBannerImpression(ad: BannerAd) {}
        fun onBannerLoaded(ad: BannerAd) {}
        fun onBannerRevenuePaid(ad: BannerAd, data: RevenueData) {}
    }

    private val coroutineScope by lazy { MainScope() }

    var adUnitId: String? = null
    var adSize: AdSize = AdSize.MATCH_VIEW
    var listener: Listener? = null

    /** Refresh interval set by the app, in ms; null leaves it to the server. */
    var autoRefreshTime: Long? = null
    /** Refresh interval the server sent with the last ad, in ms. */
    var serverRefreshTime: Long? = null
        internal set

    var isDestroyed = false
        private set
    var isLoading = false
        private set
    var isPaused = false
        private set
    /** Set by the first loadAd. */
    var isRequested = false
        private set

    val isViewVisible: Boolean
        get() = isAttachedToWindow && isShown && windowVisibility == View.VISIBLE

    fun loadAd() {
        val unit = adUnitId
        if (isDestroyed || isLoading || unit.isNullOrEmpty()) return
        isRequested = true
        isLoading = true
        coroutineScope.launch {
            val outcome = withContext(Dispatchers.IO) {
                AdRequest(context, unit, null, AdType.BANNER).execute()
            }
            when (outcome) {
                is AdRequest.Outcome.Failure -> onFailedToLoad(outcome.error)
                is AdRequest.Outcome.Success -> onResult(outcome.result)
            }
        }
    }

    private fun onResult(result: AdResult) {
        serverRefreshTime = result.cooldown?.delay
        // Ads of other types are skipped; when none is left the request counts as no fill.
        while (true) {
            val next = result.nextAd() ?: return onFailedToLoad(AdError.NO_FILL)
            if (next.hasType(AdType.BANNER)) {
                ZenvovelLog.d("Banner ad ${next.id} of ad unit $adUnitId has no module to show it")
            }
        }
    }

    private fun onFailedToLoad(error: AdError) {
        isLoading = false
        if (isDestroyed) return
        ZenvovelLog.i("Banner ad failed to load for ad unit $adUnitId: ${error.name}")
        listener?.onBannerFailedToLoad(this, error)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isRequested) loadAd()
    }

    fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        listener = null
        coroutineScope.cancel()
        removeAllViews()
    }
}
