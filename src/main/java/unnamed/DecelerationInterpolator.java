/*
 * Moves a MotionLayout forward under constant deceleration from a starting velocity. It writes the
 * current velocity into the layout's d field, which getProgress then reads back.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class DecelerationInterpolator extends Interpolator2 {
    public float deceleration;
    public final MotionLayout layout;
    public float offset = 0.0f;
    public float velocity = 0.0f;

    public DecelerationInterpolator(MotionLayout motionLayout) {
        this.layout = motionLayout;
    }

    @Override // unnamed.Interpolator2
    public final float getProgress() {
        // This returns the velocity that the last getInterpolation call stored, not a position.
        return this.layout.d;
    }

    // Position under constant deceleration, clamped at the moment the velocity reaches zero;
    // the current velocity is stored on the layout.
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        float velocity = this.velocity;
        float deceleration = this.deceleration;
        MotionLayout motionLayout = this.layout;
        if (!(velocity > 0.0f)) {
            // Time is capped where the velocity reaches zero. Example: velocity -2 and
            // deceleration 4 stop at 0.5, so f = 1 gives d = 0 and position -0.5 plus offset.
            if ((-velocity) / deceleration < f) {
                f = (-velocity) / deceleration;
            }
            motionLayout.d = (deceleration * f) + velocity;
            return (velocity * f) + ((deceleration * f) * f * 0.5f) + this.offset;
        }
        // Example: velocity 2 and deceleration 4 cap f at 0.5, which gives d = 0 and position 0.5
        // plus offset.
        if (velocity / deceleration < f) {
            f = velocity / deceleration;
        }
        motionLayout.d = velocity - (deceleration * f);
        return ((velocity * f) - (((deceleration * f) * f) / 2.0f)) + this.offset;
    }
}
