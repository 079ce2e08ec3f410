package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the support chat poll: the history request's fields plus the messages after the cursor.
 */
public class PollRequest extends HistoryRequest {
    @SerializedName("cursor")
    public final String cursor;
    @SerializedName("audience")
    public final String audience;

    public PollRequest(String userKey, String chatId, String replyToken, String cursor, String audience) {
        super(userKey, chatId, replyToken);
        this.cursor = cursor;
        this.audience = audience;
    }
}
