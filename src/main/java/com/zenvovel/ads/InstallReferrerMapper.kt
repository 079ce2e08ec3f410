/*
 * Converts install referrer details into an InstallReferrer. Second timestamps are multiplied by
 * 1000 to build Dates, so 5 s becomes 5000 ms. A null referrer string throws NullPointerException.
 */
package com.zenvovel.ads

import com.android.installreferrer.api.ReferrerDetails
import java.util.Date
import java.util.Objects

internal object InstallReferrerMapper {
    fun toInstallInfo(details: ReferrerDetails): InstallReferrer {
        return InstallReferrer(
            clickTime = Date(details.referrerClickTimestampSeconds * 1000),
            installTime = Date(details.installBeginTimestampSeconds * 1000),
            referrer = Objects.requireNonNull(details.installReferrer),
            version = details.installVersion
        )
    }
}
