/*
 * Back-press callback, enabled from construction, that starts the given AnimatorSet when back is
 * pressed. Both branches of the type switch start the same animator, so type does not change what
 * happens.
 */
package unnamed;

import android.animation.AnimatorSet;
import androidx.activity.OnBackPressedCallback;

public final class AnimatorBackCallback extends OnBackPressedCallback {
    public final int type;
    public final AnimatorSet animator;

    public AnimatorBackCallback(AnimatorSet animator, int type) {
        super(true);
        this.type = type;
        this.animator = animator;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.type) {
            case 0:
                this.animator.start();
                return;
            default:
                this.animator.start();
                return;
        }
    }
}
