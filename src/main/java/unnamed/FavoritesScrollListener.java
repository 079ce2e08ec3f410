// Loads the next page of FavoritosActivity's favourites when the grid's end comes into view.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.FavoritosActivity;

public final class FavoritesScrollListener extends RecyclerView.OnScrollListener {
    public final FavoritosActivity activity;

    public FavoritesScrollListener(FavoritosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Acts only on a downward scroll that has hit the bottom (canScrollVertically(1) false),
        // with a token and no load under way; setting loading next keeps later scroll events from
        // starting a second load.
        if (dy <= 0 || activity.loading || activity.userToken == null || recyclerView.canScrollVertically(1)) return;
        activity.loading = true;
        // Incremented before the call, so loadFavorites receives the next page number.
        activity.currentPage++;
        activity.itemProgressBar.setVisibility(View.VISIBLE);
        activity.loadFavorites(activity.currentPage, activity.userToken);
    }
}
