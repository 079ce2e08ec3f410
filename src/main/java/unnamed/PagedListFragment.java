// A Discover page: a three-column grid of one content list, loaded a page at a time (swipe to
// reload, scroll to load more), with the empty, error and offline states. Subclasses give the
// layout, the request of a page and how an entry becomes a card.
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A subclass supplies a layout containing the recyclerView, swipe_layout, coordinator_lyt and
 * item_progress_bar ids. It also supplies a state subtitle, the call for a page number starting at
 * 1, and the mapping of an entry to a card.
 */
public abstract class PagedListFragment extends Fragment {
    /**
     * Cards shown by the grid: a page 1 reply replaces them and later pages append to them.
     */
    public final ArrayList<VideoItem> items = new ArrayList<>();
    public SectionAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public View stateLayout;
    public ProgressBar progressBar;
    /**
     * The one request in flight; each new load cancels it, so only the latest reply is applied.
     */
    public Call pendingRequest;
    /**
     * The last page that loaded successfully; the scroll listener asks for currentPage + 1.
     */
    public int currentPage;
    public boolean loading;
    /**
     * Set false once a page comes back empty, and reset only by a page 1 load.
     */
    public boolean hasMorePages = true;

    public abstract int getLayoutRes();

    public abstract int getStateSubtitleRes();

    public abstract Call createCall(int page);

    public abstract VideoItem toVideoItem(CategoryItem item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        stateLayout = view.findViewById(R.id.coordinator_lyt);
        progressBar = view.findViewById(R.id.item_progress_bar);
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, WindowUtils.dpToPx(requireContext(), 2)));
        adapter = new SectionAdapter(requireContext(), 1, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached; loadPage's guards stop repeats while a request is
                // pending.
                if (dy > 0 && !rv.canScrollVertically(1)) loadPage(currentPage + 1);
            }
        });
        // Pull-to-refresh always asks for page 1, which skips the loading and hasMorePages guards.
        swipeLayout.setOnRefreshListener(() -> loadPage(1));
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here makes onPage and onFetchError return early through isCanceled, so a late
        // reply never touches destroyed views.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        loading = false;
        super.onDestroyView();
    }

    public void loadPage(int page) {
        if (getContext() == null) return;
        // Page 1 always proceeds, even while another page is loading; later pages wait for the
        // current request and stop after an empty page.
        if (page > 1 && (loading || !hasMorePages)) return;
        if (!DialogUtils.isConnected()) {
            swipeLayout.setRefreshing(false);
            // When offline with cards already shown, only the refresh spinner stops; the offline
            // state covers only an empty list.
            if (items.isEmpty()) {
                AdAccess.showNoConnection(stateLayout);
                stateLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A refresh during a next-page request cancels the older call, whose reply is then dropped
        // in onPage.
        if (pendingRequest != null) pendingRequest.cancel();
        loading = true;
        if (page == 1) hasMorePages = true;
        // The progress bar shows for next pages and for a first load into an empty list; a refresh
        // over existing cards shows only the swipe spinner.
        progressBar.setVisibility(page > 1 || items.isEmpty() ? View.VISIBLE : View.GONE);
        pendingRequest = createCall(page);
        // The page number is captured so the reply is applied to the page that was asked for, even
        // if currentPage changes meanwhile.
        final int requested = page;
        pendingRequest.enqueue(new FetchCallback() {
            @Override
            public void onFetchSuccess(Call call, Response response) {
                onPage(call, response, requested);
            }

            @Override
            public void onFetchError(Call call, Throwable error) {
                PagedListFragment.this.onFetchError(call, error);
            }
        });
    }

    public void onPage(Call call, Response response, int page) {
        // Replies for cancelled calls, or arriving after the view is gone, are ignored, so a
        // superseded request cannot clear or extend the list.
        if (call.isCanceled() || getView() == null) return;
        finishLoad();
        List<CategoryItem> body = response.isSuccessful() ? (List<CategoryItem>) response.body() : null;
        // An error status or a null body counts as a failure; an empty list is not a failure, it
        // ends paging.
        if (body == null) {
            showFailure();
            return;
        }
        // The list is cleared only when the page 1 reply arrives, so during a refresh the old
        // cards stay until new ones replace them.
        if (page == 1) items.clear();
        for (CategoryItem entry : body) items.add(toVideoItem(entry));
        currentPage = page;
        // For example, if page 3 returns no entries, hasMorePages becomes false and scrolling
        // stops asking for page 4 until a refresh.
        hasMorePages = !body.isEmpty();
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            AdAccess.showEmptyState(stateLayout, getString(R.string.no_item_found), getString(getStateSubtitleRes()));
            stateLayout.setVisibility(View.VISIBLE);
        } else {
            stateLayout.setVisibility(View.GONE);
        }
    }

    public void onFetchError(Call call, Throwable error) {
        if (call.isCanceled() || getView() == null) return;
        finishLoad();
        showFailure();
    }

    private void finishLoad() {
        pendingRequest = null;
        loading = false;
        swipeLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    private void showFailure() {
        // A failure over existing cards is silent and keeps them; the error state only covers an
        // empty grid.
        if (!items.isEmpty()) return;
        AdAccess.showError(stateLayout, getString(R.string.fetch_error));
        stateLayout.setVisibility(View.VISIBLE);
    }
}
