package com.zenvovel.ads.events.models

import com.zenvovel.ads.AdValue

/** Revenue an ad earned. */
class RevenueEvent(adValue: AdValue) {
    val value: AdValue = adValue
}
