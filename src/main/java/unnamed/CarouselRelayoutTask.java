package unnamed;

import java.util.ArrayList;

import com.belvevio.global.CreatorSupportCenterDialogFragment;

/**
 * Work posted after a layout pass: kind 20 scrolls the support centre to its message card; kinds
 * 18 and 19 hand loaded items to the creator history and studio screens, which finish at once and
 * show none, and kind 9 lays out a carousel again.
 */
public final class CarouselRelayoutTask implements Runnable {
    public final Object target;
    public final ArrayList items;
    public final int kind;

    public CarouselRelayoutTask(Object target, ArrayList items, int kind) {
        this.target = target;
        this.items = items;
        this.kind = kind;
    }

    public CarouselRelayoutTask(Object target, int kind) {
        this(target, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                CreatorSupportCenterDialogFragment fragment = (CreatorSupportCenterDialogFragment) target;
                if (fragment.scrollView != null && fragment.messageCard != null) {
                    fragment.scrollView.smoothScrollTo(0, fragment.messageCard.getTop());
                }
                return;
            }
            case 9:
                if (target instanceof android.view.View) {
                    ((android.view.View) target).requestLayout();
                }
                return;
            default:
                return;
        }
    }
}
