/*
 * Runs the home screen. Once the view exists it builds a HomeAdapter over a RecyclerView and
 * checks connectivity. When connected, it loads ads and enqueues the home request, which
 * HomeLoadCallback answers; when offline, it goes straight to the offline state. Ad settings from
 * AdProvider are applied in a fixed order: updateAdFlags derives the flags and adSettings, then
 * refreshAdConfig and refreshAdSession read them. Lifecycle callbacks pause and resume the
 * adapter's pagers and animations, start and stop the NetworkMonitor, cancel the pending call and
 * drop view references. A PIN dialog gates opening MainAdultActivity.
 */
package com.belvevio.global.fragments;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevio.global.MainActivity;
import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.apis.HomeContentApi;
import com.belvevio.global.room.ContinueViewModel;
import com.belvevio.global.room.EpisodeHistoryViewModel;

import java.util.ArrayList;

import unnamed.AdCallback;
import unnamed.AdManager;
import retrofit2.Call;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AdInfo2;
import unnamed.AdConfig3;
import unnamed.AdBannerLoader;
import unnamed.HomeBannerHolder;
import unnamed.CheckedChangeHandler;
import unnamed.CloseClickListener;
import unnamed.VideoItem;
import unnamed.DeclineClickListener;
import unnamed.DelayedTask;
import unnamed.DialogTouchListener;
import unnamed.FeaturedEventsViewHolder;
import unnamed.HomeAdapter;
import unnamed.HomeLoadCallback;
import unnamed.HomeListener;
import unnamed.HomeMessage;
import unnamed.MovieInfo;
import unnamed.NetworkMonitor;
import unnamed.PageCallback;
import unnamed.PinKeyListener;
import unnamed.PinSubmitListener;
import unnamed.PinTextWatcher;
import unnamed.PrefsUtils;
import unnamed.AdProvider;
import unnamed.SeriesInfo;
import unnamed.AdAccess;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ViewTask;

public class HomeFragment extends Fragment {
    /**
     * Must equal the four fields that setupPinFields packs into its array; a larger value would
     * index past that array.
     */
    private static final int PIN_LENGTH = 4;
    /**
     * Only showPinError uses this, as the length in milliseconds of one fade pass. With three
     * repeats the animation runs four passes, about 400 ms in all.
     */
    private static final long REFRESH_ANIM_DURATION = 100;

    /**
     * Raw, untyped lists that are public so collaborating classes can fill them; nothing in this
     * class reads or writes them.
     */
    public final ArrayList featuredItems = new ArrayList<>();
    public final ArrayList movieItems = new ArrayList<>();
    public final ArrayList seriesItems = new ArrayList<>();
    public final ArrayList continueItems = new ArrayList<>();
    public final ArrayList sectionItems = new ArrayList<>();
    public final ArrayList historyItems = new ArrayList<>();
    public final ArrayList favoriteItems = new ArrayList<>();
    /** The home content's sections as the last response gave them (HomeLoadCallback fills them). */
    public final ArrayList sliderItems = new ArrayList<>();
    public final ArrayList genres = new ArrayList<>();
    public final ArrayList topMovies = new ArrayList<>();
    public final ArrayList latestMovies = new ArrayList<>();
    public final ArrayList topSeries = new ArrayList<>();
    public final ArrayList latestSeries = new ArrayList<>();
    public final ArrayList categoryRows = new ArrayList<>();

    /**
     * The home request in flight. loadHomeContent cancels any earlier call before replacing it,
     * and onDestroy cancels it, so this fragment keeps at most one request live.
     */
    public @Nullable Call homeCall;
    /**
     * Set only when the host activity is a MainActivity; otherwise it stays null and onViewCreated
     * skips onHomeCreated.
     */
    public @Nullable MainActivity mainActivity;
    public @Nullable AdConfig3 adSettings;
    public @Nullable HomeAdapter homeAdapter;
    /**
     * Captured in onCreateView, with a requireContext fallback in onViewCreated. It is never
     * cleared, so methods that must not run while detached also check isAdded.
     */
    public @Nullable Context context;

