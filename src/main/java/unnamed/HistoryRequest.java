/*
 * Gson sends the three constructor values under user_key, chat_id and reply_token; the fields are
 * final, so other values need a new request.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the support chat history request.
 */
public class HistoryRequest {
    @SerializedName("user_key")
    public final String userKey;
    @SerializedName("chat_id")
    public final String chatId;
    @SerializedName("reply_token")
    public final String replyToken;

    public HistoryRequest(String userKey, String chatId, String replyToken) {
        this.userKey = userKey;
        this.chatId = chatId;
        this.replyToken = replyToken;
    }
}
