/*
 * Runs one of two splash-screen steps for the same update info: mode 0 opens the migration screen,
 * and any other mode shows the update dialog.
 */
package unnamed;

import com.belvevio.global.SplashScreenActivity;

/** Mode 0 opens the migration screen; mode 1 shows the update dialog. */
public final class UpdatePromptTask implements Runnable {
    public final SplashScreenActivity activity;
    public final AppUpdateInfo info;
    public final int mode;

    public UpdatePromptTask(SplashScreenActivity activity, AppUpdateInfo info, int mode) {
        this.activity = activity;
        this.info = info;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.openMigration(info);
        } else {
            activity.showUpdateDialog(info);
        }
    }
}
