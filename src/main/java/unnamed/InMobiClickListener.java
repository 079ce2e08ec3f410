/*
 * Sends a click to one of eight static handlers in com.inmobi.media.lh, chosen by the actionIndex
 * fixed at construction. The StartedCallback and the clicked view are passed through unchanged, so
 * one listener class serves many buttons.
 */
package unnamed;

import android.view.View;

public final class InMobiClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final StartedCallback target;

    public InMobiClickListener(int actionIndex, StartedCallback target) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionIndex;
        StartedCallback callback = this.target;
        switch(action) {
            case 0:
                com.inmobi.media.lh.a(callback, view);
                break;
            case 1:
                com.inmobi.media.lh.b(callback, view);
                break;
            case 2:
                com.inmobi.media.lh.c(callback, view);
                break;
            case 3:
                com.inmobi.media.lh.d(callback, view);
                break;
            case 4:
                com.inmobi.media.lh.e(callback, view);
                break;
            case 5:
                com.inmobi.media.lh.f(callback, view);
                break;
            case 6:
                com.inmobi.media.lh.g(callback, view);
                break;
            // Every index other than 0 to 6, negatives included, reaches handler h.
            default:
                com.inmobi.media.lh.h(callback, view);
        }

    }
}
