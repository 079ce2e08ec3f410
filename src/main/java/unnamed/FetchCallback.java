package unnamed;

/**
 * Result callbacks for a Call2. A success may still carry a non-200 status.
 */
public interface FetchCallback {
    void onFetchError(Call2 call, Throwable error);

    void onFetchSuccess(Call2 call, Response2 response);
}
