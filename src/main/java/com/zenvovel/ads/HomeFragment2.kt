/*
 * Shows the inspector's home screen. On view creation it gathers SDK, settings, adapter, health
 * and request figures into a Home snapshot on the IO dispatcher. It then fills the sections
 * container with overview rows and tappable links. Each link pushes a detail fragment through
 * showFragment, most of them a SectionsFragment page for one DebugSection. The binding is held
 * only from onViewCreated to onDestroyView, so a load error can still reach the container.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zenvovel.ads.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Home screen of the ad inspector: overview rows and links to the detail sections.
 * The content is loaded off the main thread.
 */
class HomeFragment2 : InspectorFragment(R.layout.zenvovel_fragment_inspector_sections) {
    /**
     * Kept so onLoadError can reach the container; cleared in onDestroyView so the destroyed view
     * is not retained.
     */
    private var binding: InspectorSectionsBinding? = null

    override val title: String = "Acme Ad Inspector"

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inspector = InspectorSectionsBinding.bind(view)
        binding = inspector
        // The application context is taken here on the main thread, so the IO block never calls
        // requireContext, which throws once the fragment is detached.
        val appContext = requireContext().applicationContext
        loadContent {
            val state = withContext(Dispatchers.IO) { buildHomeState(appContext) }
            // Uses the binding captured above rather than the field, which onDestroyView may
            // already have set to null.
            populate(inspector.container, state)
        }
    }

    private fun buildHomeState(context: Context): Home {
        // A missing asset key is shown as a dash instead of an empty row.
        val assetKey = AdSettings.getAssetKey(context) ?: "—"
        return Home(
            assetKey = assetKey,
            endpoint = "https://api.acme.example",
            google = MediationAdapterStatus.instance.getAdapterCount(context),
            health = IntegrationHealthProvider.summarize(context),
            requests = AdRequestLog2.getCount(context),
            status = DebugInfoProvider.getStatus(),
            version = ZenvovelSdk.getVersion(),
            zenvovel = MediationInfoProvider.countAdapters(context),
        )
    }

    private fun populate(layout: LinearLayout, state: Home) {
        // Clearing first keeps a repeated load from stacking a second copy of every row.
        layout.removeAllViews()

        InspectorViews.addSection(layout, "Overview")
        InspectorViews.addRow(layout, "SDK version", state.version)
        InspectorViews.addRow(layout, "Status", state.status)
        InspectorViews.addRow(layout, "Asset key", state.assetKey)
        InspectorViews.addRow(layout, "Endpoint", state.endpoint)

        // The health triple is read as passed, warnings and failed; for example (5, 1, 0) gives
        // the subtitle "5 passed · 1 warnings · 0 failed".
        val (pass, warn, fail) = state.health
        InspectorViews.addSection(layout, "Details")
        InspectorViews.addLink(layout, "Integration health", "$pass passed · $warn warnings · $fail failed") { openHealth() }
        InspectorViews.addLink(layout, "Status", "Device, privacy, remote config") { openStatus() }
        InspectorViews.addLink(layout, "Adapters", "${state.zenvovel} adapters") { openAdapters() }
        InspectorViews.addLink(layout, "Google adapters", "${state.google} adapters") { openGoogleAdapters() }
        InspectorViews.addLink(layout, "Requests", "${state.requests} recorded") { openRequests() }
        InspectorViews.addLink(layout, "Logs", "Logcat viewer") { openLogs() }
        InspectorViews.addLink(layout, "Ad units", "Load & show test ads") { openAdUnits() }
    }

    private fun openStatus() = showFragment(SectionsFragment.pageOf(DebugSection.STATUS))
    private fun openAdapters() = showFragment(SectionsFragment.pageOf(DebugSection.ADAPTERS))
    private fun openGoogleAdapters() = showFragment(SectionsFragment.pageOf(DebugSection.GOOGLE_ADAPTERS))
    private fun openRequests() = showFragment(SectionsFragment.pageOf(DebugSection.REQUESTS))
    private fun openHealth() = showFragment(SectionsFragment.pageOf(DebugSection.HEALTH))
    private fun openLogs() = showFragment(LogcatFragment())
    private fun openAdUnits() = showFragment(AdUnitsFragment())

    override fun onLoadError(error: Throwable) {
        // If the view is already gone the error is dropped; otherwise it is appended below any
        // rows already added.
        val inspector = binding ?: return
        InspectorViews.addError(inspector.container, error)
    }

    /**
     * Immutable snapshot built off the main thread and only read by populate; google and zenvovel
     * are two separate adapter counts, each shown on its own link.
     */
    data class Home(
        val assetKey: String,
        val endpoint: String,
        val google: Int,
        val health: Triple<Int, Int, Int>,
        val requests: Int,
        val status: String,
        val version: String,
        val zenvovel: Int,
    )
}
