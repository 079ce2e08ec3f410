/*
 * Lists the debug inspector's pages, pairing each display title with a function that builds that
 * page's sections from a context.
 */
package com.zenvovel.ads

import android.content.Context

internal enum class DebugSection(val buildSections: (Context) -> List<InspectorSection>, val title: String) {
    ADAPTERS(MediationInfoProvider::build, "Adapters"),
    GOOGLE_ADAPTERS(MediationAdapterStatus.instance::build, "Google Adapters"),
    HEALTH(IntegrationHealthProvider::build, "Integration health"),
    REQUESTS(AdRequestLog::build, "Requests"),
    STATUS(DebugInfoProvider::build, "Status");
}
