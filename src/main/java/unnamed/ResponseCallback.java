/*
 * Retrofit reply for a creator request: onResponse checks the HTTP status, the envelope's success
 * flag and its data, then parses the data with the manager's Gson; onFailure logs under
 * "getVideo". Each path ends in one CreatorManager deliver call.
 */
package unnamed;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Kind 23: the creator video request; the video (CreatorEarning) goes to the callback, or the error. */
public final class ResponseCallback implements Callback<ApiResult<JsonElement>> {
    public final int kind;
    public final CreatorManager manager;
    public final CreatorCallback callback;

    public ResponseCallback(int kind, CreatorManager manager, CreatorCallback callback) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ApiResult<JsonElement>> call, Response<ApiResult<JsonElement>> response) {
        ApiResult<JsonElement> body = response.body();
        // Four cases take the error path: a non-2xx status, no body, a body flagged unsuccessful,
        // or a null data element. extractErrorMessage gets the response and body, with the Spanish
        // text as its fallback.
        if (!response.isSuccessful() || body == null || !body.isSuccess() || body.getData() == null) {
            CreatorManager.deliverError(callback, CreatorManager.extractErrorMessage(manager, response, body, "No pudimos cargar el video."));
            return;
        }
        CreatorEarning video = manager.gson.fromJson(body.getData(), CreatorEarning.class);
        // orDefault chooses between the body's message and "Video listo.".
        CreatorManager.deliverSuccess(callback, video, CreatorManager.orDefault(manager, body.getMessage(), "Video listo."));
    }

    @Override
    public void onFailure(Call<ApiResult<JsonElement>> call, Throwable error) {
        CreatorManager.logFailure("getVideo", error);
        CreatorManager.deliverError(callback, "No pudimos cargar el video.");
    }
}
