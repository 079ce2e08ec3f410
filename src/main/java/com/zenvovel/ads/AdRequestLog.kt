/*
 * Keeps the 50 most recent ad requests in memory, locking on the deque, and lists them newest
 * first.
 */
package com.zenvovel.ads

internal object AdRequestLog {
    private val adRecords = ArrayDeque<RequestRecord>()

    val records get() = synchronized(adRecords) {
        // Returns a copy, so later additions never change a list a caller already holds.
        if (adRecords.size <= 1) adRecords.toList() else adRecords.toMutableList().apply { reverse() }
    }

    fun addRecord(adUnitId: String, type: AdType, latency: Long, error: AdError?, result: AdResult?) {
        // A result without ads gets an empty waterfall, but its requestId is still kept.
        val response = result?.takeIf { it.ads != null }
        val record = RequestRecord(
            adUnitId = adUnitId,
            error = error,
            latency = latency,
            requestId = result?.requestId,
            timestamp = System.currentTimeMillis(),
            type = type,
            waterfall = response?.ads?.map { ad ->
                buildString {
                    append(ad.format?.name ?: "UNKNOWN")
                    // Only the text after the last dot of the network name is kept.
                    ad.network?.name?.let { append(" · ").append(it.substringAfterLast('.')) }
                }
            } ?: emptyList()
        )

        synchronized(adRecords) {
            if (adRecords.size >= 50) {
                adRecords.removeFirst()
            }
            adRecords.addLast(record)
        }
    }
}
