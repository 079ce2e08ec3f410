package unnamed;

/**
 * The version section of the server configuration: AppConfig3 read under the names of the start
 * screen, its update dialog and the migration screen. The ten flags are the five header name and
 * value pairs, in order.
 */
public class AppUpdateInfo extends AppConfig3 {
    public String getPlayerPackage() {
        return getAppPackage();
    }

    public boolean isAppActive() {
        return isAppActivate();
    }

    public boolean isMandatory() {
        return isAppForce();
    }

    public int getPlayStoreVersionCode() {
        return getVersionCodePlayStore();
    }

    public String getFlagOne() {
        return getHeaderName1();
    }

    public String getFlagTwo() {
        return getHeaderValue1();
    }

    public String getFlagThree() {
        return getHeaderName2();
    }

    public String getFlagFour() {
        return getHeaderValue2();
    }

    public String getFlagFive() {
        return getHeaderName3();
    }

    public String getFlagSix() {
        return getHeaderValue3();
    }

    public String getFlagSeven() {
        return getHeaderName4();
    }

    public String getFlagEight() {
        return getHeaderValue4();
    }

    public String getFlagNine() {
        return getHeaderName5();
    }

    public String getFlagTen() {
        return getHeaderValue5();
    }

    public String getMode() {
        return getCuevaActi();
    }

    /** A migration to another app is pending. */
    public boolean isUpdatePending() {
        return isActivateMigration();
    }

    public String getHeading() {
        return getVersionName();
    }

    public String getMessage() {
        return getWhatsNew();
    }

    public boolean canContinue() {
        return isSkipable();
    }

    public String getDownloadUrl() {
        return getApkUrl();
    }

    public String getWebsiteUrl() {
        return getMioUrl();
    }

    public String getLogoUrl() {
        return getLogo();
    }

    public String getLink() {
        return getLinkApp();
    }
}
