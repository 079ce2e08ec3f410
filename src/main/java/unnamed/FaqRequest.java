package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the FAQ list request: an optional search text and the audience.
 */
public class FaqRequest {
    @SerializedName("query")
    public final String query;
    @SerializedName("audience")
    public final String audience;

    public FaqRequest(String query, String audience) {
        this.query = query;
        this.audience = audience;
    }
}
