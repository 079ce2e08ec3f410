package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the creator API envelope: success flag, message and a free-form data payload.
 */
public class ApiResult {
    @SerializedName("success")
    private boolean success;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private JsonElement data;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
