package unnamed;

import com.belvevio.global.network.model.config.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app section of the server configuration: AppConfig with the members that the start-up and
 * settings code read under their own names.
 */
public class AdInfo2 extends AppConfig {
    @Expose
    @SerializedName("hls_refresh_enabled")
    private Boolean hlsRefreshEnabled;

    @Expose
    @SerializedName("hls_refresh_interval")
    private Integer hlsRefreshInterval;

    @Expose
    @SerializedName("hls_refresh_retries")
    private Integer hlsRefreshRetries;

    @Expose
    @SerializedName("hls_refresh_delay")
    private Integer hlsRefreshDelay;

    @Expose
    @SerializedName("hls_refresh_timeout")
    private Integer hlsRefreshTimeout;

    @Expose
    @SerializedName("adult_allowed")
    private Boolean adultAllowed;

    /** Whether the home keeps an ad session (zone and device ids); off when missing. */
    @Expose
    @SerializedName("session_enabled")
    private Boolean sessionEnabled;

    /** vpn_message_active: the login screen shows its VPN warning card. */
    public Boolean getVpnBlock() {
        return getVpnMessageActive();
    }

    public boolean isLoginRequired() {
        return Boolean.TRUE.equals(getMandatoryLogin());
    }

    public HomeMessage getHomeMessage() {
        return getMessageInHome();
    }

    public Boolean getHlsRefreshEnabled() {
        return hlsRefreshEnabled;
    }

    public Integer getHlsRefreshInterval() {
        return hlsRefreshInterval;
    }

    public Integer getHlsRefreshRetries() {
        return hlsRefreshRetries;
    }

    public Integer getHlsRefreshDelay() {
        return hlsRefreshDelay;
    }

    public Integer getHlsRefreshTimeout() {
        return hlsRefreshTimeout;
    }

    public Boolean getSessionEnabled() {
        return sessionEnabled;
    }

    public Boolean getAdultAllowed() {
        return adultAllowed;
    }
}
