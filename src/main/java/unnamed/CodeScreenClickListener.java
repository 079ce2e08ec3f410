// Buttons of TvVerificationCodeActivity: 0 close, 1 home (after success), 2 continue: the six
// characters are sent with the signed-in user's id to link the TV; a short code is refused here.
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvevio.global.R;
import com.belvevio.global.TvVerificationCodeActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class CodeScreenClickListener implements View.OnClickListener {
    /**
     * One Volley queue is shared by all instances. It is built lazily from the application
     * context, so it does not hold a reference to an activity.
     */
    private static RequestQueue requestQueue;

    public final TvVerificationCodeActivity activity;
    public final int kind;

    public CodeScreenClickListener(TvVerificationCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 and 1, and any value other than 2, simply finish the screen.
        if (kind != 2) {
            activity.finish();
            return;
        }
        StringBuilder code = new StringBuilder();
        // Each box's trimmed text is appended. For example, boxes "a", "b", "", "c", "d", "e" give
        // 5 characters and are refused, while a box holding two characters can make up for an
        // empty one.
        for (Object input : activity.codeInputs) {
            code.append(((EditText) input).getText().toString().trim());
        }
        if (code.length() != 6) {
            showStatus(R.string.tv_verify_code_incomplete);
            return;
        }
        String userId;
        try {
            // Any RuntimeException while reading the user's id is treated as not signed in, and
            // nothing is sent.
            userId = new AdProvider(activity, 0).getUser().getId();
        } catch (RuntimeException e) {
            showStatus(R.string.tv_verify_login_first);
            return;
        }
        // The button stays disabled and the animation runs until an answer arrives. Only onFailed
        // enables the button again; success leaves it off.
        activity.continueButton.setEnabled(false);
        activity.loadingAnimation.setVisibility(View.VISIBLE);
        activity.loadingAnimation.playAnimation();
        Map<String, String> params = new HashMap<>();
        // The code is upper-cased with Locale.ROOT, so the case of the typed letters does not
        // matter and locale rules cannot change individual letters.
        params.put("code", code.toString().toUpperCase(java.util.Locale.ROOT));
        params.put("user_id", userId);
        // Volley errors, such as network failures or error statuses, go to onFailed with
        // tv_verify_failed. A readable refusal instead gets the invalid-code message.
        StringRequest request = new StringRequest(Request.Method.POST, ApiParams.baseUrl + "tv_verify_code",
                response -> onResult(response),
                error -> onFailed(R.string.tv_verify_failed)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return java.util.Collections.singletonMap("API-KEY", ApiParams.apiKey);
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        requestQueue.add(request);
    }

    private void onResult(String response) {
        // Answers that arrive after the screen has closed are ignored, so no view is touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // Only a JSON object whose status is "success", in any case, counts as linked; any
            // other status falls through to the invalid-code message.
            if ("success".equalsIgnoreCase(new JSONObject(response).optString("status"))) {
                activity.showSuccess();
                return;
            }
        } catch (org.json.JSONException ignored) {
            // An unreadable answer counts as a refused code.
        }
        onFailed(R.string.tv_verify_code_invalid);
    }

    private void onFailed(int message) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Undoes the loading state set in onClick, so the user can correct the code and try again.
        activity.loadingAnimation.cancelAnimation();
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.continueButton.setEnabled(true);
        showStatus(message);
    }

    private void showStatus(int message) {
        activity.statusText.setText(message);
        activity.statusText.setVisibility(View.VISIBLE);
    }
}
