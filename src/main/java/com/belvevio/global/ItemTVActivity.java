/*
 * Shows a three-column grid of live TV channels fetched page by page from a remote API. onCreate
 * applies a light or dark theme from a stored preference and sets up the toolbar, shimmer
 * placeholder, swipe refresh and grid. It requests page 1 only when a network connection is
 * active; otherwise it shows a no-connection message and hides the shimmer. Fetch results, swipe
 * refresh and scroll events go through TvChannelFetchCallback and RecyclerScrollListener, which
 * are handed this activity and so can reach its public list, page counter and loading flag. A
 * banner is loaded afterwards when the ad config enables ads from the admob provider.
 */
package com.belvevio.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.network.apis.LiveTvApi;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AdConfig2;
import unnamed.AdAccess;
import unnamed.AdProvider;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AppUtils;
import unnamed.BundleUtils;
import unnamed.Constants;
import unnamed.DialogUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.RecyclerScrollListener;
import unnamed.TvChannelFetchCallback;
import unnamed.TvItemAdapter;
import unnamed.WindowUtils;

public class ItemTVActivity extends AppCompatActivity {

    public RelativeLayout adView;
    public ProgressBar progressBar;
    public CoordinatorLayout coordinatorLayout;
    public RecyclerView recyclerView;
    public TvItemAdapter adapter;
    /**
     * The adapter is given this same list instance in onCreate, so entries added here and followed
     * by an adapter notification show up without building a new adapter; final keeps that link
     * from being broken by reassignment.
     */
    public final ArrayList items = new ArrayList<>();

    public boolean isLoading = false;
    /**
     * onCreate requests this first page; later requests are made by the objects that receive this
     * activity.
     */
    public int page = 1;
    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerLayout;

    // Función para cargar una página de datos
    public final void loadPage(int pageToLoad) {
        String apiKey = ApiParams.apiKey;
        // A fresh client proxy is built on each call, so loadPage holds no connection state of its
        // own between pages.
        LiveTvApi api = ApiClient.getClient().create(LiveTvApi.class);
        // enqueue is asynchronous: loadPage returns at once and the response or failure reaches
        // TvChannelFetchCallback later, on that callback's thread.
        api.getFeaturedTV(apiKey, pageToLoad).enqueue(new TvChannelFetchCallback(this));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Constants.setupActivity(this);
        SharedPreferences preferences = this.getSharedPreferences("push", Context.MODE_PRIVATE);
        // The flag lives in the "push" preferences file under "dark"; a missing key counts as
        // false and selects the light theme.
        boolean isModoNocturno = preferences.getBoolean("dark", false);
        if(isModoNocturno) setTheme(R.style.AppThemeDark);
        else setTheme(R.style.AppThemeLight);

        // The theme is set before super.onCreate and setContentView so the views inflated from the
        // layout pick it up.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_item_tv);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        // Only the light theme paints the toolbar with colorPrimary; in dark mode it keeps the
        // theme's own background.
        if(!isModoNocturno) toolbar.setBackgroundColor(colorPrimary);
        setSupportActionBar(toolbar);
        final String mTitle = this.getIntent().getStringExtra("title");
        // getSupportActionBar is non-null here because setSupportActionBar was just called; a
        // missing "title" extra leaves the bar without a title.
        getSupportActionBar().setTitle(mTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FirebaseAnalytics firebaseAnalytics;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a SELECT_CONTENT event whose item name identifies this screen as "tv_activity".
        Bundle bundle = BundleUtils.of(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "tv_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        adView = findViewById(R.id.adView);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        // The shimmer runs as a placeholder from the start; the offline branch below stops and
        // hides it.
        shimmerLayout.startShimmer();
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        swipeRefresh = findViewById(R.id.swipe_layout);
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager;
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // 12 dp is converted to pixels for the current screen density, and the spacing is computed
        // for 3 columns to match the grid's span.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, WindowUtils.dpToPx(this, 12)));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TvItemAdapter();
        new ArrayList<>();
        adapter.mcaTypeIdx = -1;
        adapter.longClickEnabled = true;
        int tipo = 2;
        adapter.spanCount = tipo;
        // Sharing the list rather than copying it is what lets later pages appear in the grid.
        adapter.items = items;
        adapter.context = this;

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all, so it is treated the same as a
        // disconnected one.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            this.loadPage(page);
        } else {
            // Offline, no request is made; the shimmer is stopped and removed and the coordinator
            // layout is made visible so the no-connection message has somewhere to appear.
            AdAccess.showNoConnection(coordinatorLayout);
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // The same callback class that handles fetch results is also the swipe-to-refresh
        // listener.
        swipeRefresh.setOnRefreshListener(new TvChannelFetchCallback(this));

        AdProvider adProvider = new AdProvider(this, 0);
        AdConfig2 adConfig = adProvider.getConfig().getAdConfig();
        String status = adConfig.getAdsEnabled();
        // Ads are enabled only when the config value is exactly the string "1"; any other value
        // skips the banner.
        if (status.equals("1")) {
            String nombrePublicidad = adConfig.getAdProvider();
            // The provider name is matched case-insensitively for "admob" only; the other names
            // are compared exactly.
            if (nombrePublicidad.equalsIgnoreCase("admob")) {
                DialogUtils.loadBanner(this, adView);
            } else if(nombrePublicidad.equals("startApp")){
            } else if (nombrePublicidad.equals("fan")){
            }

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes this screen and returns to the previous one.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
