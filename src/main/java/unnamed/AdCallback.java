// Receives the live events list by kind: 2 = the home feed's events row.
package unnamed;

import com.belvevio.global.fragments.HomeFragment;

import java.util.ArrayList;

/**
 * The target must be a HomeFragment, because both methods cast it without checking; kind is stored
 * but never read here.
 */
public final class AdCallback implements ItemsCallback2 {
    public final Object target;
    public final int kind;

    public AdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void setItems(ArrayList items) {
        HomeFragment fragment = (HomeFragment) target;
        // A late callback does nothing when the fragment is detached or its adapter is not created
        // yet.
        if (fragment.isAdded() && fragment.homeAdapter != null) fragment.homeAdapter.setFeaturedEvents(items);
    }

    @Override
    public void clearItems() {
        HomeFragment fragment = (HomeFragment) target;
        // This passes a fresh empty list rather than null, so the events row is emptied.
        if (fragment.isAdded() && fragment.homeAdapter != null) fragment.homeAdapter.setFeaturedEvents(new ArrayList());
    }
}
