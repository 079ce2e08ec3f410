/*
 * Inspector screen for banner ads. loadAd first releases any previous banner, then builds a banner
 * of height 50 for the current unit id, places it in the log container and starts loading. Each
 * listener callback appends its event to the log. releaseAd destroys the banner and clears the
 * container, so repeated loads never stack banners.
 */
package com.zenvovel.ads

import android.view.View
import com.zenvovel.ads.banner.BannerAd

class BannerController : AdUnitInspectorFragment(), BannerAd.Listener {
    private var banner: BannerAd? = null
    override val adType = AdType.BANNER

    override fun releaseAd() {
        banner?.destroy()
        banner = null
        logContainer?.removeAllViews()
    }

    override fun loadAd() {
        releaseAd()
        appendLog("Loading…")

        // Without a container the method stops after logging, and no banner is created or loaded.
        val container = logContainer ?: return
        container.visibility = View.VISIBLE

        val ad = BannerAd(requireContext()).apply {
            adSize = AdSize.HEIGHT_50
            adUnitId = this@BannerController.adUnitId
            listener = this@BannerController
        }
        container.removeAllViews()
        container.addView(ad)
        ad.loadAd()
        // Stored so that the next releaseAd or reload can destroy it.
        banner = ad
    }

    override fun onBannerClicked(ad: BannerAd) = appendLog("Clicked")
    override fun onBannerFailedToLoad(ad: BannerAd, error: AdError) =
        appendLog("Failed to load: ${describeError(error)}")

    override fun onBannerImpression(ad: BannerAd) = appendLog("Impression")
    override fun onBannerLoaded(ad: BannerAd) = appendLog("Loaded")
    override fun onBannerRevenuePaid(ad: BannerAd, data: RevenueData) =
        appendLog("Revenue: ${describeRevenue(data)}")
}
