// Small view helper of the ad layer: an ad container shows only while it has an ad.
package com.belvevio.global.utils.ads;

import android.view.View;

public final class AdsHelper {
    private AdsHelper() {
    }

    public static void setAdVisible(View container, boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
