/*
 * Drives an inspector screen that loads one interstitial ad, shows it on request, and writes each
 * listener callback to the screen's log. Loading creates a new ad with this fragment as its
 * listener, and the loaded callback enables the button. A show request is refused with a log line
 * unless the current ad reports that it is available.
 */
package com.zenvovel.ads

import com.zenvovel.ads.interstitial.InterstitialAd

/**
 * A dedicated screen for testing interstitial ads in the inspector.
 */
class InterstitialFragment : AdUnitInspectorFragment(), InterstitialAd.Listener {

    override val adType: AdType = AdType.INTERSTITIAL

    private var ad: InterstitialAd? = null

    override fun releaseResources() {
        ad?.destroy()
        ad = null
    }

    override fun loadAd() {
        // The previous ad is destroyed before it is replaced, so at most one ad object is held.
        releaseResources()
        appendLog("Loading…")

        ad = InterstitialAd(requireContext(), adUnitId).apply {
            setListener(this@InterstitialFragment)
            loadAd()
        }
    }

    override fun onLoadRequested() {
        // A null ad and an unavailable ad both fail this != true check.
        if (ad?.isAvailable != true) {
            appendLog("Ad is not available to show")
            return
        }

        ad?.showAd(requireActivity())
    }

    // region Interstitial callbacks

    override fun onInterstitialClicked(ad: InterstitialAd) {
        appendLog("Clicked")
    }

    override fun onInterstitialDismissed(ad: InterstitialAd) {
        appendLog("Dismissed")
    }

    override fun onInterstitialFailedToLoad(ad: InterstitialAd, error: AdError) {
        appendLog("Failed to load: ${formatError(error)}")
    }

    override fun onInterstitialFailedToShow(ad: InterstitialAd, error: AdError) {
        appendLog("Failed to show: ${formatError(error)}")
    }

    override fun onInterstitialImpression(ad: InterstitialAd) {
        appendLog("Impression")
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {
        enableButton()
        appendLog("Loaded")
    }

    override fun onInterstitialRevenuePaid(ad: InterstitialAd, data: RevenueData) {
        appendLog("Revenue: ${formatRevenue(data)}")
    }

    override fun onInterstitialShown(ad: InterstitialAd) {
        appendLog("Shown")
    }

    // endregion

}
