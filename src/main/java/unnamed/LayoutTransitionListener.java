package unnamed;

// Transition listener of DetailsPlayerView: once a child change animation ends, the container lays out again.
import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionListener implements LayoutTransition.TransitionListener {

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        container.requestLayout();
    }
}