    /**
     * View references are set in onViewCreated and nulled in onDestroyView. showLoadError and
     * updateContentVisibility dereference several of them unchecked, so those methods need the
     * view to exist.
     */
    public SwipeRefreshLayout swipeRefresh;
    public CoordinatorLayout coordinatorLayout;
    public RecyclerView recyclerView;
    public RelativeLayout adContainer;
    public ProgressBar loadingProgress;
    public RelativeLayout loadingContainer;
    /**
     * Set once an error or offline state has been shown; showContentIfReady does nothing until
     * then.
     */
    public boolean contentLoaded;
    public @Nullable NetworkMonitor networkMonitor;
    /**
     * Handed to the adapter by refreshAdSession, and reset to false when sessions are off.
     */
    public boolean pendingReload;
    public @Nullable AdProvider adProvider;
    public @Nullable AdManager adManager;
    /**
     * Both are recomputed by updateAdFlags from adSettings; proAdsRemoved chooses which banner
     * loader onViewCreated calls.
     */
    public boolean adsEnabled;
    public boolean proAdsRemoved;
    /**
     * The last values refreshAdSession got from NetworkMonitor; both stay empty until sessions are
     * enabled.
     */
    public String adZoneId = "";
    public String deviceToken = "";

    public SharedPreferences prefs;
    public ContinueViewModel continueViewModel;
    public EpisodeHistoryViewModel episodeHistoryViewModel;
    /**
     * A second AdProvider built in onViewCreated with a different argument from adProvider.
     */
    public AdProvider homeHelper;

    /**
     * Links each PIN field to its neighbours: the text watcher gets the next field, null for the
     * last, and the key listener gets the previous field, null for the first. For etP2, next is
     * etP3 and prev is etP1.
     */
    public static void setupPinFields(EditText etP1, EditText etP2, EditText etP3, EditText etP4, TextView tvError) {
        EditText[] pinFields = {etP1, etP2, etP3, etP4};
        for (int i = 0; i < PIN_LENGTH; i++) {
            EditText current   = pinFields[i];
            EditText next = (i < PIN_LENGTH - 1) ? pinFields[i + 1] : null;
            EditText prev = (i > 0) ? pinFields[i - 1] : null;

            current.addTextChangedListener(new PinTextWatcher(tvError, pinFields, next, current));
            current.setOnKeyListener(new PinKeyListener(current, prev, 0));
        }
    }

    /**
     * The button is enabled only if at least one switch is non-null and checked; a null switch
     * counts as unchecked. A disabled button is drawn at 55% alpha, an enabled one fully opaque.
     */
    public static void updateButtonState(Button btn, SwitchCompat s1, SwitchCompat s2, SwitchCompat s3) {
        if (btn == null) return;
        boolean anyChecked = (s1 != null && s1.isChecked())
                || (s2 != null && s2.isChecked())
                || (s3 != null && s3.isChecked());
        btn.setEnabled(anyChecked);
        btn.setAlpha(anyChecked ? 1.0f : 0.55f);
    }

    /**
     * Ends the loading state and stops the swipe spinner. If the adapter already holds more than
     * one item, the old content stays visible and the error panel is hidden; otherwise fetch_error
     * is shown and the list is hidden.
     */
    public static void showLoadError(HomeFragment fragment) {
        fragment.contentLoaded = true;
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.loadingContainer.setVisibility(View.VISIBLE);

        if (fragment.hasContentItems()) {
            fragment.coordinatorLayout.setVisibility(View.GONE);
            if (fragment.recyclerView != null) fragment.recyclerView.setVisibility(View.VISIBLE);
        } else {
            AdAccess.showError(fragment.coordinatorLayout, fragment.getString(R.string.fetch_error));
            fragment.coordinatorLayout.setVisibility(View.VISIBLE);
            if (fragment.recyclerView != null) fragment.recyclerView.setVisibility(View.GONE);
        }
    }

