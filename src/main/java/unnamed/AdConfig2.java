package unnamed;

/** The ads section of the server configuration: AdConfig read under the start-up code's names. */
public class AdConfig2 extends AdConfig {
    public int getInterstitialClicks() {
        return getInterstitialClick();
    }

    public Boolean getInstreamEnabled() {
        return getInstreamAd();
    }

    public long getIntervalRefresh() {
        return getAdIntervalRefresh();
    }

    public long getIntervalRefreshMax() {
        return getAdIntervalRefreshMax();
    }

    public Boolean getSequentialEnable() {
        return getAdsSequentialEnable();
    }

    public Boolean getIntervalShowEnable() {
        return getAdsIntervalShowEnable();
    }

    public int getIntervalShow() {
        return getAdsIntervalShow();
    }

    /** "ads_enable": "1" turns the ads on. */
    public String getRemoteFlag() {
        return getAdsEnabled();
    }

    public String getAdProvider() {
        return getMobileAdsNetwork();
    }
}
