package unnamed;

import com.belvevio.global.SplashScreenActivity;

/** The update dialog that the start screen shows once it is resumed again. */
public final class PendingUpdateRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final AppUpdateInfo update;
    public final int kind;

    public PendingUpdateRunnable(SplashScreenActivity activity, AppUpdateInfo update, int kind) {
        this.activity = activity;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showUpdateDialog(update);
    }
}
