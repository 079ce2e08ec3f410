/*
 * Runnable that calls one of two static LottieDrawable methods on the drawable it holds: kind 0
 * calls p, and every other kind calls l.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieDrawableAction implements Runnable {
    public final int kind;
    public final LottieDrawable drawable;

        public LottieDrawableAction(LottieDrawable drawable, int kind)
        {
            this.kind = kind;
            this.drawable = drawable;
        }

        @Override
        public final void run()
        {
            switch (this.kind) {
                case 0:
                    LottieDrawable.p(this.drawable);
                    break;

                default:
                    LottieDrawable.l(this.drawable);
                    break;
            }
        }
}
