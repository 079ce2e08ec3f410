package unnamed;

/** A support request that SupportManager runs in the background with this device's support identity (user key, device id). */
public interface ChatRequestSender {
    void sendChatRequest(String userKey, String deviceId);
}
