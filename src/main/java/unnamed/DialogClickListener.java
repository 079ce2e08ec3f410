package unnamed;

import android.app.Dialog;
import android.view.View;

import com.belvevio.global.SplashScreenActivity;

/**
 * The start screen's dialog buttons. Mode 0 closes the update dialog and the app; mode 1 closes the
 * error dialog and the app; mode 2 retries the configuration download; mode 3 declines the update:
 * the launch goes on when the update may be skipped, otherwise the app closes.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final Dialog dialog;
    public final AppUpdateInfo update;
    public final int mode;

    public DialogClickListener(SplashScreenActivity activity, Dialog dialog, int mode) {
        this(activity, dialog, null, mode);
    }

    public DialogClickListener(SplashScreenActivity activity, Dialog dialog, AppUpdateInfo update, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.update = update;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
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
