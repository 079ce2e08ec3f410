/*
 * One animator listener that serves three separate jobs, chosen by the constructor that built it.
 * Mode 0 swaps visibility between two views. Mode 1 tracks a ShowHideController's running animator
 * and state. Mode 2 completes a hold gesture and restores player and view state. target1 and
 * target2 are untyped and are cast per mode, so each callback relies on the objects its mode's
 * constructor stored. flag means something different in each mode: when to swap in mode 0, the
 * argument passed to internalSetVisibility in mode 1, and a cancel marker in mode 2.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target1;
    public final Object target2;
    public boolean flag;

    /**
     * The first view is stored as target2 and the second as target1, and the swap code below uses
     * them in that order.
     */
    public MultiModeAnimatorListener(boolean flag, View view, View view2) {
        this.mode = 0;
        this.flag = flag;
        this.target2 = view;
        this.target1 = view2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.target1;
                // With flag set, the swap happens here: target2 becomes VISIBLE, and target1 is
                // made transparent and INVISIBLE. With flag clear, nothing happens until
                // onAnimationEnd.
                if (this.flag) {
                    ((View) this.target2).setVisibility(0);
                    view.setAlpha(0.0f);
                    view.setVisibility(4);
                    return;
                }
                return;
            case 1:
                ShowHideController controller = (ShowHideController) this.target1;
                controller.view.internalSetVisibility(0, this.flag);
                // animState 2 and the animator stay recorded until onAnimationEnd resets them to 0
                // and null.
                controller.animState = 2;
                controller.currentAnimator = animator;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            // Only mode 2 reacts to a cancel. Setting flag makes the following onAnimationEnd,
            // which Android calls after a cancel, skip completing the hold.
            case 2:
                this.flag = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.target1;
                // With flag clear, the swap happens at the end: target2 becomes INVISIBLE, and
                // target1 becomes fully opaque and VISIBLE.
                if (this.flag) {
                    return;
                }
                ((View) this.target2).setVisibility(4);
                view.setAlpha(1.0f);
                view.setVisibility(0);
                return;
            case 1:
                ShowHideController controller = (ShowHideController) this.target1;
                controller.animState = 0;
                controller.currentAnimator = null;
                // The holder is optional; when present, its target is cast to AppUtils2 and init
                // runs after the controller state is cleared.
                CallbackHolder holder = (CallbackHolder) this.target2;
                if (holder != null) {
                    AppUtils2 appUtils = (AppUtils2) holder.target;
                    appUtils.init();
                    return;
                }
                return;
            default:
                HoldGestureController gestureController = (HoldGestureController) this.target1;
                View anchor = gestureController.anchorView;
                // The hold completes only if the animation was not cancelled and the controller
                // still reports holding.
                if (this.flag || !gestureController.holding) {
                    return;
                }
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) this.target2;
                // The indicator given to the constructor is filled to 100 without animation.
                if (circularProgressIndicator != null) {
                    circularProgressIndicator.setProgressCompat(100, false);
                }
                View overlay = gestureController.overlayView;
                boolean useController = gestureController.useController;
                PlayerView playerView = gestureController.playerView;
                // holding is cleared before anything is restored, and the pending runnable is
                // removed from the handler so it no longer runs after the reset.
                if (gestureController.holding) {
                    gestureController.holding = false;
                    gestureController.resetState();
                    gestureController.handler.removeCallbacks(gestureController.pendingRunnable);
                    CircularProgressIndicator progressIndicator = gestureController.progressIndicator;
                    if (progressIndicator != null) {
                        progressIndicator.setProgressCompat(0, false);
                        progressIndicator.setVisibility(0);
                    }
                    // Each restore step has its own try, so one failing call does not skip the
                    // rest.
                    try {
                        anchor.performHapticFeedback(16);
                    } catch (Throwable ignored) {
                    }
                    if (playerView != null) {
                        try {
                            playerView.setControllerHideOnTouch(gestureController.controllerHideOnTouch);
                            // A non-positive saved timeout falls back to 5000 ms; for example, 0
                            // gives 5000 and 3000 stays 3000.
                            playerView.setControllerShowTimeoutMs(gestureController.controllerTimeoutMs > 0 ? gestureController.controllerTimeoutMs : 5000);
                            playerView.setUseController(useController);
                            if (useController) {
                                playerView.showController();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    View background = gestureController.backgroundView;
                    // Each background is put back only when its restore flag is set.
                    if (background != null && gestureController.restoreBackground) {
                        try {
                            background.setBackground(gestureController.savedBackground);
                        } catch (Throwable ignored) {
                        }
                    }
                    if (gestureController.restoreOverlayBackground) {
                        try {
                            overlay.setBackground(gestureController.savedOverlayBackground);
                        } catch (Throwable ignored) {
                        }
                    }
                    // The anchor and overlay are reset last, after every restore step.
                    HoldGestureController.resetAnchor(anchor);
                    HoldGestureController.resetOverlay(overlay);
                    return;
                }
                return;
        }
    }

    public MultiModeAnimatorListener(ShowHideController controller, boolean flag, CallbackHolder holder) {
        this.mode = 1;
        this.target1 = controller;
        this.flag = flag;
        this.target2 = holder;
    }

    /**
     * flag starts false here, and only onAnimationCancel sets it.
     */
    public MultiModeAnimatorListener(HoldGestureController gestureController, CircularProgressIndicator circularProgressIndicator) {
        this.mode = 2;
        this.target1 = gestureController;
        this.target2 = circularProgressIndicator;
        this.flag = false;
    }
}
