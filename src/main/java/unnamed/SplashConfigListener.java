package unnamed;

import com.belvevio.global.SplashScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Once the remote config defaults are in place, the start screen downloads the configuration. */
public final class SplashConfigListener implements OnCompleteListener<Void> {
    public final SplashScreenActivity activity;
    public final int mode;

    public SplashConfigListener(SplashScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(Task<Void> task) {
        activity.fetchConfigData();
    }
}
