/*
 * Scroll listener that asks the fragment for page + 1 when a downward scroll brings one of the
 * last four items into view. It does nothing while the fragment is loading or has no more pages.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.fragments.AdultVideoGridFragment;

/** Asks the adult grid for its next page when the last rows come into view. */
public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final AdultVideoGridFragment fragment;

    public InfiniteScrollListener(AdultVideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy <= 0 covers upward scrolls and zero-delta layout callbacks. The isLoading check stops
        // a burst of scroll events from asking for the same page twice.
        if (dy <= 0 || fragment.isLoading || !fragment.hasMore) {
            return;
        }
        GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
        // With 20 items the threshold is 16, so positions 16 to 19 trigger a load. The layout
        // manager must be a GridLayoutManager, or the cast above throws.
        if (layout != null && layout.findLastVisibleItemPosition() >= layout.getItemCount() - 4) {
            fragment.loadPage(fragment.page + 1);
        }
    }
}
