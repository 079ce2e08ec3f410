// Posted work on a view by kind: 19 = resume a paused Lottie animation.
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewTask implements Runnable {
    public final Object view;
    public final int kind;

    public ViewTask(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) ((LottieAnimationView) view).resumeAnimation();
    }
}
