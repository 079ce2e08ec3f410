package com.zenvovel.ads

/** Where an MRAID ad is placed: inline in the layout, or as a full-screen interstitial. */
enum class MraidPlacementType(val value: String) {
    INLINE("inline"),
    INTERSTITIAL("interstitial"),
}
