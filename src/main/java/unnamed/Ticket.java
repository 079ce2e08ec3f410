package unnamed;

import com.google.gson.annotations.SerializedName;

/** A support ticket (chat) as the support API returns it; missing texts read as "". */
public class Ticket {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("subject")
    private String subject;
    @SerializedName("status")
    private String status;
    @SerializedName("reply_token")
    private String replyToken;
    @SerializedName("preview")
    private String preview;
    @SerializedName("chat_token")
    private String sessionId;

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getId() {
        return orEmpty(id);
    }

    public String getCode() {
        return orEmpty(code);
    }

    public String getSubject() {
        return orEmpty(subject);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** pending_admin, pending_user or closed. */
    public String getStatus() {
        return orEmpty(status);
    }

    public String getReplyToken() {
        return orEmpty(replyToken);
    }

    public void setReplyToken(String replyToken) {
        this.replyToken = replyToken;
    }

    /** The chat token the ticket was opened with, when the server sends it. */
    public String getSessionId() {
        return orEmpty(sessionId);
    }

    /** The stored chat id: the chat token the ticket was opened with. */
    public String getChatId() {
        return getSessionId();
    }

    public String getPreview() {
        return orEmpty(preview);
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
