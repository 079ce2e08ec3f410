// Stand-in for Google Mobile Ads (not served / ad service): a loaded native ad (never made: every load answers no fill).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.List;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getAdvertiser();
    public abstract String getPrice();
    public abstract String getStore();
    public abstract Double getStarRating();
    public abstract Image getIcon();
    public abstract List<Image> getImages();
    public abstract MediaContent getMediaContent();
    public abstract Bundle getExtras();
    public abstract ResponseInfo getResponseInfo();
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void destroy();
}
