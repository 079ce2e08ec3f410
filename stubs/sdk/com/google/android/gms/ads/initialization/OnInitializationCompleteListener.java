// Stand-in for Google Mobile Ads (not served / ad service): called once initialisation is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
