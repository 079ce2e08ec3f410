// Work with a yes/no posted to a screen's UI thread, by kind: 8 shows or hides the shorts player's
// unlock-ad loading state (flag: the load is over).
package unnamed;

import com.belvevio.global.ShortsPlayerActivity;

public final class FlagTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public FlagTask(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) ((ShortsPlayerActivity) ((MultiRoleDelegate) target).target).setUnlockLoading(!flag);
    }
}
