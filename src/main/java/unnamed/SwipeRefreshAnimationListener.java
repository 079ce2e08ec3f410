package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener
implements Animation.AnimationListener {
    public final int kind;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int n) {
        this.kind = n;
        this.layout = swipeRefreshLayout;
    }

    private final void onShowAnimationStart(Animation animation) {}

    private final void onShowAnimationRepeat(Animation animation) {}

    private final void onHideAnimationStart(Animation animation) {}

    private final void onHideAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        int n = this.kind;
        if (n != 0) {
            SwipeRefreshLayout layout = this.layout;
            if (!layout.r) {
                (layout.ab = new ProgressAnimation(layout, 1)).setDuration(150L);
                SwipeIndicator indicator = layout.t;
                // t's listener is dropped and its current animation cleared before the new one
                // starts, so the 150 ms animation kept in ab is the only one running on t.
                indicator.animationListener = null;
                indicator.clearAnimation();
                layout.t.startAnimation(layout.ab);
            }
            return;
        }
        SwipeRefreshLayout layout = this.layout;
        if (layout.c) {
            layout.I.setAlpha(255);
            layout.I.start();
            if (layout.zz) {
                // b may be unset, in which case the refresh call is skipped.
                Refreshable listener = layout.b;
                if (listener != null) {
                    listener.refresh();
                }
            }
            // m records t's top position as the animation left it.
            layout.m = layout.t.getTop();
        } else {
            layout.f();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int n = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int n = this.kind;
    }
}
