/*
 * Layout listener that forwards each global-layout pass to one view, with kind choosing how: 0 for
 * an AndroidComposeView, 1 for the class b in the material slider package, and any other value for
 * the default branch.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final View view;

    public GlobalLayoutDispatcher(View view, int type) {
        this.kind = type;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {

        // The view must match the class its kind expects, otherwise the cast throws
        // ClassCastException on the first layout pass.
        switch (this.kind) {
            case 0: {
                AndroidComposeView androidComposeView1 = (AndroidComposeView) this.view;
                Class androidComposeView = AndroidComposeView.F;
                Preconditions.checkNotNull(androidComposeView1, "this$0");
                androidComposeView1.y();
            }
            break;
            case 1:
                com.google.android.material.slider.b slider = (com.google.android.material.slider.b) this.view;
                slider.ab();
                return;
            default:
                com.vungle.ads.internal.ui.view.d.a((com.vungle.ads.internal.ui.view.d) this.view);
        }
    }
}
