package unnamed;

// The "Cine" shared-room API: posts room actions (create_room, join_room, get_room, and events such as user_ready with the
// participant and the chosen stream) to <API base>cinema/<action> and hands the JSON answer (or an error text) to the caller's callback on the main thread.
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
        java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<>();
        params.put("room_id", roomId);
        params.put("event", event);
        params.put("user_id", participantId);
        params.put("server_url", url);
        request("event", params, callback);
    }

    /** Posts the form to <API base>cinema/<action>. */
    public static void request(String action, java.util.Map<String, String> params, JsonCallback callback) {
        new Thread(() -> {
            JSONObject result = null;
            String error = null;
            try {
                FormBody.Builder form = new FormBody.Builder();
                for (java.util.Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                FormBody body = form.build();
                Request request = new Request.Builder().url(ApiParams.baseUrl + "cinema/" + action)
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
