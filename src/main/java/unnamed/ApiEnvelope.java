package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the support API envelope: success flag, message and the data payload of each request.
 */
public class ApiEnvelope<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String message() {
        return message;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }
}
