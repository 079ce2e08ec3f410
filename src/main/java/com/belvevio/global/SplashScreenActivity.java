/*
 * Runs start-up: it shows a progress bar and status text, loads Remote Config defaults, fetches a
 * configuration over Retrofit, checks it, and then opens MainActivity or LoginActivity. Work is
 * chained through listener and runnable objects given this activity, and they share its public
 * fields: retryCount, progress, the configRequest call, and the resumed, started, scheduled and
 * navigated flags. Navigation is allowed only after continueLaunch sets started and a deadline
 * 4000 ms ahead, and only while the activity is resumed. The task is posted on uiHandler, removed
 * in onPause and posted again from onResume. Update and error dialogs asked for while paused are
 * saved in pendingAction and run on the next onResume.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevio.global.network.apis.ConfigurationApi;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import retrofit2.Call;

import unnamed.AdAccess;
import unnamed.AdConfig3;
import unnamed.AdProvider;
import unnamed.ApiClient;
import unnamed.ApiClientFactory;
import unnamed.ApiParams;
import unnamed.AppUpdateInfo;
import unnamed.PreferenceStore;
import unnamed.ConfigCache2;
import unnamed.ConfigSuccessListener;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.ExternalLinkClickListener;
import unnamed.PendingErrorRunnable;
import unnamed.PendingUpdateRunnable;
import unnamed.Preconditions2;
import unnamed.ProgressRunnable;
import unnamed.ServiceReset;
import unnamed.SplashConfigListener;
import unnamed.SplashConfigTask;
import unnamed.SplashRunnable;
import unnamed.WindowUtils;

public class SplashScreenActivity extends AppCompatActivity{
    /**
     * Progress never moves down, so the first setProgress(12, …) in onCreate lifts it from 8 to
     * 12.
     */
    private static final int INITIAL_PROGRESS = 8;
    private static final int MAX_PROGRESS = 100;

    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * The main looper runs every task posted here on the UI thread, whichever thread posts it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so onPause can remove exactly the posted navigation task with
     * removeCallbacks.
     */
    public final SplashRunnable scheduledTask =
            new SplashRunnable(this, 1);

    public ImageView logoView;
    public TextView statusText;
    public TextView progressValueText;
    public ProgressBar progressBar;

    public AdProvider configManager;
    public PreferenceStore statusEditor;
    /**
     * Kept so onDestroy can cancel a call that is still in flight.
     */
    public Call<AdConfig3> configRequest;

    // Action deferred until the activity is resumed again
    public Runnable pendingAction;

    /**
     * Both retry paths share this counter and cap it at 2 before showing the error dialog.
     */
    public int retryCount = 0;
    public int progress = INITIAL_PROGRESS;

    /**
     * resumed follows onResume and onPause, started is set once by continueLaunch, scheduled is
     * true while scheduledTask is posted, and navigated is true once the next activity has been
     * started.
     */
    public boolean resumed = false;
    public boolean started = false;
    public boolean scheduled = false;
    public boolean navigated = false;

    // Earliest uptime at which navigation may happen
    public long deadline = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setSystemBarColors(getWindow(), Color.TRANSPARENT, Color.TRANSPARENT);
        setContentView(R.layout.activity_splashscreen);
        WindowUtils.applyBasePaddingFlags(findViewById(R.id.splash_root),
                true, false, false);

        configManager = new AdProvider(this, 0);

        PreferenceStore editorHolder = new PreferenceStore();
        // The store wraps an editor for the "status_app" preferences, not the preferences
        // themselves.
        editorHolder.editor = getSharedPreferences("status_app", MODE_PRIVATE).edit();
        statusEditor = editorHolder;

        logoView = findViewById(R.id.logo);
        statusText = findViewById(R.id.status_text);
        progressValueText = findViewById(R.id.splash_progress_value);
        progressBar = findViewById(R.id.splash_progress);

        logoView.setImageResource(R.drawable.logo_new);
        setProgress(12, getString(R.string.splash_status_connecting));

        configureRemoteConfig();
    }

    public void configureRemoteConfig() {
        // 1200 seconds is a minimum of 20 minutes between Remote Config fetches.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200L)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(new SplashConfigListener(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // The field is cleared before the action runs, so it runs only once and a new action
        // stored while it runs is not wiped out.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }

        // This restarts a navigation that onPause cancelled, with the delay worked out again from
        // deadline.
        scheduleNavigation();
    }

    @Override
    public void onPause() {
        resumed = false;

        // Removing the task stops navigation from firing while the activity is in the background.
        if (scheduled) {
            uiHandler.removeCallbacks(scheduledTask);
            scheduled = false;
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every callback and message on uiHandler, including the retry tasks
        // posted by the two retry methods.
        uiHandler.removeCallbacksAndMessages(null);
        pendingAction = null;
        scheduled = false;

        if (configRequest != null && !configRequest.isCanceled()) {
            configRequest.cancel();
        }
    }

    public void scheduleNavigation() {
        // Every guard must pass: start-up finished, nothing already posted, no navigation yet,
        // activity alive and in the foreground.
        if (!started || scheduled || navigated || isFinishing() || isDestroyed() || !resumed) {
            return;
        }

        // For example, if continueLaunch set deadline to now + 4000 and the activity resumes 1500
        // ms later, the delay is 2500; once the deadline has passed, max clamps the delay to 0.
        long delay = Math.max(0, deadline - SystemClock.elapsedRealtime());
        scheduled = true;
        uiHandler.postDelayed(scheduledTask, delay);
    }

    public void navigateNext() {
        // The flag is cleared first so that the scheduleNavigation call below is not stopped by
        // its own scheduled guard.
        scheduled = false;

        if (isFinishing() || isDestroyed() || navigated) {
            return;
        }

        // While paused, scheduleNavigation returns at once because resumed is false, and the next
        // onResume posts the task instead.
        if (!resumed) {
            scheduleNavigation();
            return;
        }

        // Set before startActivity so any later call returns at the guard above.
        navigated = true;

        Intent intent;
        SharedPreferences sharedPreferences = getSharedPreferences("login_status", MODE_PRIVATE);
        boolean isLoggedIn = sharedPreferences.getBoolean("login_status", false);

        if (isLoggedIn) {
            intent = new Intent(this, MainActivity.class);
        } else {
            boolean isLoginRequired = false;
            try {
                // A null result from getConfig throws inside the try, so it is logged and treated
                // like a missing primary: login is not required and MainActivity opens.
                AdConfig3 config = configManager.getConfig();
                if (config.getPrimary() != null) {
                    isLoginRequired = config.getPrimary().isLoginRequired();
                }
            } catch (Exception e) {
                Log.e("LoginCheck", "Error al obtener configuración de login", e);
            }

            if (isLoginRequired) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        }

        startActivity(intent);
        finish();
    }

    /** Finishes start-up and lets navigation happen 4000 ms from now (elapsedRealtime). */
    public void continueLaunch() {
        // completeSetup runs on every call, but the progress, started and deadline steps run only
        // once.
        configManager.completeSetup();
        if (!navigated && !started) {
            setProgress(100, getString(R.string.splash_status_ready));
            started = true;
            deadline = SystemClock.elapsedRealtime() + 4000;
            scheduleNavigation();
        }
    }

    public void fetchConfigData() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        setProgress(58, getString(R.string.splash_status_loading_data));

        // When offline, no request is made and retryCount is left unchanged; only the error dialog
        // appears.
        if (!DialogUtils.isConnected()) {
            showErrorDialog(
                    getString(R.string.error_toast),
                    getString(R.string.failed_to_communicate)
            );
            return;
        }

        ConfigurationApi service = ApiClient.getInstance().create(ConfigurationApi.class);
        // The call is stored before enqueue so onDestroy can cancel it.
        configRequest = service.getConfigurationData(ApiParams.defaults);

        configRequest.enqueue(new ConfigSuccessListener(this, 0));
    }

    public static void startPreparing(SplashScreenActivity activity, AdConfig3 cfg, boolean isMainAd) {
        // A null config or a missing primary or secondary part stops start-up with the error
        // dialog.
        if (cfg == null || cfg.getPrimary() == null || cfg.getSecondary() == null) {
            activity.showErrorDialog(
                    activity.getString(R.string.error_toast),
                    activity.getString(R.string.failed_to_communicate)
            );
            return;
        }

        AdAccess.setAdsEnabled(activity.getApplicationContext(), isMainAd);
        activity.setProgress(82, activity.getString(R.string.splash_status_preparing));

        // The preparation runs on a new thread, off the UI thread.
        new Thread(new SplashConfigTask(activity, cfg, 0)).start();
    }

    public static void retryConnection(SplashScreenActivity activity) {
        // Worked example: the first failure sets retryCount to 1 and retries after 2000 ms, the
        // second sets it to 2 and waits 4000 ms, and the third resets it to 0 and shows the
        // dialog, so a later attempt gets two more retries.
        if (activity.retryCount < 2) {
            activity.retryCount++;
            activity.setProgress(64, activity.getString(R.string.splash_status_retrying, activity.retryCount, 2));
            activity.uiHandler.postDelayed(new SplashRunnable(activity, 2), 2000L * activity.retryCount);
        } else {
            activity.retryCount = 0;
            activity.showErrorDialog(
                    activity.getString(R.string.error_toast),
                    activity.getString(R.string.failed_to_communicate)
            );
        }
    }

    /**
     * Same retry timing as retryConnection, but with progress 68, and when retries run out ads are
     * also turned off.
     */
    public static void handleConfigBlockError(SplashScreenActivity activity, String blockReason) {
        Log.w("ConfigBlockError", "Temporary config_block error: " + blockReason);

        if (activity.retryCount < 2) {
            activity.retryCount++;
            activity.setProgress(68, activity.getString(R.string.splash_status_retrying, activity.retryCount, 2));
            activity.uiHandler.postDelayed(new SplashRunnable(activity, 2), 2000L * activity.retryCount);
        } else {
            activity.retryCount = 0;
            AdAccess.setAdsEnabled(activity.getApplicationContext(), false);
            activity.showErrorDialog(
                    activity.getString(R.string.error_toast),
                    activity.getString(R.string.failed_to_communicate)
            );
        }
    }

    public void showUpdateDialog(AppUpdateInfo update) {
        // While paused only the most recent deferred dialog is kept, because this overwrites any
        // earlier pendingAction.
        if (!resumed) {
            pendingAction = new PendingUpdateRunnable(this, update, 2);
            return;
        }

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_update);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // getWindow can return null, so the bottom-sheet layout and animation are applied only
        // when a window exists.
        if (window != null) {
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
        }

        TextView snifertext = dialog.findViewById(R.id.snifertext);
        TextView titulo = dialog.findViewById(R.id.titulo);
        Button bt_decline = dialog.findViewById(R.id.bt_decline);
        Button apk = dialog.findViewById(R.id.apk);
        Button play_store = dialog.findViewById(R.id.play_store);
        ImageButton bt_close = dialog.findViewById(R.id.bt_close);

        titulo.setText(update.getHeading());
        snifertext.setText(update.getMessage());

        bt_close.setOnClickListener(new DialogClickListener(this, dialog, 0));
        bt_decline.setOnClickListener(new DialogClickListener(this, dialog, update, 3));
        apk.setOnClickListener(new ExternalLinkClickListener(this, update, 0));
        play_store.setOnClickListener(new ExternalLinkClickListener(this, update, 1));

        dialog.show();
    }

    public void showErrorDialog(String header, String subHeader) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Deferred dialogs run from onResume after resumed is set to true, so they reach the code
        // below on that run.
        if (!resumed) {
            pendingAction = new PendingErrorRunnable(10, this, header, subHeader);
            return;
        }

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_splash_error);
        // The back key and touches outside cannot dismiss this dialog, leaving the close and retry
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView titleTv = dialog.findViewById(R.id.error_title);
        TextView messageTv = dialog.findViewById(R.id.error_message);
        Button closeButton = dialog.findViewById(R.id.btn_close);
        Button retryButton = dialog.findViewById(R.id.btn_retry);

        titleTv.setText(header);
        messageTv.setText(subHeader);

        closeButton.setOnClickListener(new DialogClickListener(this, dialog, 1));
        retryButton.setOnClickListener(new DialogClickListener(this, dialog, 2));

        dialog.show();
    }

    public Intent buildMigrationIntent(AppUpdateInfo data) {
        // The extra keys are the ones MigrationActivity is opened with, each read from the update
        // data.
        return new Intent(this, MigrationActivity.class)
                .putExtra("logo", data.getLogoUrl())
                .putExtra("titulo", data.getTitle())
                .putExtra("pretitulo", data.getPreTitle())
                .putExtra("descripcion", data.getDescription())
                .putExtra("link_app", data.getLink())
                .putExtra("nombre_paquete", data.getPackageName());
    }

    public void openMigration(AppUpdateInfo data) {
        try {
            startActivity(buildMigrationIntent(data));
            // finish is skipped if the activity is already finishing or destroyed.
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        } catch (ActivityNotFoundException e) {
            Log.e("Migration", "MigrationActivity no encontrada", e);
            showToast("Error al redirigir");
        }
    }

    public void launchIntent(Intent intent) {
        try {
            // The NEW_TASK flag is added before the start, and a missing target is caught below so
            // the splash stays open with a toast.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        } catch (ActivityNotFoundException e) {
            Log.e("Migration", "Actividad no encontrada", e);
            showToast("No se pudo abrir la aplicación");
        }
    }

    // Drops the cached singletons so they are rebuilt on next use
    public static void clearCaches() {
        synchronized (ApiClient.class) {
            ApiClient.instance = null;
        }
        synchronized (ConfigCache2.class) {
            ConfigCache2.instance = null;
        }
        synchronized (Preconditions2.class) {
            Preconditions2.instance = null;
        }
        synchronized (ApiClientFactory.class) {
            ApiClientFactory.sharedService = null;
        }
        // The reset runs after the four fields are cleared, outside any of their locks.
        ServiceReset.reset();
    }

    public void setProgress(final int targetProgress, final String statusMessage) {
        // The value is clamped to at most 100 and never lowered: with progress at 58, a call with
        // 12 leaves 58 and a call with 150 gives 100; it is stored even if the activity is
        // finishing.
        progress = Math.max(progress, Math.min(targetProgress, MAX_PROGRESS));
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // runOnUiThread lets this be called from the background preparation thread, and it passes
        // the clamped value rather than targetProgress.
        runOnUiThread(new ProgressRunnable(this, statusMessage, progress, 9));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
