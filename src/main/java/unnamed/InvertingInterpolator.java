/*
 * Time interpolator that mirrors a delegate's output by returning one minus the delegate's value.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class InvertingInterpolator implements TimeInterpolator {

    public final TimeInterpolator delegate;

    public InvertingInterpolator(TimeInterpolator delegate) {
        this.delegate = delegate;
    }

    public static TimeInterpolator invertUnless(boolean keep, final TimeInterpolator delegate) {
        return keep ? delegate : new InvertingInterpolator(delegate);
    }

    @Override
    public final float getInterpolation(float input) {
        // Example: a delegate giving 0.25 yields 0.75, so the start and end values swap.
        return 1 - this.delegate.getInterpolation(input);
    }
}
