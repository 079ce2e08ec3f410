// Runnable posted to a handler or the UI thread; the kind picks the action on the target screen.
package unnamed;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.MainActivity;

public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // DetailsAdultActivity's delayed launch of the cast remote.
            case 1:
                DetailsAdultActivity.launchCastRemote((DetailsAdultActivity) target);
                return;
            // MainActivity's pending in-app dialog check, reposted until it can run.
            case 5:
                ((MainActivity) target).showPendingDialog();
                return;
            default:
                return;
        }
    }
}
