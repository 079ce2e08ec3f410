/*
 * Shows the user's favourites in a three-column grid, fetched page by page through FavouriteApi.
 * onCreate wires the views, the grid, pull-to-refresh and a scroll listener, then picks one of
 * three start states. With no network it shows the no-connection state, and with a null user id it
 * shows a login-needed empty state. Otherwise it requests page currentPage, which is 1. Results go
 * to a TaggedDelegate holding this activity, and the list, the loading flag and currentPage are
 * public fields that those helpers can reach through it.
 */
package com.belvevio.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.network.apis.FavouriteApi;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AdBannerLoader;
import unnamed.TaggedDelegate;
import unnamed.AdProvider;
import unnamed.ApiClient;
import unnamed.AdAccess;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BackButtonListener;
import unnamed.DialogUtils;
import unnamed.FavoritesScrollListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.ApiParams;
import unnamed.MultiTypeDispatcher;
import unnamed.SectionAdapter;
import unnamed.WindowUtils;

/**
 * Muestra la lista de favoritos guardados por el usuario.
 */
public class FavoritosActivity extends AppCompatActivity {
    // Lista y adaptador.
    public SectionAdapter favoritesAdapter;
    /**
     * The adapter is built over this same list instance, and the field is final, so the grid and
     * any code that adds entries always share one list.
     */
    public final ArrayList favorites = new ArrayList();
    public RecyclerView recyclerView;

    // UI.
    public ProgressBar itemProgressBar;
    public ProgressBar loadingProgress;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout adView;
    public RelativeLayout contentLoading;
    public SwipeRefreshLayout swipeLayout;

    // Control de paginacion.
    public boolean loading = false;
    /**
     * Page numbers start at 1, and the first request in onCreate sends this value.
     */
    public int currentPage = 1;
    /**
     * onCreate overwrites this with the result of getUserId, which may be null. The null check
     * further down picks the login-needed state.
     */
    public String userToken = "";

    // Estado.
    public AdProvider menuHelper;
    // Valores por defecto.
    public static final int DEFAULT_VALUE = 0;

    /**
     * The request is asynchronous. It sends the API key, the user id and the page, and the
     * response goes to the delegate. This method changes neither loading nor currentPage, so
     * whoever calls it for the next page must do that.
     */
    public final void loadFavorites(int pageNumber, String userId) {
        ApiClient.getInstance().create(FavouriteApi.class).getFavoriteList(ApiParams.apiKey, userId, pageNumber).enqueue(new TaggedDelegate(this, 14));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        // The status bar colour is read with the current theme and applied before the layout is
        // inflated.
        getWindow().setStatusBarColor(getResources().getColor(R.color.gris_oscuro_status_bar, getTheme()));

        setContentView(R.layout.activity_favorite);

        // This must be created here, because the ad step at the end of onCreate reads the ad
        // provider from its config.
        menuHelper = new AdProvider(this, 0);

        // Analítica mínima de apertura.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id",
                FirebaseAnalytics.Param.ITEM_NAME, "favorite_activity");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // resources
        loadingProgress = findViewById(R.id.progressCarga);
        contentLoading = findViewById(R.id.cargaContenido);
        swipeLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        itemProgressBar = findViewById(R.id.item_progress_bar);
        adView = findViewById(R.id.adView);

        ((ImageButton) findViewById(R.id.back)).setOnClickListener(new BackButtonListener(this, 8));

        // User ID
        userToken = AppUtils2.getUserId(this);

        // preparing list
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The span of 3 matches the 3 columns given to the spacing decoration. Spacing is 0 dp, so
        // items sit with no gap.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, WindowUtils.dpToPx(this, 0)));
        recyclerView.setNestedScrollingEnabled(false);
        favoritesAdapter = new SectionAdapter(this, 1, favorites);
        recyclerView.setAdapter(favoritesAdapter);
        recyclerView.addOnScrollListener(new FavoritesScrollListener(this));

        // Swipe REFRESH
        swipeLayout.setOnRefreshListener(new MultiTypeDispatcher(this, 13));

        // data fetching
        NetworkInfo ni = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check has to
        // come before isConnected.
        if (ni != null && ni.isConnected()) {
            if (userToken == null) {
                AdAccess.showEmptyState(coordinatorLayout,
                        getString(R.string.login_first),
                        getString(R.string.state_subtitle_favorites));
                // Both failure branches hide the spinner and show the content and coordinator
                // layouts, so the message placed in the coordinator can be seen.
                loadingProgress.setVisibility(View.GONE);
                contentLoading.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            } else {
                loadFavorites(currentPage, userToken);
            }
        } else {
            AdAccess.showNoConnection(coordinatorLayout);
            loadingProgress.setVisibility(View.GONE);
            contentLoading.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // Anuncios.
        if ("admobanunciospro".equals(menuHelper.getConfig().getAdConfig().getAdProvider())) {
            AdBannerLoader.load(this, adView);
        } else {
            DialogUtils.loadBanner(this, adView);
        }
    }

}
