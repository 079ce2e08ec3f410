/*
 * Gathers diagnostic values from SDK settings, the identifier and consent managers, build
 * properties and stored remote config into four titled sections for an inspector view. getItems
 * reads every source on each call, so it shows the state at that moment. A nullable source still
 * produces its rows, but with null values.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Build
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.device.EmulatorDetector
import com.zenvovel.ads.identifier.IdentifierManager
import java.util.Locale

internal object DebugInfoCollector : ItemProvider {

    override fun getItems(context: Context): List<InspectorSection> {
        // Consent and identifier may be null; the rows below use safe calls, so all five privacy
        // rows are still built, with null values.
        val consent = ConsentManager.get(context)
        val identifier = IdentifierManager.get(context)

        val generalItems = listOf(
            DiagnosticItem.Entry("SDK version", ZenvovelSdk.getVersion()),
            DiagnosticItem.Entry("Platform", "android"),
            DiagnosticItem.Entry("Endpoint", "https://api.adnetwork.example"),
            DiagnosticItem.Entry("Status", getStatus()),
            DiagnosticItem.Entry("Asset key", AdSettings.getAssetKey(context)),
            DiagnosticItem.Entry("User ID", AdSettings.getUserId(context)),
            DiagnosticItem.Entry("Test mode", AdSettings.isTestEnabled().toString()),
            DiagnosticItem.Entry("Child directed", AdSettings.isChildDirected(context).toString()),
            DiagnosticItem.Entry("Max content rating", AdSettings.getMaxAdContentRating(context)?.name),
        )

        val identifierItems = listOf(
            DiagnosticItem.Entry("Advertising ID", identifier?.id),
            DiagnosticItem.Entry("Identifier type", identifier?.type?.name),
            DiagnosticItem.Entry("Limit ad tracking", identifier?.limitAdTracking?.toString()),
            DiagnosticItem.Entry("Consent granted", consent?.granted?.toString()),
            DiagnosticItem.Entry("Consent source", consent?.source?.name)
        )

        // These are read from android.os.Build and the default locale at call time, giving an OS
        // value such as "Android 14 (API 34)".
        val deviceItems = listOf(
            DiagnosticItem.Entry(
                "Device",
                "${Build.MANUFACTURER} ${Build.MODEL}"
            ),
            DiagnosticItem.Entry(
                "OS",
                "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
            ),
            DiagnosticItem.Entry(
                "Emulator",
                EmulatorDetector.isEmulator().toString()
            ),
            DiagnosticItem.Entry(
                "Locale",
                Locale.getDefault().toString()
            )
        )

        val configItems = buildRemoteConfigItems(context)

        // Sections are returned in this fixed order. Each InspectorSection takes its items first
        // and its title second.
        return listOf(
            InspectorSection(generalItems, "General"),
            InspectorSection(identifierItems, "Identifier & privacy"),
            InspectorSection(deviceItems, "Device"),
            InspectorSection(configItems, "Remote config")
        )
    }

    /**
     * Initialization is checked before readiness, so an SDK that is initialized but not ready
     * reports "Initializing", and only one passing both checks reports "Ready".
     */
    internal fun getStatus(): String {
        return when {
            !ZenvovelSdk.isInitialized() -> "Not initialized"
            !ZenvovelSdk.isReady() -> "Initializing"
            else -> "Ready"
        }
    }

    /**
     * Summarises the stored remote config: enabled flag, TTL and the network and
     * ad-unit counts, or a single "not fetched" entry when there is none.
     */
    private fun buildRemoteConfigItems(context: Context): List<DiagnosticItem.Entry> {
        val config = ConfigManager.instance.fetchFromStorage(context)

        if (config == null) {
            return listOf(DiagnosticItem.Entry("Remote config", "not fetched"))
        }

        return buildList {
            add(DiagnosticItem.Entry("Enabled", config.isEnabled.toString()))
            // The TTL gets an "s" suffix, so 3600 becomes "3600s", while a null TTL stays null.
            add(DiagnosticItem.Entry("TTL", config.ttl?.let { "${it}s" }))
            // Counts come from list sizes, so a missing list gives a null value rather than "0".
            add(DiagnosticItem.Entry("Configured networks", config.networks?.size?.toString()))
            add(DiagnosticItem.Entry("Configured ad units", config.adUnits?.size?.toString()))
        }
    }

}
