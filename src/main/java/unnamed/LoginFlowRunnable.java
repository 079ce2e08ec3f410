// Runnables of TvLoginCodeActivity: 0 = the shown code expired (offer a new one); 1 = the card's
// entrance once it is laid out; 2 = while the code shows, asks the backend whether a phone linked
// it and, once one has, signs the TV in as that user and shows the success panel.
package unnamed;

import android.view.View;

import com.belvevio.global.R;
import com.belvevio.global.TvLoginCodeActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class LoginFlowRunnable implements Runnable {
    public static final long STATUS_INTERVAL_MS = 5000L;
    public final TvLoginCodeActivity activity;
    public final int kind;

    public LoginFlowRunnable(TvLoginCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                if (!activity.running) {
                    return;
                }
                activity.running = false;
                activity.pendingCode = null;
                activity.flowStarted = false;
                activity.codeChipContainer.removeAllViews();
                activity.statusText.setText(R.string.tv_login_code_expired);
                return;
            case 1:
                activity.mainCard.setAlpha(0f);
                activity.mainCard.animate().alpha(1f).setDuration(250L).start();
                return;
            case 2:
                if (!activity.running) {
                    return;
                }
                activity.requestQueue.add(FallbackCallback.get("tv_login_status?code=" + activity.pendingCode, this::linked, error -> {}));
                activity.mainHandler.postDelayed(this, STATUS_INTERVAL_MS);
                return;
            default:
        }
    }

    /** The code's status: once a phone linked it, the TV is signed in as that user, as a login stores it. */
    private void linked(JSONObject response) {
        if (!activity.running || activity.isFinishing() || activity.isDestroyed() || !"success".equalsIgnoreCase(response.optString("status"))) {
            return;
        }
        activity.running = false;
        activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
        activity.mainHandler.removeCallbacks(this);
        AdProvider provider = new AdProvider(activity, 0);
        provider.clear();
        provider.saveUser(new Gson().fromJson(response.toString(), UserProfile.class));
        activity.getSharedPreferences("login_status", 0).edit().putBoolean("login_status", true).apply();
        activity.mainCard.setVisibility(View.GONE);
        activity.successPanel.setVisibility(View.VISIBLE);
        activity.successAnimation.playAnimation();
    }
}
