// Stand-in for Google Mobile Ads (not served / ad service): marker of adapters that take network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
