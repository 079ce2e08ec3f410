/*
 * Acts as one shared callback object for several roles. Each instance holds a target object and
 * an int kind, and each method casts the target to the type it needs. Kind 0 serves the K-Drama
 * rows of KDramaBrowseFragment (Handler2); kind 27 wraps the live TV source policy
 * (LiveTvSources) that ServersFragment and its callbacks consult. The roles of other builds
 * (ads, menus, cast, FirebaseUI, jsoup, extractor internals) that nothing here creates are gone.
 */
package unnamed;

import android.content.Intent;

import com.belvevio.global.KDramaCategoryActivity;
import com.belvevio.global.livetv.LiveTvSources;
import com.belvevio.global.magicstreams.MagicStreamsRepository$CatalogKind;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicStreamSection;
import com.belvevio.global.nav_fragments.KDramaBrowseFragment;

import java.util.Map;

public final class Dispatcher2 implements Handler2 {

    /**
     * Chooses the branch in the shared-signature methods (onLoadFailure, onLoadSuccess,
     * onError(String), onNetworkError) and, in the int constructor, which container is created as
     * the target.
     */
    public final int kind;
    /**
     * The object every method casts and acts on. Its runtime type must match the method being
     * called; for example, loadMore needs a KDramaBrowseFragment and resolvePlayerMode the
     * LiveTvSources of kind 27.
     */
    public final Object target;

    public Dispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Accepts exactly 32 lowercase hex digits: "0123456789abcdef0123456789abcdef" passes, while
     * the same text in uppercase, a 31-character string or null returns false.
     */
    public static boolean isMd5Hash(String s) {
        return s != null && s.matches("[a-f0-9]{32}");
    }

    /**
     * Returns the IPTV source only when it exists, is enabled and has a URL, and null otherwise.
     */
    public ActiveSource getActiveSource() {
        ActiveSource activeSource = ((LiveTvSources) this.target).iptvSource;
        return (activeSource != null && activeSource.enabled &&
                activeSource.getUrl() != null) ? activeSource : null;
    }

    /**
     * Opens the category screen for the section, passing its type, id and title as extras that the
     * activity reads back.
     */
    @Override
    public void openSection(MagicStreamSection section) {
        KDramaBrowseFragment fragment = (KDramaBrowseFragment) this.target;
        Intent intent = new Intent(fragment.requireContext(), KDramaCategoryActivity.class);
        intent.putExtra("kdrama.section.type", section.getType());
        intent.putExtra("kdrama.section.id", section.getId());
        intent.putExtra("kdrama.section.title", section.getTitle());
        fragment.startActivity(intent);
    }

    /**
     * Loads the next page of a section, but only while the fragment is attached, its adapter
     * exists and the section reports more pages.
     */
    @Override
    public void loadMore(MagicStreamSection section) {
        KDramaBrowseFragment fragment = (KDramaBrowseFragment) this.target;
        Map map = fragment.pendingLoads;
        if (fragment.isAdded() && fragment.sectionAdapter != null && section.hasMore()) {
            // The key joins type and id, for example "movie|42". A key already in pendingLoads
            // means a request is in flight, so repeated scroll triggers do nothing until that
            // entry is removed.
            String str = section.getType() + "|" + section.getId();
            if (map.containsKey(str)) return;
            int index = fragment.findSectionIndex(str);
            // A section that is no longer in the fragment's list only has its loading indicator
            // cleared.
            if (index < 0) {
                fragment.sectionAdapter.setLoadingMore(str, false);
                return;
            }
            MagicStreamSection current = (MagicStreamSection) fragment.sections.get(index);
            // The current page is at least 1. Loading stops once totalPages is known and reached;
            // for example, page 5 of 5 clears the indicator.
            int max = Math.max(1, current.getPage());
            if (current.getTotalPages() > 0 && max >= current.getTotalPages()) {
                fragment.sectionAdapter.setLoadingMore(str, false);
                return;
            }
            // The page size falls back to the number of items already loaded, with a minimum of 1.
            // For example, page 2 of 5 with pageSize 20 requests page 3 with size 20.
            int max2 = current.getPageSize() > 0 ? current.getPageSize() : Math.max(1, current.getItems().size());
            fragment.sectionAdapter.setLoadingMore(str, true);

            Loader callback = new Loader(fragment, str, max2, max, 5);
            // The returned request is stored under the key. The "all" type goes through loadAll,
            // which takes no page size; every other type queries the K-drama catalog.
            map.put(str, "all".equals(current.getType())
                    ? fragment.repository.loadAll(max + 1, null, callback)
                    : fragment.repository.loadCatalog(MagicStreamsRepository$CatalogKind.K_DRAMA,
                    current.getType(), current.getId(), max + 1, max2, callback));
        }
    }

    @Override
    public void showItem(MagicStreamItem magicStreamItem) {
        ((KDramaBrowseFragment) this.target).openItem(magicStreamItem);
    }

    /**
     * A plugin type with a valid 32-character id returns the id itself. An iptv type returns
     * "iptv" only for cast requests with an active source, and otherwise the default mode. A
     * "none" type or a disabled original source gives "none", and anything else, including a
     * plugin with a bad id, gives "original".
     */
    public String resolvePlayerMode(boolean forCast) {
        LiveTvSources sources = (LiveTvSources) this.target;
        String str = sources.pluginId;
        String str2 = sources.type;

        if ("plugin".equals(str2) && isMd5Hash(str)) {
            return str;
        } else if ("iptv".equals(str2)) {
            return (forCast && getActiveSource() != null) ? "iptv" : getDefaultMode();
        } else if ("none".equals(str2) || !isEnabled()) {
            return "none";
        }
        return "original";
    }

    /**
     * Returns "original" only when not forced, when the failed mode is neither "original" nor
     * "none", when it equals the cast mode and when the default mode is "original"; otherwise it
     * returns null. failedMode must be non-null unless force is set, because of the equals call.
     * For example, a failed "iptv" with an active source and the original source enabled falls
     * back to "original".
     */
    public String resolveFallbackMode(String failedMode, boolean force) {
        if (force || "original".equals(failedMode) || "none".equals(failedMode)
                || !failedMode.equals(resolvePlayerMode(true)) || !"original".equals(getDefaultMode())) {
            return null;
        }

        return "original";
    }

    /**
     * Gives "original" only when the original source is enabled and fallback is null or
     * "original". Any other fallback value, for example "iptv", gives "none".
     */
    public String getDefaultMode() {
        LiveTvSources sources = (LiveTvSources) this.target;
        String str = sources.fallback;
        return (isEnabled() && ("original".equals(str) || str == null))
                ? "original" : "none";
    }

    /**
     * Only an explicit Boolean.FALSE disables the original source; null counts as enabled.
     */
    public boolean isEnabled() {
        LiveTvSources sources = (LiveTvSources) this.target;
        return !Boolean.FALSE.equals(sources.originalSourceEnabled);
    }
}
