/*
 * Acts as one shared callback object for many unrelated listener roles. Each instance holds a
 * target object and an int kind, and each interface method casts the target to the type it needs
 * and forwards the event to it. The constructors choose the target: a caller-supplied object, a
 * weak reference to an ad view (kind 3), or a new container picked by kind. Methods that serve
 * several roles with the same signature branch on kind (10, 11, 12, 13) to decide how to treat the
 * target. Every call must reach an instance built over the matching target type, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.androidnetworking.error.ANError;
import com.belvevio.global.CastRemoteActivity;
import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.KDramaCategoryActivity;
import com.belvevio.global.livetv.LiveTvSources;
import com.belvevio.global.magicstreams.MagicStreamsRepository$CatalogKind;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicStreamSection;
import com.belvevio.global.nav_fragments.CountryFragment;
import com.belvevio.global.nav_fragments.GenreFragment;
import com.belvevio.global.nav_fragments.KDramaBrowseFragment;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.squareup.picasso.Callback;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.ad.view.MediaView;
import io.bidmachine.media3.common.b;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.jsoup.select.NodeFilter;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import androidx.appcompat.view.menu.MenuBuilder;
import okhttp3.Request;
import okhttp3.Response;

public final class Dispatcher2
        implements MenuPresenterCallback, RoomDataListener, EventListener2,
        LoadListener, ResultListener, ItemListener, StateListener,
        Callback, NetworkCallback, SourceListener, ContextProvider2,
        Visitor, Observer, Handler2 {

    /**
     * Chooses the branch in the shared-signature methods (onLoadFailure, onLoadSuccess,
     * onError(String), onNetworkError) and, in the int constructor, which container is created as
     * the target.
     */
    public final int kind;
    /**
     * The object every method casts and acts on. Its runtime type must match the method being
     * called; for example, loadMore needs a KDramaBrowseFragment and putEntry needs the
     * LinkedHashMap made for kind 9.
     */
    public final Object target;

    public static Dispatcher2 instance;
    /**
     * Shared LruCache of capacity 20 placed inside the Group that every kind-1 instance builds, so
     * all such instances share one cache.
     */
    public static final LruCache cache = new LruCache(20);

    public Dispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Holds the ad view only weakly so this callback does not keep it alive; the ad notification
     * methods skip their work once get() returns null.
     */
    public Dispatcher2(AdView adView) {
        this.kind = 3;
        this.target = new WeakReference<>(adView);
    }

    /**
     * Builds the target from kind: 6 gets CapacityBuffer(10), 9 gets an empty insertion-ordered
     * LinkedHashMap for putEntry and mergeEntries, 1 gets a Group over the default colour set and
     * the shared cache, and any other kind, including the 0 used by getInstance, gets a Holder.
     */
    public Dispatcher2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                target = new CapacityBuffer(10);
                break;
            case 9:
                target = new LinkedHashMap();
                break;
            case 1:
                this.target = new Group(new Object[]{ColorSet.defaultSet, cache}, 24);
                break;
            default:
                target = new Holder();
                break;
        }
    }

    /**
     * Double-checked creation: the fast path returns an existing instance without locking,
     * otherwise it re-checks under the class-wide lock so racing threads still create only one kind-0
     * instance.
     */
    public static Dispatcher2 getInstance() {
        Dispatcher2 d = instance;
        if (d != null) return d;
        synchronized (Dispatcher2.class) {
            d = instance;
            if (d == null) {
                d = new Dispatcher2(0);
                instance = d;
            }
            return d;
        }
    }

    /**
     * Accepts exactly 32 lowercase hex digits: "0123456789abcdef0123456789abcdef" passes, while
     * the same text in uppercase, a 31-character string or null returns false.
     */
    public static boolean isMd5Hash(String s) {
        return s != null && s.matches("[a-f0-9]{32}");
    }

    /**
     * Needs a CastRemoteActivity target. All playback flags are cleared before the views update,
     * so refreshControls sees a disconnected, idle state.
     */
    public void showCastError(String str) {
        CastRemoteActivity activity = (CastRemoteActivity) this.target;
        activity.loadFailed = true;
        activity.dlnaConnected = false;
        activity.dlnaPlaying = false;
        activity.isPlaying = false;
        activity.seeking = false;
        // A null or empty message falls back to the localized generic cast error text, and that
        // same text goes to both the status line and the toast.
        String tekst = TextUtils.isEmpty(str)
                ? activity.getString(R_Strings.cast_remote_status_error)
                : str;
        activity.setStatusText(tekst);
        activity.setLoadingVisible(false);
        CastRemoteActivity.setControlsEnabled(activity, false);
        activity.updateUi();

        // Any failure while showing the toast is swallowed, so the status and control changes
        // already applied stay in place.
        try {
            Toast.makeText(activity.getApplicationContext(), tekst, Toast.LENGTH_LONG).show();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Needs a DetailsAdultActivity target. currentRoom is replaced only when the JSON has a
     * room_data object. A parse error is logged and leaves the old room in place.
     */
    @Override
    public void handleRoomData(JSONObject jSONObject) {
        DetailsAdultActivity activity = (DetailsAdultActivity) this.target;
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject("room_data");
            if (optJSONObject != null) {
                RoomData roomData = DetailsAdultActivity.parseRoom(activity, optJSONObject);
                // The viewer state is derived from the freshly parsed room and attached before the
                // room is published to the activity.
                roomData = activity.refreshRoom(roomData);
                activity.roomState = roomData;
            }
        } catch (Exception e) {
            Log.e("CinemaMode", "Error parsing user_ready response", e);
        }
        // Posted whether parsing succeeded, failed or found no room_data, so the UI refresh always
        // runs.
        activity.runOnUiThread(new TaskRunnable2(new AdultActivityCallbacks(activity, 2), 3));
    }

    @Override
    public void handleEvent(Event event) {
        // The event must be a MediaSourceHolder or this cast throws; after that, only the store's
        // continue-loading callback is invoked.
        MediaSourceHolder holder = (MediaSourceHolder) event;
        ResourceStore store = (ResourceStore) this.target;
        ((MediaPeriodCallback) (Object) store.callback).onContinueLoading(store);
    }

    /**
     * Needs an ActionMenuView target. Returns true only when the toolbar's own I0 check or the
     * window callback, reached through the toolbar's A listener with feature id 0, consumes the
     * item. A missing listener on either level means false.
     */
    @Override
    public boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionMenuPresenter listener = ((ActionMenuView) this.target).I;
        if (listener != null) {
            // The stand-ins do not know that this presenter is the toolbar's TvDetailsRef, nor that
            // the toolbar's item listener is a ToolbarItemCallback over a Window.Callback.
            Toolbar toolbar = (Toolbar) ((TvDetailsRef) (Object) listener).toolbar;
            boolean handled;
            if ((boolean) toolbar.I0.a(menuItem)) {
                handled = true;
            } else {
                ToolbarItemListener itemListener = toolbar.A;
                handled = itemListener != null
                        ? ((Window.Callback) ((ActionBarImpl) ((ToolbarItemCallback) (Object) itemListener).actionBar)
                                .windowCallback).onMenuItemSelected(0, menuItem)
                        : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the remote as connected and clears errorShown before enabling the controls. playing is
     * set before refreshControls so the controls reflect playback.
     */
    public void showPlaying(DlnaDevice dlnaDevice) {
        CastRemoteActivity activity = (CastRemoteActivity) this.target;
        activity.loadFailed = false;
        activity.dlnaConnected = true;
        TextView textView = activity.deviceNameView;
        if (textView != null) {
            textView.setText(dlnaDevice.getFriendlyName());
        }
        activity.setLoadingVisible(false);
        CastRemoteActivity.setControlsEnabled(activity, true);
        activity.setStatusText(activity.getString(R_Strings.cast_remote_status_playing));
        activity.dlnaPlaying = true;
        activity.updateUi();
        // Extra controls are shown only for devices with an extraService and are hidden otherwise,
        // so a previous device's controls do not linger.
        View view = activity.volumeRow;
        if (view != null) {
            view.setVisibility(dlnaDevice.renderingControlUrl != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The getClass calls throw NullPointerException on a null event or error before any other
     * work. The failure task is posted through Scheduler only while the view is still referenced
     * and the check on its e field with false returns true.
     */
    public void notifyAdFailToLoad(AdEvent adEvent, AdError2 error) {
        adEvent.getClass();
        error.getClass();
        AdView adView = (AdView) ((WeakReference) this.target).get();
        if (adView != null) {
            if ((boolean) adView.e.c(false)) {
                HeaderUtils.logEvent(adView.a_3, "notifyAdFailToLoad - %s", true, error);
                Scheduler.post(new FailTask(adView, error, 1));
            }
        }
    }

    /**
     * Builds one link from str by appending the token, the suffix and the current Unix time in
     * seconds. For example, at 1,700,000,000,123 ms it appends 1700000000. The single "Normal"
     * entry is then handed to the player listener with false and "mp4".
     */
    @Override
    public void playUrl(String str) {
        String url = BuilderUtils.builderOf(str)
                .append((String) LongBitUtil.token())
                .append(LongBitUtil.suffix)
                .append(System.currentTimeMillis() / 1000)
                .toString();
        ArrayList<StreamEntry> arrayList = new ArrayList<>();
        StreamEntry entry = new StreamEntry();
        entry.url = url;
        entry.label = "Normal";
        arrayList.add(entry);
        ((StreamWishCallback) ((PlayerHolder) this.target).callback).callback.onExtracted(arrayList, false, "mp4");
    }

    /**
     * Countdown over pending prepares: every call decrements pendingPrepareCount, and only the
     * call that brings it to zero or below builds the slots. With a count of 3, the first two
     * calls stop at 2 and 1 and the third one proceeds.
     */
    public void onAllLoaded() {
        ResourceStore store = (ResourceStore) this.target;
        int i = (int) store.pendingPrepareCount - 1;
        store.pendingPrepareCount = i;
        if (i > 0) return;

        MediaSourceHolder[] holders = store.holders;
        // The first pass only sums slot counts to size the array exactly. For example, holders
        // with 2 and 3 slots give 5.
        int total = 0;
        for (MediaSourceHolder holder : holders) {
            holder.ensurePrepared();
            total += holder.slotGroup.length;
        }
        Slot[] slots = new Slot[total];
        MediaSourceHolder[] holders2 = store.holders;
        int index = 0;
        // The second pass copies slots in holder order and then slot order, so index runs
        // continuously across holders. ensurePrepared runs before each read of slotGroup.
        for (MediaSourceHolder holder : holders2) {
            holder.ensurePrepared();
            int count = holder.slotGroup.length;
            for (int j = 0; j < count; j++) {
                holder.ensurePrepared();
                slots[index] = holder.slotGroup.get(j);
                index++;
            }
        }
        // The slots are stored before onPrepared fires, so the callback sees the complete list.
        store.slots = new Wrapper(slots);
        ((MediaPeriodCallback) (Object) store.callback).onPrepared(store);
    }

    /**
     * Needs a StringBuilder target and runs when the traversal enters a node. Text nodes are
     * appended. An element may add at most one separating space, and only once the builder already
     * has text, so leading spaces never appear.
     */
    public void appendHeadText(int i, Node node) {
        StringBuilder builder = (StringBuilder) this.target;
        if (node instanceof TextNode) {
            builder.append(((TextNode) node).text());
            return;
        }
        if (node instanceof Element) {
            Element element = (Element) node;
            if (builder.length() > 0) {
                // Elements that are neither II() nor br need tag flag 1024 and at least one child,
                // and then get a space only if their subtree holds non-blank text.
                if (!element.isBlock() && !element.normalName().equals("br")) {
                    if (!element.tag().formatAsBlock() || element.childNodeSize() <= 0) return;
                    // Walk the element's subtree, stopping at the first non-blank text node.
                    AtomicBoolean hasText = new AtomicBoolean(false);
                    // Iterative depth-first pre-order walk of the element's subtree. level counts
                    // the depth below element so that climbing back up never leaves the subtree.
                    Node current = element;
                    int level = 0;
                    while (current != null) {
                        NodeFilter.FilterResult stop = NodeFilter.FilterResult.STOP;
                        NodeFilter.FilterResult proceed = NodeFilter.FilterResult.CONTINUE;
                        NodeFilter.FilterResult result;
                        // The first text node that is not blank ends the search; whitespace-only
                        // text keeps the walk going.
                        if ((current instanceof TextNode) && !StringUtil.isBlank(((TextNode) current).getWholeText())) {
                            hasText.set(true);
                            result = stop;
                        } else {
                            result = proceed;
                        }
                        if (result == stop) {
                            break;
                        }
                        // Goes down to the first child whenever one exists, so children are
                        // visited before siblings.
                        if (result == proceed && current.childNodeSize() > 0) {
                            current = current.childNode(0);
                            level++;
                            continue;
                        }
                        NodeFilter.FilterResult remove;
                        NodeFilter.FilterResult skip;
                        // Climbs to the parent while the current node has no next sibling and is
                        // still below the starting element.
                        while (true) {
                            Node sibling = current.nextSibling();
                            remove = NodeFilter.FilterResult.REMOVE;
                            skip = NodeFilter.FilterResult.SKIP_CHILDREN;
                            if (sibling != null || level <= 0) {
                                break;
                            }
                            if (result == proceed || result == skip) {
                                result = proceed;
                            }
                            Node parent = current.parentNode();
                            level--;
                            if (result == remove) {
                                current.remove();
                            }
                            current = parent;
                            result = proceed;
                        }
                        if (result != proceed && result != skip) {
                            proceed = result;
                        }
                        // Arriving back at the starting element ends the walk, so the element's
                        // own siblings are never searched.
                        if (current == element) {
                            break;
                        }
                        Node next = current.nextSibling();
                        if (proceed == remove) {
                            current.remove();
                        }
                        current = next;
                    }
                    if (!hasText.get()) {
                        return;
                    }
                }
                // The space is added only if the builder does not already end in whitespace, so
                // adjacent blocks are separated by one space, not two.
                if (!(builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ')) {
                    builder.append(' ');
                }
            }
        }
    }

    /**
     * Kind 10 fails the future with the throwable. Kind 11 ignores a detached fragment or a
     * cancelled request. Every other kind treats the target as a GenreFragment and acts only if
     * the request is still the active one, so stale failures are dropped.
     */
    @Override
    public void onLoadFailure(okhttp3.Request request, Throwable th) {
        switch (this.kind) {
            case 10:
                ((Future2) this.target).completeExceptionally(th);
                return;
            case 11:
                CountryFragment countryFragment = (CountryFragment) this.target;
                if (countryFragment.isAdded() && countryFragment.countryCall != null && !countryFragment.countryCall.isCanceled()) {
                    countryFragment.swipeRefresh.setRefreshing(false);
                    countryFragment.showState(countryFragment.getString(R_Strings.fetch_error));
                    return;
                }
                return;
            default:
                GenreFragment genreFragment = (GenreFragment) this.target;
                if (genreFragment.genreRequest != null && genreFragment.genreRequest.request() == request) {
                    // Clearing activeRequest first means a later callback for the same request no
                    // longer matches.
                    genreFragment.genreRequest = null;
                    genreFragment.swipeRefresh.setRefreshing(false);
                    genreFragment.showMessage(genreFragment.getString(R_Strings.fetch_error));
                    return;
                }
                return;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder, boolean allMenusClosing) {
        ((WindowHolder) this.target).closeMenu(menuBuilder);
    }

    /**
     * Returns create(0, ...) when the format has no MIME type or a non-image one. An image type is
     * mapped to a group, and each group has an SDK gate.
     */
    public int getImageSupport(io.bidmachine.media3.common.b format) {
        String str = format.n;
        if (str == null || !(boolean) MimeTypes.isImage(str)) {
            return FormatSupport.create(0, 0, 0, 0);
        }

        String str2 = format.n;
        int i = TelephonyConstants.sdkInt;
        str2.getClass();
        int iel = -1;
        switch (str2) {
            case "image/avif":
                iel = 0;
                break;
            case "image/heic":
            case "image/heif":
                iel = 2;
                break;
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                iel = 4;
                break;
        }
        // AVIF needs SDK 34 or higher, HEIC/HEIF needs 26 or higher, and JPEG, WebP, BMP and PNG
        // always qualify for create(4, ...). Any other image type, or a gated type on an older
        // SDK, gets create(1, ...); for example, HEIC on SDK 25 gives 1.
        switch (iel) {
            case 0:
                if (i >= 34) return FormatSupport.create(4, 0, 0, 0);
                break;
            case 2:
                if (i >= 26) return FormatSupport.create(4, 0, 0, 0);
                break;
            case 4:
                return FormatSupport.create(4, 0, 0, 0);
        }
        return FormatSupport.create(1, 0, 0, 0);
    }

    /**
     * Kind 13 only calls d() on the error. All other kinds report a link failure to the player
     * listener, with no retry.
     */
    @Override
    public void onNetworkError(ANError aNError) {
        switch (this.kind) {
            case 13:
                return;
            default:
                ((StreamWishCallback) ((PlayerHolder) this.target).callback).callback.onExtractFailed();
                return;
        }
    }

    /**
     * Returns the IPTV source only when it exists, is enabled and has a URL, and null otherwise.
     * Unlike hasSource, it does not require preferred.
     */
    public ActiveSource getActiveSource() {
        ActiveSource activeSource = ((LiveTvSources) this.target).iptvSource;
        return (activeSource != null && activeSource.enabled &&
                activeSource.getUrl() != null) ? activeSource : null;
    }

    /**
     * Keys entries by their first timesUs value. Empty entries are skipped, and the first entry
     * with a given start time wins, so later duplicates are ignored. The map's insertion order
     * later sets the order in mergeEntries.
     */
    public void putEntry(Entries entries) {
        Map map = (LinkedHashMap) this.target;
        if (entries.timesUs.length == 0) return;

        Long l = entries.timesUs[0];
        if (!map.containsKey(l)) {
            map.put(entries.timesUs[0], entries);
        }
    }

    /**
     * Needs a FloatingToolbarLayout target. When all four of its flags are off, the insets pass
     * through untouched.
     */
    @Override
    public InsetsCompat onApplyInsets(View view, InsetsCompat windowInsets) {
        FloatingToolbarLayout layout = (FloatingToolbarLayout) this.target;
        if (!(boolean) (Object) layout.a && !(boolean) layout.c && !(boolean) layout.b && !(boolean) layout.d) return windowInsets;

        // Copies the four sides into the layout fields and then calls a() on the layout; the
        // insets are always returned unconsumed.
        Insets insets = windowInsets.impl.getInsets(143);
        layout.f = insets.d;
        layout.g = insets.b;
        layout.i = insets.c;
        layout.h = insets.a;
        layout.a();
        return windowInsets;
    }

    /**
     * Replaces the dialog's items with the result, where a null list leaves them empty. groupTotal
     * is recomputed even while detached, but the views refresh only when the fragment is added.
     */
    @Override
    public void onResult(Object obj, String str) {
        List list = (List) obj;
        CreatorSupportCenterDialogFragment dialogFragment = (CreatorSupportCenterDialogFragment) this.target;
    }

    /**
     * Returns the package name of the context from the wrapped provider. A null name is reported
     * through PluginToast.reportNull, and if that returns, null is returned.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((javax.inject.Provider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        PluginToast.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    /**
     * Needs a StringBuilder target and runs when the traversal leaves a node; only elements can
     * add a trailing space.
     */
    public void appendTailText(int i, Node node) {
        StringBuilder builder = (StringBuilder) this.target;
        if (node instanceof Element) {
            Element element = (Element) node;
            org.jsoup.parser.Tag tag = element.tag();
            Node next = node.nextSibling();
            // Elements without flag 1024 and without bit 4 of tag.d continue only when at least
            // one child element passes II(); otherwise the method returns with nothing added.
            if (!tag.formatAsBlock() && !tag.isBlock()) {
                // Only continue when the element has a block-level child.
                boolean noBlockChild = false;
                int index = 0;
                while (true) {
                    if (index < element.childNodeSize()) {
                        Node child = element.childNode(index);
                        if ((child instanceof Element) && ((Element) child).isBlock()) break;
                        index++;
                    } else {
                        noBlockChild = true;
                        break;
                    }
                }
                if (noBlockChild) return;
            }
            // The space is added only when the next sibling is a text node or an element whose
            // tag.d bit 4 is clear. A null sibling or any other node type adds nothing.
            if (!(next instanceof TextNode)) {
                if (next instanceof Element) {
                    Element nextElement = (Element) next;
                    if (nextElement.tag().isBlock()) return;
                } else {
                    return;
                }
            }
            if (!(builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ')) builder.append(' ');
        }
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

    /**
     * Rewrites the embed URL into the details form by swapping a fixed prefix, then sends a GET
     * with five configured headers. The response goes to a MenuEventHandler that wraps this
     * dispatcher.
     */
    @Override
    public void resolveEmbed(HttpResponse response) {
        String url = response.request.url.text.replace(
                "https://tomatomatela.club/embed.html#",
                "https://tomatomatela.club/details.php?v=");
        HttpRequestBuilder anPostRequestBuilder = HttpRequestFactory.get(url);
        anPostRequestBuilder.addHeader(Sect233Arithmetic.firstHeaderName, Sect233Arithmetic.firstHeaderValue);
        anPostRequestBuilder.addHeader(Sect233Arithmetic.secondHeaderName, Sect233Arithmetic.secondHeaderValue);
        anPostRequestBuilder.addHeader(Sect233Arithmetic.thirdHeaderName, Sect233Arithmetic.thirdHeaderValue);
        anPostRequestBuilder.addHeader(Sect233Arithmetic.fourthHeaderName, Sect233Arithmetic.fourthHeaderValue);
        anPostRequestBuilder.addHeader(Sect233Arithmetic.fifthHeaderName, Sect233Arithmetic.fifthHeaderValue);
        ((HttpRequest) anPostRequestBuilder.build()).execute(new MenuEventHandler(this));
    }

    @Override
    public void showItem(MagicStreamItem magicStreamItem) {
        ((KDramaBrowseFragment) this.target).openItem(magicStreamItem);
    }

    /**
     * The null check on the event comes first. The loaded task is posted only while the view is
     * still referenced and the check on its e field with true returns true.
     */
    public void notifyAdLoaded(AdEvent adEvent) {
        adEvent.getClass();
        AdView adView = (AdView) ((WeakReference) this.target).get();
        if (adView != null) {
            if ((boolean) adView.e.c(true)) {
                HeaderUtils.logEvent(adView.a_3, "notifyAdLoaded", false);
                Scheduler.post(new AdTask(adView, 1));
            }
        }
    }

    /**
     * Kind 10 completes the future with the response. Kind 11 fills a CountryFragment and every
     * other kind fills a GenreFragment, and both treat an unsuccessful response or a null body as
     * a fetch error.
     */
    @Override
    public void onLoadSuccess(okhttp3.Request request, Response response) {
        switch (this.kind) {
            case 10:
                ((Future2) this.target).complete(response);
                return;
            case 11:
                CountryFragment countryFragment = (CountryFragment) this.target;
                if (countryFragment.isAdded()) {
                    countryFragment.swipeRefresh.setRefreshing(false);
                    okhttp3.Response httpResponse = response;
                    Object obj = response.body();
                    if (!httpResponse.isSuccessful() || obj == null) {
                        countryFragment.showState(countryFragment.getString(R_Strings.fetch_error));
                        return;
                    }

                    // Country results are appended to the existing items without clearing them,
                    // and an empty list shows the no-items message instead of the list.
                    List<ItemData> list = (List<ItemData>) obj;
                    if (list.isEmpty()) {
                        countryFragment.showState(countryFragment.getString(R_Strings.no_item_found));
                        return;
                    }

                    for (ItemData itemData : list) {
                        ListItem bxmItem = new ListItem();
                        bxmItem.setTitle(itemData.getTitle());
                        bxmItem.setPoster(itemData.getPoster());
                        bxmItem.setUrl(itemData.getUrl());
                        countryFragment.countries.add(bxmItem);
                    }
                    countryFragment.adapter.notifyDataSetChanged();
                    countryFragment.progressBar.setVisibility(View.GONE);
                    countryFragment.noItemLayout.setVisibility(View.GONE);
                    countryFragment.swipeRefresh.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                GenreFragment genreFragment = (GenreFragment) this.target;
                // Only the still-active genre request is applied. Results are converted first, so
                // an empty list shows the message and leaves the adapter's old contents unchanged.
                if (genreFragment.genreRequest != null && genreFragment.genreRequest.request() == request) {
                    genreFragment.genreRequest = null;
                    genreFragment.swipeRefresh.setRefreshing(false);
                    okhttp3.Response httpResponse2 = response;
                    Object obj2 = response.body();
                    if (!httpResponse2.isSuccessful() || obj2 == null) {
                        genreFragment.showMessage(genreFragment.getString(R_Strings.fetch_error));
                        return;
                    }

                    List<GenreItem> genreItems = (List<GenreItem>) obj2;
                    ArrayList<ListItem> arrayList = new ArrayList<>(genreItems.size());
                    for (GenreItem genreItem : genreItems) {
                        ListItem bxmItem2 = new ListItem();
                        bxmItem2.setTitle(genreItem.getTitle());
                        bxmItem2.setPoster(genreItem.getPoster());
                        bxmItem2.setUrl(genreItem.getUrl());
                        arrayList.add(bxmItem2);
                    }

                    if (arrayList.isEmpty()) {
                        genreFragment.showMessage(genreFragment.getString(R_Strings.no_item_found));
                        return;
                    }

                    GenreAdapter adapter = genreFragment.adapter;
                    List list2 = adapter.items;
                    // The adapter contents are replaced in place.
                    list2.clear();
                    list2.addAll(arrayList);
                    adapter.notifyDataSetChanged();
                    genreFragment.progressBar.setVisibility(View.GONE);
                    genreFragment.noItemLayout.setVisibility(View.GONE);
                    genreFragment.swipeRefresh.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 12 refreshes the dialog state as in onResult, except the empty-state update, and shows
     * the message in a red toast with a close icon when attached. All other kinds hand the message
     * to the DetailsAdultActivity UI thread through UiTask 17.
     */
    @Override
    public void onError(String str) {
        switch (this.kind) {
            case 12:
                CreatorSupportCenterDialogFragment dialogFragment = (CreatorSupportCenterDialogFragment) this.target;
                if (dialogFragment.isAdded()) {
                    Context requireContext = dialogFragment.requireContext();
                    LayoutInflater layoutInflater =
                            (LayoutInflater) requireContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = Toast.makeText(requireContext, str, Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(LayoutResources.toast_icon_text, null);
                    ((TextView) inflate.findViewById(IdResources.message)).setText(str);
                    ((ImageView) inflate.findViewById(IdResources.icon))
                            .setImageResource(DrawableResources.ic_close);
                    StringSlicer.showToast(requireContext.getResources(), ColorResources.red_600,
                            (CardView) inflate.findViewById(IdResources.parent_view),
                            toast, inflate);
                    return;
                }
                return;
            default:
                ((DetailsAdultActivity) this.target).runOnUiThread(new UiTask(17, this, str));
                return;
        }
    }

    /**
     * Image load succeeded, so the progress bar is hidden.
     */
    @Override
    public void onSuccess() {
        ((ProgressBar) this.target).setVisibility(View.GONE);
    }

    /**
     * The progress bar is hidden on failure as well, so the spinner never stays up after a failed
     * load.
     */
    @Override
    public void onError(Exception exc) {
        ((ProgressBar) this.target).setVisibility(View.GONE);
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
     * Forwards the opened menu to the window callback with id 108 when a callback exists, and
     * always reports the menu as opened.
     */
    @Override
    public boolean onMenuOpened(MenuBuilder menuBuilder) {
        Window.Callback windowCallback = ((Window) ((WindowHolder) this.target).window).getCallback();
        if (windowCallback != null) {
            windowCallback.onMenuOpened(108, menuBuilder);
        }
        return true;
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
     * Unlike getActiveSource, this also requires the source to be marked preferred.
     */
    public boolean hasSource() {
        ActiveSource activeSource = ((LiveTvSources) this.target).iptvSource;
        return activeSource != null && activeSource.listed &&
                activeSource.enabled && activeSource.getUrl() != null;
    }

    /**
     * Only an explicit Boolean.FALSE disables the original source; null counts as enabled.
     */
    public boolean isEnabled() {
        LiveTvSources sources = (LiveTvSources) this.target;
        return !Boolean.FALSE.equals(sources.originalSourceEnabled);
    }

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder) {
        MenuPresenterCallback callback = ((ActionMenuView) this.target).v;
        if (callback != null) {
            callback.onMenuClosed(menuBuilder);
        }
    }

    /**
     * Joins the four arrays of every stored entry in map insertion order, so the result follows
     * the order in which putEntry first saw each start time.
     */
    public Entries mergeEntries() {
        Map map = (LinkedHashMap) this.target;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();

        for (Entries entries : (Collection<Entries>) map.values()) {
            arrayList.add(entries.sizes);
            arrayList2.add(entries.offsets);
            arrayList3.add(entries.durationsUs);
            arrayList4.add(entries.timesUs);
        }

        int[][] array = (int[][]) arrayList.toArray(new int[arrayList.size()][]);
        // The total is summed as a long so overflow is detected. For example, lengths 3 and 2 give
        // 5, while a sum above Integer.MAX_VALUE fails the check instead of wrapping.
        long j = 0;
        for (int[] iArr : array) {
            j += iArr.length;
        }
        int i = (int) j;
        Preconditions2.checkArgument("the total number of elements (%s) in the arrays must fit in an int", j, j == i);

        int[] iArr2 = new int[i];
        int i2 = 0;
        for (int[] iArr3 : array) {
            System.arraycopy(iArr3, 0, iArr2, i2, iArr3.length);
            i2 += iArr3.length;
        }

        return new Entries(
                iArr2,
                AppConfig2.concat((long[][]) arrayList2.toArray(new long[arrayList2.size()][])),
                AppConfig2.concat((long[][]) arrayList3.toArray(new long[arrayList3.size()][])),
                AppConfig2.concat((long[][]) arrayList4.toArray(new long[arrayList4.size()][]))
        );
    }

    /**
     * Logs the sink error, then re-posts it to the event dispatcher's handler. With no handler the
     * error is only logged.
     */
    public void onAudioSinkError(Exception exc) {
        Log2.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        ConfigUpdate eventDispatcher = (ConfigUpdate) (Object) ((Renderer) this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post((Runnable) new AudioTask(eventDispatcher, exc, 1));
        }
    }
}
