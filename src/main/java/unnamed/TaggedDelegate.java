/*
 * Bundles many unrelated callbacks in one class: kind picks the role, and target holds the object
 * that role acts on. Most callbacks cast target to the type their role needs, so an instance must
 * only be handed to the listener that matches how it was built; a target of another type throws
 * ClassCastException. The fetch callbacks update a favorites activity (kind 14), a genre fragment
 * (kind 22) or the HomeAdultFragment (any other kind). The string-request callbacks turn a
 * response into playable links for a source callback chosen by kind (0, 3, 4, 11, 16 or other).
 * The remaining methods handle insets, drawer taps, native ads, a history list and a length
 * computed over a TC string.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.media3.exoplayer.drm.DrmSession;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.belvevio.global.FavoritosActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.HistorialFragment;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.belvevio.global.models.Movie;
import com.belvevio.global.nav_fragments.GenreFragment;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.zenvovel.ads.natives.NativeAd;
import com.zenvovel.iabtcf.utils.FieldDefs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedDelegate implements
        Observer, StringRequestListener, WindowInsetsListener, FetchCallback, MediaViewListener, ResultCallback, ChangeListener, ViewListener, AdFailureListener, ConnectionListener, ValueProvider, LoaderFactory {
    /**
     * Fixed at construction. Methods that serve several roles switch on it, and a value they don't
     * list falls to that method's last branch.
     */
    public final int kind;

    /**
     * Read again by each callback and cast to the type its role expects. The int constructor
     * leaves it null for every kind but 26.
     */
    public Object target;

    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Execution result for a work id (ResultCallback). No role of this class acts on it; the only
     * caller, DeferredAction, passes a null id.
     */
    @Override
    public void onResult(Identifier2 identifier2, boolean z) {
    }

    public TaggedDelegate(TextView textView) {
        this.kind = 7;
        this.target = new TextViewHelper(textView);
    }

    public TaggedDelegate(EditText editText) {
        this.kind = 6;
        this.target = new EditTextHelper(editText);
    }

    /**
     * Only kind 26 gets a target, a new AppOpenAdCallback(22), which build() later wraps. Any
     * other kind leaves target null, so a callback that casts and dereferences it would throw
     * NullPointerException.
     */
    public TaggedDelegate(int i) {
        Object obj;
        this.kind = i;
        if (i != 26) {
            obj = null;
        } else {
            obj = new AppOpenAdCallback(22);
        }
        this.target = obj;
    }

    @Override
    public Object createEngine() {
        // The switch has only a default branch, so kind is ignored. Target must be an
        // EngineFactoryParams; its seven fields are cast and passed in order to the GlideEngine
        // constructor, and a field of another type throws ClassCastException.
        switch (this.kind) {
            default:
                EngineFactoryParams backCallbackFactory = (EngineFactoryParams) this.target;
                return new GlideEngine((JobExecutor) backCallbackFactory.b, (JobExecutor) backCallbackFactory.c, (JobExecutor) backCallbackFactory.d, (JobExecutor) (Object) backCallbackFactory.e, (com.bumptech.glide.load.engine.b) backCallbackFactory.f, (com.bumptech.glide.load.engine.b) backCallbackFactory.g, (Loader) backCallbackFactory.h);
        }
    }

    public UUID getUuid() {
        // The same shared constant is returned whatever kind or target the instance has.
        return UuidConstants.DEFAULT_UUID;
    }

    public SessionInfo getSession() {
        return null;
    }

    public DrmSession.DrmSessionException getException() {
        // A null target is returned as null; a target of any other type throws ClassCastException.
        return (DrmSession.DrmSessionException) this.target;
    }

    @Override
    public Object apply() {
        return (androidx.activity.result.a) this.target;
    }

    /** The held value (ValueProvider): the target itself. */
    @Override
    public Object getValue() {
        return this.target;
    }

    @Override
    public boolean onDrawerTap(View view) {
        // Target must be the DrawerLayout that holds the tapped drawer view.
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // A drawer in lock mode 2, or one that is already closed, is left alone and false is
        // returned; true means the drawer was closed with animation.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public Object apply(Object obj) {
        // Returns the length of a run of publisher-restriction entries, measured from a start
        // position that the FieldDefs held as target finds in the TC string.
        TcString tcString = (TcString) obj;
        int start = ((FieldDefs) this.target).b(tcString);
        // The entry count is read at start, and offset then steps past the count field's own
        // width.
        int count = tcString.readInt(start);
        int offset = FieldDefs.CORE_NUM_PUB_RESTRICTION.a(tcString) + start;
        for (int i2 = 0; i2 < count; i2++) {
            // Each entry holds a purpose id and a restriction type of fixed widths, followed by a
            // range section whose length readRangeLength reads at rangeStart.
            int purposeLength = FieldDefs.PURPOSE_ID.a(tcString);
            int rangeStart = FieldDefs.RESTRICTION_TYPE.a(tcString) + purposeLength + offset;
            offset = FieldDefs.readRangeLength(tcString, rangeStart) + rangeStart;
        }
        // Suppose start is 100, the count field is 12 wide, 2 entries, purpose and type widths of
        // 6 and 2, and range lengths of 20 and 30. Then offset goes 112, 140, 178 and 78 is
        // returned. A count of 0 returns just the count field's width.
        return offset - start;
    }

    public int getType() {
        return 1;
    }

    public boolean onFilter(String str) {
        return false;
    }

    public void onCallback(DrmSessionContext drmSessionContext) {
    }

    public void onEvent(DrmSessionContext drmSessionContext) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onFetchError(Call apiCall, Throwable th) {
        // Kind 14 is the favorites activity and kind 22 the genre fragment; every other kind
        // treats target as a HomeAdultFragment.
        int kind = this.kind;
        if (kind == 14) {
            FavoritosActivity favoritosActivity = (FavoritosActivity) this.target;
            // An error ends the load the way a success does: loading is cleared and the refresh
            // and progress spinners stop.
            favoritosActivity.loading = false;
            favoritosActivity.itemProgressBar.setVisibility(8);
            favoritosActivity.swipeLayout.setRefreshing(false);
            favoritosActivity.loadingProgress.setVisibility(8);
            favoritosActivity.contentLoading.setVisibility(0);
            // A null userToken gets the login prompt instead of the fetch error. Both toasts use
            // the same icon-and-text layout with a close icon, a red card and duration 1.
            if (favoritosActivity.userToken == null) {
                LayoutInflater inflater = (LayoutInflater) favoritosActivity.getSystemService("layout_inflater");
                String string = favoritosActivity.getString(R.string.please_login_first_to_see_favorite_list);
                Toast toast = new Toast(favoritosActivity);
                toast.setDuration(1);
                View inflate = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate.findViewById(R.id.message)).setText(string);
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(favoritosActivity.getResources().getColor(R.color.red_600));
                toast.setView(inflate);
                toast.show();
            } else {
                LayoutInflater inflater2 = (LayoutInflater) favoritosActivity.getSystemService("layout_inflater");
                String string2 = favoritosActivity.getString(R.string.fetch_error);
                Toast toast2 = new Toast(favoritosActivity);
                toast2.setDuration(1);
                View inflate2 = inflater2.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate2.findViewById(R.id.message)).setText(string2);
                ((ImageView) inflate2.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(favoritosActivity.getResources().getColor(R.color.red_600));
                toast2.setView(inflate2);
                toast2.show();
            }
            // The error state panel is shown only for page 1; on later pages the items already
            // loaded stay on screen and only the toast appears.
            if (favoritosActivity.currentPage == 1) {
                AdAccess.showErrorState(favoritosActivity.coordinatorLayout, favoritosActivity.getString(R.string.fetch_error));
                favoritosActivity.coordinatorLayout.setVisibility(0);
            }
        } else if (kind == 22) {
            GenreFragment genreFragment = (GenreFragment) this.target;
            // No UI is touched if the fragment is detached or the call was canceled;
            // Fragment.getString throws IllegalStateException when no context is attached.
            if (genreFragment.isAdded() && !apiCall.isCanceled()) {
                genreFragment.swipeRefresh.setRefreshing(false);
                genreFragment.showMessage(genreFragment.getString(R.string.fetch_error));
            }
        } else {
            HomeAdultFragment homeAdultFragment = (HomeAdultFragment) this.target;
            // Besides being added, the fragment must still have its view before a message is
            // shown.
            if (homeAdultFragment.isAdded() && homeAdultFragment.getView() != null) {
                homeAdultFragment.showMessage(homeAdultFragment.getString(R.string.fetch_error));
            }
        }
    }

    @Override
    public void onFetchSuccess(Call apiCall, Response response2) {
        int kind = this.kind;
        if (kind == 14) {
            FavoritosActivity favoritosActivity = (FavoritosActivity) this.target;
            Object body = response2.body();
            // Any status other than 200 returns before loading is cleared or any spinner is
            // stopped.
            if (response2.code() != 200) {
                return;
            }
            favoritosActivity.loading = false;
            favoritosActivity.swipeLayout.setRefreshing(false);
            favoritosActivity.itemProgressBar.setVisibility(8);
            favoritosActivity.loadingProgress.setVisibility(8);
            favoritosActivity.contentLoading.setVisibility(0);
            // The body is read as a list of Movie. Items are appended to favorites rather than
            // replacing it, so pages add up.
            List movies = (List) body;
            // An empty first page shows the empty state and keeps currentPage at 1; an empty later
            // page only hides the state panel.
            if (movies.size() == 0 && favoritosActivity.currentPage == 1) {
                favoritosActivity.coordinatorLayout.setVisibility(0);
                AdAccess.showEmptyState(favoritosActivity.coordinatorLayout, favoritosActivity.getString(R.string.no_item_found), favoritosActivity.getString(R.string.state_subtitle_favorites));
                favoritosActivity.currentPage = 1;
            } else {
                favoritosActivity.coordinatorLayout.setVisibility(8);
            }
            for (int index = 0; index < movies.size(); index++) {
                VideoItem videoItem = new VideoItem();
                videoItem.setImageUrl(((Movie) movies.get(index)).getImageUrl());
                videoItem.setTitle(((Movie) movies.get(index)).getTitle());
                videoItem.setQuality(((Movie) movies.get(index)).getQuality());
                // Only an isTvSeries value of exactly "0" gives "movie"; any other string gives
                // "tvseries".
                if (((Movie) movies.get(index)).getIsTvSeries().equals("0")) {
                    videoItem.setVideoType("movie");
                } else {
                    videoItem.setVideoType("tvseries");
                }
                videoItem.setId(((Movie) movies.get(index)).getVideoId());
                favoritosActivity.favorites.add(videoItem);
            }
            favoritosActivity.favoritesAdapter.notifyDataSetChanged();
        } else if (kind == 22) {
            GenreFragment genreFragment = (GenreFragment) this.target;
            if (genreFragment.isAdded() && !apiCall.isCanceled()) {
                genreFragment.swipeRefresh.setRefreshing(false);
                // Only a successful response with a non-null body is used; anything else falls
                // through to the fetch_error message.
                if (response2.isSuccessful()) {
                    Object body = response2.body();
                    if (body != null) {
                        List genres = (List) body;
                        ArrayList items = new ArrayList<>(genres.size());
                        for (Genre genre : (List<Genre>) genres) {
                            VideoItem videoItem2 = new VideoItem();
                            videoItem2.setId(genre.getGenreId());
                            videoItem2.setTitle(genre.getName());
                            videoItem2.setImageUrl(genre.getImageUrl());
                            items.add(videoItem2);
                        }
                        // An empty genre list shows no_item_found and leaves the adapter's
                        // previous items in place.
                        if (items.isEmpty()) {
                            genreFragment.showMessage(genreFragment.getString(R.string.no_item_found));
                            return;
                        }
                        GenreAdapter serverAdapter = genreFragment.adapter;
                        List adapterItems = serverAdapter.items;
                        // Here the adapter list is cleared and refilled, so a refresh does not
                        // duplicate genres, unlike the appending favorites path.
                        adapterItems.clear();
                        adapterItems.addAll(items);
                        serverAdapter.notifyDataSetChanged();
                        genreFragment.progressBar.setVisibility(8);
                        genreFragment.noItemLayout.setVisibility(8);
                        genreFragment.swipeRefresh.setVisibility(0);
                        return;
                    }
                }
                genreFragment.showMessage(genreFragment.getString(R.string.fetch_error));
            }
        } else {
            HomeAdultFragment homeAdultFragment = (HomeAdultFragment) this.target;
            if (homeAdultFragment.isAdded() && homeAdultFragment.getView() != null) {
                Object body = response2.body();
                // A failed response or a null body skips all of this and shows fetch_error,
                // leaving spinners as they were.
                if (response2.isSuccessful() && body != null) {
                    homeAdultFragment.swipeLayout.setRefreshing(false);
                    homeAdultFragment.progressBar.setVisibility(8);
                    homeAdultFragment.contentLoading.setVisibility(0);
                    homeAdultFragment.coordinatorLayout.setVisibility(8);
                    homeAdultFragment.scrollView.setVisibility(0);
                    HomeData homeData = (HomeData) body;
                    SliderData sliderData = homeData.getSlider();
                    AutoScrollRunnable autoScrollRunnable = homeAdultFragment.slideRunnable;
                    Handler handler = homeAdultFragment.handler;
                    ArrayList slides = homeAdultFragment.banners;
                    // Only the banner list is cleared before refilling; the genre, movie, series
                    // and category lists below are appended to.
                    slides.clear();
                    if (sliderData != null && sliderData.getSlides() != null && !sliderData.getSlides().isEmpty()) {
                        slides.addAll(sliderData.getSlides());
                        homeAdultFragment.bannerAdapter.refresh();
                        // The page indicator appears only when there are at least two slides, and
                        // the pager jumps back to the first slide without animation.
                        homeAdultFragment.indicator.setVisibility(slides.size() > 1 ? 0 : 8);
                        homeAdultFragment.viewPager.setCurrentItem(0, false);
                        // Removing any pending auto-scroll first leaves just one scheduled by this
                        // path. It is posted again after 5000 ms only if the fragment is resumed
                        // and has at least two slides to rotate.
                        handler.removeCallbacks(autoScrollRunnable);
                        if (homeAdultFragment.isResumed() && slides.size() > 1) {
                            handler.postDelayed(autoScrollRunnable, 5000L);
                        }
                    } else {
                        // With no slides, the adapter is refreshed over the now-empty list and
                        // auto-scroll stops.
                        homeAdultFragment.bannerAdapter.refresh();
                        homeAdultFragment.indicator.setVisibility(8);
                        handler.removeCallbacks(autoScrollRunnable);
                    }
                    List<Genre> genres = homeData.getGenres();
                    ArrayList genreItems = homeAdultFragment.genres;
                    // Boolean.FALSE.equals is true only for an explicit false, so a null
                    // genreVisible leaves the section shown when genres are present.
                    if (Boolean.FALSE.equals(homeAdultFragment.configManager.getConfig().getAdInfo().getGenreVisible())) {
                        homeAdultFragment.genreLayout.setVisibility(8);
                    } else if (genres != null && !genres.isEmpty()) {
                        // The received list is also kept in the static AdAccess.genres.
                        AdAccess.genres = genres;
                        homeAdultFragment.genreLayout.setVisibility(0);
                        // The old size is the first inserted position: with 3 items present and 5
                        // genres received, notifyItemRangeInserted(3, 5) is sent.
                        int size = genreItems.size();
                        for (Genre genre : genres) {
                            VideoItem videoItem3 = new VideoItem();
                            videoItem3.setId(genre.getGenreId());
                            videoItem3.setTitle(genre.getName());
                            videoItem3.setImageUrl(genre.getImageUrl());
                            genreItems.add(videoItem3);
                        }
                        homeAdultFragment.genreAdapter.notifyItemRangeInserted(size, genres.size());
                    } else {
                        homeAdultFragment.genreLayout.setVisibility(8);
                    }
                    List<MovieInfo> movies = homeData.getMovies();
                    ArrayList movieItems = homeAdultFragment.popularMovies;
                    // An empty or null list sends no change notice, and the items already shown
                    // stay.
                    if (movies != null && !movies.isEmpty()) {
                        int size2 = movieItems.size();
                        for (MovieInfo movieInfo : movies) {
                            VideoItem videoItem4 = new VideoItem();
                            videoItem4.setId(movieInfo.getId());
                            videoItem4.setTitle(movieInfo.getTitle());
                            videoItem4.setImageUrl(movieInfo.getImageUrl());
                            videoItem4.setReleaseDate(movieInfo.getReleaseDate());
                            videoItem4.setTotalView(movieInfo.getTotalView());
                            videoItem4.setRuntime(movieInfo.getRuntime());
                            videoItem4.setPreviewVideo(movieInfo.getPreviewVideo());
                            movieItems.add(videoItem4);
                        }
                        homeAdultFragment.mainAdapter.notifyItemRangeInserted(size2, movies.size());
                    }
                    List<SeriesInfo> series = homeData.getSeries();
                    ArrayList seriesItems = homeAdultFragment.bestMovies;
                    // Series items carry quality where movie items carry release date; the insert
                    // notice follows the same old-size rule.
                    if (series != null && !series.isEmpty()) {
                        int size3 = seriesItems.size();
                        for (SeriesInfo seriesInfo : series) {
                            VideoItem videoItem5 = new VideoItem();
                            videoItem5.setId(seriesInfo.getId());
                            videoItem5.setTitle(seriesInfo.getTitle());
                            videoItem5.setImageUrl(seriesInfo.getImageUrl());
                            videoItem5.setQuality(seriesInfo.getQuality());
                            videoItem5.setTotalView(seriesInfo.getTotalView());
                            videoItem5.setRuntime(seriesInfo.getRuntime());
                            videoItem5.setPreviewVideo(seriesInfo.getPreviewVideo());
                            seriesItems.add(videoItem5);
                        }
                        homeAdultFragment.bestAdapter.notifyItemRangeInserted(size3, series.size());
                    }
                    List<CategorySection> categories = homeData.getCategories();
                    ArrayList categoryRows = homeAdultFragment.genreMovies;
                    // Each section becomes one row holding its own item list, so the notified
                    // count is rows, not items: 2 sections of 10 items insert 2.
                    if (categories != null && !categories.isEmpty()) {
                        int size4 = categoryRows.size();
                        for (CategorySection categorySection : categories) {
                            CategoryRow categoryRow = new CategoryRow();
                            categoryRow.setTitle(categorySection.getTitle());
                            categoryRow.setId(categorySection.getId());
                            ArrayList<VideoItem> rowItems = new ArrayList<>();
                            for (CategoryItem categoryItem : categorySection.getItems()) {
                                VideoItem videoItem6 = new VideoItem();
                                videoItem6.setId(categoryItem.getId());
                                videoItem6.setTitle(categoryItem.getTitle());
                                videoItem6.setQuality(categoryItem.getQuality());
                                videoItem6.setImageUrl(categoryItem.getImageUrl());
                                videoItem6.setTotalView(categoryItem.getTotalView());
                                videoItem6.setRuntime(categoryItem.getRuntime());
                                videoItem6.setPreviewVideo(categoryItem.getPreviewVideo());
                                rowItems.add(videoItem6);
                            }
                            categoryRow.setItems(rowItems);
                            categoryRows.add(categoryRow);
                        }
                        homeAdultFragment.genreMoviesAdapter.notifyItemRangeInserted(size4, categories.size());
                    }
                } else {
                    homeAdultFragment.showMessage(homeAdultFragment.getString(R.string.fetch_error));
                }
            }
        }
    }

    @Override
    public BuildLoader build(AppDataHub appDataHub) {
        // Each call makes a new ApiModelLoader around the AppOpenAdCallback set by the int
        // constructor for kind 26; any other kind passes a null target.
        return (BuildLoader) (Object) new ApiModelLoader((AppOpenAdCallback) this.target);
    }

    /**
     * On failure nativeAdRequested is cleared just as a successful load clears it, and no ad is
     * stored.
     */
    @Override
    public void onNativeAdFailed() {
        ((HomeAdapter) this.target).nativeAdRequested = false;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        HomeAdapter homeAdapter = (HomeAdapter) this.target;
        homeAdapter.nativeAdRequested = false;
        homeAdapter.nativeAd = nativeAd;
        // Only the row of view type 10 is rebound; -1 means the adapter has no such row, and then
        // nothing is notified.
        int indexOfViewType = homeAdapter.indexOfViewType(10);
        if (indexOfViewType != -1) {
            homeAdapter.notifyItemChanged(indexOfViewType);
        }
    }

    @Override
    public ViewInsets onApplyInsets(View view, ViewInsets viewInsets) {
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) this.target;
        // The insets from getInsets(143) are copied into the layout and a() is called only when
        // one of the boolean fields a, b, c or d is true. The insets are returned unconsumed
        // either way, so children still see them.
        if ((boolean) (Object) floatingToolbarLayout.a || (boolean) floatingToolbarLayout.c || (boolean) floatingToolbarLayout.b || (boolean) floatingToolbarLayout.d) {
            Insets2 insets = viewInsets.impl.getInsets(143);
            floatingToolbarLayout.f = insets.bottom;
            floatingToolbarLayout.g = insets.top;
            floatingToolbarLayout.i = insets.right;
            floatingToolbarLayout.h = insets.left;
            floatingToolbarLayout.a();
        }
        return viewInsets;
    }

    @Override
    public ViewInsets onApplyWindowInsets(View view, ViewInsets viewInsets, ViewPadding relativePadding) {
        DockedToolbarLayout dockedToolbarLayout = (DockedToolbarLayout) this.target;
        Boolean bool = dockedToolbarLayout.b;
        Boolean bool2 = dockedToolbarLayout.a;
        // When both Booleans are set and false, no padding is added at all.
        if (bool2 != null && bool != null && !bool2.booleanValue() && !bool.booleanValue()) {
            return viewInsets;
        }
        Insets2 insets = viewInsets.impl.getInsets(143);
        int bottomInset = insets.bottom;
        int topInset = insets.top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A null Boolean defers to fitting: the top inset applies only if
        // DockedToolbarLayout.a(...) with 48 holds and the layout fits system windows. The bottom
        // likewise uses 80.
        int fittedTop = (boolean) DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 48) && bool2 == null && (boolean) dockedToolbarLayout.getFitsSystemWindows() ? topInset : 0;
        int fittedBottom = (boolean) DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 80) && bool == null && (boolean) dockedToolbarLayout.getFitsSystemWindows() ? bottomInset : 0;
        // A set Boolean overrides fitting. With bool TRUE, a null bool2 whose fit test fails, and
        // insets of 24 top and 48 bottom, 0 is added to the top and 48 to the bottom.
        int bottomPadding = bool != null ? (!bool.booleanValue() ? 0 : bottomInset) : fittedBottom;
        int topPadding = bool2 != null ? (!bool2.booleanValue() ? 0 : topInset) : fittedTop;
        // The amounts are added to the padding object passed in, and the result is applied as
        // relative start, top, end and bottom padding.
        relativePadding.top += topPadding;
        relativePadding.bottom += bottomPadding;
        view.setPaddingRelative(relativePadding.start, relativePadding.top, relativePadding.end, relativePadding.bottom);
        return viewInsets;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        HistorialFragment historialFragment = (HistorialFragment) this.target;
        // A null or empty list hides the continue-watching section and shows the history empty
        // state; any item reverses both.
        if (list != null && list.size() > 0) {
            historialFragment.continueWatchingParent.setVisibility(0);
            historialFragment.coordinatorLayout.setVisibility(8);
        } else {
            historialFragment.continueWatchingParent.setVisibility(8);
            AdAccess.showEmptyState(historialFragment.coordinatorLayout, historialFragment.getString(R.string.no_item_found), historialFragment.getString(R.string.state_subtitle_history));
            historialFragment.coordinatorLayout.setVisibility(0);
        }
        // The list, even null or empty, becomes the adapter's items.
        historialFragment.continueAdapter.items = list;
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // Video completion is forwarded only when a mediation callback has been set on the held
        // ad.
        MediationNativeAdCallback callback = ((NativeAdHolder) this.target).callback;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onError(ANError aNError) {
        // Each kind fails the callback of its own target type; kind 11 and every unlisted kind
        // share the VideoSourceFetcher path, and kind 16 logs the error body first.
        switch (this.kind) {
            case 0:
                ((SourceFetchListener) this.target).callback.onFailure();
                return;
            case 3:
                ((Callback3) ((SourceHolder) this.target).source.callback).onFailure();
                return;
            case 4:
                ((StreamLinkResponseListener) this.target).callback.onFailure();
                return;
            case 11:
                ((VideoSourceFetcher) this.target).callback.onFailure();
                return;
            case 16:
                Log.e("test2", String.valueOf(aNError.getErrorBody()));
                ((Callback3) ((HlsSourceHolder) this.target).callback).onFailure();
                return;
            default:
                ((VideoSourceFetcher) this.target).callback.onFailure();
                return;
        }
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onResponse(String str) {
        // Kinds 0, 11 and unlisted ones parse the same JSON shape; kinds 3 and 4 sign the response
        // text as one URL; kind 16 unpacks a script from a page.
        switch (this.kind) {
            case 0: {
                SourceFetchListener sourceFetchListener = (SourceFetchListener) this.target;
                ArrayList sources = new ArrayList<>();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A missing "data" key or any JSONException ends in onFailure. An empty "data"
                    // array still reports success with no links.
                    if (jSONObject.has("data")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject item = jSONArray.getJSONObject(i);
                            // getString throws if an item lacks "file" or "label", which fails the
                            // whole response, not just that item.
                            VideoSourceParser.addSource(sources, item.getString("file"), item.getString("label"));
                        }
                    } else {
                        sources = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sources = null;
                }
                if (sources != null) {
                    sourceFetchListener.callback.onSuccess(VideoSourceParser.toLinks(sources), true, "mp4");
                } else {
                    sourceFetchListener.callback.onFailure();
                }
                return;
            }
            case 3: {
                // The response text is taken as a URL prefix, then the token, the suffix and the
                // current time in whole seconds are appended: at 12345678 ms the last part is
                // 12345.
                String signedUrl = BuilderUtils.builderOf(str).append((String) RequestSigner.token()).append(RequestSigner.tokenSuffix).append(System.currentTimeMillis() / 1000L).toString();
                ExtractedUrl extractedUrl = new ExtractedUrl();
                extractedUrl.url = signedUrl;
                extractedUrl.quality = "Normal";
                ArrayList links = new ArrayList<>();
                links.add(extractedUrl);
                ((Callback3) ((SourceHolder) this.target).source.callback).onSuccess(links, false, "mp4");
                return;
            }
            case 4: {
                String signedUrl = BuilderUtils.builderOf(str).append((String) RequestSigner.token()).append(RequestSigner.tokenSuffix).append(System.currentTimeMillis() / 1000L).toString();
                ExtractedUrl extractedUrl = new ExtractedUrl();
                extractedUrl.url = signedUrl;
                extractedUrl.quality = "Normal";
                ArrayList links = new ArrayList<>();
                links.add(extractedUrl);
                ((StreamLinkResponseListener) this.target).callback.onSuccess(links, false, "mp4");
                return;
            }
            case 11: {
                VideoSourceFetcher streamSourceFetcher = (VideoSourceFetcher) this.target;
                ArrayList sources = new ArrayList<>();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("data")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject item = jSONArray.getJSONObject(i);
                            VideoSourceParser.addSource(sources, item.getString("file"), item.getString("label"));
                        }
                    } else {
                        sources = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sources = null;
                }
                if (sources != null) {
                    streamSourceFetcher.callback.onSuccess(VideoSourceParser.toLinks(sources), true, "mp4");
                } else {
                    streamSourceFetcher.callback.onFailure();
                }
                return;
            }
            case 16: {
                PackerDecoder packerDecoder = new PackerDecoder(ResponseUtils.extractScript(str));
                Log.e("test2", str);
                // When no packed script is found, neither onSuccess nor onFailure is called.
                if (packerDecoder.hasPackedScript()) {
                    String unpacked = packerDecoder.unpack();
                    // Flag 8 is Pattern.MULTILINE. The first file:"..." value in the unpacked
                    // script becomes the link.
                    Matcher matcher = Pattern.compile("file:\"(.*?)\"", 8).matcher(unpacked);
                    // With no match the url stays null, and that link is still passed to onSuccess
                    // with type "hls".
                    String group = matcher.find() ? matcher.group(1) : null;
                    ExtractedUrl extractedUrl = new ExtractedUrl();
                    extractedUrl.url = group;
                    extractedUrl.quality = "Normal";
                    ArrayList links = new ArrayList<>();
                    links.add(extractedUrl);
                    ((Callback3) ((HlsSourceHolder) this.target).callback).onSuccess(links, false, "hls");
                }
                return;
            }
            default: {
                // Same parsing and outcomes as kinds 0 and 11, delivered to this fetcher's
                // callback.
                VideoSourceFetcher videoSourceFetcher = (VideoSourceFetcher) this.target;
                ArrayList sources = new ArrayList<>();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("data")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject item = jSONArray.getJSONObject(i);
                            VideoSourceParser.addSource(sources, item.getString("file"), item.getString("label"));
                        }
                    } else {
                        sources = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sources = null;
                }
                if (sources != null) {
                    videoSourceFetcher.callback.onSuccess(VideoSourceParser.toLinks(sources), true, "mp4");
                } else {
                    videoSourceFetcher.callback.onFailure();
                }
                return;
            }
        }
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {
    }
}
