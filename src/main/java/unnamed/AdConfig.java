/*
 * Holds the ad settings read from a JSON payload. Gson fills each private field from the key named
 * in its @SerializedName, and the getters and setters read and replace those values as they are,
 * with no checks or defaults. Boxed fields (String, Boolean, Integer) stay null when their key is
 * absent, while the int and long fields fall back to 0. Callers must therefore null-check the
 * boxed getters before unboxing them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    /**
     * Kept as a raw string rather than a boolean, so whatever text the payload sends is stored and
     * any comparison is left to the caller.
     */
    @Nullable
    @SerializedName("ads_enable")
    private String adsEnabled;

    /**
     * A free-form string; nothing here limits it to a fixed set of values.
     */
    @Nullable
    @SerializedName("mobile_ads_network")
    private String mobileAdsNetwork;

    /**
     * The ID fields from here through startappAppId are plain strings passed through untouched;
     * null means the key was missing or explicitly null.
     */
    @Nullable
    @SerializedName("admob_app_id")
    private String admobAppId;

    @Nullable
    @SerializedName("admob_banner_ads_id")
    private String admobBannerId;

    @Nullable
    @SerializedName("admob_interstitial_ads_id")
    private String admobInterstitialId;

    @Nullable
    @SerializedName("fan_native_ads_placement_id")
    private String fanNativeId;

    @Nullable
    @SerializedName("fan_banner_ads_placement_id")
    private String fanBannerId;

    @Nullable
    @SerializedName("fan_interstitial_ads_placement_id")
    private String fanInterstitialId;

    @Nullable
    @SerializedName("startapp_app_id")
    private String startappAppId;

    /**
     * Boolean, not boolean: a missing key leaves null, so unboxing getNativeActive() directly
     * would throw.
     */
    @Nullable
    @SerializedName("native_active")
    private Boolean nativeActive;

    @Nullable
    @SerializedName("native_home")
    private Boolean nativeHome;

    @Nullable
    @SerializedName("native_details")
    private Boolean nativeDetails;

    @Nullable
    @SerializedName("interstital_click")
    private int interstitialClick;

    /**
     * Primitive int: an absent key yields 0, which cannot be told apart from an explicit 0 in the
     * payload.
     */
    @Nullable
    @SerializedName("intertitial_clicks_adult")
    private int interstitialClicksAdult;

    @Nullable
    @SerializedName("ads_count_home_clicks")
    private Boolean adsCountHomeClicks;

    @Nullable
    @SerializedName("ads_preload_mode")
    private String adsPreloadMode;

    /**
     * A boxed Integer, unlike the click counts above, so a missing key shows up here as null
     * rather than 0.
     */
    @Nullable
    @SerializedName("ads_preload_clicks")
    private Integer adsPreloadClicks;

    @Nullable
    @SerializedName("instream_ad")
    private Boolean instreamAd;

    /**
     * A free-form tag string, stored exactly as received.
     */
    @Nullable
    @SerializedName("instream_tag")
    private String instreamTag;

    @Nullable
    @SerializedName("instream_details")
    private Boolean instreamDetails;

    @Nullable
    @SerializedName("instream_adult")
    private Boolean instreamAdult;

    /**
     * A primitive long in whatever unit the payload uses; no conversion happens here, and a
     * missing key yields 0.
     */
    @Nullable
    @SerializedName("ad_interval_refresh")
    private long adIntervalRefresh;

    /**
     * Nothing ties this to adIntervalRefresh; a payload can set the max below the base value and
     * both are stored unchanged.
     */
    @Nullable
    @SerializedName("ad_interval_refresh_max")
    private long adIntervalRefreshMax;

    @Nullable
    @SerializedName("ads_sequential_enable")
    private Boolean adsSequentialEnable;

    @Nullable
    @SerializedName("ads_interval_show_enable")
    private Boolean adsIntervalShowEnable;

    /**
     * Stored independently of adsIntervalShowEnable; nothing here resets it when that flag is
     * false or null.
     */
    @Nullable
    @SerializedName("ads_interval_show")
    private int adsIntervalShow;

    /**
     * The accessors below are in no particular order. Each setter overwrites its field and each
     * getter returns it directly, so changes made after deserialization are seen by every holder
     * of this object.
     */
    public void setAdIntervalRefresh(long adIntervalRefresh) {
        this.adIntervalRefresh = adIntervalRefresh;
    }

    public void setAdIntervalRefreshMax(long adIntervalRefreshMax) {
        this.adIntervalRefreshMax = adIntervalRefreshMax;
    }

    public long getAdIntervalRefresh() {
        return this.adIntervalRefresh;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public void setAdsCountHomeClicks(Boolean adsCountHomeClicks) {
        this.adsCountHomeClicks = adsCountHomeClicks;
    }

    public long getAdIntervalRefreshMax() {
        return this.adIntervalRefreshMax;
    }

    public void setAdsEnabled(String adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setAdsIntervalShow(int adsIntervalShow) {
        this.adsIntervalShow = adsIntervalShow;
    }

    public String getAdmobInterstitialId() {
        return this.admobInterstitialId;
    }

    public void setAdsIntervalShowEnable(Boolean adsIntervalShowEnable) {
        this.adsIntervalShowEnable = adsIntervalShowEnable;
    }

    /**
     * Returns null, not false, when the key was absent.
     */
    public Boolean getAdsCountHomeClicks() {
        return this.adsCountHomeClicks;
    }

    public void setAdsPreloadClicks(Integer adsPreloadClicks) {
        this.adsPreloadClicks = adsPreloadClicks;
    }

    public String getAdsEnabled() {
        return this.adsEnabled;
    }

    public void setAdsPreloadMode(String adsPreloadMode) {
        this.adsPreloadMode = adsPreloadMode;
    }

    public int getAdsIntervalShow() {
        return this.adsIntervalShow;
    }

    public void setAdsSequentialEnable(Boolean adsSequentialEnable) {
        this.adsSequentialEnable = adsSequentialEnable;
    }

    public Boolean getAdsIntervalShowEnable() {
        return this.adsIntervalShowEnable;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    /**
     * May return null; callers that unbox it must check first.
     */
    public Integer getAdsPreloadClicks() {
        return this.adsPreloadClicks;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdsPreloadMode() {
        return this.adsPreloadMode;
    }

    public void setFanBannerId(String fanBannerId) {
        this.fanBannerId = fanBannerId;
    }

    public Boolean getAdsSequentialEnable() {
        return this.adsSequentialEnable;
    }

    public void setFanInterstitialId(String fanInterstitialId) {
        this.fanInterstitialId = fanInterstitialId;
    }

    public String getAdmobAppId() {
        return this.admobAppId;
    }

    public void setFanNativeId(String fanNativeId) {
        this.fanNativeId = fanNativeId;
    }

    public String getAdmobBannerId() {
        return this.admobBannerId;
    }

    public String getFanBannerId() {
        return this.fanBannerId;
    }

    public void setInstreamAd(Boolean instreamAd) {
        this.instreamAd = instreamAd;
    }

    public String getFanInterstitialId() {
        return this.fanInterstitialId;
    }

    public void setInstreamAdult(Boolean instreamAdult) {
        this.instreamAdult = instreamAdult;
    }

    public String getFanNativeId() {
        return this.fanNativeId;
    }

    public void setInstreamDetails(Boolean instreamDetails) {
        this.instreamDetails = instreamDetails;
    }

    public Boolean getInstreamAd() {
        return this.instreamAd;
    }

    public void setInstreamTag(String instreamTag) {
        this.instreamTag = instreamTag;
    }

    public Boolean getInstreamAdult() {
        return this.instreamAdult;
    }

    public void setInterstitialClick(int interstitialClick) {
        this.interstitialClick = interstitialClick;
    }

    public Boolean getInstreamDetails() {
        return this.instreamDetails;
    }

    public void setInterstitialClicksAdult(int interstitialClicksAdult) {
        this.interstitialClicksAdult = interstitialClicksAdult;
    }

    public String getInstreamTag() {
        return this.instreamTag;
    }

    public void setMobileAdsNetwork(String mobileAdsNetwork) {
        this.mobileAdsNetwork = mobileAdsNetwork;
    }

    /**
     * Returns 0 both for a missing key and for an explicit zero.
     */
    public int getInterstitialClick() {
        return this.interstitialClick;
    }

    public void setNativeActive(Boolean nativeActive) {
        this.nativeActive = nativeActive;
    }

    public int getInterstitialClicksAdult() {
        return this.interstitialClicksAdult;
    }

    public void setNativeDetails(Boolean nativeDetails) {
        this.nativeDetails = nativeDetails;
    }

    public String getMobileAdsNetwork() {
        return this.mobileAdsNetwork;
    }

    public void setNativeHome(Boolean nativeHome) {
        this.nativeHome = nativeHome;
    }

    public Boolean getNativeActive() {
        return this.nativeActive;
    }

    public void setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
    }

    public Boolean getNativeDetails() {
        return this.nativeDetails;
    }

    public Boolean getNativeHome() {
        return this.nativeHome;
    }

    public String getStartappAppId() {
        return this.startappAppId;
    }

}
