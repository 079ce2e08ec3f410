// Stand-in for Google Mobile Ads (not served / ad service): every ad load answers "no fill" (code 3)
// through the caller's own failure callback, later on the main looper; nothing is ever shown.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

public final class NoFill {
    private NoFill() {}

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null,
                new ResponseInfo());
    }
}
