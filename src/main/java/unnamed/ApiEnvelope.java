package unnamed;

/**
 * Gson model of the support API envelope: the creator API's envelope (success flag, message and
 * data payload), with the accessor names the support code uses.
 */
public class ApiEnvelope<T> extends ApiResult<T> {
    public String message() {
        return getMessage();
    }

    public T data() {
        return getData();
    }
}
