/*
 * Copies each frame's animated value from a ValueAnimator onto the view of a BaseSnackbar, with
 * one listener instance per property. The alpha and scale modes expect the animator to produce
 * Float values, while the translation modes expect Integer values. Pairing a mode with the wrong
 * kind of animator throws ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    // 0: alpha, 1: scale, otherwise translation Y
    public final int mode;
    public final BaseSnackbar snackbar;

    public ViewAnimatorUpdater(BaseSnackbar baseSnackbar, int i) {
        this.mode = i;
        this.snackbar = baseSnackbar;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int iIntValue;
        switch (this.mode) {
            case 0:
                this.snackbar.view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 1:
                // One value drives both axes, so the scale always stays uniform.
                float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                this.snackbar.view.setScaleX(fFloatValue);
                this.snackbar.view.setScaleY(fFloatValue);
                break;
            case 2:
                iIntValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // The Integer is widened to float for setTranslationY, so translation moves in
                // whole pixels.
                this.snackbar.view.setTranslationY(iIntValue);
                break;
            default:
                // Every mode other than 0 and 1, including 2, applies translation Y.
                iIntValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                this.snackbar.view.setTranslationY(iIntValue);
                break;
        }
    }
}
