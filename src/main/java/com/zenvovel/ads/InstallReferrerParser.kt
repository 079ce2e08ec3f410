/*
 * Turns Play install referrer details into an InstallReferrer, converting the click and
 * install-begin timestamps, given in seconds, into Date objects.
 */
package com.zenvovel.ads

import com.android.installreferrer.api.ReferrerDetails
import java.util.Date

internal object InstallReferrerParser {

    fun parse(details: ReferrerDetails): InstallReferrer {
        val clickTimestampSeconds = details.referrerClickTimestampSeconds
        val installBeginTimestampSeconds = details.installBeginTimestampSeconds
        val referrer = details.installReferrer
        val version = details.installVersion

        // Seconds are multiplied by 1000 for Date's milliseconds, so 5 becomes 5000, and a zero
        // timestamp becomes the epoch.
        return InstallReferrer(
            clickTime = Date(clickTimestampSeconds * 1000),
            installTime = Date(installBeginTimestampSeconds * 1000),
            referrer = referrer,
            version = version
        )
    }
}
