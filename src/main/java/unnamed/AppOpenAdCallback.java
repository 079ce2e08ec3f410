// Callback hub by kind: 8 = MainActivity told that the app-open ad finished (loaded, failed or
// closed), so its pending in-app dialog check can run; 6 = LoginActivity's subscription status
// after a login (stored, then the main screen opens).
package unnamed;

import android.content.Intent;

import com.belvevio.global.LoginActivity;
import com.belvevio.global.MainActivity;

import retrofit2.Call;
import retrofit2.Response;

public final class AppOpenAdCallback implements Runnable, FetchCallback {
    public final Object target;
    public final int kind;

    public AppOpenAdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A callback of the given kind with no target. */
    public AppOpenAdCallback(int kind) {
        this(null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((MainActivity) target).showPendingDialog();
                return;
            default:
        }
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        LoginActivity activity = (LoginActivity) target;
        if (response.isSuccessful() && response.body() instanceof PlanInfo) {
            new AdProvider(activity, 0).saveSubscription((PlanInfo) response.body());
        }
        openMain(activity);
    }

    /** The login itself went through, so the main screen opens without a known subscription. */
    @Override
    public void onFetchError(Call call, Throwable error) {
        openMain((LoginActivity) target);
    }

    private static void openMain(LoginActivity activity) {
        LoginActivity.dismissLoadingDialog(activity);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
