/*
 * Loads and shows an app-open ad in the inspector screen and writes every listener callback to the
 * log. Loading always builds a fresh ad with this fragment as its listener, and a show request
 * displays that ad only if it is available.
 */
package com.zenvovel.ads

import com.zenvovel.ads.appopen.AppOpenAd

class AppOpenDemoFragment : AdUnitInspectorFragment(), AppOpenAd.Listener {

    private var ad: AppOpenAd? = null
    override val adType = AdType.APP_OPEN

    // Routines

    override fun releaseResources() {
        ad?.destroy()
        ad = null
    }

    override fun loadAd() {
        // The previous ad is destroyed first, so only one instance is kept and reports to this
        // fragment.
        releaseResources()
        appendLog("Loading…")

        with (AppOpenAd(requireContext(), adUnitId)) {
            setListener(this@AppOpenDemoFragment)
            loadAd()
            ad = this
        }
    }

    override fun onLoadRequested() {
        // When there is no ad or isAvailable is false, nothing is shown and the log explains why.
        ad?.takeIf { it.isAvailable }
            ?.showAd(requireActivity())
            ?: appendLog("Ad is not available to show")
    }

    // Interface implementations

    override fun onAppOpenClicked(ad: AppOpenAd) = appendLog("Clicked")
    override fun onAppOpenDismissed(ad: AppOpenAd) = appendLog("Dismissed")
    override fun onAppOpenFailedToLoad(ad: AppOpenAd, error: AdError) = appendLog("Failed to load: ${formatError(error)}")
    override fun onAppOpenFailedToShow(ad: AppOpenAd, error: AdError) = appendLog("Failed to show: ${formatError(error)}")
    override fun onAppOpenImpression(ad: AppOpenAd) = appendLog("Impression")
    override fun onAppOpenLoaded(ad: AppOpenAd) {
        // The button is enabled only here, after a successful load.
        enableButton()
        appendLog("Loaded")
    }
    override fun onAppOpenRevenuePaid(ad: AppOpenAd, data: RevenueData) = appendLog("Revenue: ${formatRevenue(data)}")
    override fun onAppOpenShown(ad: AppOpenAd) = appendLog("Shown")

}
