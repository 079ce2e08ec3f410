package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the support chat poll: messages after the cursor.
 */
public class PollRequest {
    @SerializedName("user_key")
    public final String userKey;
    @SerializedName("chat_id")
    public final String chatId;
    @SerializedName("reply_token")
    public final String replyToken;
    @SerializedName("cursor")
    public final String cursor;
    @SerializedName("audience")
    public final String audience;

    public PollRequest(String userKey, String chatId, String replyToken, String cursor, String audience) {
        this.userKey = userKey;
        this.chatId = chatId;
        this.replyToken = replyToken;
        this.cursor = cursor;
        this.audience = audience;
    }
}
