/*
 * Builds a list of descriptions of the registered mediation adapters, dropping any adapter whose
 * description throws while it is being read.
 */
package com.zenvovel.ads

import com.zenvovel.ads.mediation.MediationAdapter

internal object MediationInfoCollector {
    fun getAdapterInfos(): List<com.zenvovel.ads.MediationAdapter> = MediationManager.getAdapters().mapNotNull {
        runCatching { toAdapterInfo(it.value) }.getOrNull()
    }

    fun toAdapterInfo(adapter: MediationAdapter) =
        com.zenvovel.ads.MediationAdapter(
            id = adapter.id,
            networkVersion = runCatching { adapter.networkVersion }.getOrNull(),
            version = adapter.version
        )
}
