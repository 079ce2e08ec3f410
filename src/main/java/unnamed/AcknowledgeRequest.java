/*
 * Holds one notification acknowledgement in four final string fields set by the constructor; Gson
 * writes each field under its snake_case @SerializedName key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body that marks a creator notification as seen on this installation.
 */
public class AcknowledgeRequest {
    @SerializedName("notification_id")
    public final String notificationId;
    @SerializedName("installation_id")
    public final String installationId;
    @SerializedName("status")
    public final String status;
    /**
     * The version code is sent as a string, not as a number.
     */
    @SerializedName("version_code")
    public final String versionCode;

    public AcknowledgeRequest(String notificationId, String installationId, String status, String versionCode) {
        this.notificationId = notificationId;
        this.installationId = installationId;
        this.status = status;
        this.versionCode = versionCode;
    }
}
