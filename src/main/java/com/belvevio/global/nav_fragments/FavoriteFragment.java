/*
 * Builds the favorites screen: it binds the views, sets up a three-column grid whose
 * SectionAdapter is built around the shared items list, and attaches scroll and pull-to-refresh
 * listeners that each receive the fragment itself, so its public fields are reachable from them.
 * After setup it checks connectivity and the stored user id, then either shows an empty state or
 * requests the first page through FavouriteApi, with the response going to a
 * FavoriteFragmentCallback. Finally it sets up the banner area, either through AdBannerLoader or
 * by building a BannerAd in adContainer.
 */
package com.belvevio.global.nav_fragments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.apis.FavouriteApi;
import com.zenvovel.ads.banner.BannerAd;

import java.util.ArrayList;

import unnamed.GridSpacingItemDecoration;
import unnamed.AdConfig2;
import unnamed.ConfigCache;
import unnamed.ApiParams;
import unnamed.AdBannerLoader;
import unnamed.AdImpressionTracker;
import unnamed.WindowUtils;
import unnamed.FloatProperty;
import unnamed.ClickDispatcher;
import unnamed.AdAccess;
import unnamed.AdProvider;
import unnamed.FavoriteFragmentCallback;
import unnamed.FavoriteScrollListener;
import unnamed.ApiClient;
import unnamed.AppUtils2;
import unnamed.SectionAdapter;

public class FavoriteFragment extends Fragment {

   public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public SwipeRefreshLayout refreshLayout;
 public SectionAdapter adapter;
        /**
         * Final, so the list object stays the one handed to the SectionAdapter constructor in
         * onViewCreated.
         */
        public final ArrayList items = new ArrayList<>();
        public ProgressBar loadingBar, itemProgressBar;
       public boolean isLoadingMore = false;
    /**
     * Page number sent with each favorites request, starting at 1.
     */
    public int page = 1;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Overwritten in onViewCreated by AppUtils2.getUserId; only a null result there leads to the
     * login-first state, while this empty default or any other string goes on to loadFavorites.
     */
    public String sessionToken = "";
    public RelativeLayout loadingLayout, fullScreenBar;
    public MainActivity activity;
 public RelativeLayout adContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails with ClassCastException if the fragment is hosted by any activity other
        // than MainActivity.
        activity = (MainActivity) getActivity();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favorite, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.favorite));
        loadingLayout = view.findViewById(R.id.relativeCarga);
        loadingBar = view.findViewById(R.id.progressCarga);
        contentLayout = view.findViewById(R.id.cargaContenido);
        fullScreenBar = view.findViewById(R.id.fullScreenBar);
        ImageView actionImage = (ImageView) view.findViewById(R.id.buscar);
        actionImage.setOnClickListener(new ClickDispatcher(this,5));
       FloatProperty.applyToRelative(fullScreenBar);
        new ConfigCache();

        refreshLayout = view.findViewById(R.id.swipe_layout);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        itemProgressBar = view.findViewById(R.id.item_progress_bar);
        adContainer = view.findViewById(R.id.adView);


        sessionToken = AppUtils2.getUserId(getContext());

        recyclerView = view.findViewById(R.id.recyclerView);

        // Three columns; the spacing decoration below must be given the same span count to lay out
        // evenly.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The spacing argument is computed from 0 dp.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, WindowUtils.dpToPx(getActivity(),0)));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new SectionAdapter(getContext(), 1, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new FavoriteScrollListener(this));

        refreshLayout.setOnRefreshListener(new FavoriteFragmentCallback(this));

        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // comes before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Offline: the loading views are hidden and the content area is shown with the no-internet
        // state, and no request is sent.
        if (networkInfo == null || !networkInfo.isConnected()) {
           AdAccess.showNoInternet(coordinatorLayout);
            loadingLayout.setVisibility(android.view.View.GONE);
            loadingBar.setVisibility(android.view.View.GONE);
            contentLayout.setVisibility(android.view.View.VISIBLE);
           coordinatorLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            if (sessionToken == null) {
                AdAccess.showEmptyState(coordinatorLayout, getString(R.string.login_first), getString(R.string.state_subtitle_favorites));
                loadingLayout.setVisibility(android.view.View.GONE);
                loadingBar.setVisibility(android.view.View.GONE);
                contentLayout.setVisibility(android.view.View.VISIBLE);
                coordinatorLayout.setVisibility(android.view.View.VISIBLE);
            } else {
                // On the first view creation page is still 1, so this asks for the first page.
                loadFavorites(page, sessionToken);
            }
        }

        MainActivity activity = this.activity;
        // When the configured provider equals this literal, AdBannerLoader fills the container;
        // otherwise the banner is built by hand below.
        if ("admobanunciospro".equals(new AdProvider(activity,0).getConfig().getAdConfig().getAdProvider())) {
            AdBannerLoader.load(this.activity, this.adContainer);
        } else {
            MainActivity activity2 = this.activity;
            View view2 = this.adContainer;
            if (activity2 != null && view2 != null) {
                // Ads turned off: the container is emptied and hidden.
                if (!AdAccess.isAdsEnabled(activity2)) {
                    ((RelativeLayout) view2).removeAllViews();
                    view2.setVisibility(View.GONE);
                } else if (!AppUtils2.isSubscriptionActive(activity2) && !AdAccess.hasAccess()) {
                    ((RelativeLayout) view2).removeAllViews();
                    view2.setVisibility(View.VISIBLE);
                    AdConfig2 u = new AdProvider(activity2,0).getConfig().getAdConfig();
                    // Only the exact string "false" skips the banner; null or any other value
                    // carries on.
                    if (!"false".equals(u.getAdsEnabled())) {
                        Log.e("test banner", u.getAdmobBannerId());
                        BannerAd bannerAd = new BannerAd(activity2);
                        bannerAd.setAdUnitId(u.getAdmobBannerId());
                        ((RelativeLayout) view2).addView(bannerAd);
                        new AdImpressionTracker(bannerAd).start();
                    }
                }
            }
        }

        // Runs on every path, after the connectivity and ad branches.
        this.activity.makeStatusBarTransparent();
    }

    /**
     * Asynchronous: n is the page and str the user id, and enqueue returns at once, with the
     * response or failure delivered to a new FavoriteFragmentCallback.
     */
    public final void loadFavorites(int n, String str) {
        FavouriteApi favoriteApi = ApiClient.getClient().create(FavouriteApi.class);

        favoriteApi.getFavoriteList(ApiParams.apiKey, str, n).enqueue(new FavoriteFragmentCallback(this));
    }



}
