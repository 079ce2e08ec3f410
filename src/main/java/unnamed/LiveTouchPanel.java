/*
 * Drives a side panel that lists live channel categories and the channels of the selected
 * category, using data from the PluginSelector held in repository. The constructor binds the views
 * and wires two lists: one for categories, and one that merges the channels with a single
 * load-error row. refreshChannels rebuilds the rows for currentCategory and then calls
 * updateEmptyState. That method chooses among the loading bar, the empty text and the error row,
 * based on whether the group is empty, hidden or still available. loadMoreIfNeeded and
 * removeFavorite ask the host PlayerActivity to load a category through tuneToChannelId. hidePanel
 * resets the panel and hands fullscreen and back handling back to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

public final class LiveTouchPanel {
    public static final Object LOCK = new Object();
    public static final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    public final ChannelListAdapter channelsAdapter;
    public final RecyclerView channelsList;
    public final TextView emptyText;
    public final int panelWidth;
    public final View panelView;

    /**
     * Id of the category whose channels are shown; a null value gives no group, so the lists stay
     * empty.
     */
    public String currentCategory;

    /**
     * Source of groups and their states; when it is null no rows are built and the empty text
     * appears with the category-empty message.
     */
    public PluginSelector repository;

    public final CategoryListAdapter categoriesAdapter;
    public final RecyclerView categoriesList;
    public final ProgressBar loadingBar;

    public boolean pendingUpdate;
    public final TextView sourceText;

    public final DelegatingCallback host;

    /**
     * True while the panel is showing; loadMoreIfNeeded does nothing while it is false, and
     * hidePanel returns early.
     */
    public boolean visible;

    public boolean pendingScroll;
    /**
     * Holds at most one error row, placed after the channel rows in the merged list.
     */
    public final LoadErrorAdapter categoryAdapter;
    public final TextView listTitle;

    public final TextView listCount;
    public final View rootView;

    public LiveTouchPanel(View view, DelegatingCallback delegatingCallback) {
        this.rootView = view;
        this.host = delegatingCallback;
        this.panelView = view.findViewById(R.id.live_touch_panel);
        this.sourceText = (TextView) view.findViewById(R.id.live_touch_source);
        this.listTitle = (TextView) view.findViewById(R.id.live_touch_list_title);
        this.listCount = (TextView) view.findViewById(R.id.live_touch_list_count);
        this.emptyText = (TextView) view.findViewById(R.id.live_touch_empty);
        this.loadingBar = (ProgressBar) view.findViewById(R.id.live_touch_loading);
        this.categoriesList = (RecyclerView) view.findViewById(R.id.live_touch_categories);
        this.channelsList = (RecyclerView) view.findViewById(R.id.live_touch_channels);
        this.panelWidth = view.getResources().getDimensionPixelSize(R.dimen.live_deco_panel_width);
        this.categoriesAdapter = new CategoryListAdapter(this);
        RecyclerView recyclerView = this.categoriesList;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(this.categoriesAdapter);
        // Turns off change animations and declares that the list's own size doesn't depend on its
        // content.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        this.channelsAdapter = new ChannelListAdapter(this);
        this.categoryAdapter = new LoadErrorAdapter(new DeferredAction(this, 9));
        RecyclerView recyclerView2 = this.channelsList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setInitialPrefetchItemCount(8);
        recyclerView2.setLayoutManager(linearLayoutManager);
        // ISOLATED_STABLE_IDS keeps the channel adapter's ids and the error adapter's ids from
        // colliding inside the merged list.
        recyclerView2.setAdapter(new ConcatAdapter(new ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
                this.channelsAdapter, this.categoryAdapter));
        recyclerView2.setItemAnimator(null);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setItemViewCacheSize(8);
        recyclerView2.addOnScrollListener(new ChannelScrollListener(this));
        // The scrim, the close button and the empty text share one listener class, told apart by
        // 0, 1 and 2.
        view.findViewById(R.id.live_touch_scrim).setOnClickListener(new PanelClickListener(this, 0));
        view.findViewById(R.id.live_touch_close).setOnClickListener(new PanelClickListener(this, 1));
        this.emptyText.setOnClickListener(new PanelClickListener(this, 2));
        InsetPaddingListener insetPaddingListener = new InsetPaddingListener(this);
        // Applies window insets to the panel through a second InsetPaddingListener.
        ViewCompat.setOnApplyWindowInsetsListener(this.panelView, insetPaddingListener);
    }

    /**
     * Asks the activity to load currentCategory when the panel is visible and the category is
     * available and not hidden. With no rows yet it asks at once; otherwise it asks only once the
     * last visible row is within five of the end. For example, with 40 rows the request fires when
     * row 35 or later is visible.
     */
    public final void loadMoreIfNeeded() {
        PlayerActivity playerActivity = (PlayerActivity) this.host.delegate;
        PluginSelector pluginSelector = this.repository;
        if (!visible) {
            return;
        }
        String str = this.currentCategory;
        if (pluginSelector == null || str == null || !pluginSelector.isAvailable(str) || pluginSelector.isHidden(str)) {
            return;
        }
        List list = pluginSelector.getGroup(str);
        // A non-empty group triggers only near the end; an empty or missing group falls through
        // and requests at once.
        if (list != null && !list.isEmpty()) {
            RecyclerView.LayoutManager layoutManager = this.channelsList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= this.channelsAdapter.getItemCount() - 5) {
                    playerActivity.tuneToChannelId(str);
                    return;
                }
                return;
            }
            return;
        }
        playerActivity.tuneToChannelId(str);
    }

    /**
     * Sets the title from the matching ChannelGroup, or blank when none is found. It then numbers
     * each channel, submits the rows, and updates the count and the empty state.
     */
    public final void refreshChannels() {
        PluginSelector pluginSelector = this.repository;
        String str2 = this.currentCategory;
        List list = null;
        ChannelGroup channelGroup = pluginSelector == null ? null : PluginSelector.findEntryById(str2, pluginSelector.options);
        TextView textView = this.listTitle;
        String str;
        if (channelGroup == null) {
            str = "";
        } else {
            str = channelGroup.name;
        }
        textView.setText(str);
        if (pluginSelector != null && str2 != null) {
            list = pluginSelector.getGroup(str2);
        }
        ArrayList rows = new ArrayList(list == null ? 0 : list.size());
        if (list != null && pluginSelector != null) {
            boolean z = pluginSelector.isLocal;
            for (int i = 0; i < list.size(); i++) {
                Channel channel = (Channel) list.get(i);
                // Local sources number rows by 1-based list order, so the third channel gets 3;
                // other sources ask the selector for the channel's position within the category.
                rows.add(new ChannelRow(channel, z ? i + 1 : pluginSelector.getPosition(channel, str2)));
            }
        }
        // Loading means the group hasn't arrived yet but the category is available; BackgroundTask
        // receives this flag along with the rows as the submit callback.
        boolean loading = pluginSelector != null && pluginSelector.getGroup(str2) == null && pluginSelector.isAvailable(str2);
        BackgroundTask backgroundTask = new BackgroundTask(this, loading, rows, 0);
        this.channelsAdapter.submitList(rows, backgroundTask);
        TextView textView2 = this.listCount;
        // No rows gives a blank count instead of a zero count.
        if (rows.isEmpty()) {
            textView2.setText("");
        } else {
            textView2.setText(this.rootView.getContext().getString(R.string.live_tv_touch_count, Integer.valueOf(rows.size())));
        }
        updateEmptyState();
    }

    /**
     * Derives three states from the current group. Empty means the group is missing or has no
     * channels; failed means the category is hidden; loading means empty, not failed and still
     * available. Empty but not loading shows the text: the load-error message when failed, the
     * favorites message for the two favorites ids, and the category message otherwise.
     */
    public final void updateEmptyState() {
        PluginSelector pluginSelector = this.repository;
        String str = this.currentCategory;
        List list = pluginSelector == null ? null : pluginSelector.getGroup(str);
        boolean empty = list == null || list.isEmpty();
        boolean failed = pluginSelector != null && pluginSelector.isHidden(str);
        boolean loading = empty && !failed && pluginSelector != null && pluginSelector.isAvailable(str);
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.loadingBar.setVisibility(loading ? 0 : 8);
        TextView textView = this.emptyText;
        if (empty && !loading) {
            if (failed) {
                textView.setText(R.string.live_tv_touch_load_error);
            } else {
                int i;
                if (!"zuper://local/live-tv/favorites".equals(str) && !"plugin-favorites".equals(str)) {
                    i = R.string.live_tv_native_category_empty;
                } else {
                    i = R.string.live_tv_favorite_empty;
                }
                textView.setText(i);
            }
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        // The error row is only appended below channels that did load.
        boolean showError = failed && !empty;
        LoadErrorAdapter loadErrorAdapter = this.categoryAdapter;
        // Notifies only on a real change, so the single row is inserted or removed once and the
        // adapter's count stays in step with shown.
        if (loadErrorAdapter.shown != showError) {
            loadErrorAdapter.shown = showError;
            if (showError) {
                loadErrorAdapter.notifyItemInserted(0);
            } else {
                loadErrorAdapter.notifyItemRemoved(0);
            }
        }
    }

    /**
     * Clears the failed mark for category str and asks the activity to load it again. It returns
     * false and does nothing when there is no selector, when str is null, or when the category
     * isn't marked failed.
     */
    public final boolean removeFavorite(String str) {
        PluginSelector pluginSelector = this.repository;
        if (pluginSelector == null || str == null || !pluginSelector.isHidden(str)) {
            return false;
        }
        pluginSelector.hiddenIds.remove(str);
        // The empty state is refreshed only when str is the category on screen, because
        // updateEmptyState reads currentCategory.
        if (str.equals(this.currentCategory)) {
            updateEmptyState();
        }
        PlayerActivity playerActivity = (PlayerActivity) this.host.delegate;
        playerActivity.tuneToChannelId(str);
        return true;
    }

    /**
     * Scans the adapter's current list for the first selected row; when no row is selected,
     * nothing scrolls.
     */
    public final void scrollToSelected() {
        boolean z;
        int i = 0;
        int position = -1;
        while (true) {
            if (i < this.channelsAdapter.rows.size()) {
                z = this.channelsAdapter.isSelected((ChannelRow) this.channelsAdapter.rows.get(i));
                if (!z) {
                    i++;
                } else {
                    position = i;
                    break;
                }
            } else {
                position = -1;
                break;
            }
        }
        if (position != -1) {
            // The offset of one row height places the selected row one row below the top edge
            // rather than flush with it.
            RecyclerView.LayoutManager layoutManager = this.channelsList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, this.rootView.getResources().getDimensionPixelSize(R.dimen.live_deco_panel_row_height));
            }
        }
    }

    /**
     * Cancels any running slide and resets the translation, so the next show starts from rest. It
     * then hides the root, disables the activity's back callback, and reapplies fullscreen when a
     * player view exists; when the panel is already hidden it does nothing.
     */
    public final void hidePanel() {
        boolean z = visible;
        if (z) {
            z = false;
            visible = false;
            this.panelView.animate().cancel();
            this.panelView.setTranslationX(0.0f);
            this.rootView.setVisibility(8);
            PlayerActivity playerActivity = (PlayerActivity) this.host.delegate;
            BackPressedHandler backCallback = playerActivity.backHandler;
            if (backCallback != null) {
                backCallback.setEnabled(z);
            }
            if (playerActivity.playerView != null) {
                playerActivity.applySystemBars();
            }
        }
    }

    /**
     * Updates one channel's row; the flag is true only for a non-local selector and false when
     * there is no selector.
     */
    public final void refreshItem(Channel channel) {
        PluginSelector pluginSelector = this.repository;
        boolean z = true;
        if (pluginSelector == null || pluginSelector.isLocal) {
            z = false;
        }
        ChannelListAdapter channelListAdapter = this.channelsAdapter;
        channelListAdapter.updateChannel(channel, z);
    }
}
