// Stand-in for Google Mobile Ads (not served / ad service): revenue listener (never called: no ad loads).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
