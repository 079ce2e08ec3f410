package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the creator API envelope: success flag, message and the data payload of each request.
 */
public class ApiResult<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
