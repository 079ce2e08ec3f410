package unnamed;

import com.firebase.ui.auth.ui.InvisibleActivityBase;

/**
 * Runnable implementation that dispatches to a method of the captured {@link InvisibleActivityBase} instance.
 */
public final class InvisibleActivityRunnable implements Runnable {
    public final int action;

    public final InvisibleActivityBase activity;

    /**
     * Creates a new runnable instance.
     *
     * @param activity the target activity.
     * @param action the action number that defines which method should be executed on run.
     */
    public InvisibleActivityRunnable(final InvisibleActivityBase activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Executes the method previously defined by action.
     *
     * @see Runnable#run()
     * @see InvisibleActivityRunnable#action
     */
    @Override
    public final void run() {
        // Action 0 calls l; every other value calls k, so no action value is rejected.
        switch (action) {
            case 0:
                InvisibleActivityBase.l(activity);
                return;

            default:
                InvisibleActivityBase.k(activity);
        }
    }

}
