/*
 * Click listener that forwards each click, with the clicked view and the stored AdClickTarget, to
 * one of eight static handlers chosen by kind.
 */
package unnamed;

import android.view.View;

public final class AdClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 6 select handlers a through g of com.inmobi.media.oi; every other value,
     * negatives included, uses h.
     */
    public final int kind;

    public final AdClickTarget target;

    public AdClickHandler(AdClickTarget adClickTarget, int kind) {
        this.kind = kind;
        this.target = adClickTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                com.inmobi.media.oi.a(this.target, view);
                return;
            case 1:
                com.inmobi.media.oi.b(this.target, view);
                return;
            case 2:
                com.inmobi.media.oi.c(this.target, view);
                return;
            case 3:
                com.inmobi.media.oi.d(this.target, view);
                return;
            case 4:
                com.inmobi.media.oi.e(this.target, view);
                return;
            case 5:
                com.inmobi.media.oi.f(this.target, view);
                return;
            case 6:
                com.inmobi.media.oi.g(this.target, view);
                return;
            default:
                com.inmobi.media.oi.h(this.target, view);
                return;
        }
    }
}
