/*
 * Lists the ad inspector tabs, each pairing a display title with a function that builds that tab's
 * sections.
 */
package com.zenvovel.ads

import android.content.Context

/**
 * buildSections takes the caller's Context and returns the sections shown under title.
 */
enum class AdIntegrationSection(
    val buildSections: (Context) -> List<InspectorSection>,
    val title: String
) {
    ADAPTERS(MediationAdapterInfo::build, "Adapters"),
    GOOGLE_ADAPTERS(GoogleAdapterInfo::build, "Google Adapters"),
    HEALTH(IntegrationHealthCheck::build, "Integration health"),
    REQUESTS(AdRequestDebugProvider::build, "Requests"),
    STATUS(DebugInfoCollector::build, "Status")
}
