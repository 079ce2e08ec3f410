/*
 * Keeps the held object's field i in step with accessibility state: when enabled it is refilled
 * from f.getEnabledAccessibilityServiceList(-1), and when disabled it becomes Kotlin's shared
 * empty list.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import kotlin.collections.EmptyList;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final androidx.compose.ui.platform.c composeView;

    public AccessibilityStateListener(androidx.compose.ui.platform.c composeView) {
        this.composeView = composeView;
    }

    @Override
    public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
        androidx.compose.ui.platform.c owner = composeView;
        owner.i = isAccessibilityEnabled ? owner.f.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
