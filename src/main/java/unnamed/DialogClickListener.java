package unnamed;

import android.app.Dialog;
import android.view.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.SplashScreenActivity;

import java.util.concurrent.Executors;

/**
 * The start screen's dialog buttons. Mode 0 closes the update dialog and the app; mode 1 closes the
 * error dialog and the app; mode 2 retries the configuration download; mode 3 declines the update:
 * the launch goes on when the update may be skipped, otherwise the app closes. For the adult
 * shell's first-run dialogs: mode 0 declines the terms and mode 4 the installed-apps disclosure
 * (both close the app); mode 1 accepts the terms, mode 5 the disclosure.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final Dialog dialog;
    public final AppUpdateInfo update;
    public final int mode;
    public final MainAdultActivity adult;

    public DialogClickListener(SplashScreenActivity activity, Dialog dialog, int mode) {
        this(activity, dialog, null, mode);
    }

    public DialogClickListener(SplashScreenActivity activity, Dialog dialog, AppUpdateInfo update, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.update = update;
        this.mode = mode;
        this.adult = null;
    }

    public DialogClickListener(MainAdultActivity adult, Dialog dialog, int mode) {
        this.activity = null;
        this.dialog = dialog;
        this.update = null;
        this.mode = mode;
        this.adult = adult;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (adult != null) {
            switch (mode) {
                case 1:
                    adult.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).apply();
                    adult.checkRestrictedAppsConsent();
                    return;
                case 5:
                    adult.getSharedPreferences("push", Context.MODE_PRIVATE).edit()
                            .putBoolean("restricted_mode_installed_apps_consent", true).apply();
                    Executors.newSingleThreadExecutor().execute(new TaskRunner(27, adult, new Handler(Looper.getMainLooper())));
                    return;
                default:
                    adult.finishAffinity();
                    return;
            }
        }
        switch (mode) {
            case 2:
                activity.retryCount = 0;
                activity.fetchConfigData();
                return;
            case 3:
                if (update.canContinue()) {
                    activity.continueLaunch();
                    return;
                }
                break;
            default:
                break;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
