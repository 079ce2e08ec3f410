/*
 * Gson model for a remote app configuration. Each field carries @Expose and a @SerializedName that
 * gives its JSON key, and the getters and setters read and write those fields directly, with no
 * checks or conversion. Gson fills fields by reflection, so the accessors play no part in parsing.
 * A key missing from the JSON leaves its field at the Java default: null, false or 0. Several JSON
 * keys differ from their field names, so match server data by key, not by field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig3 {
    @Expose
    @SerializedName("link_app")
    private String linkApp;

    /**
     * Read from the key nombre_paquete, not packageName. Renaming the field is harmless, but
     * changing the annotation breaks parsing.
     */
    @Expose
    @SerializedName("nombre_paquete")
    private String packageName;

    @Expose
    @SerializedName("app_name")
    private String appName;

    /**
     * An absent key leaves this false, the same as an explicit false.
     */
    @Expose
    @SerializedName("activate_migration")
    private boolean activateMigration;

    @Expose
    @SerializedName("app_paquete")
    private String appPackage;

    /**
     * app_activate and app_force are independent flags. Nothing in this class makes one imply the
     * other.
     */
    @Expose
    @SerializedName("app_activate")
    private boolean appActivate;

    @Expose
    @SerializedName("app_force")
    private boolean appForce;

    /**
     * versionCode is kept as a String while version_code_play_store is an int. Comparing the two
     * needs an explicit parse of this one, which fails on a non-numeric string.
     */
    @Expose
    @SerializedName("version_code")
    private String versionCode;

    /**
     * Stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("version_code_play_store")
    private int versionCodePlayStore;

    @Expose
    @SerializedName("version_name")
    private String versionName;

    @Expose
    @SerializedName("whats_new")
    private String whatsNew;

    /**
     * apk_url is stored as received, with no URL parsing. Callers get it unchanged, possibly null.
     */
    @Expose
    @SerializedName("apk_url")
    private String apkUrl;

    /**
     * Gson writes is_skipable straight into this field. Its setter is named setSkipable, while the
     * getter keeps the isSkipable name.
     */
    @Expose
    @SerializedName("is_skipable")
    private boolean isSkipable;

    @Expose
    @SerializedName("mio_url")
    private String mioUrl;

    @Expose
    @SerializedName("cuevacti")
    private String cuevaActi;

    /**
     * Five header name/value pairs are stored as separate fields, pair n being headernameN with
     * headervalueN. Nothing ties or validates the pairs, so a name can arrive without its value.
     */
    @Expose
    @SerializedName("headername1")
    private String headerName1;
    @Expose
    @SerializedName("headervalue1")
    private String headerValue1;
    @Expose
    @SerializedName("headername2")
    private String headerName2;
    @Expose
    @SerializedName("headervalue2")
    private String headerValue2;
    @Expose
    @SerializedName("headername3")
    private String headerName3;
    @Expose
    @SerializedName("headervalue3")
    private String headerValue3;
    @Expose
    @SerializedName("headername4")
    private String headerName4;
    @Expose
    @SerializedName("headervalue4")
    private String headerValue4;
    @Expose
    @SerializedName("headername5")
    private String headerName5;
    @Expose
    @SerializedName("headervalue5")
    private String headerValue5;

    /**
     * The logo string is stored as given. No URL or path handling happens here.
     */
    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("titulo")
    private String title;

    @Expose
    @SerializedName("pretitulo")
    private String preTitle;

    @Expose
    @SerializedName("descripcion")
    private String description;

    /**
     * The accessors below plainly read and write the fields, with getters and setters interleaved
     * rather than grouped. None of them copies, trims or validates.
     */
    public boolean isAppActivate() {
        return appActivate;
    }

    public void setVersionCodePlayStore(int versionCodePlayStore) {
        this.versionCodePlayStore = versionCodePlayStore;
    }

    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }

    public boolean isAppForce() {
        return appForce;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isSkipable() {
        return isSkipable;
    }

    public void setActivateMigration(boolean activateMigration) {
        this.activateMigration = activateMigration;
    }

    public String getAppName() {
        return appName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAppActivate(boolean appActivate) {
        this.appActivate = appActivate;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppForce(boolean appForce) {
        this.appForce = appForce;
    }

    public String getCuevaActi() {
        return cuevaActi;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getHeaderName1() {
        return headerName1;
    }

    public void setCuevaActi(String cuevaActi) {
        this.cuevaActi = cuevaActi;
    }

    public String getHeaderName2() {
        return headerName2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeaderName3() {
        return headerName3;
    }

    public void setHeaderName1(String headerName1) {
        this.headerName1 = headerName1;
    }

    public String getHeaderName4() {
        return headerName4;
    }

    public void setHeaderName2(String headerName2) {
        this.headerName2 = headerName2;
    }

    public String getHeaderName5() {
        return headerName5;
    }

    public void setHeaderName3(String headerName3) {
        this.headerName3 = headerName3;
    }

    public String getHeaderValue1() {
        return headerValue1;
    }

    public void setHeaderName4(String headerName4) {
        this.headerName4 = headerName4;
    }

    public String getHeaderValue2() {
        return headerValue2;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getHeaderValue3() {
        return headerValue3;
    }

    public void setHeaderName5(String headerName5) {
        this.headerName5 = headerName5;
    }

    public String getHeaderValue4() {
        return headerValue4;
    }

    public void setHeaderValue1(String headerValue1) {
        this.headerValue1 = headerValue1;
    }

    public String getHeaderValue5() {
        return headerValue5;
    }

    public void setHeaderValue2(String headerValue2) {
        this.headerValue2 = headerValue2;
    }

    public String getLinkApp() {
        return linkApp;
    }

    public void setHeaderValue3(String headerValue3) {
        this.headerValue3 = headerValue3;
    }

    public String getLogo() {
        return logo;
    }

    public void setHeaderValue4(String headerValue4) {
        this.headerValue4 = headerValue4;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setHeaderValue5(String headerValue5) {
        this.headerValue5 = headerValue5;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public void setLinkApp(String linkApp) {
        this.linkApp = linkApp;
    }

    public String getTitle() {
        return title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMioUrl() {
        return mioUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the raw version_code string, or null when the key was absent.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setPreTitle(String preTitle) {
        this.preTitle = preTitle;
    }

    /**
     * Zero when version_code_play_store was absent from the JSON.
     */
    public int getVersionCodePlayStore() {
        return versionCodePlayStore;
    }

    public void setSkipable(boolean skipable) {
        isSkipable = skipable;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public void setMioUrl(String mioUrl) {
        this.mioUrl = mioUrl;
    }

    public boolean isActivateMigration() {
        return activateMigration;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
