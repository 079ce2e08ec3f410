// Stand-in for Google Mobile Ads (not served / ad service): video settings of native ads, kept and ignored.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;
    private final boolean customControlsRequested;
    private final boolean clickToExpandRequested;

    VideoOptions(Builder b) {
        startMuted = b.startMuted;
        customControlsRequested = b.customControlsRequested;
        clickToExpandRequested = b.clickToExpandRequested;
    }

    public boolean getStartMuted() { return startMuted; }
    public boolean getCustomControlsRequested() { return customControlsRequested; }
    public boolean getClickToExpandRequested() { return clickToExpandRequested; }

    public static final class Builder {
        boolean startMuted = true;
        boolean customControlsRequested;
        boolean clickToExpandRequested;

        public Builder setStartMuted(boolean muted) { startMuted = muted; return this; }
        public Builder setCustomControlsRequested(boolean requested) { customControlsRequested = requested; return this; }
        public Builder setClickToExpandRequested(boolean requested) { clickToExpandRequested = requested; return this; }
        public VideoOptions build() { return new VideoOptions(this); }
    }
}
