// The answer to one "load more" of a K-Drama row (Dispatcher2.loadMore): the page joins its
// section, the row stops showing its loading indicator and the request leaves pendingLoads.
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;
import com.belvevio.global.magicstreams.model.MagicStreamSection;
import com.belvevio.global.nav_fragments.KDramaBrowseFragment;

/**
 * Callback for one page request of the K-Drama section identified by key. pageSize and page are
 * the values the request was made with.
 */
public final class Loader implements StreamResultCallback {
    public final KDramaBrowseFragment fragment;
    public final String key;
    public final int pageSize;
    public final int page;
    public final int kind;

    public Loader(KDramaBrowseFragment fragment, String key, int pageSize, int page, int kind) {
        this.fragment = fragment;
        this.key = key;
        this.pageSize = pageSize;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onItems(MagicStreamResponses.ItemsPage result) {
        // The key leaves pendingLoads before any other check, so it is freed even when the
        // fragment is detached or the section is gone. A later load for that key can then start.
        fragment.pendingLoads.remove(key);
        int index = fragment.findSectionIndex(key);
        // An index below zero means no section with this key is in sections anymore, so the page
        // is dropped.
        if (!fragment.isAdded() || fragment.sectionAdapter == null || index < 0) return;
        MagicStreamSection section = (MagicStreamSection) fragment.sections.get(index);
        // Missing paging fields are filled from the request. For example, with page 2 and pageSize
        // 20, a reply carrying page 0 and limit 0 is appended as page 3 with limit 20.
        if (result.page <= 0) result.page = page + 1;
        if (result.limit <= 0) result.limit = pageSize;
        section.append(result);
        fragment.sectionAdapter.setLoadingMore(key, false);
    }

    @Override
    public void onError(MagicStreamsRepository$RepositoryError error) {
        fragment.pendingLoads.remove(key);
        // On error the row's loading indicator stops and no items are added, so the section keeps
        // what it had.
        if (fragment.isAdded() && fragment.sectionAdapter != null) fragment.sectionAdapter.setLoadingMore(key, false);
    }
}
