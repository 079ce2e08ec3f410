/*
 * Base screen for testing one ad unit. Each subclass supplies the ad type and the load, show and
 * release logic, while this class binds the layout, wires the buttons to those hooks and formats
 * log, error and revenue text. The ad unit id arrives through fragment arguments set by
 * createFragment, which picks the subclass by ad type. The view binding exists only between
 * onViewCreated and onDestroyView, so the log and button helpers do nothing outside that span.
 */
package com.zenvovel.ads

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.zenvovel.ads.core.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.Logger

internal abstract class AdUnitInspectorFragment : InspectorFragment(R.layout.zenvovel_fragment_inspector_ad_unit) {

    override val title = "Ad unit tester"

    private var binding: InspectorBinding? = null
    /**
     * Formats entry times as hour, minute, second and millisecond, for example 14:03:07.042.
     */
    private val timestampFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    abstract val adType: AdType

    /**
     * Empty when there are no arguments or no adUnitId entry.
     */
    val adUnitId: String
        get() = arguments?.getString("adUnitId").orEmpty()

    val logContainer: FrameLayout?
        get() = binding?.container

    abstract fun loadAd()

    open fun showAd() { }

    abstract fun releaseAd()

    fun enableActionButton() {
        binding?.showButton?.isEnabled = true
    }

    fun appendLog(message: String) {
        val binding = binding ?: return
        val timestamp = timestampFormat.format(Date())
        binding.logText.append(getString(
            R.string.zenvovel_inspector_log_entry,
            timestamp, message
        ))
        // Scrolling is posted so it runs after the appended text has been laid out; it uses the
        // captured binding even if the field is cleared meanwhile.
        binding.logScroll.post { scrollLogToBottom(binding) }
    }

    fun describeError(error: AdError): String =
        "${error.name} — ${error.message}"

    /**
     * A value of 0.5 with currency USD and no precision or source yields "0.5 USD".
     */
    fun describeRevenue(revenue: RevenueData): String {
        val amount = revenue.revenue
        return buildString {
            append(amount.value)
            amount.currency?.let { append(" ").append(it) }
            amount.precision?.let { append(" (").append(it.name).append(")") }
            revenue.source?.let { append(" · source ").append(it) }
        }
    }

    private fun describeAdType(type: AdType): String = when (type) {
        AdType.APP_OPEN -> "App Open"
        AdType.BANNER -> "Banner"
        AdType.INTERSTITIAL -> "Interstitial"
        AdType.NATIVE -> "Native"
        AdType.REWARDED -> "Rewarded"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = InspectorBinding.bind(view)
        binding.adUnitIdText.text = adUnitId
        binding.formatText.text = getString(R.string.zenvovel_inspector_format, describeAdType(adType))
        // Show is offered only for fullscreen formats, and it stays disabled until a subclass
        // calls enableActionButton.
        binding.showButton.isVisible = adType.isFullscreen
        binding.showButton.isEnabled = false

        binding.loadButton.setOnClickListener { loadAd() }
        binding.showButton.setOnClickListener { showAd() }

        // Stored last, so the helpers stay no-ops until every view is set up.
        this.binding = binding
    }

    override fun onDestroyView() {
        // The ad is released while the binding is still set, so any log written during release
        // still reaches the views.
        releaseAd()
        binding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Native units are excluded here, and createFragment also returns null for them and for a
         * null type.
         */
        fun isTestable(type: AdType?): Boolean =
            type != null && type != AdType.NATIVE

        fun createFragment(unit: AdUnitConfig): AdUnitInspectorFragment? {
            val fragment = when (unit.type) {
                AdType.APP_OPEN -> AppOpenAdHandler()
                AdType.BANNER -> BannerController()
                AdType.INTERSTITIAL -> InterstitialAdFragment()
                AdType.REWARDED -> RewardedAdFragment()

                else -> {
                    Logger.report(unit.type, "Ad type is not testable: ")
                    return null
                }
            }

            fragment.arguments = bundleOf(
                "adUnitId" to unit.id,
            )

            return fragment
        }

        private fun scrollLogToBottom(binding: InspectorBinding) {
            binding.logScroll.fullScroll(View.FOCUS_DOWN)
        }

    }

}
