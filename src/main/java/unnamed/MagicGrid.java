// A paged grid of MagicStreams items (MixedContentAdapter mode 1) for one catalogue filter: the
// first page on start, the next when the grid nears its end; empty and failed loads show the
// screen's state view. Used by the K-Drama category screen and the Shorts tab.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.magicstreams.MagicStreamsRepository;
import com.belvevio.global.magicstreams.MagicStreamsRepository$CatalogKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;

import java.util.ArrayList;
import java.util.List;

/**
 * The items list is shared with the adapter through setItems after each change. pending holds the
 * handle of the in-flight request, so only one page loads at a time. page is the last page loaded,
 * and pages is the server's total, with 0 meaning unknown.
 */
public final class MagicGrid implements StreamResultCallback {
    public static final int PAGE_SIZE = 20;
    public final MixedContentAdapter adapter;
    public final List<MagicStreamItem> items = new ArrayList<>();
    private final MagicStreamsRepository repository;
    private final MagicStreamsRepository$CatalogKind kind;
    private final View progress;
    private final View state;
    private String type;
    private String id;
    private int page;
    private int pages;
    private int limit = PAGE_SIZE;
    private MagicStreamsPresenter pending;

    public MagicGrid(MagicStreamsRepository repository, MagicStreamsRepository$CatalogKind kind, MagicStreamCallbacks callbacks,
                     RecyclerView list, View progress, View state) {
        this.repository = repository;
        this.kind = kind;
        this.progress = progress;
        this.state = state;
        adapter = new MixedContentAdapter(callbacks);
        // The grid has three columns.
        GridLayoutManager layout = new GridLayoutManager(list.getContext(), 3);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads ahead only when scrolling down with the last visible position within 6 of
                // the end. For example, with 20 items, reaching position 14 calls loadNext, which
                // ignores calls while a request is pending.
                if (dy > 0 && layout.findLastVisibleItemPosition() >= adapter.getItemCount() - 6) loadNext();
            }
        });
    }

    /**
     * Starts over with a filter ("all" lists every title). A first page may be given at once; the
     * next pages are then asked with its page size.
     */
    public void show(String type, String id, List<MagicStreamItem> first, int firstPages, int firstLimit) {
        // Cancels the previous filter's request, so its answer is dropped instead of appended to
        // the new filter's list.
        if (pending != null) pending.cancel();
        pending = null;
        this.type = type;
        this.id = id;
        items.clear();
        page = 0;
        pages = 0;
        // A non-positive limit falls back to PAGE_SIZE (20).
        limit = firstLimit > 0 ? firstLimit : PAGE_SIZE;
        if (first != null && !first.isEmpty()) {
            items.addAll(first);
            // A page supplied by the caller counts as page 1, so the next load asks for page 2,
            // with firstPages as the total.
            page = 1;
            pages = firstPages;
            adapter.setItems(items);
            state.setVisibility(View.GONE);
        } else {
            adapter.setItems(items);
            loadNext();
        }
    }

    public void loadNext() {
        // Returns early while a request is pending, or once the reported total is reached (pages
        // 3, page 3). With no total known, it also stops when the last page came back short: limit
        // 20, page 2 and 35 items is fewer than 40.
        if (pending != null || (pages > 0 && page >= pages) || (page > 0 && pages == 0 && items.size() < page * limit)) return;
        progress.setVisibility(View.VISIBLE);
        // "all" goes to loadAll without type, id or limit; other filters pass kind, type, id and
        // limit. The page requested is page + 1 in both cases.
        pending = "all".equals(type) ? repository.loadAll(page + 1, null, this)
                : repository.loadCatalog(kind, type, id, page + 1, limit, this);
    }

    @Override
    public void onItems(MagicStreamResponses.ItemsPage result) {
        pending = null;
        progress.setVisibility(View.GONE);
        // Takes the larger of the local count and the server's page, so a response reporting page
        // 0 still advances the counter.
        page = Math.max(page + 1, result.page);
        pages = result.pages;
        items.addAll(result.getItems());
        adapter.setItems(items);
        // An empty list after a successful load shows the magic_empty message; any items hide the
        // state view.
        if (items.isEmpty()) {
            AdAccess.showState(state, state.getContext().getString(R.string.magic_empty), "");
            state.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(MagicStreamsRepository$RepositoryError error) {
        pending = null;
        progress.setVisibility(View.GONE);
        // A failure after items are showing leaves the grid as it is; the error appears only when
        // nothing has loaded.
        if (items.isEmpty()) {
            AdAccess.showError(state, error.getMessage());
            state.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves pending set, so loadNext does nothing until show() or a delivered callback clears it.
     */
    public void cancel() {
        if (pending != null) pending.cancel();
    }
}
