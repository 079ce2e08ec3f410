// Loads the next page of ItemMovieActivity's movie grid when the last rows come into view.
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.ItemMovieActivity;

public final class MovieScrollListener extends RecyclerView.OnScrollListener {
    public final ItemMovieActivity activity;

    public MovieScrollListener(ItemMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) return;
        GridLayoutManager manager = activity.layoutManager;
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 6) {
            activity.loadPage(activity.currentPage + 1, false);
        }
    }
}
