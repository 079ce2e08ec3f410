package com.belvevio.global.nav_fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.belvevio.global.livetv.LiveTvProviderRepository$ErrorKind;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;
import com.belvevio.global.livetv.LiveTvSources;
import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.livetv.iptv.PlaylistLoader;
import com.google.android.material.snackbar.Snackbar;

import okhttp3.HttpUrl;

import unnamed.AdProvider;
import unnamed.Channel;
import unnamed.RecoveryWindow;
import unnamed.TransientNotice;
import unnamed.ChannelGroup;
import unnamed.ChannelGroupList;
import unnamed.ChannelIndex;
import unnamed.ChannelPlaylist;
import unnamed.Dispatcher2;
import unnamed.ErrorReporter3;
import unnamed.GroupLookup;
import unnamed.MediaItem2;
import unnamed.ChannelEntry2;
import unnamed.FragmentRunnable;
import unnamed.PluginDescriptor;
import unnamed.CancelSignal;
import unnamed.ChannelPager;
import unnamed.PluginCategory;
import unnamed.PluginCategoryList;
import com.belvevio.global.plugins.PluginCatalog;
import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.PlayerActivity;
import android.content.Intent;
import unnamed.ErrorCallback2;

import unnamed.AdAccess;
import unnamed.BackButtonListener;
import unnamed.ChannelGroupAdapter;
import unnamed.DialogUtils;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ServersChildClickListener;
import unnamed.ServersGroupClickListener;
import unnamed.ServersResponseListener;
import unnamed.SwitchDispatcher;

/**
 * Lists servers in an expandable grouped list filtered by the search box. isLoading is true from
 * the start of loading until the first filtered result or an empty state is shown.
 */
public class ServersFragment extends Fragment {
    public final ArrayList servers = new ArrayList<>();
    public View emptyView;
    public RequestQueue requestQueue;

    public View progressBar;
    public EditText searchEditText;

    public ImageButton clearButton;
    public TextView emptyMessage;
    public TextView emptyTitle;
    public ExpandableListView serversList;

