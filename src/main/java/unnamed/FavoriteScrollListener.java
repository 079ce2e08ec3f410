// Loads the next page of FavoriteFragment's favourites when the grid's end comes into view.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.nav_fragments.FavoriteFragment;

public final class FavoriteScrollListener extends RecyclerView.OnScrollListener {
    public final FavoriteFragment fragment;

    public FavoriteScrollListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Acts only on a downward scroll that has hit the bottom (canScrollVertically(1) false),
        // with a token and no load under way; setting isLoadingMore next keeps later scroll events
        // from starting a second load.
        if (dy <= 0 || fragment.isLoadingMore || fragment.sessionToken == null || recyclerView.canScrollVertically(1)) return;
        fragment.isLoadingMore = true;
        // Incremented before the call, so loadFavorites receives the next page number.
        fragment.page++;
        fragment.itemProgressBar.setVisibility(View.VISIBLE);
        fragment.loadFavorites(fragment.page, fragment.sessionToken);
    }
}
