/*
 * Holds the app's remote configuration as read from JSON, with each field bound to the key in its
 * @JsonName annotation. Most flags are nullable wrappers, so a key missing from the response stays
 * null instead of turning into false or zero, and most accessors return that raw value. A few
 * is-methods turn null into a fixed answer: off unless true for hentai and kdrama, on unless false
 * for shorts. The hentai provider goes through one allowlist in the nested adapter when it is
 * read, written, set and got, so getHentaiProvider only ever returns an allowed name or null.
 */
package com.belvevio.global.network.model.config;

import com.belvevio.global.livetv.LiveTvSource;
import com.belvevio.global.livetv.LiveTvSources;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.google.gson.annotations.Expose;
import unnamed.HomeMessage;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

public class AppConfig {
    /**
     * Parsed by MagicConfig's own deserializer, which is named by the annotation on that class; a
     * non-object value or a failed parse leaves this null.
     */
    @SerializedName("magic_config")
    @Expose
    private MagicConfig magicConfig;

    /**
     * The JSON key differs from the field name, so the field can be renamed freely but the key
     * string must match what the server sends.
     */
    @SerializedName("mensaje_in_home")
    @Expose
    private HomeMessage messageInHome;

    @SerializedName("menu")
    @Expose
    private String menu;

    @SerializedName("program_guide_enable")
    @Expose
    private Boolean programGuideEnabled;

    @SerializedName("mandatory_login")
    @Expose
    private Boolean mandatoryLogin;

    @SerializedName("expiration_time")
    @Expose
    private Integer expirationTime;

    @SerializedName("genre_visible")
    @Expose
    private Boolean genreVisible;

    @SerializedName("country_visible")
    @Expose
    private Boolean countryVisible;

    @SerializedName("shorts_enable")
    @Expose
    private Boolean shortsEnabled;

    @SerializedName("kdrama_enable")
    @Expose
    private Boolean kdramaEnabled;

    /**
     * The custom adapter comes from LiveTvSource; whatever it yields, isHentaiEnabled treats
     * anything but TRUE as off, while getHentaiEnabled exposes the raw value, null included.
     */
    @SerializedName("hentai_enable")
    @JsonAdapter(LiveTvSource.NullableBoolean.class)
    @Expose
    private Boolean hentaiEnabled;

    /**
     * Read through HentaiProviderAdapter: a JSON string outside the allowlist and any non-string
     * token both become null here.
     */
    @SerializedName("hentai_provider")
    @JsonAdapter(HentaiProviderAdapter.class)
    @Expose
    private String hentaiProvider;

    @SerializedName("live_tv_adult_enabled")
    @JsonAdapter(LiveTvSource.NullableBoolean.class)
    @Expose
    private Boolean liveTvAdultEnabled;

    /**
     * Parsed by LiveTvSource's adapter rather than the default binding, so changes to how this
     * value is read belong in that adapter.
     */
    @SerializedName("live_tv_adult_source")
    @JsonAdapter(LiveTvSource.NullableSource.class)
    @Expose
    private LiveTvSource liveTvAdultSource;

    @SerializedName("live_tv_sources")
    @Expose
    private LiveTvSources liveTvSources;

    @SerializedName("restrict_content")
    @Expose
    private Boolean restrictContent;

    @SerializedName("vpn_message_active")
    @Expose
    private Boolean vpnMessageActive;

    @SerializedName("vpn_title")
    @Expose
    private String vpnTitle;

    @SerializedName("vpn_message")
    @Expose
    private String vpnMessage;

    @SerializedName("adult_mode_active")
    @Expose
    private Boolean adultModeActive;

    @SerializedName("adult_mode_activate_new_users_default")
    @Expose
    private Boolean adultModeActivateNewUsersDefault;

    @SerializedName("adult_mode_settings_visible")
    @Expose
    private Boolean adultModeSettingsVisible;

    @SerializedName("adult_mode_home_visible")
    @Expose
    private Boolean adultModeHomeVisible;

    /**
     * These upper-case keys must match the server exactly, because JSON key matching is
     * case-sensitive.
     */
    @SerializedName("DEFAULT_MASTER_ENABLED")
    @Expose
    private Boolean defaultMasterEnabled;

    @SerializedName("DEFAULT_VIDHIDE_ENABLED")
    @Expose
    private Boolean defaultVidhideEnabled;

