/*
 * One pre-draw listener that serves three kinds of target, chosen by kind. Kind 0 recomputes a
 * value on a ClockFaceView once the view is shown, then unregisters itself. Kind 1 calls t(0) on a
 * CoordinatorLayout. Any other kind runs a bidmachine viewability tracker pass. Every branch
 * returns true, so the frame is always drawn. target must match kind, or the cast fails with
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

import java.lang.ref.Reference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;

    public PreDrawDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        int currentKind = this.kind;
        Object currentTarget = this.target;
        switch (currentKind) {
            case 0:
                ClockFaceView clockFaceView = (ClockFaceView) currentTarget;
                ClockHandView clockHandView = clockFaceView.t;
                if (clockFaceView.isShown()) {
                    // Removal happens only once the view is shown, so the listener stays
                    // registered through frames where the view is hidden.
                    clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Half the height minus two offsets. For example, height 200, k 10 and O 5
                    // give 100 - 10 - 5 = 85.
                    int radius = clockFaceView.getHeight() / 2 - clockHandView.k - clockFaceView.O;
                    // Work and an invalidate happen only when the value changed, avoiding a redraw
                    // every frame.
                    if (radius != clockFaceView.r) {
                        clockFaceView.r = radius;
                        clockFaceView.s();
                        clockHandView.t = clockFaceView.r;
                        clockHandView.invalidate();
                    }
                }
                return true;
            case 1:
                ((CoordinatorLayout) currentTarget).t(0);
                return true;
            default:
                io.bidmachine.util.viewabilitytracker.a tracker = (io.bidmachine.util.viewabilitytracker.a) currentTarget;
                // compareAndSet lets only the first pass after g is cleared do the work. Later
                // pre-draws skip the branch until something resets g.
                if (tracker.g.compareAndSet(false, true)) {
                    Reference reference = tracker.i;
                    View view = null;
                    if (reference != null) {
                        view = (View) reference.get();
                    }
                    // A missing or already collected view ends in tracker.b() instead of the
                    // checks.
                    if (view == null) {
                        tracker.b();
                    } else {
                        // Each checker in h gets the same live view. A CopyOnWriteArrayList lets
                        // checkers be added or removed during the loop without
                        // ConcurrentModificationException.
                        for (io.bidmachine.util.viewabilitytracker.checker.a checker : (CopyOnWriteArrayList<io.bidmachine.util.viewabilitytracker.checker.a>) tracker.h) {
                            checker.d(view);
                        }
                    }
                }
                return true;
        }
    }
}
