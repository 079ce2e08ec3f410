// Answers of the paged browse grids: kind 3 = ItemMovieActivity (movies), 4 = ItemSeriesActivity
// (series). A page adds its items; an empty page ends paging; a failure keeps what is shown and
// shows the error state only when nothing is. As a pager callback (two-argument form): kind 2 =
// the home events pager (indicator dots, saved page), kind 3 = the home banner pager (saved page).
package unnamed;

import android.view.View;

import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.ItemSeriesActivity;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class PageCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback implements FetchCallback {
    /**
     * The Activity or holder for this kind; it is cast on every call, so a mismatched target fails
     * with ClassCastException.
     */
    public final Object target;
    public final boolean refresh;
    /**
     * The page this request fetched: 1 replaces the grid's items, and any higher page appends to
     * them.
     */
    public final int page;
    public final int kind;

    /**
     * Pager form: page 0 and refresh false are unused by onPageSelected.
     */
    public PageCallback(Object target, int kind) {
        this(target, false, 0, kind);
    }

    @Override
    public void onPageSelected(int position) {
        // Kind 2 remembers the events page on the owner and moves the indicator dots to it.
        if (kind == 2) {
            FeaturedEventsViewHolder holder = (FeaturedEventsViewHolder) target;
            holder.owner.eventsPage = position;
            holder.updateIndicators(position);
        } else if (kind == 3) {
            HomeBannerHolder holder = (HomeBannerHolder) target;
            holder.bannerAdapter.sliderPage = position;
        }
    }

    public PageCallback(Object target, boolean refresh, int page, int kind) {
        this.target = target;
        this.refresh = refresh;
        this.page = page;
        this.kind = kind;
    }

    /** Movies or series of one page as cards of the given type. */
    public static ArrayList<VideoItem> toCards(List<CategoryItem> list, String type) {
        ArrayList<VideoItem> cards = new ArrayList<>();
        if (list == null) return cards;
        for (CategoryItem entry : list) {
            VideoItem card = new VideoItem();
            card.setId(entry.getId());
            card.setTitle(entry.getTitle());
            card.setImageUrl(entry.getImageUrl());
            card.setReleaseDate(entry.getReleaseDate());
            card.setQuality(entry.getQuality());
            card.setVideoType(type);
            cards.add(card);
        }
        return cards;
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        // A cancelled call returns before anything is reset, leaving the activity's loading fields
        // as they are.
        if (call.isCanceled()) return;
        // A non-2xx answer, or a 2xx answer with no body, is treated as a failure.
        List<CategoryItem> body = response.isSuccessful() ? (List<CategoryItem>) response.body() : null;
        // Kind 3 is the movie grid; every other kind is taken as the series grid.
        if (kind == 3) {
            ItemMovieActivity a = (ItemMovieActivity) target;
            a.pendingRequest = null;
            a.loading = false;
            a.swipeLayout.setRefreshing(false);
            a.setLoadingState(true);
            a.setLoadingState(false);
            // On failure the items already on screen stay and paging state is unchanged; the error
            // shows only over an empty grid.
            if (body == null) {
                showFailure(a.items.isEmpty(), a.coordinatorLayout);
                return;
            }
            // Example: page 1 with 20 entries clears the grid and shows 20 cards; page 2 with 20
            // more appends them, giving 40.
            if (page == 1) a.items.clear();
            ((List) a.items).addAll(toCards(body, "movie"));
            a.currentPage = page;
            // An empty page ends paging. Example: page 4 returning [] adds nothing, sets
            // currentPage to 4 and sets hasMorePages to false.
            a.hasMorePages = !body.isEmpty();
            a.adapter.notifyDataSetChanged();
            // After a successful page the empty state shows only when no items are held at all,
            // and otherwise it is hidden.
            showEmpty(a.items.isEmpty(), a.coordinatorLayout);
        } else {
            ItemSeriesActivity a = (ItemSeriesActivity) target;
            a.pendingRequest = null;
            a.loading = false;
            a.swipeLayout.setRefreshing(false);
            a.setLoadingState(true);
            a.setLoadingState(false);
            if (body == null) {
                showFailure(a.items.isEmpty(), a.coordinatorLayout);
                return;
            }
            // Same page handling as the movie grid, with cards typed "tvseries".
            if (page == 1) a.items.clear();
            a.items.addAll(toCards(body, "tvseries"));
            a.currentPage = page;
            a.hasMorePages = !body.isEmpty();
            a.adapter.notifyDataSetChanged();
            showEmpty(a.items.isEmpty(), a.coordinatorLayout);
        }
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        // Transport errors reset the same loading fields as a failed answer and keep the existing
        // items.
        if (call.isCanceled()) return;
        if (kind == 3) {
            ItemMovieActivity a = (ItemMovieActivity) target;
            a.pendingRequest = null;
            a.loading = false;
            a.swipeLayout.setRefreshing(false);
            a.setLoadingState(true);
            a.setLoadingState(false);
            showFailure(a.items.isEmpty(), a.coordinatorLayout);
        } else {
            ItemSeriesActivity a = (ItemSeriesActivity) target;
            a.pendingRequest = null;
            a.loading = false;
            a.swipeLayout.setRefreshing(false);
            a.setLoadingState(true);
            a.setLoadingState(false);
            showFailure(a.items.isEmpty(), a.coordinatorLayout);
        }
    }

    /**
     * Shows the no-items message in the state view and makes it visible, or hides the view when
     * there are items.
     */
    public static void showEmpty(boolean empty, View state) {
        if (empty) {
            AdAccess.showEmptyState(state, state.getContext().getString(R.string.no_item_found), null);
            state.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.GONE);
        }
    }

    /**
     * When items are on screen this returns at once and leaves the state view as it was. Example:
     * a failed page 3 over 40 cards changes nothing visible apart from the stopped refresh
     * indicator.
     */
    public static void showFailure(boolean empty, View state) {
        if (!empty) return;
        AdAccess.showError(state, state.getContext().getString(R.string.fetch_error));
        state.setVisibility(View.VISIBLE);
    }
}
