// Loads the next page of ItemTVActivity's channel grid when its end comes into view.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.ItemTVActivity;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ItemTVActivity activity;

    public RecyclerScrollListener(ItemTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Loads only while scrolling down, with no load in flight, and once the list can't scroll
        // further down, meaning its end is on screen.
        if (dy <= 0 || activity.isLoading || recyclerView.canScrollVertically(1)) return;
        // Set before the request so that scroll events during the load don't ask for the next page
        // again.
        activity.isLoading = true;
        activity.progressBar.setVisibility(android.view.View.VISIBLE);
        activity.page++;
        activity.loadPage(activity.page);
    }
}
