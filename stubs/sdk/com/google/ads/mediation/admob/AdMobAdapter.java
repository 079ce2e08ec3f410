// Stand-in for Google Mobile Ads (not served / ad service): the AdMob adapter named as the key of a request's extras bundle.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
