/*
 * Inspector screen that loads and shows an interstitial for the chosen ad unit and writes each ad
 * lifecycle callback to the log. Loading first releases any earlier ad, so at most one instance is
 * held. The fragment registers itself as that ad's listener and enables the action button once
 * loading succeeds. Showing is refused with a log line unless the current ad reports that it is
 * available.
 */
package com.zenvovel.ads

import com.zenvovel.ads.interstitial.InterstitialAd

internal class InterstitialAdFragment : AdUnitInspectorFragment(),
    InterstitialAd.Listener {

    private var ad: InterstitialAd? = null

    override val adType = AdType.INTERSTITIAL

    override fun releaseAd() {
        ad?.destroy()
        ad = null
    }

    override fun loadAd() {
        // Releasing first means a repeated load replaces the held ad rather than adding a second
        // one.
        releaseAd()
        appendLog("Loading…")

        ad = InterstitialAd(requireContext(), adUnitId).also {
            it.setListener(this)
            it.loadAd()
        }
    }

    override fun showAd() {
        // A local copy lets the check smart-cast the mutable property; a null ad also fails the
        // check.
        val ad = ad
        if (ad?.isAvailable != true) {
            appendLog("Ad is not available to show")
            return
        }

        val activity = requireActivity()
        ad.showAd(activity)
    }

    override fun onInterstitialClicked(ad: InterstitialAd) {
        appendLog("Clicked")
    }

    override fun onInterstitialDismissed(ad: InterstitialAd) {
        appendLog("Dismissed")
    }

    override fun onInterstitialFailedToLoad(ad: InterstitialAd, error: AdError) {
        appendLog("Failed to load: ${error.describeError()}")
    }

    override fun onInterstitialFailedToShow(ad: InterstitialAd, error: AdError) {
        appendLog("Failed to show: ${error.describeError()}")
    }

    override fun onInterstitialImpression(ad: InterstitialAd) {
        appendLog("Impression")
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {
        enableActionButton()
        appendLog("Loaded")
    }

    override fun onInterstitialRevenuePaid(ad: InterstitialAd, revenue: RevenueData) {
        appendLog("Revenue: ${revenue.describeRevenue()}")
    }

    override fun onInterstitialShown(ad: InterstitialAd) {
        appendLog("Shown")
    }

}
