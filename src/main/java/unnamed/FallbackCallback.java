// What a screen does once its rewarded ad is over (shown, no fill, failed or timed out). Kind 3:
// TvLoginCodeActivity asks the backend for a sign-in code and shows it, or its error panel.
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvevio.global.R;
import com.belvevio.global.TvLoginCodeActivity;

import org.json.JSONObject;

public final class FallbackCallback {
    public final Object target;
    public final int kind;

    public FallbackCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void proceed() {
        if (kind != 3) {
            return;
        }
        TvLoginCodeActivity activity = (TvLoginCodeActivity) target;
        if (activity.isFinishing() || activity.isDestroyed() || activity.requestQueue == null) {
            return;
        }
        activity.showPanel(1);
        activity.requestQueue.add(get("tv_login_code", response -> showCode(activity, response), error -> showError(activity)));
    }

    /** A GET of the backend path with the app's API key. */
    static JsonObjectRequest get(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return new JsonObjectRequest(Request.Method.GET, ApiParams.baseUrl + path, null, listener, errorListener) {
            @Override
            public java.util.Map<String, String> getHeaders() {
                return java.util.Collections.singletonMap("API-KEY", ApiParams.apiKey);
            }
        };
    }

    static void showCode(TvLoginCodeActivity activity, JSONObject response) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String code = response.optString("code", "");
        if (code.isEmpty()) {
            showError(activity);
            return;
        }
        activity.pendingCode = code;
        activity.codeChipContainer.removeAllViews();
        activity.renderCodeChips(code, activity.dpToPx(44), activity.dpToPx(8), activity.dpToPx(22), 0);
        activity.statusText.setText(R.string.tv_login_code_waiting);
        activity.showPanel(2);
        // The code expires: the timeout runnable tells the user and offers a new one.
        activity.running = true;
        activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
        activity.mainHandler.postDelayed(activity.timeoutRunnable, response.optLong("expires_in", 300) * 1000L);
        // Meanwhile the backend is asked whether a phone linked the code.
        activity.mainHandler.removeCallbacks(activity.statusRunnable);
        activity.mainHandler.postDelayed(activity.statusRunnable, LoginFlowRunnable.STATUS_INTERVAL_MS);
    }

    static void showError(TvLoginCodeActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.flowStarted = false;
        activity.showPanel(3);
    }
}
