// A parsed support chat answer (SupportManager.parseChatResponse): the chat state, its ticket and new messages, written from its callers.
package unnamed;

import java.util.List;

/**
 * Filled field by field by its caller; state, ticket and messages have getters, while
 * lastMessageId, hasNewMessages and serverTime are only set.
 */
public class QpResult {
    private ChatSyncState state;
    private Ticket ticket;
    private List<ChatMessage> messages;
    /**
     * Until set, these keep Java's defaults: 0, false and null.
     */
    private long lastMessageId;
    private boolean hasNewMessages;
    /**
     * Kept as the string given, not parsed into a time.
     */
    private String serverTime;

    public ChatSyncState getState() {
        return state;
    }

    public void setState(ChatSyncState state) {
        this.state = state;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setHasNewMessages(boolean hasNewMessages) {
        this.hasNewMessages = hasNewMessages;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
