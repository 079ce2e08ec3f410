/*
 * Immutable request body for opening a support chat. The constructor sets all eleven public final
 * fields, and Gson writes each one under the snake_case key in its @SerializedName. Nothing here
 * checks or fills in any value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body that opens a support chat.
 */
public class OpenChatRequest {
    @SerializedName("user_key")
    public final String userKey;
    @SerializedName("source")
    public final String source;
    @SerializedName("audience")
    public final String audience;
    @SerializedName("name")
    public final String name;
    @SerializedName("subject")
    public final String subject;
    @SerializedName("creator_handle")
    public final String creatorHandle;
    @SerializedName("contact")
    public final String contact;
    @SerializedName("message")
    public final String message;
    @SerializedName("device_id")
    public final String deviceId;
    @SerializedName("app_version")
    public final String appVersion;
    @SerializedName("platform")
    public final String platform;

    /**
     * Eleven positional String parameters in field order, so swapped arguments still compile. With
     * default Gson settings, a null argument leaves its key out of the JSON.
     */
    public OpenChatRequest(String userKey, String source, String audience, String name, String subject, String creatorHandle, String contact, String message, String deviceId, String appVersion, String platform) {
        this.userKey = userKey;
        this.source = source;
        this.audience = audience;
        this.name = name;
        this.subject = subject;
        this.creatorHandle = creatorHandle;
        this.contact = contact;
        this.message = message;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.platform = platform;
    }
}
