package unnamed;

/** Result of a support request: the data with a message for the user, or an error message. */
public interface SupportListener {
    void onSuccess(Object data, String message);

    void onError(String message);
}
