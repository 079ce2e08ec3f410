/*
 * Builds the adult-mode home screen: an auto-advancing banner pager, horizontal rows of movies and
 * genres, a continue-watching row, a search bar and a banner ad. onCreateView caches the host and
 * context. onViewCreated wires each view to its adapter and backing list, then queues one
 * home-content request if a network is connected, or shows the no-internet state if not.
 * updateVisibility recomputes section visibility from preferences and server config, at creation
 * and on every resume. The banner runnable lives on one main-thread handler and is removed on
 * pause, on resume and on view destruction.
 */
package com.belvevio.global.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.apis.HomeAdultContentApi;
import com.belvevio.global.room.ContinueViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator3;

import unnamed.HomeCardAdapter;
import unnamed.ClickAction;
import unnamed.AutoScrollRunnable;
import unnamed.ApiParams;
import unnamed.AdBannerLoader;
import unnamed.DispatchClickListener;
import unnamed.TaggedDelegate;
import unnamed.AdAccess;
import unnamed.AdProvider;
import unnamed.DialogUtils;
import unnamed.HomeAdultRefresher;
import unnamed.SearchEditorActionListener;
import unnamed.BannerPagerAdapter;
import unnamed.ConfigCache2;
import unnamed.AccessGuard;
import unnamed.GenreAdapter;
import unnamed.NotifySwitchListener;
import unnamed.SectionAdapter;
import androidx.lifecycle.ViewModelProvider;
import unnamed.FloatProperty;

/**
 * Home screen shown in adult mode.
 */
public class HomeAdultFragment extends Fragment {

    // ── Dependencies ─────────────────────────────────────────────────────────
    public final Handler       handler     = new Handler(Looper.getMainLooper());
    /**
     * Posted with a 5000 ms delay, and always removed before it is posted again, so that repeated
     * resumes cannot queue several copies.
     */
    public final AutoScrollRunnable slideRunnable = new AutoScrollRunnable(this, 19);
    /**
     * Created in onViewCreated; updateVisibility and the ad network choice both read config
     * through it, so they rely on onViewCreated having run first.
     */
    public AdProvider          configManager;
    /**
     * Captured in onCreateView; when it is null, onViewCreated and updateVisibility return early
     * and leave the view fields unset.
     */
    public Context             context;
    public MainAdultActivity   activity;

    // ── UI ───────────────────────────────────────────────────────────────────
    public ViewPager2          viewPager;
    public CircleIndicator3    indicator;
    public RecyclerView        mainRecycler;
    public RecyclerView        bestRecycler;
    public RecyclerView        genreMoviesRecycler;
    public RecyclerView        continueRecycler;
    public RecyclerView        genreListRecycler;
    public GenreAdapter        genreAdapter;
    public ProgressBar         progressBar;
    public RelativeLayout      adViewContainer;
    public View                genreLayout;
    public View                contentLoading;
    public View                tiktokCard;
    public View                continueSection;
    public CoordinatorLayout   coordinatorLayout;
    public SwipeRefreshLayout  swipeLayout;
    public NestedScrollView    scrollView;
    public EditText            searchBar;
    public Button              moreRecentButton;
    public Button              moreBestButton;
    public ImageView           logo;
    public BannerPagerAdapter  bannerAdapter;
    public SectionAdapter      mainAdapter;
    public SectionAdapter      bestAdapter;
    public SectionAdapter      genreMoviesAdapter;
    public HomeCardAdapter     continueAdapter;