    @SerializedName("DEFAULT_STREAMWISH_ENABLED")
    @Expose
    private Boolean defaultStreamwishEnabled;

    @SerializedName("DEFAULT_ONLY_MOBILE_DATA_ENABLED")
    @Expose
    private Boolean defaultOnlyMobileDataEnabled;

    @SerializedName("ENABLED_CONFIG_PLAYER_RELOAD_LINK")
    @Expose
    private Boolean enabledConfigPlayerReloadLink;

    public Boolean getVpnMessageActive() {
        return vpnMessageActive;
    }

    public void setVpnMessage(String vpnMessage) {
        this.vpnMessage = vpnMessage;
    }

    public void setVpnTitle(String vpnTitle) {
        this.vpnTitle = vpnTitle;
    }

    public String getVpnTitle() {
        return vpnTitle;
    }

    public Boolean getAdultModeActivateNewUsersDefault() {
        return adultModeActivateNewUsersDefault;
    }

    public boolean isHentaiEnabled() {
        // Calling equals on the constant handles a null field: null and FALSE both give false, and
        // only TRUE gives true.
        return Boolean.TRUE.equals(hentaiEnabled);
    }

    public boolean isKdramaEnabled() {
        return Boolean.TRUE.equals(kdramaEnabled);
    }

    public Boolean getAdultModeActive() {
        return adultModeActive;
    }

    // Shorts stay enabled unless explicitly turned off.
    public boolean isShortsEnabled() {
        // Worked through: null gives !false = true, TRUE gives true, FALSE gives false.
        // getShortsEnabled still returns the raw null when the key was absent.
        return !Boolean.FALSE.equals(shortsEnabled);
    }

    public void setAdultModeActivateNewUsersDefault(Boolean adultModeActivateNewUsersDefault) {
        this.adultModeActivateNewUsersDefault = adultModeActivateNewUsersDefault;
    }

    public Boolean getAdultModeHomeVisible() {
        return adultModeHomeVisible;
    }

    public void setAdultModeActive(Boolean adultModeActive) {
        this.adultModeActive = adultModeActive;
    }

    public Boolean getAdultModeSettingsVisible() {
        return adultModeSettingsVisible;
    }

    public void setAdultModeHomeVisible(Boolean adultModeHomeVisible) {
        this.adultModeHomeVisible = adultModeHomeVisible;
    }

    public Boolean getCountryVisible() {
        return countryVisible;
    }

    public void setAdultModeSettingsVisible(Boolean adultModeSettingsVisible) {
        this.adultModeSettingsVisible = adultModeSettingsVisible;
    }

    public Boolean getDefaultMasterEnabled() {
        return defaultMasterEnabled;
    }

    public void setCountryVisible(Boolean countryVisible) {
        this.countryVisible = countryVisible;
    }

    public Boolean getDefaultOnlyMobileDataEnabled() {
        return defaultOnlyMobileDataEnabled;
    }

    public void setDefaultMasterEnabled(Boolean defaultMasterEnabled) {
        this.defaultMasterEnabled = defaultMasterEnabled;
    }

    public Boolean getDefaultStreamwishEnabled() {
        return defaultStreamwishEnabled;
    }

    public void setDefaultOnlyMobileDataEnabled(Boolean defaultOnlyMobileDataEnabled) {
        this.defaultOnlyMobileDataEnabled = defaultOnlyMobileDataEnabled;
    }

    public Boolean getDefaultVidhideEnabled() {
        return defaultVidhideEnabled;
    }

    public void setDefaultStreamwishEnabled(Boolean defaultStreamwishEnabled) {
        this.defaultStreamwishEnabled = defaultStreamwishEnabled;
    }

    public Boolean getEnabledConfigPlayerReloadLink() {
        return enabledConfigPlayerReloadLink;
    }

    public void setDefaultVidhideEnabled(Boolean defaultVidhideEnabled) {
        this.defaultVidhideEnabled = defaultVidhideEnabled;
    }

    public Integer getExpirationTime() {
        return expirationTime;
    }

    public void setEnabledConfigPlayerReloadLink(Boolean enabledConfigPlayerReloadLink) {
        this.enabledConfigPlayerReloadLink = enabledConfigPlayerReloadLink;
    }

    public Boolean getGenreVisible() {
        return genreVisible;
    }

    public void setVpnMessageActive(Boolean vpnMessageActive) {
        this.vpnMessageActive = vpnMessageActive;
    }

    public Boolean getHentaiEnabled() {
        return hentaiEnabled;
    }

