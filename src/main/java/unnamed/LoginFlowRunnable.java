// Runnables of TvLoginCodeActivity: 0 = the shown code expired (offer a new one); 1 = the card's
// entrance once it is laid out.
package unnamed;

import com.belvevio.global.R;
import com.belvevio.global.TvLoginCodeActivity;

public final class LoginFlowRunnable implements Runnable {
    public final TvLoginCodeActivity activity;
    public final int kind;

    public LoginFlowRunnable(TvLoginCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                if (!activity.running) {
                    return;
                }
                activity.running = false;
                activity.pendingCode = null;
                activity.flowStarted = false;
                activity.codeChipContainer.removeAllViews();
                activity.statusText.setText(R.string.tv_login_code_expired);
                return;
            case 1:
                activity.mainCard.setAlpha(0f);
                activity.mainCard.animate().alpha(1f).setDuration(250L).start();
                return;
            default:
        }
    }
}
