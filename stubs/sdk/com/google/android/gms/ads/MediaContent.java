// Stand-in for Google Mobile Ads (not served / ad service): media of a native ad (never built: no ad loads).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();
    float getDuration();
    float getCurrentTime();
    boolean hasVideoContent();
    Drawable getMainImage();
    void setMainImage(Drawable image);
}
