package unnamed;

/**
 * Work posted to a screen's UI thread, by kind. Kind 23 tells the shorts player how its unlock ad
 * ended. Kind 26 hands the creator state to the creator
 * studio, which finishes as soon as it is created and shows none of it.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public UiTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            // How the shorts player's unlock ad ended (MultiRoleDelegate as its ShowListener).
            case 23:
                ((com.belvevio.global.ShortsPlayerActivity) ((MultiRoleDelegate) target).target)
                        .onUnlockResult((com.belvevio.global.utils.ads.RewardedAdController.ShowResult) value);
                return;
            default:
                return;
        }
    }
}
