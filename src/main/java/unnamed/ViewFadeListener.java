/*
 * Drives a fade of two views from a ValueAnimator, in one of two modes set by the constructor.
 * With a FadeHelper (mode 1), each frame passes the interpolated fraction and both views to
 * applyProgress. With two ActionMenuViews (mode 0), AnimMath.computeAlphas fills a two-slot buffer
 * from the animated value, and its entries become the alphas of the first and second view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class ViewFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object state;
    public final View firstView;
    public final View secondView;

    public ViewFadeListener(FadeHelper fadeHelper, View firstView, View secondView) {
        this.mode = 1;
        this.state = fadeHelper;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                // The buffer is allocated once in the constructor and reused every frame; the
                // animator must produce Float values or the cast fails.
                float[] fArr = (float[])this.state;
                float floatValue = (Float)animation.getAnimatedValue();
                AnimMath.computeAlphas(fArr, floatValue);
                View view = this.firstView;
                if (view != null) {
                    view.setAlpha(fArr[0]);
                }

                View view2 = this.secondView;
                if (view2 != null) {
                    view2.setAlpha(fArr[1]);
                }

                break;
            default:
                FadeHelper helper = (FadeHelper)this.state;
                // The interpolated fraction can fall outside 0 to 1 with overshooting
                // interpolators.
                float fAnimatedFraction = animation.getAnimatedFraction();
                helper.applyProgress(this.firstView, this.secondView, fAnimatedFraction);
        }
    }

    public ViewFadeListener(ActionMenuView actionMenuView, ActionMenuView actionMenuView2) {
        super();
        this.mode = 0;
        this.firstView = actionMenuView;
        this.secondView = actionMenuView2;
        this.state = new float[2];
    }
}
