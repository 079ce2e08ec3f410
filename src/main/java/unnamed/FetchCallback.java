package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result callbacks for a Call2 (retrofit2.Call): Retrofit's Callback under the names the app's
 * callbacks use. A success may still carry a non-200 status.
 */
public interface FetchCallback extends Callback {
    void onFetchError(Call call, Throwable error);

    void onFetchSuccess(Call call, Response response);

    @Override
    default void onFailure(Call call, Throwable error) {
        onFetchError(call, error);
    }

    @Override
    default void onResponse(Call call, Response response) {
        onFetchSuccess(call, response);
    }
}
