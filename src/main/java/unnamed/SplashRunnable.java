package unnamed;

import com.belvevio.global.R;
import com.belvevio.global.SplashScreenActivity;

/**
 * Mode 0: storing the configuration failed, show the error dialog; mode 1: go to the next screen;
 * mode 2: ask for the configuration again (a retry).
 */
public final class SplashRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final int mode;

    public SplashRunnable(SplashScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.showErrorDialog(activity.getString(R.string.error_toast), activity.getString(R.string.failed_to_communicate));
                return;
            case 1:
                activity.navigateNext();
                return;
            default:
                activity.fetchConfigData();
        }
    }
}
