package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the support API envelope: success flag, message and a free-form data payload.
 */
public class ApiEnvelope {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private JsonElement data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String message() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    public JsonElement data() {
        return data;
    }
}
