package unnamed;

/**
 * Body that closes a support chat: the same fields as the history request's.
 */
public class CloseChatRequest extends HistoryRequest {
    public CloseChatRequest(String userKey, String chatId, String replyToken) {
        super(userKey, chatId, replyToken);
    }
}
