package com.zenvovel.ads

object MediationInfoSource {

    /**
     * Collects version information of the available mediation adapters.
     */
    fun getMediationReport(): MediationInfo {
        // Adapters that fail are left out, so the report may be partial or empty.
        val adapters = MediationInfoCollector.getAdapterInfos()
        return MediationInfo(adapters)
    }
}
