// Callback hub by kind: 8 = MainActivity told that the app-open ad finished (loaded, failed or
// closed), so its pending in-app dialog check can run.
package unnamed;

import com.belvevio.global.MainActivity;

public final class AppOpenAdCallback implements Runnable {
    public final Object target;
    public final int kind;

    public AppOpenAdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((MainActivity) target).showPendingDialog();
                return;
            default:
        }
    }
}
