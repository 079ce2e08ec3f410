/*
 * Shows a paged, three-column grid of TV series fetched over the network, following the same
 * paging pattern as the movie list with a few differences. Here the theme is always dark, there is
 * a single unfiltered series endpoint, three loader views are used in place of a shimmer, and
 * PageCallback receives selector 4. loadPage checks connectivity, applies the guard based on
 * loading, hasMorePages and currentPage, shows a loader and enqueues the request. The adapter
 * shares the items list, and the scroll listener, refresh dispatcher and callback are all
 * constructed with this activity.
 */
package com.belvevio.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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

import com.belvevio.global.network.apis.TvSeriesApi;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AbstractResult;
import unnamed.AdAccess;
import unnamed.AdBannerLoader;
import unnamed.AdProvider;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AppUtils;
import unnamed.BackButtonListener;
import retrofit2.Call;
import unnamed.DialogUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.MultiTypeDispatcher;
import unnamed.PageCallback;
import unnamed.SectionAdapter;
import unnamed.SeriesScrollListener;
import unnamed.SystemBarsController;
import unnamed.WindowUtils;
import unnamed.StatusBarUtils;
import androidx.core.content.ContextCompat;

public class ItemSeriesActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Declared with a raw type, so its element type is not checked here. The same list is given to
     * the adapter and tested for emptiness in loadPage.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SectionAdapter adapter;
    public AdProvider settings;
    public RelativeLayout adContainer;
    public SwipeRefreshLayout swipeLayout;
    public CoordinatorLayout coordinatorLayout;
    /**
     * These three views together make up the first-load placeholder. loadPage shows all three, and
     * setLoadingState hides the first two.
     */
    public View relativeLoader;
    public View progressLoader;
    public View contentLoader;
    public ProgressBar progressBar;
    public boolean loading = false;
    public boolean hasMorePages = true;
    /**
     * Starts at 0, so the page-1 request from onCreate is not blocked by the "page <= currentPage"
     * check.
     */
    public int currentPage = 0;
    public Call pendingRequest;

    /**
     * state is VISIBLE only in the true branch, so true hides the relative and progress loaders
     * but leaves contentLoader visible. False sets the bottom progress bar to GONE.
     */
    public final void setLoadingState(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;

        if (visible) {
            relativeLoader.setVisibility(View.GONE);
            progressLoader.setVisibility(View.GONE);
            contentLoader.setVisibility(state);
        } else {
            progressBar.setVisibility(state);
        }
    }

    public final void loadPage(int page, boolean forceReload) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean hasConnection = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        // When offline, the method returns before loading is set, so a later call is free to retry
        // once a network is available.
        if (!hasConnection) {
            swipeLayout.setRefreshing(false);
            setLoadingState(true);
            progressBar.setVisibility(View.GONE);
            AdAccess.showNoConnection(coordinatorLayout);
            coordinatorLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Scroll-triggered loads are skipped while busy, after the last page, or for pages already loaded
        if (!forceReload && (loading || !hasMorePages || page <= currentPage)) {
            return;
        }

        // Cancelling here keeps a response for an older page from being enqueued alongside the
        // restarted page-1 request.
        if (page == 1) {
            hasMorePages = true;
            if (pendingRequest != null) {
                pendingRequest.cancel();
                pendingRequest = null;
            }
        }
        loading = true;
        coordinatorLayout.setVisibility(View.GONE);
        // The full-screen loader appears only on a forced load with no items and no swipe gesture.
        // A scroll load uses the bottom progress bar instead, and a swipe refresh relies on the
        // swipe spinner.
        if (forceReload && items.isEmpty() && !swipeLayout.isRefreshing()) {
            relativeLoader.setVisibility(View.VISIBLE);
            progressLoader.setVisibility(View.VISIBLE);
            contentLoader.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (!forceReload) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only the page number varies between requests, because this screen has no country or
        // genre filter.
        Call request = ApiClient.getClient().create(TvSeriesApi.class)
                .getTvSeries(ApiParams.apiKey, page);
        pendingRequest = request;
        request.enqueue(new PageCallback(this, forceReload, page, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AbstractResult.prepare(this);

        // The theme is fixed to dark and set before super.onCreate so the layout inflates with it.
        // There is no preference lookup here.
        setTheme(com.belvevio.global.R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(com.belvevio.global.R.layout.activity_item_series);
        settings = new AdProvider(this, 0);
        LinearLayout todoLayout = findViewById(com.belvevio.global.R.id.todo);
        View contentRoot = findViewById(com.belvevio.global.R.id.content_root);
        WindowUtils.applyBasePaddingFlags(contentRoot, true, false, true);
        StatusBarUtils.prepareLayout(todoLayout);
        // The status bar colour is set directly after the shared bar helpers run.
        // SystemBarsController.apply is called later in onCreate.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, com.belvevio.global.R.color.gris_oscuro_status_bar));
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        Bundle params = AppUtils.pairBundle("item_id", "id", "item_name", "series_activity");
        params.putString("content_type", "activity");
        instance.logEvent("select_content", params);
        recyclerView = findViewById(com.belvevio.global.R.id.recyclerView);
        swipeLayout = findViewById(com.belvevio.global.R.id.swipe_layout);
        coordinatorLayout = findViewById(com.belvevio.global.R.id.coordinator_lyt);
        progressBar = findViewById(com.belvevio.global.R.id.item_progress_bar);
        adContainer = findViewById(com.belvevio.global.R.id.adView);
        relativeLoader = findViewById(com.belvevio.global.R.id.relativeCarga);
        progressLoader = findViewById(com.belvevio.global.R.id.progressCarga);
        contentLoader = findViewById(com.belvevio.global.R.id.cargaContenido);
        ((TextView) findViewById(com.belvevio.global.R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(com.belvevio.global.R.id.back).setOnClickListener(new BackButtonListener(this,17));
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(12);

        // The count check keeps spacing from stacking. The decoration's span of 3 is tied to the
        // three-column GridLayoutManager above.
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacing = WindowUtils.dpToPx(this, 2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing));
        }
        adapter = new SectionAdapter(this, 1, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SeriesScrollListener(this));
        swipeLayout.setOnRefreshListener(new MultiTypeDispatcher(this,23));
        SystemBarsController.getInstance().apply(this, false);

        // The comparison is null-safe, so any other provider value, including null, uses the
        // DialogUtils banner.
        if ("admobanunciospro".equals(settings.getConfig().getAdConfig().getAdProvider())) {
            AdBannerLoader.load(this, adContainer);
        } else {
            DialogUtils.loadBanner(this, adContainer);
        }
        // Offline at creation, the screen goes straight to the no-connection state without calling
        // loadPage.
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
        // Unlike the movie screen, there is no shimmer to stop here. Only the pending call is
        // cancelled and released.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this screen. Other menu items go to the default handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
