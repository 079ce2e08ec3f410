/*
 * Makes one blocking saveVideo call through the manager's API on whatever thread runs it, then
 * posts the outcome to the main looper so the callback is invoked on the main thread. Success
 * needs an HTTP success, a non-null body and the body's own success flag. Every other case,
 * including exceptions from the call, reaches the callback as an error message, with a Spanish
 * fallback text when none is supplied.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.io.IOException;

import retrofit2.Response;

/** Registers a creator video (run on a background thread); the answer reaches the callback on the main thread. */
public final class VideoSaveTask implements Runnable {
    public final CreatorManager manager;
    public final CreatorVideo video;
    public final CreatorCallback callback;

    public VideoSaveTask(CreatorManager manager, CreatorVideo video, CreatorCallback callback) {
        this.manager = manager;
        this.video = video;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Response<ApiResult<JsonElement>> response = manager.api.saveVideo(video).execute();
            ApiResult<JsonElement> body = response.body();
            // All three checks are needed, because a successful HTTP reply can still have no body
            // or a body reporting failure, and both of those go to the error branch.
            if (response.isSuccessful() && body != null && body.isSuccess()) {
                String message = CreatorManager.orDefault(manager, body.getMessage(), "Video registrado.");
                main.post(() -> CreatorManager.deliverSuccess(callback, body.getData(), message));
            } else {
                String message = CreatorManager.extractErrorMessage(manager, response, body, "No pudimos registrar el video.");
                main.post(() -> CreatorManager.deliverError(callback, message));
            }
        } catch (IOException | RuntimeException e) {
            CreatorManager.logFailure("saveVideo", e);
            main.post(() -> CreatorManager.deliverError(callback, "No pudimos registrar el video."));
        }
    }
}
