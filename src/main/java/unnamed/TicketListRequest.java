/*
 * Request body for listing support tickets; Gson writes each final field under its annotated name,
 * so userKey goes out as user_key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the support ticket list request.
 */
public class TicketListRequest {
    @SerializedName("user_key")
    public final String userKey;
    @SerializedName("audience")
    public final String audience;
    @SerializedName("status")
    public final String status;

    public TicketListRequest(String userKey, String audience, String status) {
        this.userKey = userKey;
        this.audience = audience;
        this.status = status;
    }
}
