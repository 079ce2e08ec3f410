// Stand-in for Google Mobile Ads (not served / ad service): the media slot of a native ad view; stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MediaContent getMediaContent() { return mediaContent; }
    /**
     * Only stored here; the public MediaView renders the given content inside itself.
     */
    public void setMediaContent(MediaContent content) { mediaContent = content; }
    public ImageView.ScaleType getImageScaleType() { return imageScaleType; }
    public void setImageScaleType(ImageView.ScaleType scaleType) { imageScaleType = scaleType; }
}
