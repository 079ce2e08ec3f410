/*
 * Drives a single app open ad inside the ad unit inspector screen. loadAd releases any previous
 * ad, builds a new one for adUnitId with this handler as its listener, and starts loading it.
 * showAd displays the ad only while it reports that it is available. Each listener callback writes
 * a line to the log, and a successful load also enables the action button.
 */
package com.zenvovel.ads

import com.zenvovel.ads.appopen.AppOpenAd

class AppOpenAdHandler : AdUnitInspectorFragment(), AppOpenAd.Listener {

    override val adType: AdType get() = AdType.APP_OPEN
    private var appOpenAd: AppOpenAd? = null

    /**
     * Destroys and drops the current ad; it runs before each new load, so only one ad exists at a
     * time.
     */
    override fun releaseAd() {
        appOpenAd?.destroy()
        appOpenAd = null
    }

    override fun loadAd() {
        releaseAd()

        appendLog("Loading…")

        appOpenAd = AppOpenAd(requireContext(), adUnitId).also {
            it.listener = this
            it.loadAd()
        }
    }

    override fun showAd() {
        // A missing ad and an ad that is not yet available both fall through to the log message.
        appOpenAd?.takeIf { it.isAvailable }?.showAd(requireActivity()) ?: run {
            appendLog("Ad is not available to show")
        }
    }

    override fun onAppOpenClicked(ad: AppOpenAd) {
        appendLog("Clicked")
    }

    override fun onAppOpenDismissed(ad: AppOpenAd) {
        appendLog("Dismissed")
    }

    override fun onAppOpenFailedToLoad(ad: AppOpenAd, error: AdError) {
        appendLog("Failed to load: ${describeError(error)}")
    }

    override fun onAppOpenFailedToShow(ad: AppOpenAd, error: AdError) {
        appendLog("Failed to show: ${describeError(error)}")
    }

    override fun onAppOpenImpression(ad: AppOpenAd) {
        appendLog("Impression")
    }

    override fun onAppOpenLoaded(ad: AppOpenAd) {
        enableActionButton()
        appendLog("Loaded")
    }

    override fun onAppOpenRevenuePaid(ad: AppOpenAd, data: RevenueData) {
        appendLog("Revenue: ${describeRevenue(data)}")
    }

    override fun onAppOpenShown(ad: AppOpenAd) {
        appendLog("Shown")
    }
}
