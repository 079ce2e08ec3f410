/*
 * Gson body for one message on a creator support ticket. The SerializedName annotations give the
 * snake_case JSON keys, and the four final fields are fixed when the object is built.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a message sent on a creator support ticket.
 */
public class MessageRequest {
    @SerializedName("creator_id")
    public final String creatorId;
    @SerializedName("ticket_id")
    public final String ticketId;
    @SerializedName("message")
    public final String message;
    @SerializedName("reply_token")
    public final String replyToken;

    public MessageRequest(String creatorId, String ticketId, String message, String replyToken) {
        this.creatorId = creatorId;
        this.ticketId = ticketId;
        this.message = message;
        this.replyToken = replyToken;
    }
}
