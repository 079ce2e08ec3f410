/*
 * Static pass-throughs to VelocityTracker's per-axis methods: the velocity on an axis, optionally
 * for one pointer id, and whether an axis is supported. Each returns the platform result unchanged
 * and keeps no state.
 */
package unnamed;

import android.view.VelocityTracker;

public abstract class VelocityTrackerHelper {
    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.getAxisVelocity(axis);
    }

    public static float getAxisVelocityForPointer(VelocityTracker velocityTracker, int axis, int pointerId) {
        return velocityTracker.getAxisVelocity(axis, pointerId);
    }

    public static boolean isAxisSupported(VelocityTracker velocityTracker, int axis) {
        return velocityTracker.isAxisSupported(axis);
    }
}
