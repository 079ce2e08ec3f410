package unnamed;

// Listener on the last dot of a ViewLoadingDotsFade: when its fade ends, the dots run again the other way.
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belvevio.global.widget.ViewLoadingDotsFade;

public final class DotsAnimationListener extends AnimatorListenerAdapter {

    public final ViewLoadingDotsFade view;
    public final boolean reverse;
    public final int mode;

    public DotsAnimationListener(ViewLoadingDotsFade view, boolean reverse, int mode) {
        this.view = view;
        this.reverse = reverse;
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.animateDots(!reverse);
    }
}
