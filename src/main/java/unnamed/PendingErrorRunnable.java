package unnamed;

import com.belvevio.global.SplashScreenActivity;

/** The error dialog that the start screen shows once it is resumed again. */
public final class PendingErrorRunnable implements Runnable {
    public final int kind;
    public final SplashScreenActivity activity;
    public final String header;
    public final String subHeader;

    public PendingErrorRunnable(int kind, SplashScreenActivity activity, String header, String subHeader) {
        this.kind = kind;
        this.activity = activity;
        this.header = header;
        this.subHeader = subHeader;
    }

    @Override
    public void run() {
        activity.showErrorDialog(header, subHeader);
    }
}
