/*
 * Reacts when touch exploration changes, acting only when it turns on and the behavior's j equals
 * 1. Kind 0 treats the behavior as a HideBottomViewOnScrollBehavior and calls e(view). Any other
 * kind treats it as a HideViewOnScrollBehavior and calls f(view). When touch exploration turns
 * off, nothing happens.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final CoordinatorBehavior behavior;
    public final View view;

    public TouchExplorationListener(CoordinatorBehavior coordinatorBehavior, View view, int i) {
        this.kind = i;
        this.behavior = coordinatorBehavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        int kind = this.kind;
        CoordinatorBehavior coordinatorBehavior = this.behavior;
        View view = this.view;
        switch (kind) {
            case 0:
                // The kind must match the behavior's class, because the cast throws
                // ClassCastException for any other behavior passed with kind 0.
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) coordinatorBehavior;
                int behaviorConstant = HideBottomViewOnScrollBehavior.m;
                // Both conditions must hold. Any other value of j, or touch exploration turning
                // off, leaves the view as it is.
                if (enabled && hideBottomViewOnScrollBehavior.j == 1) {
                    hideBottomViewOnScrollBehavior.e(view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) coordinatorBehavior;
                if (enabled && hideViewOnScrollBehavior.j == 1) {
                    hideViewOnScrollBehavior.f(view);
                    return;
                }
                return;
        }
    }
}
