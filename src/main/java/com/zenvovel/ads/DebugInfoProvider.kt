/*
 * Builds the diagnostic sections an inspector screen shows: general SDK settings, identifier and
 * consent state, device facts and the cached remote config. buildSections reads consent and
 * identifier once and feeds every entry in its section from those snapshots. getStatus and
 * buildRemoteConfigItems supply the computed entries. Nothing is kept between calls, so each call
 * reflects current state.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Build
import com.zenvovel.ads.InspectorItem.DiagnosticEntry
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.device.EmulatorDetector
import com.zenvovel.ads.identifier.IdentifierManager
import java.util.Locale

internal object DebugInfoProvider : SectionProvider {

    override fun buildSections(context: Context): List<InspectorSection> {
        // Either lookup may yield null, and every entry built from them uses safe calls, so a
        // missing identifier or consent record gives null values instead of failing.
        val consentData = ConsentManager.get(context)
        val identifier = IdentifierManager.get(context)

        // Section and entry order here is the display order, and absent values stay null rather
        // than being replaced with a placeholder.
        return listOf(
            InspectorSection(
                title = "General",
                entries = listOf(
                    DiagnosticEntry("SDK version", ZenvovelSdk.getVersion()),
                    DiagnosticEntry("Platform", "android"),
                    DiagnosticEntry("Endpoint", "https://api.ads.example"),
                    DiagnosticEntry("Status", getStatus()),
                    DiagnosticEntry("Asset key", AdSettings.getAssetKey(context)),
                    DiagnosticEntry("User ID", AdSettings.getUserId(context)),
                    DiagnosticEntry("Test mode", AdSettings.isTestEnabled().toString()),
                    DiagnosticEntry("Child directed", AdSettings.isChildDirected(context).toString()),
                    DiagnosticEntry("Max content rating", AdSettings.getMaxAdContentRating(context)?.name)
                )
            ),
            InspectorSection(
                title = "Identifier & privacy",
                entries = listOf(
                    DiagnosticEntry("Advertising ID", identifier?.id),
                    DiagnosticEntry("Identifier type", identifier?.type?.name),
                    DiagnosticEntry("Limit ad tracking", identifier?.limitAdTracking?.toString()),
                    DiagnosticEntry("Consent granted", consentData?.granted?.toString()),
                    DiagnosticEntry("Consent source", consentData?.source?.name)
                )
            ),
            InspectorSection(
                title = "Device",
                entries = listOf(
                    DiagnosticEntry("Device", "${Build.MANUFACTURER} ${Build.MODEL}"),
                    DiagnosticEntry("OS", "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"),
                    DiagnosticEntry("Emulator", EmulatorDetector.isEmulator().toString()),
                    DiagnosticEntry("Locale", Locale.getDefault().toString())
                )
            ),
            InspectorSection(
                title = "Remote config",
                entries = buildRemoteConfigItems(context)
            )
        )
    }

    /**
     * Checks run in order: an uninitialized SDK always reports Not initialized, and only an SDK
     * that is both initialized and ready reports Ready.
     */
    fun getStatus(): String {
        if (!ZenvovelSdk.isInitialized()) return "Not initialized"
        if (!ZenvovelSdk.isReady()) return "Initializing"
        return "Ready"
    }

    private fun buildRemoteConfigItems(context: Context): List<DiagnosticEntry> =
        buildList {
            // Only the cached copy is read, so nothing is fetched here; a missing cache yields a
            // single not fetched entry, and the early return skips the rest.
            val config = ConfigManager.readCache(context)

            if (config == null) {
                add(DiagnosticEntry("Remote config", "not fetched"))
                return@buildList
            }

            add(DiagnosticEntry("Enabled", config.isEnabled.toString()))
            // A null TTL or list gives a null value; a TTL of 3600 shows as 3600s.
            add(DiagnosticEntry("TTL", config.ttl?.let { "${it}s" }))
            add(DiagnosticEntry("Configured networks", config.networks?.size?.toString()))
            add(DiagnosticEntry("Configured ad units", config.adUnits?.size?.toString()))
        }
}