    // ── Data ─────────────────────────────────────────────────────────────────
    public final ArrayList popularMovies = new ArrayList<>();
    public final ArrayList bestMovies    = new ArrayList<>();
    public final ArrayList genres        = new ArrayList<>();
    public final ArrayList genreMovies   = new ArrayList<>();
    /**
     * onResume reads its size to decide whether auto-sliding starts; with 0 or 1 banners nothing
     * is scheduled.
     */
    public final ArrayList banners       = new ArrayList<>();

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainAdultActivity) getActivity();
        context  = getContext();
        return inflater.inflate(R.layout.fragment_adult_home, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Removing the pending runnable and the pager adapter before super stops the message queue
        // and the pager from holding on to the old view.
        handler.removeCallbacks(slideRunnable);
        if (viewPager != null) viewPager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops auto-sliding while the fragment is not in front; onResume posts it again.
        handler.removeCallbacks(slideRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing first means two resumes in a row leave one pending post, not two.
        handler.removeCallbacks(slideRunnable);
        updateVisibility();
        // Example: with 3 banners the first slide comes 5 seconds after resume; with 1 banner none
        // is scheduled.
        if (banners.size() > 1) {
            handler.postDelayed(slideRunnable, 5000);
        }
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // A null context means getContext returned null in onCreateView; returning here leaves
        // every view field null.
        if (context == null) return;

        configManager = new AdProvider(requireContext(), 0);

        // Top bar
        {
            LinearLayout fullTopBar = root.findViewById(R.id.fullScreenBar);
            FloatProperty.setupFullScreenBar(fullTopBar);
        }

        progressBar = root.findViewById(R.id.progressCarga);
        contentLoading = root.findViewById(R.id.cargaContenido);
        searchBar   = root.findViewById(R.id.buscar);
        tiktokCard  = root.findViewById(R.id.tiktok_adult_card);
        continueSection = root.findViewById(R.id.adult_continue_section);
        logo        = root.findViewById(R.id.logo);
        adViewContainer = root.findViewById(R.id.adView1);
        moreRecentButton = root.findViewById(R.id.btn_more_movie);
        moreBestButton = root.findViewById(R.id.btn_more_best);
        coordinatorLayout = root.findViewById(R.id.coordinator_lyt);
        swipeLayout = root.findViewById(R.id.swipe_layout);
        scrollView  = root.findViewById(R.id.scrollView);
        genreListRecycler  = root.findViewById(R.id.genre_rv);
        genreLayout = root.findViewById(R.id.genre_layout);
        viewPager   = root.findViewById(R.id.viewPager);
        indicator   = root.findViewById(R.id.indicator);
        mainRecycler = root.findViewById(R.id.recyclerView);
        bestRecycler = root.findViewById(R.id.recyclerViewBest);
        genreMoviesRecycler = root.findViewById(R.id.recyclerView_by_genre);
        continueRecycler = root.findViewById(R.id.adult_continue_rv);

        // Load logo
        try {
            // The URL is baseUrl with fixed query parameters. The bundled logo serves as Picasso's
            // placeholder and error image, and the catch sets it if building the request itself
            // throws.
            Picasso.get()
                    .load(ApiParams.baseUrl + "?id=com.belvevio.global&type=splash")
                    .fit().centerInside()
                    .placeholder(R.drawable.logo_new)
                    .error(R.drawable.logo_new)
                    .into(logo);
        } catch (Exception e) {
            logo.setImageResource(R.drawable.logo_new);
        }

        // requireView works here because onCreateView has already returned the view, so this
        // lookup finds the same view as root.findViewById.
        SwitchCompat internetTrafficSwitch = requireView().findViewById(R.id.switchAction);
        internetTrafficSwitch.setOnCheckedChangeListener(new NotifySwitchListener(this, 1));

        // Banner pager
        bannerAdapter = new BannerPagerAdapter(requireActivity(), banners);
        // Keeps one page on each side of the current banner built ahead of time.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(viewPager);
        // Registering the indicator's observer makes its dots follow later changes to the banner
        // list; the indicator itself starts hidden.
        bannerAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
        indicator.setVisibility(View.GONE);

        // Genres row (respects config and user toggle)
        genreListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        genreListRecycler.setNestedScrollingEnabled(false);
        genreAdapter = new GenreAdapter(getActivity(), genres, "adult");
        genreListRecycler.setAdapter(genreAdapter);

        // Only an explicit Boolean.FALSE from the server hides the row, and the user preference
        // defaults to true. Example: server null with the preference unset shows the row, while
        // server false hides it whatever the preference says.
        boolean showGenres = !Boolean.FALSE.equals(configManager.getConfig().getAdInfo().getGenreVisible())
                && AccessGuard.getPrefs(requireContext()).getBoolean("show_genres", true);
        genreLayout.setVisibility(showGenres ? View.VISIBLE : View.GONE);

        // Continue Watching === Reverse recycler layout
        LinearLayoutManager cwLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Reverse layout puts the adapter items in reverse order across the row, and
        // stack-from-end changes which end the row fills from.
        cwLayoutManager.setReverseLayout(true);
        cwLayoutManager.setStackFromEnd(true);
        // Nested scrolling is turned off on each row so vertical drags go to the outer scroll
        // view.
        continueRecycler.setLayoutManager(cwLayoutManager);
        continueRecycler.setNestedScrollingEnabled(false);
        continueRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        continueAdapter = new HomeCardAdapter(requireContext(), 0);
        continueRecycler.setAdapter(continueAdapter);

        // Main movies
        mainRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mainRecycler.setNestedScrollingEnabled(false);
        mainRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The main and best rows use the same adapter class and mode argument but separate lists,
        // so each row updates on its own.
        mainAdapter = new SectionAdapter(requireContext(), 4, popularMovies);
        mainRecycler.setAdapter(mainAdapter);

        bestRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        bestRecycler.setNestedScrollingEnabled(false);
        bestRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        bestAdapter = new SectionAdapter(requireContext(), 4, bestMovies);
        bestRecycler.setAdapter(bestAdapter);

        // Movies by genre
        genreMoviesRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        genreMoviesRecycler.setNestedScrollingEnabled(false);
        genreMoviesAdapter = new SectionAdapter(requireContext(), 2, genreMovies);
        genreMoviesRecycler.setAdapter(genreMoviesAdapter);

        // Apply all visibility settings
        updateVisibility();

        // Both buttons use the same listener class and code, 16; only the title string passed in
        // differs.
        moreRecentButton.setOnClickListener(new DispatchClickListener(16, this, "RECIENTES"));
        moreBestButton.setOnClickListener(new DispatchClickListener(16, this, "LO MEJOR DEL MES"));

        tiktokCard.setOnClickListener(new ClickAction(this, 11));

        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this, 0));

        swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);

        // activity is null when getActivity returned null in onCreateView, so the status bar is
        // only changed when a host is present.
        if(activity != null)
        {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // ViewModel for Continue Watching
        ContinueViewModel mViewModel = new ViewModelProvider(this).get(ContinueViewModel.class);
        // The view model is scoped to this fragment, not the activity, so its items are separate
        // from those of providers keyed on the activity. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        mViewModel.continueItems.observe(getViewLifecycleOwner(), new HomeAdultRefresher(this));



        // Connectivity is checked only once, here; when offline no request is made and the
        // no-internet state is shown at once.
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            HomeAdultContentApi movieApi = ConfigCache2.getInstance().create(HomeAdultContentApi.class);
            // The response comes back asynchronously through the delegate.
            movieApi.getHomeContent(ApiParams.apiKey).enqueue(new TaggedDelegate(this, 24));
        } else {
            showMessage(getString(R.string.no_internet));
        }

        // The refresher class serves both as the continue-items observer and as the
        // pull-to-refresh handler, through two separate instances.
        swipeLayout.setOnRefreshListener(new HomeAdultRefresher(this));


        // These checks keep ad loading off a detached fragment, and removeAllViews clears any
        // previous banner so a new one does not stack on top of it.
        if (isAdded() && getActivity() != null && adViewContainer != null) {
            adViewContainer.removeAllViews();
            // Calling equals on the literal keeps a null network name from throwing; any other
            // value, null included, goes to DialogUtils.
            if("admobanunciospro".equals(configManager.getConfig().getAdConfig().getMobileAdsNetwork())){
                AdBannerLoader.loadBanner(getActivity(), adViewContainer);
            }else {
                DialogUtils.loadBanner(getActivity(), adViewContainer);
            }
        }

    }

    // ── Visibility management ─────────────────────────────────────────────────

    /**
     * Applies section visibility from the user's local preferences.
     *
     * Called on creation and on resume.
     */
    public final void updateVisibility() {
        // Returning on a null context also avoids touching views that onViewCreated never found.
        if (context == null) return;

        // Search bar
        boolean showSearch = AccessGuard.getPrefs(context).getBoolean("show_search_bar", true);
        searchBar.setVisibility(showSearch ? View.VISIBLE : View.GONE);

        // TikTok shortcut card
        boolean showTiktok = AccessGuard.getPrefs(context).getBoolean("show_tiktok_shortcut", true);
        tiktokCard.setVisibility(showTiktok ? View.VISIBLE : View.GONE);

        // Genres row — requires BOTH the server config toggle AND the user's local toggle
        boolean serverShowGenres = !Boolean.FALSE.equals(configManager.getConfig().getAdInfo().getGenreVisible());
        boolean showGenres  = serverShowGenres && AccessGuard.getPrefs(context).getBoolean("show_genres", true);
        genreLayout.setVisibility(showGenres ? View.VISIBLE : View.GONE);

        // Continue watching — keep hidden when empty
        boolean hasContinueItems = continueAdapter != null && continueAdapter.getItemCount() > 0;
        setContinueVisible(hasContinueItems);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public final void showMessage(String type) {
        // The state is chosen by comparing the given text with two string resources; any other
        // text is shown as an error message as it stands.
        String noItem = getString(R.string.no_item_found);
        String noInternet = getString(R.string.no_internet);

        if (noInternet.equals(type)) {
            AdAccess.showNoInternet(coordinatorLayout);
        } else if (noItem.equals(type)) {
            AdAccess.showEmptyState(coordinatorLayout, type, getString(R.string.adult_mode_empty_subtitle));
        } else {
            AdAccess.showError(coordinatorLayout, type);
        }

        // Whatever the state, the refresh spinner stops, the progress bar hides, and the scroll
        // content is swapped for the loading view and coordinator layout.
        swipeLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        contentLoading.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    public final void setContinueVisible(boolean visible) {
        if (continueSection != null && context != null) {
            // The section shows only when the preference allows it (default true) and the caller
            // reports items; with 3 items and the preference off it stays hidden.
            boolean allowed = AccessGuard.getPrefs(context).getBoolean("show_continue_watching", true);
            continueSection.setVisibility(allowed && visible ? View.VISIBLE : View.GONE);
        }
    }

}
