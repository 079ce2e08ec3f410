/*
 * Wraps the collected mediation adapter descriptions into one Mediation object.
 */
package com.zenvovel.ads

internal object MediationInfoReporter {
    fun createInfo(): Mediation = Mediation(MediationInfoCollector.getAdapterInfos())
}
