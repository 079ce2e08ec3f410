// Zenvovel SDK core written from its callers (missing from the tree): the layout of a native ad
// view and the ids of its asset views, which NativeAdView looks up after inflating the layout.
package com.zenvovel.ads.natives;

public final class NativeAdViewBinder {
    private final int layoutId;
    private final Integer adChoicesContentViewId;
    private final Integer advertiserTextViewId;
    private final Integer bodyTextViewId;
    private final Integer callToActionButtonId;
    private final Integer headlineTextViewId;
    private final Integer iconImageViewId;
    private final Integer mediaContentViewId;
    private final Integer optionsContentViewId;
    private final Integer priceTextViewId;
    private final Integer ratingContentViewId;
    private final Integer storeTextViewId;

    private NativeAdViewBinder(Builder b) {
        layoutId = b.layoutId;
        adChoicesContentViewId = b.adChoicesContentViewId;
        advertiserTextViewId = b.advertiserTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        callToActionButtonId = b.callToActionButtonId;
        headlineTextViewId = b.headlineTextViewId;
        iconImageViewId = b.iconImageViewId;
        mediaContentViewId = b.mediaContentViewId;
        optionsContentViewId = b.optionsContentViewId;
        priceTextViewId = b.priceTextViewId;
        ratingContentViewId = b.ratingContentViewId;
        storeTextViewId = b.storeTextViewId;
    }

    public int getLayoutId() { return layoutId; }
    public Integer getAdChoicesContentViewId() { return adChoicesContentViewId; }
    public Integer getAdvertiserTextViewId() { return advertiserTextViewId; }
    public Integer getBodyTextViewId() { return bodyTextViewId; }
    public Integer getCallToActionButtonId() { return callToActionButtonId; }
    public Integer getHeadlineTextViewId() { return headlineTextViewId; }
    public Integer getIconImageViewId() { return iconImageViewId; }
    public Integer getMediaContentViewId() { return mediaContentViewId; }
    public Integer getOptionsContentViewId() { return optionsContentViewId; }
    public Integer getPriceTextViewId() { return priceTextViewId; }
    public Integer getRatingContentViewId() { return ratingContentViewId; }
    public Integer getStoreTextViewId() { return storeTextViewId; }

    public static final class Builder {
        private final int layoutId;
        private Integer adChoicesContentViewId;
        private Integer advertiserTextViewId;
        private Integer bodyTextViewId;
        private Integer callToActionButtonId;
        private Integer headlineTextViewId;
        private Integer iconImageViewId;
        private Integer mediaContentViewId;
        private Integer optionsContentViewId;
        private Integer priceTextViewId;
        private Integer ratingContentViewId;
        private Integer storeTextViewId;

        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder setAdChoicesContentViewId(int id) { adChoicesContentViewId = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }
        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }
        public Builder setHeadlineTextViewId(int id) { headlineTextViewId = id; return this; }
        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }
        public Builder setMediaContentViewId(int id) { mediaContentViewId = id; return this; }
        public Builder setOptionsContentViewId(int id) { optionsContentViewId = id; return this; }
        public Builder setPriceTextViewId(int id) { priceTextViewId = id; return this; }
        public Builder setRatingContentViewId(int id) { ratingContentViewId = id; return this; }
        public Builder setStoreTextViewId(int id) { storeTextViewId = id; return this; }
        public NativeAdViewBinder build() { return new NativeAdViewBinder(this); }
    }
}
