/*
 * Routes view attach and detach events to one of several owners, chosen by kind at construction;
 * target must have the type that kind expects, or the casts throw ClassCastException. On attach,
 * kind 1 registers an owner's touch-exploration listener, kind 2 removes itself and requests
 * insets once, and kind 6 re-hooks a refresher's tree-observer listeners and reposts its refresh
 * task. On detach, most kinds undo what their owner registered: tree-observer layout listeners,
 * touch-exploration listeners, or the refresher's pending task. Kinds 0, 5 and the default also
 * remove this listener from the view, so it fires once.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import io.bidmachine.nativead.b;

// Shared attach-state listener; kind selects which owner type target holds.
public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks: 0 CascadingMenuWindow, 1 EndIconLayout, 2 a View
     * needing insets, 3 and 4 the two hide-on-scroll behaviors, 5 an io.bidmachine.nativead.b, 6
     * ScrollRefresher, and any other value StandardMenuWindow.
     */
    public final int kind;

    /**
     * Owner the callbacks act on; both callbacks cast it without checks, so its runtime type must
     * match kind.
     */
    public final Object target;

    public ViewAttachStateListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void ensureAttached(View view) {
    }

    private final void ensureDetached(View view) {
    }

    private final void onDisplayed(View view) {
    }

    private final void onHidden(View view) {
    }

    private final void onLayoutReady(View view) {
    }

    private final void onRecycled(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                EndIconLayout endIconLayout = (EndIconLayout) this.target;
                AccessibilityManager accessibilityManager = endIconLayout.accessibilityManager;
                // Registers only while the layout is really attached to a window, and only when
                // both the listener and the manager exist; the detach branch removes this same
                // listener.
                if (endIconLayout.touchExplorationListener != null && accessibilityManager != null && (Boolean) endIconLayout.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener((AccessibilityManager.TouchExplorationStateChangeListener) endIconLayout.touchExplorationListener);
                    return;
                }
                return;
            case 2:
                View targetView = (View) this.target;
                // Removes itself before requesting insets, so insets are requested on the first
                // attach only.
                targetView.removeOnAttachStateChangeListener(this);
                ApplyInsetsHelper.requestApplyInsets(targetView);
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            // Unregistering before re-adding means repeated attaches never leave duplicate focus
            // or layout listeners on the tree observer.
            case 6:
                ((ScrollRefresher) this.target).unregisterListeners();
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // A dead observer can't take listeners, so in that case the refresher keeps its
                // previous observer reference.
                if (viewTreeObserver.isAlive()) {
                    ScrollRefresher scrollRefresher = (ScrollRefresher) this.target;
                    viewTreeObserver.addOnWindowFocusChangeListener(scrollRefresher.focusListener);
                    viewTreeObserver.addOnGlobalLayoutListener(scrollRefresher.layoutListener);
                    scrollRefresher.observer = viewTreeObserver;
                }
                ScrollRefresher scrollRefresher2 = (ScrollRefresher) this.target;
                Handler handler = scrollRefresher2.handler;
                Runnable taskRunnable4 = scrollRefresher2.refreshTask;
                // Removing the task before posting it keeps at most one refresh queued on the
                // handler.
                handler.removeCallbacks(taskRunnable4);
                handler.post(taskRunnable4);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        AccessibilityManager accessibilityManager;
        switch (this.kind) {
            case 0:
                CascadingMenuWindow cascadingMenuWindow = (CascadingMenuWindow) this.target;
                ViewTreeObserver viewTreeObserver = cascadingMenuWindow.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer is fetched before the layout listener is removed.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingMenuWindow.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingMenuWindow.treeObserver.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) cascadingMenuWindow.globalLayoutListener);
                }
                // Detaches this listener, so the cleanup runs once per registration.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                EndIconLayout endIconLayout = (EndIconLayout) this.target;
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener = (AccessibilityManager.TouchExplorationStateChangeListener) endIconLayout.touchExplorationListener;
                if (touchExplorationStateChangeListener != null && (accessibilityManager = endIconLayout.accessibilityManager) != null) {
                    accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                // Removes itself before calling j() on the target.
                view.removeOnAttachStateChangeListener(this);
                ((io.bidmachine.nativead.b) this.target).j();
                return;
            // Unlike attach, detach only unregisters and cancels the pending refresh; it posts
            // nothing new.
            case 6:
                ((ScrollRefresher) this.target).unregisterListeners();
                ((ScrollRefresher) this.target).handler.removeCallbacks(((ScrollRefresher) this.target).refreshTask);
                return;
            default:
                // Any kind outside 0 to 6 is handled like kind 0, but on a StandardMenuWindow.
                StandardMenuWindow standardMenuWindow = (StandardMenuWindow) this.target;
                ViewTreeObserver viewTreeObserver2 = standardMenuWindow.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardMenuWindow.treeObserver = view.getViewTreeObserver();
                    }
                    standardMenuWindow.treeObserver.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) standardMenuWindow.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
