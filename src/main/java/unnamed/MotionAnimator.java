/*
 * Drives one view transition inside a MotionLayout by moving a progress value toward 1. After
 * start() it moves progress back toward 0 instead. Each step is sized by the wall-clock time since
 * the previous call. The constructor adds the animator to the scheduler's animations list and runs
 * a first update. Each update passes the progress, eased if an interpolator is set, to the
 * target's interpolate, and then invalidates the layout to ask for another frame. At either end
 * the animator sets or clears two view tags and can add itself to the scheduler's finished list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public final class MotionAnimator {
    public float progress;
    public float rate;
    public final ViewFloatStore pendingStates = new ViewFloatStore(3);
    public boolean started = false;
    public final Rect bounds = new Rect();
    public final MotionScheduler scheduler;
    public final MotionTarget target;
    public final int duration;
    public long lastNanos;
    public final Interpolator interpolator;
    public boolean loop = false;
    public final int startTagKey;
    public final int endTagKey;

    public MotionAnimator(MotionScheduler motionScheduler, MotionTarget motionTarget, int forwardDuration, int reverseDuration, int mode, Interpolator interpolator, int startTagKey, int endTagKey) {
        this.scheduler = motionScheduler;
        this.target = motionTarget;
        // Holds reverseDuration, which start() uses for the backward rate. forwardDuration only
        // sets the initial rate.
        this.duration = reverseDuration;
        this.lastNanos = System.nanoTime();
        if ((ArrayList) motionScheduler.animations == null) {
            motionScheduler.animations = new ArrayList();
        }
        ((ArrayList) motionScheduler.animations).add(this);
        this.interpolator = interpolator;
        this.startTagKey = startTagKey;
        this.endTagKey = endTagKey;
        if (mode == 3) {
            this.loop = true;
        }
        // The rate is progress per millisecond. For example, a forwardDuration of 250 gives 0.004,
        // so 1 is reached after 250 ms. A forwardDuration of 0 gives Float.MAX_VALUE, which
        // reaches 1 on the first update.
        this.rate = forwardDuration == 0 ? Float.MAX_VALUE : 1.0f / forwardDuration;
        update();
    }

    public final void update() {
        boolean f;
        float f2;
        Interpolator interpolator = this.interpolator;
        MotionScheduler motionScheduler = this.scheduler;
        MotionTarget motionTarget = this.target;
        if (!this.started) {
            long nanoTime = System.nanoTime();
            long j = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            // Multiplying elapsed nanoseconds by 1e-6 gives milliseconds. For example, 16,000,000
            // ns is 16 ms, which adds 0.064 at a rate of 0.004.
            float f3 = this.progress + (((float) (j * 1.0E-6d)) * this.rate);
            this.progress = f3;
            if (f3 >= 1.0f) {
                this.progress = 1.0f;
            }
            if (interpolator == null) {
                f2 = this.progress;
            } else {
                f2 = interpolator.getInterpolation(this.progress);
            }
            // Only the value passed to the target is eased; progress itself stays linear. f tells
            // whether the target still wants frames.
            f = motionTarget.interpolate(f2, nanoTime, this.pendingStates, motionTarget.view);
            if (this.progress >= 1.0f) {
                // At the end, startTagKey receives the current nanoTime and endTagKey is cleared.
                // A key of -1 skips that tag.
                if (this.startTagKey != -1) {
                    motionTarget.view.setTag(this.startTagKey, Long.valueOf(System.nanoTime()));
                }
                if (this.endTagKey != -1) {
                    motionTarget.view.setTag(this.endTagKey, null);
                }
                // Loop mode, which mode 3 sets, keeps the forward run off the finished list.
                if (!this.loop) {
                    ((ArrayList) motionScheduler.finished).add(this);
                }
            }
            // The redraw is skipped only at the end with f false. While still running it always
            // redraws.
            if (this.progress >= 1.0f && !f) {
                return;
            }
            ((MotionLayout) motionScheduler.layout).invalidate();
            return;
        }
        long nanoTime2 = System.nanoTime();
        float f4 = (float) ((nanoTime2 - this.lastNanos) * 1.0E-6d);
        this.lastNanos = nanoTime2;
        // Same millisecond step as the forward path, but subtracted. Progress is clamped at 0 just
        // below.
        float f5 = this.progress - (this.rate * f4);
        this.progress = f5;
        if (f5 < 0.0f) {
            this.progress = 0.0f;
        }
        if (interpolator == null) {
            f = motionTarget.interpolate(this.progress, nanoTime2, this.pendingStates, motionTarget.view);
        } else {
            f = motionTarget.interpolate(interpolator.getInterpolation(this.progress), nanoTime2, this.pendingStates, motionTarget.view);
        }
        boolean z = f;
        if (this.progress <= 0.0f) {
            if (this.startTagKey != -1) {
                motionTarget.view.setTag(this.startTagKey, Long.valueOf(System.nanoTime()));
            }
            if (this.endTagKey != -1) {
                motionTarget.view.setTag(this.endTagKey, null);
            }
            ((ArrayList) motionScheduler.finished).add(this);
        }
        // The layout is redrawn while progress is above 0, or at 0 if the target still reports
        // that it wants frames.
        if (this.progress > 0.0f || z) {
            ((MotionLayout) motionScheduler.layout).invalidate();
        }
    }

    public final void start() {
        this.started = true;
        // A duration of -1 keeps the forward rate for the reverse run, and 0 makes the reverse run
        // finish on the next update.
        if (this.duration != -1) {
            this.rate = this.duration == 0 ? Float.MAX_VALUE : 1.0f / this.duration;
        }
        ((MotionLayout) this.scheduler.layout).invalidate();
        // Resetting the timestamp makes the first reverse step measure time from start() rather
        // than from the last forward update.
        this.lastNanos = System.nanoTime();
    }
}
