/*
 * Shows a paged, three-column grid of movies fetched over the network. The "id" and "type" extras
 * decide whether it lists all movies or those for one country or genre. loadPage is the single
 * fetch path: it checks connectivity, rejects redundant page requests, picks a loading indicator,
 * and enqueues a Retrofit call whose PageCallback receives the refresh flag and page number. The
 * fields items, loading, hasMorePages, currentPage and pendingRequest hold the paging state. The
 * adapter is built on the same items list, and the scroll listener, refresh dispatcher and
 * callback are all constructed with this activity.
 */
package com.belvevio.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.network.apis.MovieApi;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractResult;
import unnamed.AdAccess;
import unnamed.AdBannerLoader;
import unnamed.AdProvider;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AppUtils;
import unnamed.BackButtonListener;
import retrofit2.Call;
import unnamed.CategoryItem;
import unnamed.DialogUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.MovieScrollListener;
import unnamed.MultiTypeDispatcher;
import unnamed.PageCallback;
import unnamed.SectionAdapter;
import unnamed.SystemBarsController;
import unnamed.WindowUtils;
import unnamed.StatusBarUtils;

public class ItemMovieActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * The same list instance is handed to the adapter in onCreate, and loadPage reads it to decide
     * whether the screen is still empty.
     */
    public final ArrayList<CategoryItem> items = new ArrayList<>();
    public SectionAdapter adapter;
    public AdProvider settings;
    public RelativeLayout adContainer;
    public ProgressBar progressBar;
    public ShimmerFrameLayout shimmerContainer;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public GridLayoutManager layoutManager;
    public CoordinatorLayout coordinatorLayout;
    public boolean loading = false;
    /**
     * Reset to true whenever page 1 is requested, so a reload can page again after the end was
     * reached.
     */
    public boolean hasMorePages = true;
    /**
     * Starts at 0, so the first request for page 1 passes the "page <= currentPage" guard in
     * loadPage.
     */
    public int currentPage = 0;
    /**
     * Holds the latest enqueued call so it can be cancelled on a page-1 restart or in onDestroy.
     */
    public Call pendingRequest;

    public String itemId;
    public String type;

    /**
     * With true, stops and hides the shimmer placeholder. With false, hides only the bottom
     * progress bar. Callers in this class pass true and hide the progress bar themselves.
     */
    public final void setLoadingState(boolean visible) {
        if (visible) {
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void loadPage(int page, boolean refresh) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A null NetworkInfo means no active network, which counts as offline.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        // When offline, the swipe spinner and both loading indicators are cleared and the
        // no-connection message is shown. The method returns without changing loading, so a later
        // call can retry at once.
        if (!isConnected) {
            swipeLayout.setRefreshing(false);
            setLoadingState(true);
            progressBar.setVisibility(View.GONE);
            AdAccess.showNoConnection(coordinatorLayout);
            coordinatorLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Scroll-triggered loads are skipped while busy, after the last page, or for pages already loaded
        if (!refresh && (loading || !hasMorePages || page <= currentPage)) {
            return;
        }

        // A request for page 1 restarts the list: any call still in flight for an older page is
        // cancelled before the new request replaces it.
        if (page == 1) {
            hasMorePages = true;
            if (pendingRequest != null) {
                pendingRequest.cancel();
                pendingRequest = null;
            }
        }
        // loading is set before the call is enqueued, so scroll events that arrive during the
        // request are rejected by the guard above. Hiding coordinatorLayout clears any earlier
        // no-connection message.
        loading = true;
        coordinatorLayout.setVisibility(View.GONE);
        // Three cases follow. A refresh on an empty list without a swipe gesture shows the full
        // shimmer. A refresh during a swipe shows neither indicator, because the swipe spinner is
        // already visible. A scroll load shows the bottom progress bar.
        if (refresh && items.isEmpty() && !swipeLayout.isRefreshing()) {
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerContainer.startShimmer();
            progressBar.setVisibility(View.GONE);
        } else if (!refresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
        MovieApi api = ApiClient.getClient().create(MovieApi.class);
        Call<List<CategoryItem>> request;
        // The endpoint is chosen from the extras. A null or empty id lists all movies. With an id,
        // type "country" filters by country, and any other type, including null, filters by genre.
        if (TextUtils.isEmpty(itemId)) {
            request = api.getMovies(ApiParams.apiKey, page);
        } else if (TextUtils.equals(type, "country")) {
            request = api.getMovieByCountryId(ApiParams.apiKey, itemId, page);
        } else {
            request = api.getMovieByGenreId(ApiParams.apiKey, itemId, page);
        }
        pendingRequest = request;
        // The callback receives whether this was a refresh and which page was asked for, together
        // with the selector 3 and this activity.
        request.enqueue(new PageCallback(this, refresh, page, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AbstractResult.prepare(this);

        // The theme comes from the "dark" flag in the "push" preferences and must be set before
        // super.onCreate and setContentView so the inflated views use it.
        SharedPreferences prefs = getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean isDark = prefs.getBoolean("dark", false);
        setTheme(isDark ? com.belvevio.global.R.style.AppThemeDark : com.belvevio.global.R.style.AppThemeLight);

        super.onCreate(savedInstanceState);

        setContentView(com.belvevio.global.R.layout.activity_item_show);
        settings = new AdProvider(this, 0);
        
        // Missing extras read as null. A null id makes loadPage request the unfiltered movie list.
        itemId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        View contentRoot = findViewById(com.belvevio.global.R.id.content_root);
        WindowUtils.applyBasePaddingFlags(contentRoot, true, false, true);

        LinearLayout todoLayout = findViewById(com.belvevio.global.R.id.todo);
        StatusBarUtils.prepareLayout(todoLayout);
        // Logs a select_content analytics event tagged with content_type "activity" each time the
        // screen is created.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        Bundle params = AppUtils.pairBundle("item_id", "id", "item_name", "movie_activity");
        params.putString("content_type", "activity");
        instance.logEvent("select_content", params);

        shimmerContainer = findViewById(com.belvevio.global.R.id.shimmer_view_container);

        recyclerView = findViewById(com.belvevio.global.R.id.recyclerView);
        swipeLayout = findViewById(com.belvevio.global.R.id.swipe_layout);
        coordinatorLayout = findViewById(com.belvevio.global.R.id.coordinator_lyt);

        progressBar = findViewById(com.belvevio.global.R.id.item_progress_bar);
        adContainer = findViewById(com.belvevio.global.R.id.adView);

        ((TextView) findViewById(com.belvevio.global.R.id.title)).setText(getIntent().getStringExtra("title"));

        findViewById(com.belvevio.global.R.id.back).setOnClickListener(new BackButtonListener(this,16));
        layoutManager = new GridLayoutManager(this, 3);
        // Detached child views go back to the recycled pool, and with item animations off, page
        // appends do not animate existing cells. Up to 12 off-screen views are cached before
        // recycling.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(12);

        // The count check keeps spacing from being added twice. The span of 3 must match the
        // GridLayoutManager column count, or the gaps will be uneven.
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacing = WindowUtils.dpToPx(this, 2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing));
        }
        adapter = new SectionAdapter(this, 1, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MovieScrollListener(this));
        swipeLayout.setOnRefreshListener(new MultiTypeDispatcher(this,22));
        SystemBarsController.getInstance().apply(this, false);

        // The literal is on the left, so a null provider value falls through to the other banner
        // loader instead of throwing.
        if ("admobanunciospro".equals(settings.getConfig().getAdConfig().getAdProvider())) {
            AdBannerLoader.load(this, adContainer);
        } else {
            DialogUtils.loadBanner(this, adContainer);
        }
        // onCreate runs its own connectivity check. Offline, it shows the same no-connection state
        // as loadPage, but it does not touch the swipe layout.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            loadPage(1, true);
        } else {
            setLoadingState(true);
            progressBar.setVisibility(View.GONE);
            AdAccess.showNoConnection(coordinatorLayout);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // The pending call is cancelled and released, and the shimmer animation is stopped, before
        // the activity is torn down.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        if (shimmerContainer != null) {
            shimmerContainer.stopShimmer();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled here. Any other item falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
