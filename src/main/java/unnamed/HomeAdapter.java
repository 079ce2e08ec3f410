/*
 * Drives the home screen's vertical list, a RecyclerView adapter that turns several content lists
 * (slider banners, featured events, genres, continue watching, rankings, latest titles and
 * category rows) into an ordered list of RowItem entries, each tagged with a view type and, for
 * category rows, an index into genreRows. Setters compare old and new data through the string
 * snapshots built by the serialize helpers. When a section appears or disappears they rebuild the
 * whole row list; otherwise they refresh only that section's row. The header slider and the
 * featured events row auto-scroll, and pause, resume and the attach, detach and recycle callbacks
 * start and stop that scrolling on a main-thread handler. An optional native ad row is switched on
 * by a stored preference, and a new ad is requested only when none is held or pending.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevio.global.R;
import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.utils.InAppMessageHelper;
import com.squareup.picasso.Picasso;
import com.zenvovel.ads.natives.NativeAd;
import com.zenvovel.ads.natives.NativeAdViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the home feed; rows holds the current layout, while the public lists and flags hold
 * the data and state that binding reads from.
 */
public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Delay between automatic slider page changes; scheduleAutoScroll posts autoScrollTask with
     * it.
     */
    private static final long AUTO_SCROLL_DELAY_MS = 5000L;
    /**
     * These values are also the stable ids of the single-instance rows, because getItemId returns
     * the view type for them, so each constant must stay distinct.
     */
    private static final int VT_CONTINUE_WATCHING = 4;
    private static final int VT_EVENTOS = 2;
    private static final int VT_HEADER = 1;
    private static final int VT_LATEST_MOVIES = 6;
    private static final int VT_LATEST_SERIES = 8;
    private static final int VT_NATIVE_AD = 10;
    private static final int VT_GENRE_STRIP = 3;
    private static final int VT_RANKING_MOVIES = 5;
    private static final int VT_RANKING_SERIES = 7;
    private static final int VT_GENRE_ROW = 9;
    private static final int VT_TELEGRAM = 11;
    private static final int VT_MESSAGE = 12;

    /**
     * Set when the header holder attaches and cleared when that same holder detaches;
     * setVpnWarning and pauseCarousel reach the live header views only through it.
     */
    public HomeBannerHolder sliderHolder;
    /**
     * Set when the events holder attaches and cleared when it detaches; pauseCarousel and resume
     * start and stop its auto-scroll through it.
     */
    public FeaturedEventsViewHolder eventsHolder;
    /**
     * Message shown by the in-app message row; rebuildRows adds that row only when this is
     * non-null and the helper reports it is shown in home.
     */
    public HomeMessage adSettings;
    /**
     * Loaded ad waiting to be displayed; the ad row's bind destroys it and sets it to null when it
     * cannot be shown.
     */
    public NativeAd nativeAd;
    /**
     * Set just before a load request; loadNativeAd returns at once while it is true, which stops
     * duplicate requests.
     */
    public boolean nativeAdRequested;
    public boolean showIndicators;
    public boolean hasGenreStrip;
    public boolean carouselActive;
    public boolean vpnWarningVisible;
    /**
     * Slider page saved on detach, recycle and pause and restored on attach, always clamped to the
     * current slide count.
     */
    public int sliderPage;
    /**
     * Page of the featured events carousel, clamped whenever the events list is replaced or bound.
     */
    public int eventsPage;
    /**
     * Blocks scheduleAutoScroll while true; every detach or recycle of the header clears it.
     */
    public boolean autoScrollPaused;

    /**
     * Size-limited caches; the constructor caps them at 24, 16 and 12 entries.
     */
    public final SizedCache imageCache = new SizedCache();
    public final SizedCache thumbCache = new SizedCache();
    public final SizedCache iconCache = new SizedCache();

    /**
     * The row layout; adapter positions index into this list, and only rebuildRows changes it.
     */
    public final ArrayList<RowItem> rows = new ArrayList<>();
    /**
     * Needs more than one entry before scheduleAutoScroll will post anything.
     */
    public final ArrayList sliderItems = new ArrayList<>();
    public final ArrayList featuredEvents = new ArrayList<>();
    public final ArrayList genres = new ArrayList<>();
    public final ArrayList continueWatching = new ArrayList<>();
    public final ArrayList topMovies = new ArrayList<>();
    public final ArrayList latestMovies = new ArrayList<>();
    public final ArrayList topSeries = new ArrayList<>();
    public final ArrayList latestSeries = new ArrayList<>();
    /**
     * Each entry becomes one category row, whose RowItem index points back into this list.
     */
    public final ArrayList genreRows = new ArrayList<>();

    /**
     * Never null: setVpnWarning replaces a null title or message with an empty string.
     */
    public String vpnWarningTitle = "";
    public String vpnWarningMessage = "";

    /**
     * Bound to the main looper, so the auto-scroll task always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, so one removeCallbacks call cancels whatever post is pending.
     */
    public final AutoScrollRunnable autoScrollTask = new AutoScrollRunnable(this, 20);

    public final Context context;
    public final HomeLoadCallback callbacks;
    public final LayoutInflater inflater;
    /**
     * Fixed at construction; nativeAdLoader is null whenever this is false.
     */
    public final boolean nativeAdsEnabled;
    public final TaskHandle nativeAdLoader;

    /**
     * Reads the native-ad preference only when TaskHandle.isSupported allows it, and leaves ads
     * off if reading throws. It then builds the initial rows and starts the first ad request.
     */
    public HomeAdapter(Context context, HomeLoadCallback callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.inflater = LayoutInflater.from(context);
        // Must run before the adapter is attached to a RecyclerView; RecyclerView throws if stable
        // ids are switched on while observers are registered.
        setHasStableIds(true);
        this.imageCache.setLimit(24);
        this.thumbCache.setLimit(16);
        this.iconCache.setLimit(12);
        boolean enabled = false;
        // When the check fails or the preference read throws, enabled stays false and no loader is
        // created.
        if (TaskHandle.isSupported(context)) {
            try {
                SharedPreferences preferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                preferences.edit();
                enabled = preferences.getBoolean("ADS_NATIVE_HOME", false);
            } catch (Exception ignored) {
            }
        }
        this.nativeAdsEnabled = enabled;
        this.nativeAdLoader = enabled ? new TaskHandle(context) : null;
        // Rows exist before the first getItemCount call. With empty data this gives the header,
        // both rankings and both latest rows, plus the call-to-action and ad rows depending on
        // limited mode and the preference.
        rebuildRows();
        // Returns at once when native ads are disabled.
        loadNativeAd();
    }

    // The names HomeFragment and HomeLoadCallback use for the same state and actions.
    public boolean active;
    /**
     * Copied into autoScrollPaused by resume.
     */
    public boolean suspended;
    /**
     * Same list object as rows, not a copy, so a change through either name shows through the
     * other.
     */
    public final ArrayList<RowItem> items = rows;
    /**
     * Same list object as genreRows.
     */
    public final ArrayList categoryRows = genreRows;
    /** Whether the header's adult switch is offered (age, restricted mode and configuration). */
    public boolean adultAllowed;
    /**
     * Copied into adSettings by updateInAppMessage before the rows are rebuilt.
     */
    public HomeMessage inAppMessage;
    /**
     * Written only by updateSession.
     */
    public String sessionAppId;
    public String sessionToken;

    /**
     * pauseCarousel clears carouselActive, so the carousels stay stopped until resume.
     */
    public final void pause() {
        pauseCarousel();
    }

    /**
     * Restores the flags from active and suspended and then schedules. scheduleAutoScroll checks
     * those flags itself, so a resume with active false only cancels a pending post. The events
     * carousel restarts only when active is true.
     */
    public final void resume() {
        carouselActive = active;
        autoScrollPaused = suspended;
        scheduleAutoScroll();
        if (eventsHolder != null && carouselActive) eventsHolder.startAutoScroll();
    }

    /**
     * Returns -1 when no row has that type.
     */
    public final int indexOfType(int viewType) {
        return indexOfViewType(viewType);
    }

    /** Shows, replaces or removes the in-app message row. */
    public final void updateInAppMessage() {
        // A null message drops the row; a full rebuild follows because every later row shifts by
        // one position.
        adSettings = inAppMessage;
        rebuildAndNotify();
    }

    /** Keeps the ad session ids (null when the session is off) for the rows that show ads. */
    public final void updateSession(String appId, String token, boolean reload) {
        sessionAppId = appId;
        sessionToken = token;
        // With reload set, only the native ad row is rebound, and only if it is present.
        if (reload) refreshItem(VT_NATIVE_AD);
    }

    public final void stopAutoScroll() {
        cancelAutoScroll();
    }

    /**
     * Two banners with identical fields give the same key.
     */
    public static String sliderItemKey(BannerItem banner) {
        return serializeBanner(banner);
    }

    public static String serializeFeaturedItem(BannerItem banner) {
        return serializeBanner(banner);
    }

    public static String serializeGenreRows(ArrayList values) {
        return serializeCategoryRows(values);
    }

    /**
     * Linear scan that returns the first match, so for category rows it finds only the first of
     * them.
     */
    public final int indexOfViewType(int viewType) {
        for (int i = 0; i < this.rows.size(); i++) if (this.rows.get(i).viewType == viewType) return i;
        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final long getItemId(int position) {
        // The message row gets a fixed id. A category row's id is hashed from the category's id
        // and name, so it follows the category rather than its position; a category moving from
        // index 0 to index 2 keeps its id. Other rows appear at most once, so their view type
        // serves as their id.
        RowItem row = this.rows.get(position);
        if (row.viewType == VT_MESSAGE) return 990001L;
        // An index outside genreRows falls through to the view-type id instead of throwing.
        if (row.viewType == VT_GENRE_ROW && row.index >= 0 && row.index < this.genreRows.size()) {
            CategoryRow category = (CategoryRow) this.genreRows.get(row.index);
            return ("genre-row|" + category.getId() + "|" + category.getName()).hashCode();
        }
        return row.viewType;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.rows.get(position).viewType;
    }

    /**
     * Returns early when nothing changed, leaving the views alone. Otherwise it stores the values
     * and writes them straight into the attached header without notifying the adapter. If no
     * header is attached, the next bind applies the stored values.
     */
    public final void setVpnWarning(String title, String message, boolean visible) {
        String safeTitle = title == null ? "" : title;
        String safeMessage = message == null ? "" : message;
        if (this.vpnWarningVisible == visible && this.vpnWarningTitle.equals(safeTitle) && this.vpnWarningMessage.equals(safeMessage)) {
            return;
        }
        this.vpnWarningVisible = visible;
        this.vpnWarningTitle = safeTitle;
        this.vpnWarningMessage = safeMessage;
        HomeBannerHolder bannerHolder = this.sliderHolder;
        if (bannerHolder != null) {
            HomeAdapter owner = bannerHolder.adapter;
            View warningView = bannerHolder.vpnWarningView;
            if (warningView != null) {
                String warningTitle = owner.vpnWarningTitle;
                String warningMessage = owner.vpnWarningMessage;
                TextView titleView = (TextView) warningView.findViewById(R.id.vpn_warning_title);
                TextView messageView = (TextView) warningView.findViewById(R.id.vpn_warning_message);
                if (titleView != null) {
                    titleView.setText(warningTitle);
                }
                if (messageView != null) {
                    messageView.setText(warningMessage);
                }
                // GONE rather than INVISIBLE, so a hidden warning takes no space in the header.
                warningView.setVisibility(owner.vpnWarningVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Checks identity first, then size, then each event's serialized string, and returns when all
     * match; three events with one changed time count as changed. A change in visibility (events
     * present and limited mode off) rebuilds all rows; otherwise only the events row is refreshed.
     */
    public final void setFeaturedEvents(List events) {
        if (this.featuredEvents == events) return;
        int oldSize = this.featuredEvents == null ? 0 : this.featuredEvents.size();
        int newSize = events == null ? 0 : events.size();
        boolean sameData = oldSize == newSize;
        if (sameData) {
            for (int i = 0; i < oldSize; i++) {
                if (!serializeMatch((MatchInfo) this.featuredEvents.get(i))
                        .equals(serializeMatch((MatchInfo) events.get(i)))) {
                    sameData = false;
                    break;
                }
            }
            if (sameData) return;
        }

        // Measured before the list is replaced, so it can be compared with hasEvents afterwards.
        boolean hadEvents = !this.featuredEvents.isEmpty() && !AdAccess.isLimitedMode();
        replaceContents(this.featuredEvents, events);
        // Keeps the saved page valid for the new size: page 4 with 3 events becomes 2, and any
        // page with no events becomes 0.
        this.eventsPage = clampIndex(this.eventsPage, this.featuredEvents.size());
        boolean hasEvents = !this.featuredEvents.isEmpty() && !AdAccess.isLimitedMode();
        if (hadEvents != hasEvents) rebuildAndNotify();
        else refreshItem(VT_EVENTOS);
    }

    /**
     * Compares whole serialized snapshots. Going from empty to two items makes hadItems false and
     * hasItems true, so the rows are rebuilt to insert the section; a change that keeps it
     * non-empty refreshes only that row.
     */
    public final void setContinueWatching(List<ContinueWatchingModel> items) {
        String oldData = serializeContinueWatching(this.continueWatching);
        String newData = serializeContinueWatching(items);
        boolean hadItems = !this.continueWatching.isEmpty();
        boolean hasItems = items != null && !items.isEmpty();
        // Returns before replacing anything, so identical data triggers no notification.
        if (oldData.equals(newData)) return;

        replaceContents(this.continueWatching, items);
        if (hadItems != hasItems) rebuildAndNotify();
        else refreshItem(VT_CONTINUE_WATCHING);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowItem row = this.rows.get(position);
        switch (row.viewType) {
            case VT_HEADER: {
                HomeBannerHolder bannerHolder = (HomeBannerHolder) holder;
                View primaryAnimation = bannerHolder.primaryAnimation;
                HomeAdapter owner = bannerHolder.adapter;
                View secondaryAnimation = bannerHolder.secondaryAnimation;
                SwitchCompat toggleSwitch = bannerHolder.toggleSwitch;
                // Placeholder and error use the same drawable, so the logo slot is never empty
                // while loading or after a failure.
                Picasso.get().load(ApiParams.baseUrl + "?id=com.belvevio.global&type=splash").fit().centerInside()
                        .placeholder(R.drawable.logo_new).error(R.drawable.logo_new).into(bannerHolder.logoView);
                bannerHolder.indicatorView.setVisibility(owner.showIndicators ? View.VISIBLE : View.GONE);
                // The listener is removed before resetting, so setChecked(false) does not fire the
                // previous listener; each bind leaves the switch unchecked with a fresh listener.
                toggleSwitch.setOnCheckedChangeListener(null);
                toggleSwitch.setChecked(false);
                toggleSwitch.setOnCheckedChangeListener(new CheckedChangeAction(bannerHolder, 3));
                bannerHolder.contentSwitchLayout.setVisibility(owner.adultAllowed ? View.VISIBLE : View.GONE);
                bannerHolder.firstButton.setOnClickListener(new HeaderClickListener(bannerHolder, 0));
                bannerHolder.secondButton.setOnClickListener(new HeaderClickListener(bannerHolder, 1));
                bannerHolder.thirdButton.setOnClickListener(new HeaderClickListener(bannerHolder, 2));
                bannerHolder.fourthButton.setOnClickListener(new HeaderClickListener(bannerHolder, 3));
                // Both animation views start hidden with no click handler on every bind.
                secondaryAnimation.setVisibility(View.GONE);
                primaryAnimation.setVisibility(View.GONE);
                secondaryAnimation.setOnClickListener(null);
                primaryAnimation.setOnClickListener(null);
                View extraButton = bannerHolder.extraButton;
                // The layout may lack this button, so it is wired only when present.
                if (extraButton != null) {
                    extraButton.setOnClickListener(new HeaderClickListener(bannerHolder, 4));
                }
                View warningView = bannerHolder.vpnWarningView;
                if (warningView != null) {
                    String warningTitle = owner.vpnWarningTitle;
                    String warningMessage = owner.vpnWarningMessage;
                    TextView titleView = (TextView) warningView.findViewById(R.id.vpn_warning_title);
                    TextView messageView = (TextView) warningView.findViewById(R.id.vpn_warning_message);
                    if (titleView != null) {
                        titleView.setText(warningTitle);
                    }
                    if (messageView != null) {
                        messageView.setText(warningMessage);
                    }
                    warningView.setVisibility(owner.vpnWarningVisible ? View.VISIBLE : View.GONE);
                }
                bannerHolder.refreshItems();
                break;
            }
            case VT_EVENTOS: {
                FeaturedEventsViewHolder eventsViewHolder = (FeaturedEventsViewHolder) holder;
                eventsViewHolder.moreButton.setOnClickListener(new ClickAction(eventsViewHolder, 13));
                HomeAdapter owner = eventsViewHolder.owner;
                ArrayList events = owner.featuredEvents;
                // Snapshot of the current events, used to skip resubmitting unchanged data
                String snapshot;
                // Each event contributes its serialized line plus a newline; an empty list gives
                // an empty snapshot.
                if (events != null && !events.isEmpty()) {
                    StringBuilder builder = new StringBuilder(events.size() * 64);
                    for (int i = 0; i < events.size(); i++) {
                        builder.append(serializeMatch((MatchInfo) events.get(i)));
                        builder.append('\n');
                    }
                    snapshot = builder.toString();
                } else {
                    snapshot = "";
                }
                // On unchanged data the bind only reposts the clamped page and restarts
                // auto-scroll, with no resubmission.
                boolean unchanged = snapshot.equals(eventsViewHolder.lastSnapshot);
                // The clamped page is written back to the adapter as well as used locally.
                int page = owner.eventsPage = clampIndex(owner.eventsPage, events.size());
                if (unchanged) {
                    eventsViewHolder.eventsList.post(new IndexedTask(eventsViewHolder, page, 7));
                    eventsViewHolder.startAutoScroll();
                    break;
                }
                // Stored before submitting, so the next bind with the same data takes the
                // unchanged path.
                eventsViewHolder.lastSnapshot = snapshot;
                HomeCardAdapter listAdapter = eventsViewHolder.listAdapter;
                IndexedTask commitAction = new IndexedTask(eventsViewHolder, page, 8);
                // A fresh copy keeps the submitted list separate from featuredEvents, which
                // replaceContents later clears and refills in place; commitAction is passed along
                // with it.
                ArrayList list = events == null ? new ArrayList<>() : new ArrayList<>(events);
                listAdapter.differ.submitList(list, commitAction);
                break;
            }
            case VT_GENRE_STRIP: {
                GenreStripViewHolder stripHolder = (GenreStripViewHolder) holder;
                // The holder's list is refilled from genres and the inner adapter is fully
                // refreshed.
                ArrayList items = stripHolder.items;
                items.clear();
                items.addAll(stripHolder.adapter.genres);
                stripHolder.listAdapter.notifyDataSetChanged();
                break;
            }
            case VT_CONTINUE_WATCHING: {
                ContinueWatchingViewHolder watchingHolder = (ContinueWatchingViewHolder) holder;
                HomeCardAdapter listAdapter = watchingHolder.listAdapter;
                ArrayList items = watchingHolder.adapter.continueWatching;
                // A copy is submitted so later edits to continueWatching do not change the list
                // the inner adapter holds.
                listAdapter.submitList(items == null ? new ArrayList<>() : new ArrayList<>(items));
                break;
            }
            case VT_TELEGRAM: {
                RecyclerView.ViewHolder telegramHolder = (TelegramViewHolder) holder;
                ClickAction clickAction = new ClickAction(telegramHolder, 14);
                telegramHolder.itemView.setOnClickListener(clickAction);
                // The inner root also gets the action when it is a different view, so taps on it
                // reach the same handler.
                View root = telegramHolder.itemView.findViewById(R.id.telegram_cta_root);
                if (root != null && root != telegramHolder.itemView) {
                    root.setOnClickListener(clickAction);
                }
                break;
            }
            case VT_MESSAGE: {
                ContentViewHolder messageHolder = (ContentViewHolder) holder;
                View itemView = messageHolder.itemView;
                HomeAdapter owner = messageHolder.adapter;
                // The application context is passed rather than the adapter's context.
                InAppMessageHelper.bindInFeedItem(itemView, owner.context.getApplicationContext(), owner.adSettings,
                        new TaskRunnable2(owner, 20));
                break;
            }
            case VT_RANKING_MOVIES:
                ((RankingViewHolder) holder).bind(topMovies, context.getString(R.string.pel_culas_m_s_vistas), "Top 10 semanal de peliculas");
                break;
            case VT_LATEST_MOVIES: {
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                String title = context.getString(R.string.latest_movie);
                LatestMoreListener moreListener = new LatestMoreListener(this, 0);
                sectionHolder.titleView.setText(title);
                sectionHolder.subtitleView.setText("Último contenido agregado");
                sectionHolder.moreButton.setOnClickListener(moreListener);
                SectionAdapter itemsAdapter = sectionHolder.itemsAdapter;
                ArrayList items = this.latestMovies;
                // A null list becomes empty so the inner adapter never holds null.
                if (items == null) {
                    items = new ArrayList<>();
                }
                // The inner adapter receives the list itself, not a copy, and is then fully
                // refreshed.
                itemsAdapter.items = items;
                itemsAdapter.notifyDataSetChanged();
                break;
            }
            case VT_RANKING_SERIES:
                ((RankingViewHolder) holder).bind(topSeries, context.getString(R.string.series_m_s_vistas), "Top 10 semanal de las series mas vistas");
                break;
            case VT_LATEST_SERIES: {
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                String title = context.getString(R.string.latest_tv_series);
                LatestMoreListener moreListener = new LatestMoreListener(this, 1);
                sectionHolder.titleView.setText(title);
                sectionHolder.subtitleView.setText("Últimas series agregadas");
                sectionHolder.moreButton.setOnClickListener(moreListener);
                SectionAdapter itemsAdapter = sectionHolder.itemsAdapter;
                ArrayList items = this.latestSeries;
                if (items == null) {
                    items = new ArrayList<>();
                }
                itemsAdapter.items = items;
                itemsAdapter.notifyDataSetChanged();
                break;
            }
            case VT_GENRE_ROW: {
                GenreRowViewHolder genreHolder = (GenreRowViewHolder) holder;
                // row.index comes from rebuildRows, so genreRows must not shrink without a rebuild
                // or this lookup fails.
                CategoryRow category = (CategoryRow) this.genreRows.get(row.index);
                genreHolder.titleView.setText(category.getName());
                SectionAdapter itemsAdapter = genreHolder.itemsAdapter;
                List<VideoItem> items = category.getItems();
                if (items == null) {
                    items = new ArrayList<>();
                }
                itemsAdapter.items = items;
                itemsAdapter.notifyDataSetChanged();
                genreHolder.moreButton.setOnClickListener(new PairClickAction(18, genreHolder, category));
                break;
            }
            case VT_NATIVE_AD: {
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                ViewGroup container = adHolder.adContainer;
                HomeAdapter owner = adHolder.adapter;
                NativeAd ad = owner.nativeAd;
                TaskHandle loader = owner.nativeAdLoader;
                // The ad is handed to showAd only when the ad, container and loader are all
                // present; a true result makes the row visible.
                if (ad != null && container != null && loader != null && loader.showAd(ad, container,
                        new NativeAdViewBinder.Builder(R.layout.layout_zenvovel_native_home)
                        .setAdChoicesContentViewId(R.id.native_ad_adchoices)
                        .setAdvertiserTextViewId(R.id.native_ad_advertiser).setBodyTextViewId(R.id.native_ad_body)
                        .setCallToActionButtonId(R.id.native_ad_call_to_action)
                        .setHeadlineTextViewId(R.id.native_ad_headline).setIconImageViewId(R.id.native_ad_icon)
                        .setMediaContentViewId(R.id.native_ad_media).setOptionsContentViewId(R.id.native_ad_options)
                        .setPriceTextViewId(R.id.native_ad_price).setRatingContentViewId(R.id.native_ad_star_rating)
                        .setStoreTextViewId(R.id.native_ad_store).build())) {
                    adHolder.setAdVisible(true);
                    break;
                }
                // Clears whatever an earlier bind put in the container.
                if (container != null) {
                    container.removeAllViews();
                }
                // The ad could not be shown: release it and request a new one
                NativeAd currentAd = owner.nativeAd;
                // Uses the loader to destroy the ad when one exists, otherwise calls destroy
                // directly and ignores any failure. Clearing nativeAd satisfies one of the guards
                // in loadNativeAd.
                if (currentAd != null) {
                    if (loader != null) {
                        loader.destroyAd(currentAd);
                    } else {
                        try {
                            currentAd.destroy();
                        } catch (Throwable ignored) {
                        }
                    }
                    owner.nativeAd = null;
                }
                // The row stays hidden until a later bind manages to show an ad.
                adHolder.setAdVisible(false);
                if (owner.nativeAdsEnabled) {
                    owner.loadNativeAd();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two ranking types share a layout and holder, as do the two latest types; any other
        // type throws.
        switch (viewType) {
            case VT_HEADER:
                return new HomeBannerHolder(this, inflater.inflate(R.layout.item_home_header_slider, parent, false));
            case VT_EVENTOS:
                return new FeaturedEventsViewHolder(this, inflater.inflate(R.layout.item_home_featured_events_section, parent, false));
            case VT_GENRE_STRIP:
                return new GenreStripViewHolder(this, inflater.inflate(R.layout.item_home_genre_strip_section, parent, false));
            case VT_CONTINUE_WATCHING:
                return new ContinueWatchingViewHolder(this, inflater.inflate(R.layout.item_home_continue_watching_section, parent, false));
            case VT_RANKING_MOVIES:
            case VT_RANKING_SERIES:
                return new RankingViewHolder(this, inflater.inflate(R.layout.item_home_ranking_section, parent, false));
            case VT_LATEST_MOVIES:
            case VT_LATEST_SERIES:
                return new SectionViewHolder(this, inflater.inflate(R.layout.item_home_latest_section, parent, false));
            case VT_GENRE_ROW:
                return new GenreRowViewHolder(this, inflater.inflate(R.layout.card_genre_home, parent, false));
            case VT_NATIVE_AD:
                return new NativeAdViewHolder(this, inflater.inflate(R.layout.item_home_native_ad, parent, false));
            case VT_TELEGRAM:
                return new TelegramViewHolder(this, inflater.inflate(R.layout.item_home_telegram_cta, parent, false));
            case VT_MESSAGE:
                return new ContentViewHolder(this, inflater.inflate(R.layout.item_home_in_app_message, parent, false));
            default:
                throw new IllegalArgumentException("Unsupported view type: " + viewType);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Records the header holder. While the carousel is active it restores the saved page
        // without animation, restarts visible animations through a post, and schedules
        // auto-scroll.
        if (holder instanceof HomeBannerHolder) {
            HomeBannerHolder bannerHolder = (HomeBannerHolder) holder;
            this.sliderHolder = bannerHolder;
            if (this.carouselActive) {
                ArrayList items = bannerHolder.items;
                if (!items.isEmpty()) {
                    // A saved page of 5 with 3 slides clamps to 2.
                    int page = clampIndex(bannerHolder.adapter.sliderPage, items.size());
                    ViewPager2 pager = bannerHolder.pager;
                    // Only moves the pager when the page differs, avoiding a redundant page
                    // change.
                    if (pager.getCurrentItem() != page) {
                        pager.setCurrentItem(page, false);
                    }
                }
                View primaryAnimation = bannerHolder.primaryAnimation;
                if (primaryAnimation != null && primaryAnimation.getVisibility() == View.VISIBLE) {
                    primaryAnimation.post(new ViewTask(primaryAnimation, 19));
                }
                View secondaryAnimation = bannerHolder.secondaryAnimation;
                if (secondaryAnimation != null && secondaryAnimation.getVisibility() == View.VISIBLE) {
                    secondaryAnimation.post(new ViewTask(secondaryAnimation, 19));
                }
                scheduleAutoScroll();
            }
            return;
        }
        if (holder instanceof FeaturedEventsViewHolder) {
            FeaturedEventsViewHolder eventsViewHolder = (FeaturedEventsViewHolder) holder;
            this.eventsHolder = eventsViewHolder;
            if (this.carouselActive) eventsViewHolder.startAutoScroll();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Saves the slider page, clears the pause flag, cancels auto-scroll and pauses both
        // animations. The reference is cleared only if it still points to this holder, since a
        // newer holder may already be attached.
        if (holder instanceof HomeBannerHolder) {
            HomeBannerHolder bannerHolder = (HomeBannerHolder) holder;
            HomeAdapter owner = bannerHolder.adapter;
            owner.sliderPage = clampIndex(bannerHolder.pager.getCurrentItem(), bannerHolder.items.size());
            owner.autoScrollPaused = false;
            owner.cancelAutoScroll();
            LottieAnimationView primaryAnimation = bannerHolder.primaryAnimation;
            if (primaryAnimation != null) {
                primaryAnimation.pauseAnimation();
            }
            LottieAnimationView secondaryAnimation = bannerHolder.secondaryAnimation;
            if (secondaryAnimation != null) {
                secondaryAnimation.pauseAnimation();
            }
            if (this.sliderHolder == holder) this.sliderHolder = null;
        } else if (holder instanceof FeaturedEventsViewHolder) {
            ((FeaturedEventsViewHolder) holder).stopAutoScroll();
            if (this.eventsHolder == holder) this.eventsHolder = null;
        }
        // The superclass call comes after the cleanup.
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Does the same cleanup as detach but keeps the references. Other holders cancel any
        // running view animation and reset alpha to 1, so a reused view does not stay faded.
        if (holder instanceof HomeBannerHolder) {
            HomeBannerHolder bannerHolder = (HomeBannerHolder) holder;
            HomeAdapter owner = bannerHolder.adapter;
            owner.sliderPage = clampIndex(bannerHolder.pager.getCurrentItem(), bannerHolder.items.size());
            owner.autoScrollPaused = false;
            owner.cancelAutoScroll();
            LottieAnimationView primaryAnimation = bannerHolder.primaryAnimation;
            if (primaryAnimation != null) {
                primaryAnimation.pauseAnimation();
            }
            LottieAnimationView secondaryAnimation = bannerHolder.secondaryAnimation;
            if (secondaryAnimation != null) {
                secondaryAnimation.pauseAnimation();
            }
        } else if (holder instanceof FeaturedEventsViewHolder) {
            ((FeaturedEventsViewHolder) holder).stopAutoScroll();
        } else {
            holder.itemView.animate().cancel();
            holder.itemView.setAlpha(1.0f);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Clears carouselActive first, so later attach callbacks do not restart scrolling until resume
     * sets it again.
     */
    public final void pauseCarousel() {
        this.carouselActive = false;
        this.autoScrollPaused = false;
        cancelAutoScroll();
        HomeBannerHolder bannerHolder = this.sliderHolder;
        if (bannerHolder != null) {
            HomeAdapter owner = bannerHolder.adapter;
            // Saves the current page so resume or the next attach can return to it.
            owner.sliderPage = clampIndex(bannerHolder.pager.getCurrentItem(), bannerHolder.items.size());
            owner.autoScrollPaused = false;
            LottieAnimationView primaryAnimation = bannerHolder.primaryAnimation;
            if (primaryAnimation != null) {
                primaryAnimation.pauseAnimation();
            }
            LottieAnimationView secondaryAnimation = bannerHolder.secondaryAnimation;
            if (secondaryAnimation != null) {
                secondaryAnimation.pauseAnimation();
            }
        }
        FeaturedEventsViewHolder eventsViewHolder = this.eventsHolder;
        if (eventsViewHolder != null) eventsViewHolder.stopAutoScroll();
    }

    /**
     * Cancels first, so at most one post is ever pending. It posts only while the carousel is
     * active, not paused, and has at least two slides; with one slide nothing is scheduled.
     */
    public final void scheduleAutoScroll() {
        cancelAutoScroll();
        if (this.carouselActive && !this.autoScrollPaused && this.sliderItems.size() > 1) {
            this.handler.postDelayed(this.autoScrollTask, AUTO_SCROLL_DELAY_MS);
        }
    }

    public final void cancelAutoScroll() {
        this.handler.removeCallbacks(this.autoScrollTask);
    }

    /**
     * A request goes out only when ads are enabled, a loader exists, no ad is held and none is
     * pending.
     */
    public final void loadNativeAd() {
        if (!this.nativeAdsEnabled || this.nativeAdLoader == null || this.nativeAd != null || this.nativeAdRequested) return;
        this.nativeAdRequested = true;
        this.nativeAdLoader.loadAd(new AdLoadCallback(this, 25));
    }

    /**
     * A full refresh because sections can be inserted or removed at any position.
     */
    public final void rebuildAndNotify() {
        rebuildRows();
        notifyDataSetChanged();
    }

    /**
     * Fixed order: header, message, events, genre strip, continue watching, call-to-action, movie
     * ranking, latest movies, ad, series ranking, latest series, then one row per category. For
     * example, two categories with every optional section off give seven rows in limited mode.
     */
    public final void rebuildRows() {
        ArrayList<RowItem> rows = this.rows;
        rows.clear();
        rows.add(new RowItem(VT_HEADER, -1));
        if (this.adSettings != null && InAppMessageHelper.isShownInHome(this.adSettings, this.context)) {
            rows.add(new RowItem(VT_MESSAGE, -1));
        }
        // Events are hidden in limited mode even when the list has items, matching the checks in
        // setFeaturedEvents.
        if (!this.featuredEvents.isEmpty() && !AdAccess.isLimitedMode()) rows.add(new RowItem(VT_EVENTOS, -1));
        if (this.hasGenreStrip && !this.genres.isEmpty()) rows.add(new RowItem(VT_GENRE_STRIP, -1));
        if (!this.continueWatching.isEmpty()) rows.add(new RowItem(VT_CONTINUE_WATCHING, -1));
        if (!AdAccess.isLimitedMode()) rows.add(new RowItem(VT_TELEGRAM, -1));
        rows.add(new RowItem(VT_RANKING_MOVIES, -1));
        rows.add(new RowItem(VT_LATEST_MOVIES, -1));
        if (this.nativeAdsEnabled) rows.add(new RowItem(VT_NATIVE_AD, -1));
        rows.add(new RowItem(VT_RANKING_SERIES, -1));
        rows.add(new RowItem(VT_LATEST_SERIES, -1));
        for (int i = 0; i < this.genreRows.size(); i++) rows.add(new RowItem(VT_GENRE_ROW, i));
    }

    /**
     * Does nothing when the row is absent.
     */
    public final void refreshItem(int viewType) {
        int position = indexOfViewType(viewType);
        if (position != -1) notifyItemChanged(position);
    }

    /**
     * A null source leaves the target empty. Target and source must be different objects, or clear
     * would empty both; setFeaturedEvents returns early for its own list.
     */
    public static void replaceContents(List target, List source) {
        target.clear();
        if (source != null) target.addAll(source);
    }

    /**
     * Fields are joined with '|', null fields become empty text, and a null banner gives an empty
     * string.
     */
    public static String serializeBanner(BannerItem banner) {
        if (banner == null) return "";
        StringBuilder builder = new StringBuilder();
        builder.append(banner.getId() == null ? "" : banner.getId()).append('|');
        builder.append(banner.getTitle() == null ? "" : banner.getTitle()).append('|');
        builder.append(banner.getImage() == null ? "" : banner.getImage()).append('|');
        builder.append(banner.getLink() == null ? "" : banner.getLink()).append('|');
        builder.append(banner.getType() == null ? "" : banner.getType()).append('|');
        builder.append(banner.getBackdrop() == null ? "" : banner.getBackdrop()).append('|');
        builder.append(banner.getDescription() == null ? "" : banner.getDescription());
        return builder.toString();
    }

    public static String serializeMatch(MatchInfo match) {
        if (match == null) return "";
        StringBuilder builder = new StringBuilder();
        builder.append(match.getMatchId() == null ? "" : match.getMatchId()).append('|');
        builder.append(match.getName() == null ? "" : match.getName()).append('|');
        builder.append(match.getLeagueName() == null ? "" : match.getLeagueName()).append('|');
        builder.append(match.getTeamHome() == null ? "" : match.getTeamHome()).append('|');
        builder.append(match.getTeamHomeImage() == null ? "" : match.getTeamHomeImage()).append('|');
        builder.append(match.getTeamAway() == null ? "" : match.getTeamAway()).append('|');
        builder.append(match.getTeamAwayImage() == null ? "" : match.getTeamAwayImage()).append('|');
        builder.append(match.getTime() == null ? "" : match.getTime()).append('|');
        builder.append(match.getCustomNote() == null ? "" : match.getCustomNote()).append('|');
        builder.append(match.getLeagueCode() == null ? "" : match.getLeagueCode()).append('|');
        builder.append(match.getLeagueImage() == null ? "" : match.getLeagueImage()).append('|');
        builder.append(match.getFeaturedLabel() == null ? "" : match.getFeaturedLabel()).append('|');
        // Only the number of servers is recorded, so a changed server list of the same size
        // compares as equal.
        builder.append(match.getServers() == null ? 0 : match.getServers().size()).append('|');
        builder.append(match.isFeatured());
        return builder.toString();
    }

    /**
     * Each category becomes one line of id, name and its items; a null entry still adds a newline
     * so the following entries keep their places.
     */
    public static String serializeCategoryRows(ArrayList values) {
        if (values == null || values.isEmpty()) return "";
        StringBuilder builder = new StringBuilder(values.size() * 80);
        for (Object value : values) {
            CategoryRow category = (CategoryRow) value;
            if (category == null) {
                builder.append('\n');
                continue;
            }
            builder.append(category.getId() == null ? "" : category.getId()).append('|');
            builder.append(category.getName() == null ? "" : category.getName()).append('|');
            builder.append(serializeMediaItems(category.getItems())).append('\n');
        }
        return builder.toString();
    }

    /**
     * Each item becomes one newline-terminated line of '|'-joined fields, with nulls written as
     * empty text.
     */
    public static String serializeMediaItems(List<VideoItem> values) {
        if (values == null || values.isEmpty()) return "";
        StringBuilder builder = new StringBuilder(values.size() * 48);
        for (VideoItem value : values) {
            if (value == null) {
                builder.append('\n');
                continue;
            }
            builder.append(value.getId() == null ? "" : value.getId()).append('|');
            builder.append(value.getTitle() == null ? "" : value.getTitle()).append('|');
            builder.append(value.getPoster() == null ? "" : value.getPoster()).append('|');
            builder.append(value.getType() == null ? "" : value.getType()).append('|');
            builder.append(value.getYear() == null ? "" : value.getYear()).append('|');
            builder.append(value.getRating() == null ? "" : value.getRating()).append('|');
            builder.append(value.getBackdrop() == null ? "" : value.getBackdrop()).append('|');
            builder.append(value.getVType() == null ? "" : value.getVType()).append('\n');
        }
        return builder.toString();
    }

    /**
     * Each entry becomes one newline-terminated line, so any change to a field, progress or
     * position changes the snapshot.
     */
    public static String serializeContinueWatching(List<ContinueWatchingModel> values) {
        if (values == null || values.isEmpty()) return "";
        StringBuilder builder = new StringBuilder(values.size() * 56);
        for (ContinueWatchingModel value : values) {
            if (value == null) {
                builder.append('\n');
                continue;
            }
            builder.append(value.getId() == null ? "" : value.getId()).append('|');
            builder.append(value.getName() == null ? "" : value.getName()).append('|');
            builder.append(value.getImgUrl() == null ? "" : value.getImgUrl()).append('|');
            // Primitive fields are appended as they are, with no null check needed.
            builder.append(value.getProgress()).append('|');
            builder.append(value.getPosition()).append('|');
            builder.append(value.getEpisode() == null ? "" : value.getEpisode()).append('|');
            builder.append(value.getTemporada() == null ? "" : value.getTemporada()).append('|');
            builder.append(value.getType() == null ? "" : value.getType()).append('|');
            builder.append(value.getStreamURL() == null ? "" : value.getStreamURL()).append('|');
            builder.append(value.getvType() == null ? "" : value.getvType()).append('\n');
        }
        return builder.toString();
    }

    /**
     * Returns 0 for an empty or negative size; otherwise pins the index to the range 0 to size-1,
     * so (-1, 5) gives 0, (7, 5) gives 4 and (3, 0) gives 0.
     */
    public static int clampIndex(int index, int size) {
        if (size <= 0) return 0;
        return Math.max(0, Math.min(index, size - 1));
    }

}
