/*
 * Drives one frame of a window-insets animation. The animator's fraction is pushed into the
 * animation controller, and the interpolated fraction is read back from it. Each inset type in the
 * animated mask is blended from the start insets toward the end insets. The resulting insets are
 * then dispatched to the view together with this animation's state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationState animationState;
    public final InsetsCompat startInsets;
    public final InsetsCompat endInsets;
    /**
     * Bit mask tested against each single-bit type in onAnimationUpdate.
     */
    public final int types;
    public final View view;

    public InsetsAnimationListener(AnimationState animationState, InsetsCompat startInsets,
                                   InsetsCompat endInsets, int types, View view) {
        this.animationState = animationState;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        AnimationState animationState = this.animationState;
        // The controller must receive this frame's fraction first, because the interpolated
        // fraction read next comes from it.
        animationState.controller.setFraction(animatedFraction);
        float interpolatedFraction = animationState.controller.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimator.INTERPOLATOR;
        InsetsCompat insetsCompat = this.startInsets;
        int i = this.types;
        View view = this.view;
        InsetsBuilder insetsBuilder = null;
        // Picks the builder for the running SDK level, seeded with the start insets.
        if (Build.VERSION.SDK_INT >= 30) {
            insetsBuilder = new InsetsBuilder30(insetsCompat);
        } else if (Build.VERSION.SDK_INT >= 29) {
            insetsBuilder = new InsetsBuilder29(insetsCompat);
        } else {
            insetsBuilder = new InsetsBuilderBase(insetsCompat);
        }
        // Animated types move from the start insets towards the end insets; others keep the start insets
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if ((i & i2) == 0) {
                insetsBuilder.setInsets(i2, insetsCompat.holder.getInsets(i2));
            } else {
                EdgeInsets insets = insetsCompat.holder.getInsets(i2);
                EdgeInsets insets2 = this.endInsets.holder.getInsets(i2);
                // Each side offset is (start − end) × (1 − interpolated fraction) + 0.5, truncated
                // to int. With start bottom 100, end bottom 0 and fraction 0.25, 100 × 0.75 + 0.5
                // = 75.5 gives 75; at fraction 1 every offset is 0. Truncation goes toward zero,
                // so −74.5 gives −74.
                insetsBuilder.setInsets(i2,
                        InsetsCompat.adjustInsets(insets, (int) (((float) (insets.left - insets2.left)) * (1.0f - interpolatedFraction) + 0.5d),
                                (int) (((1.0f - interpolatedFraction) * ((float) (insets.top - insets2.top))) + 0.5d),
                                (int) (((1.0f - interpolatedFraction) * ((float) (insets.right - insets2.right))) + 0.5d),
                                (int) (((float) (insets.bottom - insets2.bottom)) * (1.0f - interpolatedFraction) + 0.5d)));
            }
        }
        InsetsCompat build = insetsBuilder.build();
        List<AnimationState> singletonList = Collections.singletonList(animationState);
        // The built insets go to the view with a one-element list holding only this animation's
        // state.
        InsetsAnimator.applyInsets(view, build, singletonList);
    }

}
