// Loads the next page of ItemSeriesActivity's series grid when the last rows come into view.
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.ItemSeriesActivity;

/**
 * Registered on ItemSeriesActivity's grid, it reads that activity's layoutManager and currentPage
 * on every scroll event.
 */
public final class SeriesScrollListener extends RecyclerView.OnScrollListener {
    public final ItemSeriesActivity activity;

    public SeriesScrollListener(ItemSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling up or a zero-delta callback never asks for another page.
        if (dy <= 0) return;
        GridLayoutManager manager = activity.layoutManager;
        // With 40 items, the last visible position 34 or later triggers a load; the check repeats
        // on each downward scroll event while in range.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 6) {
            activity.loadPage(activity.currentPage + 1, false);
        }
    }
}
