package unnamed;

// The "Cine" shared-room API: posts a room event (user_ready, …) with the participant and the chosen stream to
// <API base>cinema/event and hands the JSON answer (or an error text) to the caller's callback on the main thread.
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class CinemaApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CinemaApi() {
    }

    public static void sendEvent(String roomId, String event, String participantId, String url, JsonCallback callback) {
        new Thread(() -> {
            JSONObject result = null;
            String error = null;
            try {
                FormBody body = new FormBody.Builder()
                        .add("room_id", roomId == null ? "" : roomId)
                        .add("event", event)
                        .add("user_id", participantId == null ? "" : participantId)
                        .add("server_url", url == null ? "" : url)
                        .build();
                Request request = new Request.Builder().url(ApiParams.baseUrl + "cinema/event")
                        .header("API-KEY", ApiParams.apiKey).post(body).build();
                try (Response response = Preconditions2.getInstance().newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) result = new JSONObject(text);
                    else error = "HTTP " + response.code();
                }
            } catch (Throwable t) {
                error = t.getMessage() == null ? t.toString() : t.getMessage();
            }
            final JSONObject ok = result;
            final String failure = error;
            MAIN.post(() -> {
                if (ok != null) callback.onSuccess(ok);
                else callback.onError(failure);
            });
        }, "CinemaApi").start();
    }
}
