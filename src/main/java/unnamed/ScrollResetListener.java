/*
 * RecyclerView scroll listener that clears its holder's pendingScroll flag on every scroll-state
 * change, then runs the default handling.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollResetListener extends RecyclerView.OnScrollListener {

    public final CountryListHolder owner;

    public ScrollResetListener(CountryListHolder holder) {
        super();
        this.owner = holder;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The flag is cleared for every new state, idle included, before the superclass sees the
        // change.
        this.owner.pendingScroll = false;
        super.onScrollStateChanged(recyclerView, newState);
    }
}