    public void setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getHentaiProvider() {
        // The stored value is filtered again on the way out, so a value that reached the field by
        // a path other than the setter or the adapter still never leaves unlisted.
        return HentaiProviderAdapter.sanitizeProvider(hentaiProvider);
    }

    public void setGenreVisible(Boolean genreVisible) {
        this.genreVisible = genreVisible;
    }

    public Boolean getKdramaEnabled() {
        return kdramaEnabled;
    }

    public void setHentaiEnabled(Boolean hentaiEnabled) {
        this.hentaiEnabled = hentaiEnabled;
    }

    public Boolean getLiveTvAdultEnabled() {
        return liveTvAdultEnabled;
    }

    public void setHentaiProvider(String hentaiProvider) {
        // Filters before storing, so passing an unknown name stores null and clears any provider
        // that was set before.
        this.hentaiProvider = HentaiProviderAdapter.sanitizeProvider(hentaiProvider);
    }

    public LiveTvSource getLiveTvAdultSource() {
        return liveTvAdultSource;
    }

    public void setKdramaEnabled(Boolean kdramaEnabled) {
        this.kdramaEnabled = kdramaEnabled;
    }

    public LiveTvSources getLiveTvSources() {
        return liveTvSources;
    }

    public void setLiveTvAdultEnabled(Boolean liveTvAdultEnabled) {
        this.liveTvAdultEnabled = liveTvAdultEnabled;
    }

    public MagicConfig getMagicConfig() {
        return magicConfig;
    }

    public void setLiveTvAdultSource(LiveTvSource liveTvAdultSource) {
        this.liveTvAdultSource = liveTvAdultSource;
    }

    public Boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public void setMagicConfig(MagicConfig config) {
        magicConfig = config;
    }

    public HomeMessage getMessageInHome() {
        return messageInHome;
    }

    public void setMandatoryLogin(Boolean mandatoryLogin) {
        this.mandatoryLogin = mandatoryLogin;
    }

    public String getMenu() {
        return menu;
    }

    public void setMessageInHome(HomeMessage messageInHome) {
        this.messageInHome = messageInHome;
    }

    public Boolean getProgramGuideEnabled() {
        return programGuideEnabled;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public Boolean getRestrictContent() {
        return restrictContent;
    }

    public void setProgramGuideEnabled(Boolean programGuideEnabled) {
        this.programGuideEnabled = programGuideEnabled;
    }

    public Boolean getShortsEnabled() {
        return shortsEnabled;
    }

    public void setRestrictContent(Boolean restrictContent) {
        this.restrictContent = restrictContent;
    }

    public String getVpnMessage() {
        return vpnMessage;
    }

    public void setShortsEnabled(Boolean shortsEnabled) {
        this.shortsEnabled = shortsEnabled;
    }

    /**
     * Gson adapter that limits the provider string to a fixed allowlist both when parsing and when
     * serializing.
     */
    public static final class HentaiProviderAdapter extends TypeAdapter<String> {

        /**
         * Public entry point used by AppConfig's getter and setter; it gives the same result as
         * the adapter's own read and write paths.
         */
        public static String sanitizeProvider(String provider) {
            return keepAllowedProvider(provider);
        }

        // Only the known providers are accepted; anything else becomes null.
        private static String keepAllowedProvider(String provider) {
            // The match is exact and case-sensitive, so a value with different case or extra
            // whitespace returns null. A null input also returns null, because equals is called on
            // the literal.
            if ("hentaila".equals(provider) || "veohentai".equals(provider)) {
                return provider;
            }

            return null;
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Because the value is filtered first, the output holds either an allowed name or JSON
            // null, since Gson's JsonWriter.value writes null for a null string.
            writeProvider(writer, value);
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            // peek looks at the next token without consuming it, so it can pick the branch before
            // anything is read.
            if (reader.peek() == JsonToken.STRING) {
                return keepAllowedProvider(reader.nextString());
            }

            // Any other token, such as a number, boolean, object, array or null, must still be
            // consumed. Without skipValue the reader would stay on this value and the following
            // fields would be parsed out of step.
            reader.skipValue();
            return null;
        }

        /**
         * Public so callers can write a filtered provider straight to a writer; it applies the
         * same allowlist as write.
         */
        public void writeProvider(JsonWriter writer, String provider) throws IOException {
            writer.value(keepAllowedProvider(provider));
        }
    }
}
