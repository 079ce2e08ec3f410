package unnamed;

import android.util.Log;

import com.belvevio.global.R;
import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.network.apis.ConfigurationApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the configuration request (mode 0) or of the blocked-configuration request (mode 1).
 * A good reply resets the retries and prepares the app, with ads on only for the normal
 * configuration. HTTP 403 on the first request asks for the blocked configuration; other failures
 * retry.
 */
public final class ConfigSuccessListener implements Callback<AdConfig3> {
    public final SplashScreenActivity activity;
    public final int mode;

    public ConfigSuccessListener(SplashScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<AdConfig3> call, Response<AdConfig3> response) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (response.isSuccessful()) {
            activity.retryCount = 0;
            SplashScreenActivity.startPreparing(activity, response.body(), mode == 0);
        } else if (mode == 0 && response.code() == 403) {
            activity.setProgress(60, activity.getString(R.string.splash_status_loading_data));
            activity.configRequest = ApiClient.getInstance().create(ConfigurationApi.class).getBlockedConfigurationData(ApiParams.configKey);
            activity.configRequest.enqueue(new ConfigSuccessListener(activity, 1));
        } else if (mode == 1) {
            SplashScreenActivity.handleConfigBlockError(activity, "HTTP " + response.code());
        } else {
            SplashScreenActivity.retryConnection(activity);
        }
    }

    @Override
    public void onFailure(Call<AdConfig3> call, Throwable error) {
        if (activity.isFinishing() || activity.isDestroyed() || call.isCanceled()) {
            return;
        }
        Log.e("ConfigError", "Network failure: " + error.getLocalizedMessage());
        if (mode == 1) {
            SplashScreenActivity.handleConfigBlockError(activity, String.valueOf(error.getMessage()));
        } else {
            SplashScreenActivity.retryConnection(activity);
        }
    }
}
