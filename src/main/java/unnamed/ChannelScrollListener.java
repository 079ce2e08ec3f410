/*
 * Asks the live channel panel for the next page as its channel list nears the end.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    public final LiveTouchPanel panel;

    public ChannelScrollListener(LiveTouchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) panel.loadMoreIfNeeded();
    }
}
