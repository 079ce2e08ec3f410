// Stand-in for the Zenvovel native ads SDK (not in the tree): which views of a layout show which
// parts of a native ad.
package com.zenvovel.ads.natives;

public final class NativeAdViewBinder {
    public final int layoutId;

    private NativeAdViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static final class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setAdChoicesContentViewId(int id) { return this; }
        public Builder setAdvertiserTextViewId(int id) { return this; }
        public Builder setBodyTextViewId(int id) { return this; }
        public Builder setCallToActionButtonId(int id) { return this; }
        public Builder setHeadlineTextViewId(int id) { return this; }
        public Builder setIconImageViewId(int id) { return this; }
        public Builder setMediaContentViewId(int id) { return this; }
        public Builder setOptionsContentViewId(int id) { return this; }
        public Builder setPriceTextViewId(int id) { return this; }
        public Builder setRatingContentViewId(int id) { return this; }
        public Builder setStoreTextViewId(int id) { return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(layoutId);
        }
    }
}