    /** A failed or empty home request: the same state as a load error. */
    public static void showContentState(HomeFragment fragment) {
        showLoadError(fragment);
    }

    /**
     * Copies the nine shared fields and fixes the type to "movie"; toSeriesItem differs only in
     * the type string.
     */
    public static VideoItem toMovieItem(@NonNull MovieInfo o) {
        VideoItem item = new VideoItem();
        item.setId(o.getId());
        item.setTitle(o.getTitle());
        item.setType("movie");
        item.setPoster(o.getPoster());
        item.setBackdrop(o.getBackdrop());
        item.setGenre(o.getGenre());
        item.setReleaseYear(o.getReleaseYear());
        item.setRating(o.getRating());
        item.setDescription(o.getDescription());
        return item;
    }

    /**
     * Same copy as toMovieItem, with the type set to "tvseries".
     */
    public static VideoItem toSeriesItem(@NonNull SeriesInfo o) {
        VideoItem item = new VideoItem();
        item.setId(o.getId());
        item.setTitle(o.getTitle());
        item.setType("tvseries");
        item.setPoster(o.getPoster());
        item.setBackdrop(o.getBackdrop());
        item.setGenre(o.getGenre());
        item.setReleaseYear(o.getReleaseYear());
        item.setRating(o.getRating());
        item.setDescription(o.getDescription());
        return item;
    }

    /**
     * Joins the four fields in order, so an empty field adds nothing: "1", "2", "", "4" gives
     * "124", three characters instead of four.
     */
    public static @NonNull String readPin(@NonNull EditText etP1, @NonNull EditText etP2,
                                          @NonNull EditText etP3, @NonNull EditText etP4) {
        return etP1.getText().toString()
                + etP2.getText().toString()
                + etP3.getText().toString()
                + etP4.getText().toString();
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup container,
                                             Bundle savedInstanceState) {
        // Any other host leaves mainActivity null instead of throwing on the cast.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        context = getContext();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A local copy is taken so the null check and the cancel act on the same call; an already
        // canceled call is left alone.
        Call call = homeCall;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public final void onDestroyView() {
        // The monitor is stopped and its listener field cleared before the reference is dropped,
        // so it keeps nothing that points back at this view.
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) {
            monitor.stop();
            monitor.listener = null;
            networkMonitor = null;
        }

        HomeAdapter adapter = homeAdapter;
        if (adapter != null) {
            // The adapter is paused first; then the banner pager callback is unregistered and both
            // Lottie buttons are stopped and rewound to frame 0, so no holder of the old view
            // keeps animating.
            adapter.pause();

            HomeBannerHolder vh = adapter.sliderHolder;
            if (vh != null) {
                ViewPager2 bannerPager = vh.viewPager;
                bannerPager.unregisterOnPageChangeCallback(vh.pageListener);

                LottieAnimationView lottieCreator = vh.creatorButton;
                if (lottieCreator != null) {
                    lottieCreator.cancelAnimation();
                    lottieCreator.setProgress(0f);
                }
                LottieAnimationView lottieReferral = vh.referralButton;
                if (lottieReferral != null) {
                    lottieReferral.cancelAnimation();
                    lottieReferral.setProgress(0f);
                }
            }

            FeaturedEventsViewHolder fh = adapter.eventsHolder;
            if (fh != null) {
                // Auto-scroll is stopped before the featured pager loses its callback and adapter.
                fh.stopAutoScroll();
                ViewPager2 featuredPager = fh.featuredPager;
                featuredPager.unregisterOnPageChangeCallback(fh.pageChangeCallback);
                featuredPager.setAdapter(null);
            }

            // The holder references are cleared so that a later onResume cannot reach holders of
            // the destroyed view.
            adapter.sliderHolder = null;
            adapter.eventsHolder = null;
            adapter.cancelAutoScroll();
        }
        homeAdapter = null;

        // Views are nulled just before super so that late callbacks find null and not detached
        // views.
        recyclerView = null;
        swipeRefresh = null;
        coordinatorLayout = null;
        adContainer = null;
        loadingProgress = null;
        loadingContainer = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The counterpart of onResume: only the adapter is paused here, while the monitor is
        // stopped in onStop.
        HomeAdapter adapter = homeAdapter;
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        HomeAdapter adapter = homeAdapter;
        if (adapter != null) {
            // The flags are set before resume() so the adapter sees itself as active when it
            // restarts.
            adapter.active = true;
            adapter.suspended = false;
            adapter.resume();

            HomeBannerHolder vh = adapter.sliderHolder;
            if (vh != null) {
                if (!vh.items.isEmpty()) {
                    // Returns the banner to the saved sliderPage, clamped to the item count,
                    // without animating. The jump is skipped when the pager is already on that
                    // page or the banner has no items.
                    int targetPos = HomeAdapter.clampIndex(adapter.sliderPage, vh.items.size());
                    ViewPager2 bannerPager = vh.viewPager;
                    if (bannerPager.getCurrentItem() != targetPos) {
                        bannerPager.setCurrentItem(targetPos, false);
                    }
                }

                if (vh.creatorButton != null && vh.creatorButton.getVisibility() == View.VISIBLE) {
                    LottieAnimationView creatorView = vh.creatorButton;
                    // Posted rather than run directly, so the task runs from the view's message
                    // queue; hidden buttons are skipped.
                    creatorView.post(new ViewTask(creatorView, 19));
                }
                if (vh.referralButton != null && vh.referralButton.getVisibility() == View.VISIBLE) {
                    LottieAnimationView referralView = vh.referralButton;
                    referralView.post(new ViewTask(referralView, 19));
                }
            }

            if (adapter.eventsHolder != null) adapter.eventsHolder.startAutoScroll();

            // Adult access is rechecked on every resume because the stored age or settings may
            // have changed. Only the row of type 1 is rebound, and only when indexOfType finds it
            // (it returns -1 when it is absent).
            adapter.adultAllowed = isAdultAllowed();
            int adultPos = adapter.indexOfType(1);
            if (adultPos != -1) adapter.notifyItemChanged(adultPos);

            // updateAdFlags must come first: refreshAdConfig and refreshAdSession read the
            // adSettings it sets.
            updateAdFlags();
            refreshAdConfig();
            refreshAdSession();
        }
        // Runs even without an adapter; loadAds does its own attachment checks.
        loadAds(false);
    }

