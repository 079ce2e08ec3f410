/*
 * Runs a live search screen that starts on genre shortcuts and featured titles and, once the user
 * types, shows results split into a horizontal events row and a vertical media list. onCreate
 * binds views, ads, adapters and genres, and ends with loadHome, which fetches featured titles
 * with an empty query. startSearch and loadMore both go through loadSearchResults, whose
 * SearchPageCallback gets a request token. applyResults then draws the result, error, offline or
 * empty state from mediaItems, eventItems and the status flags. Stop and destroy cancel the
 * running call, and restart resumes an interrupted load.
 */
package com.belvevio.global;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.network.apis.SearchApiDos;
import com.belvevio.global.network.model.CommonModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;

import unnamed.Genre;
import unnamed.ScrollRunnable;
import unnamed.CommonListener;
import unnamed.NavClickListener;
import unnamed.MapViews;
import unnamed.ApiParams;
import unnamed.CategoryListener;
import unnamed.AdBannerLoader;
import unnamed.ModelMapper;
import unnamed.MediaAdapter;
import unnamed.AdManager;
import unnamed.ServerHolder;
import unnamed.GenreAdapter;
import unnamed.ApiClientFactory;
import unnamed.SearchPageCallback;
import unnamed.RowLoader;
import unnamed.DispatchTask2;
import unnamed.SearchTextWatcher;
import unnamed.SystemBarsController;
import unnamed.DialogUtils;
import unnamed.AdProvider;
import unnamed.AppUtils;
import unnamed.AdAccess;
import unnamed.WindowUtils;
import unnamed.NoOpItemsCallback;
import unnamed.EventsSnapHelper;
import unnamed.SearchCallback;
import unnamed.SearchHistoryStore;
import unnamed.VideoItem;

/*
    Search screen with genre shortcuts, featured titles and search results
    split into media and events sections.
*/
@SuppressWarnings("deprecation")
public class SearchRealTimeActivity extends AppCompatActivity implements CategoryListener{
    public RecyclerView movieList;
    public ImageButton exitButton,clearButton;
    public MediaAdapter mediaAdapter;
    public EditText searchBox;
    public View progressBar,contentProgressBar;
    public TextView messageText,titleText,emptyTitle,eventsSectionTitle,movieSectionTitle;
    public LinearLayout searchContainer;
    public RecyclerView genreList,eventsList;
    public NestedScrollView resultsScroll;
    public ServerHolder eventsAdapter;
    public LinearLayout genreSection, eventsSection;
    public CoordinatorLayout stateLayout;
    public RelativeLayout adContainer;
    /**
     * Genre shortcuts built in onCreate from AdAccess.genres and handed to the GenreAdapter.
     */
    public final ArrayList<VideoItem> genreItems = new ArrayList<>();
    /**
     * featuredItems feeds showFeatured, and mediaItems and eventItems feed applyResults; media
     * entries are mapped through ModelMapper.toItem before they reach the adapter.
     */
    public final ArrayList<CommonModel> featuredItems = new ArrayList<>();
    public final ArrayList<CommonModel> mediaItems = new ArrayList<>();
    public final ArrayList eventItems = new ArrayList<>();

    /**
     * Empty means no search is active: loadMore refuses to page, and onRestart reloads the
     * featured home instead of a search.
     */
    public String lastQuery = "";
    /**
     * Set while a next page is requested; loadMore ignores calls until it clears, and onRestart
     * clears it itself before retrying.
     */
    public boolean isLoadingMore;
    public boolean isMoreAvailable;
    /**
     * Set when a fresh search's first page is requested. loadMore does nothing while it is set,
     * and together with initialLoaded it keeps applyResults from showing an empty state for two
     * empty lists.
     */
    public boolean initialLoadPending;
    public boolean initialLoaded;
    /**
     * When set, loadHome shows featuredItems at once instead of fetching them.
     */
    public boolean featuredReady;
    /**
     * searchFailed is cleared by each fresh request; applyResults shows the error or offline state
     * only when both it and searchCompleted are set.
     */
    public boolean searchFailed;
    public boolean searchCompleted;
    /**
     * Last page of the current search; loadMore asks for pageIndex + 1, so after startSearch sets
     * 1 the next request is for page 2.
     */
    public int pageIndex;
    public SearchApiDos searchApi;
    public AdManager adLoader;

