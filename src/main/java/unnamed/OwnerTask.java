// Work posted to a screen's UI thread for the owner of a delegate, by kind: 20 tells the shorts
// player its unlock ad is on screen.
package unnamed;

import com.belvevio.global.ShortsPlayerActivity;

public final class OwnerTask implements Runnable {
    public final Object target;
    public final int kind;

    public OwnerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) ((ShortsPlayerActivity) ((MultiRoleDelegate) target).target).onAdShown();
    }
}
