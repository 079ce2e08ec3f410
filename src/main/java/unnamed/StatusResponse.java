package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a status reply: "success" or "error" with a message for the user.
 */
public class StatusResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
