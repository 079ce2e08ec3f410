package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A support chat reply: the chat's session state and the messages it carries. */
public class ChatResponse {
    private ChatSyncState session;
    private List<ChatMessage> messages = new ArrayList<>();

    public ChatResponse(ChatSyncState session, List<ChatMessage> messages) {
        this.session = session;
        if (messages != null) {
            this.messages = messages;
        }
    }

    public ChatSyncState getSession() {
        return session;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }
}
