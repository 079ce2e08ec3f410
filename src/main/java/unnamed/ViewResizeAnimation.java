/*
 * Animation that interpolates between two ints with truncating casts, stepping by mode. Mode 0
 * passes the view and a value running from toValue to fromValue to androidx.mediarouter.app.d.j.
 * Mode 1 resizes the view's height from fromValue to toValue. Mode 2 sets the SwipeRefreshLayout
 * field I's alpha from toValue to fromValue.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ViewResizeAnimation extends Animation {
    public final int mode;
    public final View target;
    public final int fromValue, toValue;

    public ViewResizeAnimation(int toValue, int fromValue, int mode, View view) {
        this.mode = mode;
        target = view;
        this.toValue = toValue;
        this.fromValue = fromValue;
    }


    @Override // android.view.animation.Animation
    public void applyTransformation(float interpolatedTime, Transformation t) {
        switch (this.mode) {
            case 0:
                androidx.mediarouter.app.d.j(this.toValue - ((int) ((this.toValue - this.fromValue) * interpolatedTime)), this.target);
                return;
            case 1:
                int layoutState = ProviderController.layoutState;
                ViewGroup.LayoutParams lp = this.target.getLayoutParams();
                // The view must already have layout params, and reassigning them requests a new
                // layout. For example, going from 0 to 200, time 0.25 gives 50.
                lp.height = this.fromValue + ((int) ((this.toValue - this.fromValue) * interpolatedTime));
                this.target.setLayoutParams(lp);
                return;
            default:
                ((SwipeRefreshLayout) this.target).I.setAlpha((int) ((this.fromValue - this.toValue) * interpolatedTime + this.toValue));
                return;
        }
    }

    /**
     * Stores alphaCurrent as fromValue and alphaTarget as toValue, so the alpha begins at
     * alphaTarget and ends at alphaCurrent.
     */
    public ViewResizeAnimation(SwipeRefreshLayout layout, int alphaTarget, int alphaCurrent) {
        this.mode = 2;
        this.target = layout;
        this.fromValue = alphaCurrent;
        this.toValue = alphaTarget;
    }
}
