/*
 * Gson data model for a notification, mapping JSON snake_case keys onto private string fields
 * through the SerializedName annotations. Getters return the raw fields, except that severity and
 * display mode fall back to "info" and "persistent" when missing or empty. getSeverityLevel turns
 * the severity into a sortable number, and isPersistent, isTransient and hasEarningId are derived
 * checks built on those getters. Scope, audience and the show window stay plain strings with no
 * parsing or defaults here, so callers compare them against the public constants themselves.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model para notificaciones.
 */
public class Notification2 {

    /**
     * Known severity values; getSeverityLevel ranks them, and any other text ranks the same as
     * info.
     */
    public static final String SEVERITY_INFO = "info";
    public static final String SEVERITY_WARNING = "warning";
    public static final String SEVERITY_URGENT = "urgent";
    public static final String SEVERITY_VALIDATED = "validated";
    public static final String SEVERITY_SUCCESS = "success";

    /**
     * Display modes; an unset mode counts as persistent.
     */
    public static final String DISPLAY_MODE_PERSISTENT = "persistent";
    public static final String DISPLAY_MODE_TRANSIENT = "transient";

    /**
     * Audience and scope values are only offered as constants; this class never checks the fields
     * against them.
     */
    public static final String AUDIENCE_ALL = "all";
    public static final String AUDIENCE_CREATORS = "creators";
    public static final String AUDIENCE_REFERRALS = "referrals";

    public static final String SCOPE_GLOBAL = "global";
    public static final String SCOPE_USER = "user";
    public static final String SCOPE_CREATOR = "creator";

    /**
     * Each annotation names the JSON key Gson reads and writes, so renaming a Java field does not
     * change the wire format.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("severity")
    private String severity;

    @SerializedName("scope")
    private String scope;

    @SerializedName("audience")
    private String audience;

    @SerializedName("display_mode")
    private String displayMode;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("earning_id")
    private String earningId;

    @SerializedName("notification_id")
    private String notificationId;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * The show window bounds stay as raw strings; no date parsing happens in this class.
     */
    @SerializedName("show_from")
    private String showFrom;

    @SerializedName("show_until")
    private String showUntil;

    // ---- Constructor vacío ----

    public Notification2() {
    }

    // ---- Getters ----

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSeverity() {
        // Null and empty both count as unset, so callers never receive an empty severity.
        return !TextUtils.isEmpty(severity) ? severity : SEVERITY_INFO;
    }

    /**
     * Devuelve un nivel numérico para ordenar notificaciones por severidad.
     * Mayor número = más prioridad (urgente > warning > validated > success > info).
     */
    public int getSeverityLevel() {
        // getSeverity never returns null, so toLowerCase is always callable, and lowercasing makes
        // "URGENT" match and return 5.
        switch (getSeverity().toLowerCase()) {
            case SEVERITY_URGENT:
                return 5;
            case SEVERITY_WARNING:
                return 4;
            case SEVERITY_SUCCESS:
                return 2;
            case SEVERITY_VALIDATED:
                // The case order differs from the ranking: validated still ranks above success, at
                // 3 against 2.
                return 3;
            case SEVERITY_INFO:
            default:
                // Unknown text such as "critical" ranks lowest, at 1, with info.
                return 1;
        }
    }

    public String getScope() {
        return scope;
    }

    public String getAudience() {
        return audience;
    }

    public String getDisplayMode() {
        // Null or empty display mode becomes "persistent", so a notification without the field is
        // treated as persistent.
        return !TextUtils.isEmpty(displayMode) ? displayMode : DISPLAY_MODE_PERSISTENT;
    }

    public boolean isPersistent() {
        // Case-insensitive, so "Persistent" matches; an unknown mode such as "banner" makes both
        // this and isTransient false.
        return DISPLAY_MODE_PERSISTENT.equalsIgnoreCase(getDisplayMode());
    }

    public boolean isTransient() {
        return DISPLAY_MODE_TRANSIENT.equalsIgnoreCase(getDisplayMode());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEarningId() {
        return earningId;
    }

    public boolean hasEarningId() {
        // Null and empty ids both count as absent.
        return !TextUtils.isEmpty(earningId);
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getShowFrom() {
        return showFrom;
    }

    public String getShowUntil() {
        return showUntil;
    }

    // ---- Setters ----

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEarningId(String earningId) {
        this.earningId = earningId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setShowFrom(String showFrom) {
        this.showFrom = showFrom;
    }

    public void setShowUntil(String showUntil) {
        this.showUntil = showUntil;
    }
}