    @Override
    public final void onStart() {
        // Restarts the monitor that onStop stopped; it stays null until refreshAdSession creates
        // it.
        super.onStart();
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) monitor.start();
    }

    @Override
    public final void onStop() {
        // The monitor is stopped before super so it is idle when the fragment stops.
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) monitor.stop();
        super.onStop();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed because updateAdFlags, adProvider and the connectivity check below all use
        // context.
        if (context == null) context = requireContext();
        prefs = PrefsUtils.getPrefs(context);
        adProvider = new AdProvider(context, 0);
        // updateAdFlags runs here, after adProvider exists, because the flags derive from its
        // config.
        adManager = AdManager.getInstance(requireContext());
        updateAdFlags();

        // The low-RAM result is queried but not used.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.isLowRamDevice();
            }
        }

        loadingProgress = view.findViewById(R.id.progressCarga);
        loadingContainer = view.findViewById(R.id.cargaContenido);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        adContainer = view.findViewById(R.id.adView1);
        recyclerView = view.findViewById(R.id.home_recycler);

        // The adapter is given its own HomeLoadCallback bound to this fragment, the same type that
        // handles the network response.
        HomeAdapter adapter = new HomeAdapter(context, new HomeLoadCallback(this));
        homeAdapter = adapter;
        adapter.adultAllowed = isAdultAllowed();
        int adultPos = adapter.indexOfType(1);
        if (adultPos != -1) adapter.notifyItemChanged(adultPos);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        // With no item animator, notifyItemChanged rebinds rows in place without a change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // Both calls need homeAdapter, so they come after it is created; refreshAdConfig returns
        // early without it.
        refreshAdConfig();
        refreshAdSession();

        if (mainActivity != null) mainActivity.onHomeCreated();

        // The ViewModels are scoped to the fragment, while the observer is bound to the view
        // lifecycle, so it is removed with each view and added again here.
        continueViewModel = new ViewModelProvider(this).get(ContinueViewModel.class);
        episodeHistoryViewModel = new ViewModelProvider(this).get(EpisodeHistoryViewModel.class);
        homeHelper = new AdProvider(requireContext(), 9);

        continueViewModel.items.observe(getViewLifecycleOwner(), new HomeListener(this));

        // Ads and content are requested only when a network is connected. Offline,
        // updateContentVisibility marks loading done and shows the no-connection panel unless more
        // than one item is already present.
        NetworkInfo activeNet = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNet != null && activeNet.isConnected()) {
            loadAds(false);
            loadHomeContent();
        } else {
            updateContentVisibility();
        }

        swipeRefresh.setOnRefreshListener(new HomeListener(this));

        // The container is emptied first so repeated view creation does not stack banners.
        if (adContainer != null) adContainer.removeAllViews();

        // proAdsRemoved, set by updateAdFlags above, chooses between the two AdBannerLoader entry
        // points.
        if (proAdsRemoved) {
            AdBannerLoader.load(getActivity(), adContainer);
        } else {
            AdBannerLoader.loadBanner(getActivity(), adContainer);
        }
    }

    /**
     * Shows a toast and starts MainAdultActivity without checking anything itself; callers must
     * have passed the checks in requestAdultAccess.
     */
    public final void openAdultMode() {
        Toast.makeText(context, "Acceso concedido al modo adulto", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, MainAdultActivity.class);
        startActivity(intent);
    }

    /**
     * Looks up the switch in the row at adapter position 0. The listener is removed before
     * unchecking so the reset does not fire it, then a fresh handler is attached. Nothing happens
     * if that row is not laid out.
     */
    public final void resetFirstSwitch() {
        View v = null;
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) v = holder.itemView.findViewById(R.id.switchAction);
        }
        if (v instanceof SwitchCompat) {
            SwitchCompat sw = (SwitchCompat) v;
            sw.setOnCheckedChangeListener(null);
            sw.setChecked(false);
            sw.setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));
        }
    }

    /**
     * The checks run in order: a restriction from AdAccess refuses first, then an age under 18. A
     * missing "edad" key reads as 18, which passes. Errors while reading the config are swallowed,
     * and a null config is passed on.
     */
    public final boolean isAdultAllowed() {
        if (AdAccess.isRestricted()) return false;
        int age = prefs.getInt("edad", 18);
        if (age < 18) return false;
        Context c = context;
        AdInfo2 config = null;
        if (adProvider != null) {
            try {
                config = adProvider.getConfig().getAdInfo();
            } catch (Throwable ignored) {
            }
        }
        return PrefsUtils.isAdultModeAllowed(c, config);
    }

    /**
     * Has three outcomes. If adult mode is unavailable, the switch is reset. If no password is
     * required (the default is required), the mode opens directly. Otherwise the PIN dialog is
     * shown.
     */
    public final void requestAdultAccess() {
        if (context == null) return;

        AdInfo2 config = null;
        if (adProvider != null) {
            try {
                config = adProvider.getConfig().getAdInfo();
            } catch (Throwable ignored) {
            }
        }
        if (!PrefsUtils.isAdultModeAvailable(config)) {
            resetFirstSwitch();
            return;
        }

        if (!PrefsUtils.getPrefs(context).getBoolean("require_password_on_entry", true)) {
            openAdultMode();
            return;
        }

        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adult_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // Copies the current window attributes, then makes the dialog full width and content
            // height, anchored at the bottom.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
        }

        TextView tvSnif = dialog.findViewById(R.id.snifertext);
        TextView tvTit = dialog.findViewById(R.id.tvTitle);
        Button dontAcc = dialog.findViewById(R.id.bt_decline);
        Button accBtn = dialog.findViewById(R.id.aceptar);
        EditText etP1 = dialog.findViewById(R.id.etPassword1);
        EditText etP2 = dialog.findViewById(R.id.etPassword2);
        EditText etP3 = dialog.findViewById(R.id.etPassword3);
        EditText etP4 = dialog.findViewById(R.id.etPassword4);
        TextView tvErr = dialog.findViewById(R.id.tvError);
        View btClose = dialog.findViewById(R.id.bt_close);

        // If any expected view is missing from the layout, the dialog is dismissed and the switch
        // reset, so the user is not left with the switch on.
        if (tvTit == null || tvSnif == null || dontAcc == null || accBtn == null
                || etP1 == null || etP2 == null || etP3 == null || etP4 == null
                || tvErr == null || btClose == null) {
            dialog.dismiss();
            resetFirstSwitch();
            return;
        }

        // "is_first_time" defaults to true, so the set-password texts appear until that flag is
        // stored as false.
        boolean isFirstTime = PrefsUtils.getPrefs(context).getBoolean("is_first_time", true);
        if (isFirstTime) {
            tvTit.setText("Configurar Contraseña");
            tvSnif.setText("Establezca una contraseña de 4 dígitos para el modo adulto");
            accBtn.setText("Guardar");
            dontAcc.setText("Cancelar");
        } else {
            tvTit.setText("Modo Adulto");
            tvSnif.setText("Ingrese su contraseña de 4 dígitos");
            accBtn.setText("Acceder");
            dontAcc.setText("¿Olvidó su contraseña?");
        }

        setupPinFields(etP1, etP2, etP3, etP4, tvErr);

        btClose.setOnClickListener(new CloseClickListener(this, dialog, 0));

        dontAcc.setOnClickListener(new DeclineClickListener(this, isFirstTime, dialog));

        accBtn.setOnClickListener(new PinSubmitListener(this, etP1, etP2, etP3, etP4, tvErr, isFirstTime, dialog));

        // Delayed by 100 ms so the task runs after the dialog is shown.
        etP1.postDelayed(new DelayedTask(10, this, etP1), 100);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            View decor = dialogWindow.getDecorView();
            // Touches on the dialog's decor view go to DialogTouchListener, alongside
            // setCanceledOnTouchOutside(false).
            decor.setOnTouchListener(new DialogTouchListener(this, dialog));
        }

        dialog.show();
    }

    /**
     * Shows the message and marks each given field with the error background. The blink animation
     * is skipped when the fragment is not attached, and one Animation instance is started on every
     * field.
     */
    public final void showPinError(TextView tvError, String message, EditText... fields) {
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);

        for (EditText field : fields) {
            field.setBackgroundResource(R.drawable.bg_pin_field_error);
        }

        if (isAdded()) {
            Animation shake = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            shake.setDuration(REFRESH_ANIM_DURATION);
            shake.setRepeatCount(3);
            shake.setRepeatMode(Animation.REVERSE);
            for (EditText field : fields) {
                field.startAnimation(shake);
            }
        }
    }

    /**
     * Uses the window token of the dialog's focused view; if nothing has focus, nothing is hidden.
     */
    public final void hideKeyboard(@NonNull Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = dialog.getCurrentFocus();
        if (v != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * adsEnabled needs settings, ad info, a context and AdAccess.isAdsEnabled all at once.
     * proAdsRemoved is true only when the provider string equals "admobanunciospro" exactly.
     */
    public final void updateAdFlags() {
        adSettings = adProvider != null ? adProvider.getConfig() : null;
        adsEnabled = adSettings != null
                && adSettings.getAdInfo() != null
                && context != null && AdAccess.isAdsEnabled(context);
        proAdsRemoved = adSettings != null
                && adSettings.getAdConfig() != null
                && "admobanunciospro".equals(adSettings.getAdConfig().getAdProvider());
    }

    /**
     * Pushes the home message into the adapter, or null when there are no settings or ad info, so
     * a stale message is replaced. It needs an attached fragment and an existing adapter.
     */
    public final void refreshAdConfig() {
        if (context == null || !isAdded() || homeAdapter == null) return;
        HomeMessage fetchConfig = null;
        if (adSettings != null && adSettings.getAdInfo() != null) {
            fetchConfig = adSettings.getAdInfo().getHomeMessage();
        }
        HomeAdapter adapter = homeAdapter;
        adapter.inAppMessage = fetchConfig;
        adapter.updateInAppMessage();
    }

    /**
     * Sessions count as enabled only when getSessionEnabled returns Boolean.TRUE, so a null value
     * counts as off. When off, pendingReload is cleared, the monitor is torn down and the adapter
     * gets a null session.
     */
    public final void refreshAdSession() {
        Context c = context != null ? context : getContext();

        AdInfo2 appConfig = adSettings != null ? adSettings.getAdInfo() : null;
        if (c == null || appConfig == null || !Boolean.TRUE.equals(appConfig.getSessionEnabled())) {
            pendingReload = false;
            NetworkMonitor monitor = networkMonitor;
            if (monitor != null) {
                monitor.stop();
                monitor.listener = null;
                networkMonitor = null;
            }
            HomeAdapter adapter = homeAdapter;
            if (adapter != null) adapter.updateSession(null, null, false);
            return;
        }

        // When on, the IDs are cached in fields and passed to the adapter along with
        // pendingReload.
        String appId = NetworkMonitor.getAdZoneId(c, adSettings);
        String devToken = NetworkMonitor.getDeviceToken(c, adSettings);
        adZoneId = appId;
        deviceToken = devToken;

        HomeAdapter adapter = homeAdapter;
        if (adapter != null) adapter.updateSession(appId, devToken, pendingReload);

        NetworkMonitor monitor = networkMonitor;
        // The monitor is created only while attached. It is started here only if the fragment is
        // resumed. In onViewCreated it is not yet resumed, so the following onStart starts it.
        if (monitor == null && isAdded()) {
            networkMonitor = new NetworkMonitor(requireContext(), new HomeListener(this));
            monitor = networkMonitor;
        }

        if (isResumed() && monitor != null) monitor.start();
    }

    public final void loadHomeContent() {
        // Does nothing when detached; otherwise any live call is canceled before homeCall is
        // replaced.
        if (!isAdded() || getContext() == null) return;

        HomeContentApi api = ApiClient.getInstance().create(HomeContentApi.class);

        Call call = homeCall;
        if (call != null && !call.isCanceled()) call.cancel();

        homeCall = api.getHomeContent(ApiParams.apiKey);

        homeCall.enqueue(new HomeLoadCallback(this));
    }

    /**
     * The offline counterpart of showLoadError: it shows the no-connection panel instead of
     * fetch_error and leaves the swipe spinner alone.
     */
    public final void updateContentVisibility() {
        contentLoaded = true;
        loadingProgress.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);

        if (hasContentItems()) {
            coordinatorLayout.setVisibility(View.GONE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        } else {
            AdAccess.showNoConnection(coordinatorLayout);
            coordinatorLayout.setVisibility(View.VISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only after an error or offline state has been shown and more than one item is present;
     * every view is null-checked, so it may run after onDestroyView.
     */
    public final void showContentIfReady() {
        if (!contentLoaded) return;
        if (!hasContentItems()) return;

        if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
        if (loadingContainer != null) loadingContainer.setVisibility(View.VISIBLE);
        if (coordinatorLayout != null) coordinatorLayout.setVisibility(View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A single item still counts as no content; at least two are needed.
     */
    public final boolean hasContentItems() {
        return homeAdapter != null && homeAdapter.items.size() > 1;
    }

    /**
     * Skips when detached, without a context or without an AdManager; forceRefresh is passed
     * through to AdManager.load.
     */
    public final void loadAds(boolean forceRefresh) {
        if (!isAdded() || getContext() == null || adManager == null) return;
        adManager.load(forceRefresh, new AdCallback(this, 2));
    }
}
