package unnamed;

import com.google.gson.annotations.SerializedName;

/** One message of a support chat: who sent it ("user" or "admin"), its text and time. */
public class ChatMessage {
    @SerializedName("id")
    private long id;
    @SerializedName("sender")
    private String sender;
    @SerializedName("text")
    private String text;
    @SerializedName("created_at")
    private String createdAt;

    public long getId() {
        return id;
    }

    public String getSender() {
        return sender == null ? "" : sender;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }
}