    public ChannelGroupAdapter serversAdapter;
    public boolean isLoading;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_tv, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached from the list before the view is destroyed.
        if (this.serversList != null) {
            this.serversList.setAdapter((ExpandableListAdapter) null);
        }
        super.onDestroyView();
        RequestQueue requestQueue2 = this.requestQueue;
        if (requestQueue2 != null) {
            // Pending requests matched by this filter are cancelled and the queue reference is
            // dropped, so each onViewCreated creates a new queue.
            requestQueue2.cancelAll(new SwitchDispatcher(26));
            requestQueue2.stop();
            this.requestQueue = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.serversList = (ExpandableListView) view.findViewById(R.id.expandableListView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        this.emptyMessage = (TextView) view.findViewById(R.id.empty_message);
        this.searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        this.clearButton = (ImageButton) view.findViewById(R.id.clearButton);
        this.serversAdapter = new ChannelGroupAdapter(
                requireContext(),
                this.servers
        );
        this.serversList.setAdapter(this.serversAdapter);
        this.serversList.setScrollingCacheEnabled(false);
        this.serversList.setOnGroupClickListener(new ServersGroupClickListener(this));
        this.serversList.setOnChildClickListener(new ServersChildClickListener(this, 1));
        this.clearButton.setOnClickListener(new BackButtonListener(this, 26));
        this.clearButton.setAlpha(1.0f);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this, 7));
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 2));
        this.retryView = view.findViewById(R.id.empty_action);
        this.retryView.setOnClickListener(v -> retry());
        loadServers();
    }

    /** Loading state, then datos.php and the live TV sources; the offline state's retry runs it again. */
    public final void loadServers() {
        // Loading state: only the progress bar is visible (0 is View.VISIBLE, 8 is View.GONE).
        this.isLoading = true;
        this.progressBar.setVisibility(0);
        this.emptyView.setVisibility(8);
        this.serversList.setVisibility(8);
        final String snBase = DialogUtils.snTvBase;
        String url = snBase + "datos.php";
        Log.e("test", url);
        // In events mode no request is made. isLoading is cleared, so later searches run against
        // the empty adapter.
        if (AdAccess.isEventsModeEnabled()) {
            this.isLoading = false;
            showEmptyState(getString(R.string.live_tv_servers_events_title), getString(R.string.live_tv_servers_events_message));
            return;
        }
        // The queue is created only while the fragment is attached. The same listener class
        // receives both the success and the error callbacks.
        if (isAdded() && getContext() != null) {
            this.requestQueue = Volley.newRequestQueue(requireContext().getApplicationContext());

            // Method 0 is Volley's GET.
            StringRequest serversRequest = new StringRequest(0, url, new ServersResponseListener(this), new ServersResponseListener(this));
            this.requestQueue.add(serversRequest);
        }
        loadLiveTvSources();
    }

    public final void hideKeyboard(View view) {
        if (!isAdded() || getContext() == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clear button visibility always follows the query. While isLoading is true, filtering is
     * skipped, so typing before data arrives only toggles the button.
     */
    public final void filterServers(String query) {
        if (this.serversAdapter == null) {
            return;
        }
        this.clearButton.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        if (this.isLoading) {
            return;
        }
        this.serversAdapter.filter(query);
        // Any matching group shows the list. An empty result shows the "no servers" message for an
        // empty query, or the search message with the query inserted otherwise.
        if (!this.serversAdapter.filteredGroups.isEmpty()) {
            this.isLoading = false;
            this.progressBar.setVisibility(8);
            this.emptyView.setVisibility(8);
            this.serversList.setVisibility(0);
            return;
        }
        if (TextUtils.isEmpty(query)) {
            showEmptyState(getString(R.string.live_tv_servers_empty_title), getString(R.string.live_tv_servers_empty_message));
        } else {
            showEmptyState(getString(R.string.live_tv_servers_empty_search_title), getString(R.string.live_tv_servers_empty_search_message, query));
        }
    }

    /**
     * Showing an empty state also ends the loading state.
     */
    public final void showEmptyState(String title, String message) {
        this.isLoading = false;
        this.retryView.setVisibility(8);
        this.progressBar.setVisibility(8);
        this.emptyView.setVisibility(0);
        this.serversList.setVisibility(8);
        this.emptyTitle.setText(title);
        this.emptyMessage.setText(message);
    }


    // ---- Live TV sources (config live_tv_sources): an IPTV playlist joins the server list. The
    // source callbacks (IptvLoadCallback, LiveTvConfigCallback, ChannelListCallback,
    // PluginLoadCallback) work on these members.

    /** What the retry action of an offline state reloads. */
    public enum StateAction { RETRY, RETRY_PLUGIN }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The offline state's retry view and what it reloads. */
    public View retryView;
    public StateAction retryAction;
    /** Bumped by every source load; a callback applies its result only while it still matches. */
    public int sourceGeneration;
    public int loadGeneration;
    public int searchGeneration;
    /** Restricted (trailer) mode plays no live sources. */
    public boolean restricted;
    public boolean mobile;
    public boolean errorShown;
    public boolean sourcesLoaded;
    public boolean iptvSourceUnavailable;
    public boolean iptvRetry;
    public boolean categoryLoading;
    public boolean categoriesLoaded;
    public boolean deferChannels;
    public Object iptvLoad;
    public Object pendingSourceLoad;
    public Object channelLoad;
    public Object categoryLoad;
    public Dispatcher2 sourcesState;
    public String sourceId = "original";
    public String favoritesSourceId;
    public String pendingSourceId;
    public String hiddenSourceKey;
    public String restoredCategoryId;
    public String restoredQuery = "";
    public ChannelPlaylist iptvCache;
    /** Timestamp of the last playlist whose truncation was reported, so it is reported once. */
    public static long lastStateChange;
    /** Groups of the IPTV playlist, shown after the datos.php groups. */
    public final ArrayList<ChannelGroup> iptvGroups = new ArrayList<>();
    public final LinkedHashMap pluginCategoryChannels = new LinkedHashMap();
    public final LinkedHashMap pluginCategories = new LinkedHashMap();
    public final HashMap pluginChannels = new HashMap();
    public final HashMap pageTokens = new HashMap();
    public final HashMap categoryErrors = new HashMap();
    public final HashSet loadedCategories = new HashSet();
    public ChannelGroup currentCategory;
    public List channels = new ArrayList();
    public View stageView;

    public final boolean isFragmentReady() {
        return isAdded() && getView() != null && this.serversAdapter != null;
    }

    public final boolean canPlayIptv() {
        return !this.restricted;
    }

    public final String getIptvLabel() {
        LiveTvSources sources = this.sourcesState == null ? null : (LiveTvSources) this.sourcesState.target;
        return sources != null && sources.iptvSource != null && !TextUtils.isEmpty(sources.iptvSource.label) ? sources.iptvSource.label : "IPTV";
    }

    /** Reads live_tv_sources from the stored configuration and applies the selected source. */
    public final void loadLiveTvSources() {
        LiveTvSources sources = null;
        try {
            sources = ErrorReporter3.loadSources(requireContext());
        } catch (RuntimeException e) {
            Log.e("ServersFragment", "live_tv_sources", e);
        }
        this.restricted = AdAccess.isRestricted();
        this.pluginRepository = PluginCatalog.get(requireContext());
        if (sources != null) {
            this.sourcesLoaded = true;
            onSourcesLoaded(new Dispatcher2(sources, 27));
        }
    }

    public final void onSourcesLoaded(Dispatcher2 state) {
        this.sourcesState = state;
        applySelectedSource();
    }

    /** The IPTV source is loaded when it is the default source and can play; otherwise the datos.php list stands. */
    public final void applySelectedSource() {
        LiveTvSources sources = this.sourcesState == null ? null : (LiveTvSources) this.sourcesState.target;
        if (sources != null && "iptv".equals(sources.type) && !this.iptvSourceUnavailable && canPlayIptv()
                && sources.iptvSource != null && sources.iptvSource.enabled && sources.iptvSource.getUrl() != null) {
            this.sourceId = "iptv";
            loadIptv(sources.iptvSource.getUrl());
            return;
        }
        String mode = sources == null ? null : this.sourcesState.resolvePlayerMode(false);
        PluginDescriptor plugin = Dispatcher2.isMd5Hash(mode) && !this.restricted ? findSource(mode) : null;
        if (plugin != null && !(plugin.pluginId + ":" + plugin.version + ":" + this.pluginRepository.touchStamp(mode)).equals(this.hiddenSourceKey)) {
            this.sourceId = mode;
            loadPluginCategories(mode);
            return;
        }
        this.sourceId = "original";
        this.iptvGroups.clear();
        // Until datos.php answers, its request keeps the loading state.
        if (!this.isLoading) {
            showGroups();
        }
    }

    /** Starts (or joins) the playlist download of url; IptvLoadCallback gets the outcome. */
    public final void loadIptv(HttpUrl url) {
        IptvPlaylistRepository repository = IptvPlaylistRepository.getInstance(requireContext());
        PlaylistLoader loader = repository.pendingTasks.get(url.toString());
        if (loader == null) {
            loader = new PlaylistLoader(repository, url, true);
            repository.pendingTasks.put(loader.sourceUrl, loader);
            repository.executor.execute(loader);
        }
        loader.listeners.add(new IptvLoadCallback(this, ++this.sourceGeneration));
        this.iptvLoad = loader;
    }

    /** A loaded playlist: each of its groups is listed with its channels as servers. */
    public final void applyCatalog(ChannelGroupList groups, ChannelIndex channels, GroupLookup lookup) {
        this.iptvGroups.clear();
        for (Object o : groups.groups) {
            ChannelGroup group = (ChannelGroup) o;
            ArrayList<MediaItem2> servers = new ArrayList<>();
            for (Object c : group.channels) {
                Channel channel = (Channel) c;
                MediaItem2 server = new MediaItem2();
                server.setSource(channel.name);
                server.setOriginalUrl(channel.url);
                server.setType("iptv");
                servers.add(server);
            }
            group.servers = servers;
            this.iptvGroups.add(group);
        }
        showGroups();
    }

    /** The datos.php groups followed by the IPTV groups, filtered by the current query. */
    public final void showGroups() {
        this.serversAdapter.groups.clear();
        this.serversAdapter.groups.addAll(this.servers);
        this.serversAdapter.groups.addAll(this.iptvGroups);
        this.isLoading = false;
        // After a failed load an empty list keeps the offline state and its retry.
        if (this.retryAction == StateAction.RETRY && this.serversAdapter.groups.isEmpty()) {
            showOffline(StateAction.RETRY);
            return;
        }
        filterServers(this.searchEditText.getText().toString());
    }

    public final boolean isOfflineError(LiveTvProviderRepository$RepositoryError error) {
        return error.kind == LiveTvProviderRepository$ErrorKind.NETWORK && !ErrorReporter3.isNetworkAvailable(requireContext());
    }

    // ---- Provider loads (ServersFragmentCallback: kind 0 catalog, other kinds the source config).
    public Object pendingLoad;
    public boolean restrictedBlocked;
    public boolean sourceReady;
    public boolean networkRetried;

    public final boolean isOriginalAvailable() {
        return "original".equals(this.sourceId) && (this.sourcesState == null || this.sourcesState.isEnabled());
    }

    /** A network error is retried once, 2 s later; true when retry took the error over. */
    public final boolean retryOnNetworkError(LiveTvProviderRepository$RepositoryError error, Runnable retry) {
        if (error.kind != LiveTvProviderRepository$ErrorKind.NETWORK || this.networkRetried) {
            return false;
        }
        this.networkRetried = true;
        this.mainHandler.postDelayed(retry, 2000L);
        return true;
    }

    public final void showRepositoryError(LiveTvProviderRepository$RepositoryError error) {
        if (isOfflineError(error)) {
            showOffline(StateAction.RETRY);
        } else {
            showSourceError(TextUtils.isEmpty(error.getMessage()) ? getString(R.string.plugins_live_error) : error.getMessage());
        }
    }

    public final void loadSelectedSource(boolean notifyUser) {
        this.sourceReady = true;
        applySelectedSource();
    }

    public final void showOffline(StateAction action) {
        this.retryAction = action;
        showState(R.string.live_tv_offline_title, R.string.live_tv_offline_message, true, true);
    }

    public final void showState(int titleRes, int messageRes, boolean retry, boolean error) {
        showEmptyState(getString(titleRes), getString(messageRes));
        this.retryView.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    /** The offline state's retry redoes the load that failed: the plugin's categories, or datos.php with the live TV sources. */
    public final void retry() {
        if (this.retryAction == StateAction.RETRY_PLUGIN) {
            loadPluginCategories(this.sourceId);
            return;
        }
        this.retryAction = null;
        this.iptvSourceUnavailable = false;
        if (this.requestQueue != null) this.requestQueue.stop();
        loadServers();
    }

    public final void showSourceError(String message) {
        this.errorShown = true;
        // The datos.php list stays when it has groups; the error then only shows as a message.
        if (!this.servers.isEmpty()) {
            showMessage(message);
            return;
        }
        showEmptyState(getString(R.string.live_tv_native_error_title), message);
    }

    public final void showPluginError(String message) {
        showSourceError(message);
    }

    public final void showMessage(String message) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public final void showSnackbar(String message) {
        showMessage(message);
    }

    public final View anchorView() {
        return getView();
    }

    /** This screen has no parent chrome (toolbar or player stage) to switch. */
    public final void updateParentChrome(boolean contentShown) {
    }

    public final void updateProgressVisibility() {
        this.progressBar.setVisibility(this.categoryLoading ? View.VISIBLE : View.GONE);
    }

    // ---- Plugin live sources: channel pages cached per category (ChannelListCallback,
    // PluginLoadCallback).
    public FragmentRunnable loadRunnable;
    public ChannelEntry2 currentChannel;
    public PluginCatalog pluginRepository;
    /** The debounced search posted from the search field (SwitchTask opcode 21); cleared when it runs. */
    public Runnable searchRunnable;

    /** Hides the progress shown while a channel is being opened. */
    public final void hideOpeningOverlay() {
        if (this.progressBar != null) this.progressBar.setVisibility(View.GONE);
    }

    /** A reply belongs to the current source load when its request id and source key still match. */
    public final boolean isCurrentSource(int requestId, String sourceKey) {
        return isFragmentReady() && requestId == this.loadGeneration && sourceKey.equals(this.sourceId);
    }

    public static String pluginChannelKey(String sourceKey, String channelId) {
        return sourceKey + ":" + channelId;
    }

    /**
     * previous followed by the new entries of items that match the mode, each id once; null when
     * items holds something that is not a channel entry.
     */
    public static ArrayList mergeChannels(List previous, List items, boolean adult) {
        ArrayList merged = new ArrayList();
        HashSet ids = new HashSet();
        if (previous != null) {
            for (Object o : previous) {
                if (ids.add(((ChannelEntry2) o).id)) {
                    merged.add(o);
                }
            }
        }
        for (Object o : items) {
            if (!(o instanceof ChannelEntry2)) {
                return null;
            }
            ChannelEntry2 entry = (ChannelEntry2) o;
            if (entry.adult == adult && ids.add(entry.id)) {
                merged.add(entry);
            }
        }
        return merged;
    }

    /** A fresh copy of a channel replaces the copy kept in the favorites group. */
    public final void updateFavoriteCache(String sourceKey, ChannelEntry2 entry) {
        List favorites = (List) this.pluginCategoryChannels.get("plugin-favorites");
        if (favorites == null) {
            return;
        }
        for (int i = 0; i < favorites.size(); i++) {
            if (((ChannelEntry2) favorites.get(i)).id.equals(entry.id)) {
                favorites.set(i, entry);
            }
        }
    }

    public final void rebuildPluginLookup() {
        this.pluginChannels.clear();
        for (Object list : this.pluginCategoryChannels.values()) {
            for (Object o : (List) list) {
                ChannelEntry2 entry = (ChannelEntry2) o;
                this.pluginChannels.put(pluginChannelKey(this.sourceId, entry.id), entry);
            }
        }
    }

    public final PluginDescriptor findSource(String sourceKey) {
        return this.pluginRepository == null ? null : this.pluginRepository.findDescriptor(sourceKey);
    }

    public final ChannelGroup findCategory(String id) {
        if (id == null) {
            return null;
        }
        for (Object o : this.channels) {
            ChannelGroup group = (ChannelGroup) o;
            if (id.equals(group.id)) {
                return group;
            }
        }
        return null;
    }

    /** The current category's cached channels are listed as one group of servers. */
    public final void refreshPluginList() {
        ChannelGroup category = this.currentCategory;
        List entries = category == null ? null : (List) this.pluginCategoryChannels.get(category.id);
        ArrayList<MediaItem2> servers = new ArrayList<>();
        if (entries != null) {
            for (Object o : entries) {
                ChannelEntry2 entry = (ChannelEntry2) o;
                MediaItem2 server = new MediaItem2();
                server.setSource(entry.name);
                server.setOriginalUrl(entry.stream == null ? null : entry.stream.optString("url", null));
                server.setType("plugin");
                servers.add(server);
            }
        }
        this.iptvGroups.clear();
        if (category != null) {
            ChannelGroup group = new ChannelGroup(category.id, category.name, entries);
            group.servers = servers;
            this.iptvGroups.add(group);
        }
        // The other categories follow, empty until picked (ServersGroupClickListener).
        for (Object o : this.categoryAdapter.groups) {
            ChannelGroup other = (ChannelGroup) o;
            if (category == null || !other.id.equals(category.id)) {
                other.servers = new ArrayList<>();
                this.iptvGroups.add(other);
            }
        }
        showGroups();
    }

    // ---- Plugin source loading (replies: ChannelListCallback categories, PluginLoadCallback
    // favorites, nav_fragments.PluginLoadCallback pages and searches).
    public final boolean adultMode = false;
    public boolean stageActive;
    public CancelSignal favoriteToggleJob;
    public boolean favoriteRetryPending;
    public final HashSet favoritePluginIds = new HashSet();
    /** Pending favorite toggles by pluginChannelKey: true adds, false removes. */
    public final HashMap<String, Boolean> favoriteToggles = new HashMap<>();
    public final HashMap favoriteChannelMap = new HashMap();
    public final PluginCategoryList categoryAdapter = new PluginCategoryList();

    /** Loads the plugin's live categories; ChannelListCallback applies them. */
    public final void loadPluginCategories(String pluginId) {
        PluginCatalog catalog = this.pluginRepository;
        if (this.favoriteToggleJob != null) {
            this.favoriteToggleJob.cancel();
            this.favoriteToggleJob = null;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.channelLoad = catalog.enqueue(signal -> catalog.storeCategories(PluginCatalog.parseList(
                catalog.callPlugin(catalog.requireEndpoint(pluginId, "live"), "liveCategories", "null", signal,
                        System.nanoTime() + 30_000_000_000L)), pluginId, signal),
                new ChannelListCallback(this, pluginId, ++this.loadGeneration));
    }

    /** Loads the source's favorite channels into the plugin-favorites group (unnamed.PluginLoadCallback). */
    public final void loadPluginChannels(int requestId, String sourceKey) {
        if (this.favoriteToggleJob != null) {
            // A load is running: it repeats once it answers.
            this.favoriteRetryPending = true;
            return;
        }
        this.favoriteRetryPending = false;
        PluginCatalog catalog = this.pluginRepository;
        this.favoriteToggleJob = catalog.enqueue(signal -> {
            catalog.loadFavorites(sourceKey);
            return catalog.favorites.get(sourceKey);
        }, new unnamed.PluginLoadCallback(this, sourceKey, requestId));
    }

    /** Loads the current category's next page (or its first page again on refresh). */
    public final void loadPluginCategoryPage(boolean refresh) {
        ChannelGroup category = this.currentCategory;
        if (category == null || "plugin-favorites".equals(category.id)) {
            refreshPluginList();
            return;
        }
        if (!refresh && this.loadedCategories.contains(category.id)) {
            refreshPluginList();
            return;
        }
        PluginCategory pluginCategory = (PluginCategory) this.pluginCategories.get(category.id);
        String ref = pluginCategory == null ? "" : pluginCategory.ref;
        String cursor = refresh ? "" : (String) this.pageTokens.getOrDefault(category.id, "");
        loadPluginPage(category.id, ref, "", cursor, refresh);
    }

    /** A plugin-side search; its hits are listed as the current group. */
    public final void searchPlugin(String query) {
        this.currentCategory = new ChannelGroup("plugin-search", query, java.util.Collections.emptyList());
        loadPluginPage("plugin-search", "", query, "", true);
    }

    public final void loadPluginPage(String categoryKey, String ref, String query, String cursor, boolean refresh) {
        PluginCatalog catalog = this.pluginRepository;
        String pluginId = this.sourceId;
        if (this.categoryLoad != null) {
            ((CancelSignal) this.categoryLoad).cancel();
        }
        this.categoryLoading = true;
        updateProgressVisibility();
        this.categoryLoad = catalog.enqueue(signal -> new ChannelPager(catalog, catalog.requireEndpoint(pluginId, "live"),
                signal, System.nanoTime() + 30_000_000_000L, pluginId).page(ref, query, cursor),
                new PluginLoadCallback(this.loadGeneration, ++this.searchGeneration, this, pluginId, categoryKey, cursor, refresh));
    }

    /** A category group of the list was picked: its channels are listed (loaded first if needed). */
    public final boolean selectPluginCategory(ChannelGroup group) {
        ChannelGroup category = findCategory(group.id);
        if (category == null || this.currentCategory != null && category.id.equals(this.currentCategory.id)) {
            return false;
        }
        this.currentCategory = category;
        this.categoryAdapter.selectedId = category.id;
        loadPluginCategoryPage(false);
        return true;
    }

    /** The first saved (favorite) channel of the source, whose category is opened first. */
    public final ChannelEntry2 loadSavedPluginChannel() {
        this.pluginRepository.loadFavorites(this.sourceId);
        List saved = this.pluginRepository.favorites.get(this.sourceId);
        return saved == null || saved.isEmpty() ? null : (ChannelEntry2) saved.get(0);
    }

    /** A plugin channel of the list: resolved on the plugin pool, then played with its stream. */
    public final void openPluginChannel(ChannelEntry2 channel) {
        PluginCatalog catalog = this.pluginRepository;
        String pluginId = this.sourceId;
        this.currentChannel = channel;
        this.progressBar.setVisibility(View.VISIBLE);
        catalog.enqueue(signal -> catalog.resolveChannel(catalog.requireEndpoint(pluginId, "live"), pluginId, channel,
                false, signal, System.nanoTime() + 30_000_000_000L), new ErrorCallback2<Object>() {
            @Override
            public void onSuccess(Object value) {
                if (!isFragmentReady()) {
                    return;
                }
                updateProgressVisibility();
                Intent intent = new Intent(requireContext(), PlayerActivity.class);
                intent.putExtra("pluginPlayback", ((Plugin) value).toJson());
                intent.putExtra("videoName", channel.name);
                intent.putExtra("playerLiveStreamHint", true);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                if (isFragmentReady()) {
                    updateProgressVisibility();
                    showMessage(message);
                }
            }
        });
    }

    /** This screen has no player stage: nothing opens in place (stageActive stays false). */
    public final void openStageChannel() {
    }

    /**
     * The live TV stage's callbacks (LivePlayerController, LivePlayerListener): with no stage on
     * this screen there is nothing to restrict or to show, and stageTimer only keeps its record.
     */
    public final RecoveryWindow stageTimer = new RecoveryWindow();

    public final boolean isRestricted() {
        return false;
    }

    public final void showStageError(String message) {
    }

    public final void onPlaybackStarted() {
    }

    /** Whether the screen can still act on a tap (ActionClickListener cases 11 and 12). */
    public final boolean isUiActive() {
        return isFragmentReady();
    }

    /** This screen opens no popups of its own, so there is nothing to close before leaving. */
    public final void dismissPopups() {
    }

    /** The notice on screen, if any; this screen shows none, so it stays null. */
    public TransientNotice activeNotice;

    public final void onNoticeDismissed() {
    }

    /** The favorite marks are part of the listed groups, rebuilt by refreshPluginList. */
    public final void refreshFavoriteState() {
    }
}
