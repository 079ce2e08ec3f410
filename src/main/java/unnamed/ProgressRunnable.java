/*
 * Carries one loading step to SplashScreenActivity: run() writes the progress into the bar, the
 * same number with a percent sign into the label (40 shows "40%"), and the message into the status
 * text.
 */
package unnamed;

import com.belvevio.global.SplashScreenActivity;

/** Shows a progress value and status text on the start screen. */
public final class ProgressRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final String message;
    public final int progress;
    public final int kind;

    public ProgressRunnable(SplashScreenActivity activity, String message, int progress, int kind) {
        this.activity = activity;
        this.message = message;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Skips the update once the activity is closing or gone, so a late step never touches a
        // dead screen's views.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.progressBar.setProgress(progress);
        activity.progressValueText.setText(progress + "%");
        activity.statusText.setText(message);
    }
}
