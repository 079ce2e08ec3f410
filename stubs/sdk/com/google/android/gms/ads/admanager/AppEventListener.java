// Stand-in for Google Mobile Ads (not served / ad service): app events from an Ad Manager ad (never called).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
