package unnamed;

/** Result of a creator-programme request: the value with a message for the user, or an error. */
public interface CreatorCallback {
    void onSuccess(Object value, String message);

    void onError(String message);
}
