/*
 * A FloatProperty whose kind picks the target type and field. Kind 0 reads and writes an
 * IndicatorDrawable's progress on a 0–10000 scale. Kind 1 maps straight to IndicatorState
 * progress. Any other kind delegates to MaterialButton's static accessors. For kind 0, setValue
 * also fades the indicator in or out, using an animator that it creates lazily.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.button.MaterialButton;

public final class MultiTargetProperty extends FloatProperty
{
    public final int kind;

    public MultiTargetProperty(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final float getValue(Object t)
    {
        switch (kind)
        {
            case 0:
                // Stored progress is a fraction, so it is scaled up. A progress of 0.25 reads back
                // as 2500.
                return ((IndicatorDrawable)t).progressState.progress * 10000f;
            case 1:
                return ((IndicatorState)t).progress;
            default:
                return MaterialButton.b((MaterialButton)t);
        }
    }

    @Override
    public final void setValue(Object t, float f)
    {
        switch (kind)
        {
            case 0:
                var indicatorDrawable = (IndicatorDrawable)t;
                var indicatorState2 = indicatorDrawable.progressState;
                // Divides by 10000 to store the fraction; invalidateSelf forces a redraw with the
                // new value.
                indicatorState2.progress = f / 10000.0f;
                indicatorDrawable.invalidateSelf();
                int i2 = (int)f;
                // When the visibility helper says the drawable should not show, only progress is
                // updated and the fade logic is skipped.
                if (!indicatorDrawable.visibilityHelper.shouldShow(true)) {
                    return;
                }
                var context = indicatorDrawable.context;
                // The fade animator and both interpolators are created on first use, then reused
                // by later calls.
                if (indicatorDrawable.animator == null) {
                    indicatorDrawable.enterInterpolator = AccessGuard.resolveInterpolator(context, AttrIds.motionEasingStandardInterpolator, MotionInterpolators.linear);
                    indicatorDrawable.exitInterpolator = AccessGuard.resolveInterpolator(context, AttrIds.motionEasingEmphasizedAccelerateInterpolator, MotionInterpolators.linear);
                    var valueAnimator = new ValueAnimator();
                    indicatorDrawable.animator = valueAnimator;
                    valueAnimator.setDuration( 500L);
                    var valueAnimator2 = indicatorDrawable.animator;
                    valueAnimator2.setFloatValues(0.0f, 1.0f);
                    // A null interpolator makes ValueAnimator run linearly.
                    indicatorDrawable.animator.setInterpolator( null);
                    indicatorDrawable.animator.addUpdateListener(new UpdateListener( indicatorDrawable, 3));
                }
    
                // The indicator is shown only for levels between 1000 and 9000 inclusive. A value
                // of 500 gives target 0 (hidden); 5000 gives target 1 (shown).
                float f2 = (i2 < 1000 || i2 > 9000) ? 0.0f : 1.0f;
                // When the target is unchanged and nothing is animating, alpha is set at once.
                // When an animation is running it is left to finish.
                if (f2 == indicatorDrawable.currentTarget) {
                    if (!indicatorDrawable.animator.isRunning()) {
                        indicatorDrawable.progressState.alpha = f2;
                        indicatorDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                // A running fade is cancelled before the direction changes, so two fades never
                // overlap.
                if (indicatorDrawable.animator.isRunning()) {
                    indicatorDrawable.animator.cancel();
                }
                indicatorDrawable.currentTarget = f2;
                if (f2 == 1.0f) {
                    indicatorDrawable.activeInterpolator = indicatorDrawable.enterInterpolator;
                    // Showing plays forward with the enter interpolator; hiding reverses the same
                    // animator with the exit interpolator.
                    indicatorDrawable.animator.start();
                    return;
                }
                indicatorDrawable.activeInterpolator = indicatorDrawable.exitInterpolator;
                indicatorDrawable.animator.reverse();

                return;
            case 1:
                ((IndicatorState)t).setProgress(f);
                return;
            default:
                MaterialButton.c((MaterialButton)t, f);
                return;
        }
    }
}
