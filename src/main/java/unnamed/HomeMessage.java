package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The in-app message of the configuration ("mensaje_in_home"). Its content signature tells one
 * message from the next, so dismissals recorded for an older message can be dropped. Also known
 * in the code as AdSettings, AppMessage and InAppMessage.
 */
public class HomeMessage {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    /** "sin_riesgo", "advertencia", "importante" or "urgente". */
    @Expose
    @SerializedName("level")
    private String level;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("active")
    private boolean active;

    /** End of the message's life in epoch milliseconds; 0 or missing means no end. */
    @Expose
    @SerializedName("expires_at")
    private long expiresAt;

    /** "home", "dialog" or "ambos"; missing means home. */
    @Expose
    @SerializedName("target")
    private String target;

    @Expose
    @SerializedName("closeable")
    private boolean closeable;

    @Expose
    @SerializedName("session_only")
    private boolean sessionOnly;

    @Expose
    @SerializedName("link_enabled")
    private boolean linkEnabled;

    @Expose
    @SerializedName("link_url")
    private String linkUrl;

    @Expose
    @SerializedName("link_text")
    private String linkText;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLevel() {
        return level;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExpired() {
        return expiresAt > 0 && System.currentTimeMillis() > expiresAt;
    }

    public String getTarget() {
        return target;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public boolean isSessionOnly() {
        return sessionOnly;
    }

    public boolean isLinkEnabled() {
        return linkEnabled;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getContentSignature() {
        return Integer.toHexString(Objects.hash(id, title, body, level, imageUrl, target, linkUrl, linkText));
    }

    public String getSignature() {
        return getContentSignature();
    }
}
