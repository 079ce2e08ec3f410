// Stand-in for Google Mobile Ads (not served / ad service): request setting, kept and ignored.
package com.google.android.gms.ads;

public enum AgeRestrictedTreatment {
    UNSPECIFIED,
    CHILD
}
