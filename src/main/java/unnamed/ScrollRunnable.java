/*
 * Posted task that scrolls a SearchRealTimeActivity back to the top, chosen by an action code: 0
 * moves the results scroll container to the origin, and every other value returns the events list
 * to its first item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.SearchRealTimeActivity;

public final class ScrollRunnable implements Runnable {
    public final int action;
    public final SearchRealTimeActivity activity;

    public ScrollRunnable(SearchRealTimeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.resultsScroll.scrollTo(0, 0);
                return;
            default: {
                RecyclerView recyclerView = activity.eventsList;
                // The events list may be null, in which case nothing happens.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    // Requests a fresh layout so the list redraws at its new position.
                    activity.eventsList.requestLayout();
                }
                return;
            }
        }
    }
}
