package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server configuration that the start screen downloads: the app section (primary), the version
 * section (secondary) and the ads section.
 */
public class AdConfig3 {
    @Expose
    @SerializedName("app_config")
    private AdInfo2 adInfo;

    @Expose
    @SerializedName("apk_version_info")
    private AppUpdateInfo appInfo;

    @Expose
    @SerializedName("ads_config")
    private AdConfig2 adConfig;

    public AdInfo2 getPrimary() {
        return adInfo;
    }

    public AppUpdateInfo getSecondary() {
        return appInfo;
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    public AppUpdateInfo getAppInfo() {
        return appInfo;
    }

    public AdConfig2 getAdConfig() {
        return adConfig;
    }

    /** The app section as the login screen reads it: its VPN flag (getVpnBlock). */
    public AdInfo2 getUserInfo() {
        return adInfo;
    }

    /** The VPN warning texts; null without an app section. */
    public VpnWarning getVpnWarning() {
        return adInfo == null ? null : new VpnWarning(adInfo.getVpnTitle(), adInfo.getVpnMessage());
    }
}
