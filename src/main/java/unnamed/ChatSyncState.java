package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped chat sync state. Absent numeric fields stay 0.
 */
public class ChatSyncState {
    @SerializedName(value="chatToken")
    private String chatToken;
    @SerializedName(value="lastAfterMessageId")
    private long lastAfterMessageId;
    @SerializedName(value="lastSyncedAt")
    private long lastSyncedAt;
    @SerializedName(value="pollIntervalSeconds")
    private int pollIntervalSeconds;
    @SerializedName(value="ticket")
    private Ticket ticket;

    /**
     * A missing token is read as "", so callers can test isEmpty() without a null check.
     */
    public String getChatToken() {
        String string = this.chatToken;
        if (string == null) {
            string = "";
        }
        return string;
    }

    public long getLastAfterMessageId() {
        return this.lastAfterMessageId;
    }

    public long getLastSyncedAt() {
        return this.lastSyncedAt;
    }

    /**
     * Zero or negative, including an absent field, falls back to 3 seconds.
     */
    public int getPollIntervalSeconds() {
        int n;
        int n2 = n = this.pollIntervalSeconds;
        if (n <= 0) {
            n2 = 3;
        }
        return n2;
    }

    /**
     * Creates and stores an empty Ticket on first access, so this never returns null, even after
     * setTicket(null).
     */
    public Ticket getTicket() {
        if (this.ticket == null) {
            this.ticket = new Ticket();
        }
        return this.ticket;
    }

    /**
     * Ready only when both the ticket id and the chat token are non-empty.
     */
    public boolean isSyncReady() {
        final boolean ticket = !this.getTicket().getId().isEmpty() && !this.getChatToken().isEmpty();
        return ticket;
    }

    @SerializedName(value="creator")
    private Creator creator;

    /** The creator the chat belongs to. */
    public static class Creator {
        @SerializedName(value="id")
        private String id;

        public String getId() {
            return id == null ? "" : id;
        }
    }

    public Creator getCreator() {
        return creator == null ? new Creator() : creator;
    }

    public String getTicketId() {
        return getTicket().getId();
    }

    public boolean isValid() {
        return hasSession();
    }

    /** A chat is open: its ticket and chat token are known. */
    public boolean hasSession() {
        return isSyncReady();
    }

    /** Same as hasSession: the chat's ticket and chat token are known. */
    public boolean isActive() {
        return isSyncReady();
    }

    /** The chat id a ticket stores is its chat token. */
    public void setChatId(String chatId) {
        setChatToken(chatId);
    }

    public void setSessionId(String sessionId) {
        setChatToken(sessionId);
    }

    public void setChatToken(final String chatToken) {
        this.chatToken = chatToken;
    }

    public void setLastAfterMessageId(final long lastAfterMessageId) {
        this.lastAfterMessageId = lastAfterMessageId;
    }

    public void setLastSyncedAt(final long lastSyncedAt) {
        this.lastSyncedAt = lastSyncedAt;
    }

    public void setPollIntervalSeconds(final int pollIntervalSeconds) {
        this.pollIntervalSeconds = pollIntervalSeconds;
    }

    public void setTicket(final Ticket ticket) {
        this.ticket = ticket;
    }

    /** The chat token, which replies to this chat carry. */
    public String getReplyToken() {
        return getChatToken();
    }

    public void setReplyToken(String replyToken) {
        setChatToken(replyToken);
    }

    /** Id of the last message synced; the next sync asks for messages after it. */
    public long getLastMessageId() {
        return getLastAfterMessageId();
    }

    public void setLastMessageId(long lastMessageId) {
        setLastAfterMessageId(lastMessageId);
    }

    public void setLastSyncTime(long lastSyncTime) {
        setLastSyncedAt(lastSyncTime);
    }

    /** Whether a ticket is stored; getTicket creates an empty one when not. */
    public boolean hasTicket() {
        return this.ticket != null;
    }
}
