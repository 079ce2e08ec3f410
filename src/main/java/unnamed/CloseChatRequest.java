package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body that closes a support chat.
 */
public class CloseChatRequest {
    @SerializedName("user_key")
    public final String userKey;
    @SerializedName("chat_id")
    public final String chatId;
    @SerializedName("reply_token")
    public final String replyToken;

    public CloseChatRequest(String userKey, String chatId, String replyToken) {
        this.userKey = userKey;
        this.chatId = chatId;
        this.replyToken = replyToken;
    }
}
