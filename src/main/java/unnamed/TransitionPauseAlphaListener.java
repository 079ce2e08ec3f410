package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Keeps a view's transition alpha across a transition pause and uses a hardware layer while the
 * alpha animation runs.
 */
public final class TransitionPauseAlphaListener extends AnimatorListenerAdapter implements TransitionStateListener {

    public final View view;
    public boolean layerChanged = false;

    public TransitionPauseAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public void onTransitionStart(SceneTransition transition) {

    }

    @Override
    public void onTransitionPause() {
        // Remember the current alpha; hidden views are stored as fully transparent.
        float alpha = view.getVisibility() == View.VISIBLE ? ViewAlphaHelper.IMPL.getTransitionAlpha(view) : 0;
        // The alpha is stored as a view tag until the transition resumes.
        view.setTag(TransitionIds.transition_pause_alpha, alpha);
    }

    @Override
    public void onTransitionCancel(SceneTransition transition) {

    }

    @Override
    public void onTransitionResume() {
        // The tag is cleared on resume, so a paused alpha never outlives its pause.
        view.setTag(TransitionIds.transition_pause_alpha, null);
    }

    @Override
    public void onTransitionEnd(SceneTransition transition) {

    }

    @Override
    public void onTransitionReset(SceneTransition transition) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation leaves the view fully opaque.
        ViewAlphaHelper.IMPL.setTransitionAlpha(view, 1);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A plain end counts as forward, so alpha is restored to 1.
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Views with overlapping rendering get a hardware layer for the duration of the alpha animation.
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            this.layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // Only a layer this listener set itself is removed. A layer type set elsewhere is left
        // alone.
        if (this.layerChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // A reversed end leaves the transition alpha as the animation set it.
        if (!isReverse) {
            ViewAlphaHelper.IMPL.setTransitionAlpha(view, 1);
        }
    }
}
