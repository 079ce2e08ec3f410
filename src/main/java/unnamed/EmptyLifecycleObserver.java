package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Does nothing when lifecycle states are reached.
 */
public final class EmptyLifecycleObserver implements LifecycleListener {

    /**
     * There is no state, so repeated or out-of-order calls change nothing.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }
}