    // requestCounter is incremented per request and its value handed to the search callback
    public static final int NONE = 0x0000;
    public int loadedPage = NONE;
    /**
     * loadHome and startSearch pre-increment it to get a new token, while loadMore reuses the
     * current value, so every page of one search carries the same token.
     */
    public int requestCounter = NONE;

    // pending deferred search and the current search call
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DispatchTask2 pendingSearch;
    /**
     * Replaced on every request, so onStop and onDestroy cancel only the newest call.
     */
    public Call searchCall;
    /** The search history an opened event is written to (CallbackHolder.onEventParsed). */
    public SearchHistoryStore historyStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_real_time);

        searchContainer =  findViewById(R.id.contenedorBuscar);
        // Fails right away with a clear message, since the container is needed for the inset
        // padding below.
        if (searchContainer == null) {
            throw new NullPointerException("contenedorBuscar not found in layout");
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "search_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        AdProvider adProvider = new AdProvider(this, NONE);
        // Sets a transparent status bar and a dark blue navigation bar, with both colors resolved
        // against the current theme.
        WindowUtils.setSystemBarColors(getWindow(), getResources().getColor(R.color.transparent, getTheme()), getResources().getColor(R.color.oscuro_azul, getTheme()));
        // window insets for the search bar and the content root
        WindowUtils.applyBasePadding(searchContainer);
        WindowUtils.applyBasePaddingFlags(findViewById(R.id.content_root), true, false, true);
        // initialization of the layout items bindings
        exitButton =  findViewById(R.id.exit);
        clearButton =  findViewById(R.id.clean);
        searchBox =  findViewById(R.id.busqueda);
        movieList =  findViewById(R.id.movie_rv);
        eventsList =  findViewById(R.id.events_rv);
        genreList =  findViewById(R.id.genre_rv);
        resultsScroll =  findViewById(R.id.scrollList);
        genreSection =  findViewById(R.id.genre_section);
        eventsSection =  findViewById(R.id.events_section);
        progressBar =  findViewById(R.id.item_progress_bar);
        contentProgressBar =  findViewById(R.id.progressBarContent);
        messageText =  findViewById(R.id.info);
        titleText =  findViewById(R.id.title_tv);
        emptyTitle =  findViewById(R.id.empty_state_title);
        eventsSectionTitle =  findViewById(R.id.events_section_title);
        movieSectionTitle =  findViewById(R.id.movie_section_title);
        stateLayout =  findViewById(R.id.coordinator_lyt);
        adContainer = findViewById(R.id.adView);

        // adType returns an empty string when the configuration is missing, so that case takes the
        // standard banner branch; the named provider also initializes the Mobile Ads SDK after its
        // loader.
        if ("admobanunciospro".equals(adType(adProvider))){
            AdBannerLoader.load(this, adContainer);
            MobileAds.initialize(this);
        }else {
            AdBannerLoader.loadBanner(this, adContainer);
        }
        // setting up the search api implementation
        searchApi = ApiClientFactory.createService().create(SearchApiDos.class);
        adLoader = AdManager.getInstance(this);
        historyStore = new SearchHistoryStore(this);
        // events arranged in a horizontal row
        eventsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list's size may change with its content, and nested scrolling is off so the outer
        // NestedScrollView does the scrolling; its scroll listener is set further down.
        eventsList.setHasFixedSize(false);
        eventsList.setNestedScrollingEnabled(false);
        // no overscroll effect on the edges
        eventsList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A CommonListener bound to this activity serves the events adapter, and another instance
        // becomes the scroll listener on resultsScroll.
        eventsAdapter = new ServerHolder(this, new CommonListener (this));
        eventsList.setAdapter(eventsAdapter);
        new EventsSnapHelper().attachToRecyclerView(eventsList);
        movieList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        movieList.setHasFixedSize(false);
        movieList.setNestedScrollingEnabled(false);
        mediaAdapter = new MediaAdapter(this);
        // Media item clicks reach onItemClick, since this activity implements CategoryListener.
        mediaAdapter.listener = this;
        movieList.setAdapter(mediaAdapter);
        // in-screen category shortcuts
        genreList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        genreList.setNestedScrollingEnabled(false);
        GenreAdapter genreAdapter = new GenreAdapter(this, genreItems, "home");
        genreList.setAdapter(genreAdapter);
        // event listeners
        clearButton.setOnClickListener(new NavClickListener(this, 0));
        exitButton.setOnClickListener(new NavClickListener(this, 1));
        searchBox.addTextChangedListener(new SearchTextWatcher(this, 3));
        resultsScroll.setOnScrollChangeListener(new CommonListener (this));
        List<Genre> sourceGenres = AdAccess.genres;
        // A null genre list leaves the shortcut row empty; each genre becomes a VideoItem with its
        // id, name and image URL.
        if (sourceGenres != null) {
            for (Genre genre : sourceGenres) {
                VideoItem item = new VideoItem();
                item.setId(genre.getGenreId());
                item.setTitle(genre.getName());
                item.setImageUrl(genre.getImageUrl());
                genreItems.add(item);
            }
        }
        // pre-loading an ad in advance
        adLoader.load(false, new NoOpItemsCallback());
        SystemBarsController.getInstance().apply(this, false);
        // Runs last, after searchApi and every view used by loadHome are assigned.
        loadHome();
    }

    /**
     * Shows the idle screen: cached featured titles when featuredReady is set, otherwise a
     * full-screen spinner while page 1 of an empty query is fetched. The call gets a fresh token
     * (for example, counter 4 becomes token 5), and SearchCallback receives it together with this
     * activity.
     */
    public final void loadHome() {
        // genres stay visible while idle
        genreSection.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.search_idle_title));

        if (featuredReady) {
            showFeatured();
            return;
        }

        // Hiding the results and state views leaves only the spinner, which onRestart also checks
        // to know this load was cut off.
        contentProgressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        resultsScroll.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);

        int requestToken = ++requestCounter;
        searchCall = searchApi.getSearchData(ApiParams.secondaryApiKey, "", 1);
        searchCall.enqueue(new SearchCallback(this, requestToken, 9));
    }

    /** The configured ad type; none when no configuration is stored. */
    public static String adType(AdProvider adProvider) {
        // Any RuntimeException along the getter chain, such as a missing config object, yields the
        // empty string.
        try {
            return adProvider.getConfig().getAdConfig().getAdProvider();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A fresh search for query (SearchTextWatcher, after the typing pause). */
    public final void startSearch(String query) {
        // Resets paging for the new query: page 1, more pages assumed and not yet completed, with
        // the spinner replacing any visible results or state.
        lastQuery = query;
        pageIndex = 1;
        isMoreAvailable = true;
        searchCompleted = false;
        contentProgressBar.setVisibility(View.VISIBLE);
        resultsScroll.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        // Pre-increments the counter so this search's token differs from every earlier load.
        loadSearchResults(query, ++requestCounter, 1, false);
    }

    /** Next page of the current search, asked for when the results are scrolled near their end. */
    public final void loadMore() {
        // Stops when a page is already loading, the last page was reached, no query is active or
        // the first page is still pending. For example, with pageIndex 2 a call that passes these
        // checks asks for page 3 under the same token.
        if (isLoadingMore || !isMoreAvailable || lastQuery.isEmpty() || initialLoadPending) {
            return;
        }
        loadSearchResults(lastQuery, requestCounter, pageIndex + 1, true);
    }

    /**
     * Draws featuredItems as the media list with the featured heading and the genres visible, and
     * clears the events row; with no featured entries it falls back to showBrowseEmpty.
     */
    public final void showFeatured() {
        genreSection.setVisibility(View.VISIBLE);
        eventsSection.setVisibility(View.GONE);
        eventsAdapter.submitList(new ArrayList<>());
        ArrayList adapterItems = new ArrayList<>();
        if (featuredItems != null) {
            for (CommonModel item : featuredItems) {
                adapterItems.add(ModelMapper.toItem(item));
            }
        }
        if (adapterItems.isEmpty()) {
            showBrowseEmpty();
            return;
        }

        movieSectionTitle.setVisibility(View.VISIBLE);
        movieSectionTitle.setText(getString(R.string.search_featured_section_title));
        messageText.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        resultsScroll.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentProgressBar.setVisibility(View.GONE);
        mediaAdapter.setItems(adapterItems);
    }

    /**
     * Empty idle state: shows the browse message in the state layout, clears both lists and keeps
     * the genre shortcuts visible, leaving the title text unchanged.
     */
    public final void showBrowseEmpty() {
        progressBar.setVisibility(View.GONE);
        contentProgressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        emptyTitle.setText(getString(R.string.search_browse_empty_title));
        messageText.setText(getString(R.string.search_browse_empty_message));
        resultsScroll.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        genreSection.setVisibility(View.VISIBLE);
        eventsSection.setVisibility(View.GONE);
        eventsAdapter.submitList(new ArrayList<>());
        movieSectionTitle.setVisibility(View.GONE);
        mediaAdapter.setItems(new ArrayList<>());
    }

    /**
     * Starts one page request for query. A next-page load sets isLoadingMore and shows the small
     * bottom spinner, while a first-page load marks initialLoadPending and clears searchFailed.
     * The page callback receives the token, query, page and loadMore flag to process the answer.
     */
    public final void loadSearchResults(String query, int requestToken, int pageToLoad, boolean loadMore) {
        if (loadMore) {
            isLoadingMore = true;
            progressBar.setVisibility(View.VISIBLE);
        } else {
            initialLoadPending = true;
            searchFailed = false;
        }

        searchCall = searchApi.getSearchData(ApiParams.secondaryApiKey, query, pageToLoad);
        searchCall.enqueue(new SearchPageCallback(this, requestToken, query, loadMore, pageToLoad, 2));
    }

    /**
     * Static entry that takes the activity as a parameter; it renders only from the activity's
     * lists and flags, and loadedFromStart scrolls the results back to the top.
     */
    public static void applyResults(SearchRealTimeActivity activity, String query, boolean loadedFromStart) {
        ArrayList eventItems = activity.eventItems;
        ArrayList<CommonModel> mediaItems = activity.mediaItems;
        // Two empty lists change nothing while a first page is pending or already loaded, so the
        // empty, error and offline states below are reached only when both flags are false.
        if ((activity.initialLoadPending || activity.initialLoaded) && mediaItems.isEmpty() && eventItems.isEmpty()) {
            return;
        }

        if (!mediaItems.isEmpty() || !eventItems.isEmpty()) {
            // Every media entry is mapped, so adapterItems has as many entries as mediaItems.
            ArrayList adapterItems = new ArrayList<>();
            if (mediaItems != null) {
                for (CommonModel item : mediaItems) {
                    adapterItems.add(ModelMapper.toItem(item));
                }
            }
            if (adapterItems.isEmpty() && (eventItems == null || eventItems.isEmpty())) {
                activity.showEmpty(query);
                return;
            }

            activity.progressBar.setVisibility(View.GONE);
            activity.contentProgressBar.setVisibility(View.GONE);
            activity.titleText.setText(activity.getString(R.string.search_results_title, query));
            activity.messageText.setVisibility(View.GONE);
            activity.stateLayout.setVisibility(View.GONE);
            activity.resultsScroll.setVisibility(View.VISIBLE);
            activity.genreSection.setVisibility(View.GONE);

            // Posted so the scroll runs after this method returns and the lists have been updated.
            if (loadedFromStart) {
                activity.resultsScroll.post(new ScrollRunnable(activity, 0));
            }

            // The events row appears only when there are events, and its heading carries the
            // count; for example, 3 events give a count of 3.
            activity.eventsSection.setVisibility(eventItems != null && !eventItems.isEmpty() ? View.VISIBLE : View.GONE);
            activity.eventsSectionTitle.setText(activity.getString(R.string.search_results_events_section_title_with_count, eventItems == null ? 0 : eventItems.size()));
            RowLoader eventsRowLoader = activity.eventsAdapter;
            // Submits a copy, so later changes to eventItems do not alter the list handed to the
            // differ.
            eventsRowLoader.differ.submitList(eventItems == null ? new ArrayList<>() : new ArrayList<>(eventItems), new ScrollRunnable(activity, 1));

            // With 0 media and 2 events only the events row shows, because the media heading hides
            // when adapterItems is empty.
            activity.movieSectionTitle.setVisibility(adapterItems.isEmpty() ? View.GONE : View.VISIBLE);
            activity.movieSectionTitle.setText(activity.getString(R.string.search_results_media_section_title_with_count, adapterItems.size()));
            activity.mediaAdapter.setItems(adapterItems);
        } else {
            // Empty lists after a completed, failed search show the error state with a live
            // connection and the offline state without one; any other empty outcome shows the
            // no-results state.
            if (activity.searchFailed && activity.searchCompleted) {
                if (activity.isNetworkAvailable()) {
                    String message = activity.getString(R.string.search_error_state_message);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.contentProgressBar.setVisibility(View.GONE);
                    activity.resultsScroll.setVisibility(View.GONE);
                    activity.stateLayout.setVisibility(View.VISIBLE);
                    activity.messageText.setVisibility(View.VISIBLE);
                    activity.genreSection.setVisibility(View.GONE);
                    activity.emptyTitle.setText(activity.getString(R.string.search_error_state_title));
                    activity.messageText.setText(message);
                    activity.eventsSection.setVisibility(View.GONE);
                    activity.eventsAdapter.submitList(new ArrayList<>());
                    activity.movieSectionTitle.setVisibility(View.GONE);
                    activity.mediaAdapter.setItems(new ArrayList<>());
                    return;
                }
                activity.showOffline(query);
                return;
            }

            activity.showEmpty(query);
        }
    }

    /**
     * True only when an active network exists and reports connected; getActiveNetworkInfo is null
     * with no network, which gives false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Offline state for query: clears the spinners and both lists, hides the genre shortcuts and
     * shows the offline title and message.
     */
    public final void showOffline(String query) {
        progressBar.setVisibility(View.GONE);
        contentProgressBar.setVisibility(View.GONE);
        resultsScroll.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        genreSection.setVisibility(View.GONE);
        titleText.setText(getString(R.string.search_results_title, query));
        emptyTitle.setText(getString(R.string.search_offline_state_title));
        messageText.setText(getString(R.string.search_offline_state_message));
        eventsSection.setVisibility(View.GONE);
        eventsAdapter.submitList(new ArrayList<>());
        movieSectionTitle.setVisibility(View.GONE);
        mediaAdapter.setItems(new ArrayList<>());
    }

    /**
     * No-results state for query; unlike showOffline, it keeps the genre shortcuts visible.
     */
    public final void showEmpty(String query) {
        progressBar.setVisibility(View.GONE);
        contentProgressBar.setVisibility(View.GONE);
        titleText.setText(getString(R.string.search_results_title, query));
        resultsScroll.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        genreSection.setVisibility(View.VISIBLE);
        emptyTitle.setText(getString(R.string.search_empty_state_title));
        messageText.setText(getString(R.string.search_no_results_combined));
        eventsSection.setVisibility(View.GONE);
        eventsAdapter.submitList(new ArrayList<>());
        movieSectionTitle.setVisibility(View.GONE);
        mediaAdapter.setItems(new ArrayList<>());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up action closes the screen and is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds back the deferred search and cancels the running call, so no result updates the
     * screen while it is stopped.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // removeCallbacks keeps pendingSearch set, and onRestart relies on that to post it again.
        if (pendingSearch != null) {
            mainHandler.removeCallbacks(pendingSearch);
        }
        // A call that is already cancelled is left alone; cancelling an enqueued Retrofit call
        // makes its callback's onFailure run.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
    }

    /**
     * Starts again the deferred search that onStop held back, or the search, featured or
     * next-page load that onStop cancelled while its spinner was shown.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        // Checks in priority order: a held-back deferred search first, then a cut-off first-page
        // or featured load, which is recognized by the visible full-screen spinner.
        if (pendingSearch != null) {
            mainHandler.post(pendingSearch);
        } else if (contentProgressBar.getVisibility() == View.VISIBLE) {
            // An empty lastQuery means the featured home was loading.
            if (lastQuery.isEmpty()) {
                loadHome();
            } else {
                startSearch(lastQuery);
            }
        } else if (isLoadingMore) {
            // Cleared first because loadMore returns early while isLoadingMore is set.
            isLoadingMore = false;
            loadMore();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pendingSearch != null) {
            mainHandler.removeCallbacks(pendingSearch);
            // Also drops the reference, unlike onStop, since no restart follows.
            pendingSearch = null;
        }
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
    }

    @Override
    public final void onItemClick(CommonModel object) {
        if (object == null) {return;}

        // A value of "1" from getIsTvSeries opens the series details, and any other value,
        // including null, opens movie details. The flags clear activities above an existing
        // instance and allow starting a new task.
        String type = "1".equals(object.getIsTvSeries()) ? "tvseries" : "movie";
        Intent intent = MapViews.createDetailsIntent(this, type, object.getVideoId(), null, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
