/*
 * Takes the outcome of the home content request for a HomeFragment, writes the response into the
 * fragment's seven section lists, and then copies those lists into the HomeAdapter's lists,
 * notifying only the parts whose contents differ. Both callbacks first drop the result when the
 * fragment is detached, has no view, or the call was canceled. A failure or an unusable response
 * goes to HomeFragment.showContentState. After the adapter update, the success path refreshes the
 * ad configuration and may post a TaskRunnable2 with code 21 when a chain of adult-content and
 * preference checks passes.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the result of the home content request: fills the fragment's section
 * lists and pushes the changes into the home adapter.
 */
public final class HomeLoadCallback implements FetchCallback {

    /**
     * Fragment whose lists, views and adapter both callbacks read and change. It is set once in
     * the constructor.
     */
    public final HomeFragment fragment;

    public HomeLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Request failed: shows the fallback state unless the fragment is gone or
     * the call was canceled.
     */
    @Override
    public void onFetchError(Call call, Throwable t) {
        HomeFragment home = fragment;
        // Returns before touching the fragment when it is detached, its view is gone, or the call
        // was canceled.
        if (!home.isAdded() || home.getView() == null
                || call.isCanceled()) {
            return;
        }
        HomeFragment.showContentState(home);
    }

    /**
     * Request answered: a successful response with a body rebuilds every home
     * section, anything else shows the fallback state.
     */
    @Override
    public void onFetchSuccess(Call call, Response result) {
        HomeFragment home = fragment;
        // These locals refer to the fragment's own list objects, so clearing and filling them
        // below changes the fragment's state directly.
        ArrayList topMovies = home.topMovies;
        ArrayList topSeries = home.topSeries;
        ArrayList categoryRows = home.categoryRows;
        ArrayList latestSeries = home.latestSeries;
        ArrayList latestMovies = home.latestMovies;
        ArrayList genres = home.genres;
        ArrayList sliderItems = home.sliderItems;
        // This is the same guard as in onFetchError. It runs before any list is cleared, so a
        // dropped response leaves the previous content in place.
        if (!home.isAdded()
                || home.getView() == null
                || call.isCanceled()) {
            return;
        }
        Object body = result.body();
        // A non-2xx status and a null body both lead to the fallback state, and contentLoaded
        // keeps its earlier value.
        if (!result.isSuccessful() || body == null) {
            HomeFragment.showContentState(home);
            return;
        }
        // Content available: switch the screen from loading to content.
        home.contentLoaded = true;
        home.swipeRefresh.setRefreshing(false);
        home.loadingProgress.setVisibility(View.GONE);
        home.loadingContainer.setVisibility(View.VISIBLE);
        home.recyclerView.setVisibility(View.VISIBLE);
        home.coordinatorLayout.setVisibility(View.GONE);
        HomeContentResponse content = (HomeContentResponse) body;
        // All seven lists are emptied before the refill, so a section that is null or empty in the
        // response ends up empty instead of keeping its old entries.
        sliderItems.clear();
        genres.clear();
        latestMovies.clear();
        latestSeries.clear();
        categoryRows.clear();
        topSeries.clear();
        topMovies.clear();
        HomeAdapter adapter = home.homeAdapter;
        SliderSection slider = content.getSlider();
        sliderItems.clear();
        if (slider != null && slider.getItems() != null) {
            sliderItems.addAll(slider.getItems());
        }
        // The genre list is always cached; its rows are only built when ads are enabled.
        List<Genre> genreBody = content.getAllGenre();
        genres.clear();
        if (genreBody != null && !genreBody.isEmpty()) {
            // Only a non-empty list replaces AdAccess.genres, so a null or empty genre list keeps
            // the earlier cached value. This happens whether or not ads are enabled.
            AdAccess.genres = genreBody;
            // With ads disabled, genres stays empty. The adapter code below then treats the genre
            // strip as absent.
            if (home.adsEnabled) {
                for (Genre genre : genreBody) {
                    VideoItem client = new VideoItem();
                    client.setId(genre.getGenreId());
                    client.setTitle(genre.getName());
                    client.setImageUrl(genre.getImageUrl());
                    genres.add(client);
                }
            }
        }
        // The "Visto" lists fill topSeries and topMovies, and the plain latest lists fill
        // latestSeries and latestMovies. Each entry goes through the fragment's toSeriesItem or
        // toMovieItem converter.
        List<SeriesInfo> seriesResponse = content.getLatestTvSeriesVisto();
        topSeries.clear();
        if (seriesResponse != null && !seriesResponse.isEmpty()) {
            for (SeriesInfo serie : seriesResponse) {
                topSeries.add(HomeFragment.toSeriesItem(serie));
            }
        }
        List<MovieInfo> movieResponse = content.getLatestMoviesVisto();
        topMovies.clear();
        if (movieResponse != null && !movieResponse.isEmpty()) {
            for (MovieInfo movie : movieResponse) {
                topMovies.add(HomeFragment.toMovieItem(movie));
            }
        }
        List<MovieInfo> movies = content.getLatestMovies();
        latestMovies.clear();
        if (movies != null && !movies.isEmpty()) {
            for (MovieInfo movie : movies) {
                latestMovies.add(HomeFragment.toMovieItem(movie));
            }
        }
        List<SeriesInfo> series = content.getLatestTvSeries();
        latestSeries.clear();
        if (series != null && !series.isEmpty()) {
            for (SeriesInfo serie : series) {
                latestSeries.add(HomeFragment.toSeriesItem(serie));
            }
        }
        List<CategorySection> displaySections = content.getFeaturesGenreAndMovie();
        categoryRows.clear();
        if (displaySections != null && !displaySections.isEmpty()) {
            for (CategorySection section : displaySections) {
                // Null sections are skipped, and null items inside a section are skipped too, so
                // categoryRows can be shorter than the response list.
                if (section == null) {
                    continue;
                }
                CategoryRow row = new CategoryRow();
                row.setTitle(section.getTitle());
                row.setId(section.getId());
                row.setSubtitle(section.getSubtitle());
                // Type "0" marks a movie, anything else a series.
                ArrayList<VideoItem> entries = new ArrayList<>();
                if (section.getItems() != null) {
                    for (CategoryItem categoryItem : section.getItems()) {
                        if (categoryItem == null) continue;
                        VideoItem categoryEntry = new VideoItem();
                        categoryEntry.setId(categoryItem.getId());
                        categoryEntry.setTitle(categoryItem.getTitle());
                        categoryEntry.setIsPaid(categoryItem.getIsPaid());
                        // For example, a type of "0" gives "movie", while "1", "" or null all give
                        // "tvseries", because "0".equals(null) is false.
                        categoryEntry.setVideoType("0".equals(categoryItem.getType()) ? "movie" : "tvseries");
                        categoryEntry.setReleaseDate(categoryItem.getReleaseDate());
                        categoryEntry.setQuality(categoryItem.getQuality());
                        categoryEntry.setImageUrl(categoryItem.getImageUrl());
                        entries.add(categoryEntry);
                    }
                }
                row.setItems(entries);
                categoryRows.add(row);
            }
        }

        // Push the lists just filled into the adapter, notifying only the
        // sections that actually changed.
        adapter = home.homeAdapter;
        // With no adapter, nothing is pushed, but the ad-config refresh and the adult check below
        // still run.
        if (adapter != null) {
            ArrayList oldSliderItems = adapter.sliderItems;
            // When the adapter already holds the fragment's own slider list object, the whole
            // slider comparison is skipped.
            if (oldSliderItems != sliderItems) {
                // For example, 3 old and 3 new banners whose keys match at every position leave
                // sameItems true, so nothing is notified. With 3 old and 4 new banners the sizes
                // differ, the loop never runs, and the slider is replaced.
                int oldCount = oldSliderItems == null ? 0 : oldSliderItems.size();
                boolean sameItems = oldCount == (sliderItems == null ? 0 : sliderItems.size());
                for (int index = 0; sameItems && index < oldCount; index++) {
                    if (!HomeAdapter.sliderItemKey((BannerItem) oldSliderItems.get(index))
                            .equals(HomeAdapter.sliderItemKey((BannerItem) sliderItems.get(index)))) {
                        sameItems = false;
                    }
                }
                // An equal slider list is left alone.
                if (!sameItems) {
                HomeAdapter.replaceContents(oldSliderItems, sliderItems);
                // The size is read after replaceContents, so the page is clamped against the
                // list's size at that point, not against the count before the update.
                adapter.sliderPage = HomeAdapter.clampIndex(adapter.sliderPage, oldSliderItems.size());
                adapter.autoScrollPaused = false;
                HomeBannerHolder sliderBinder = adapter.sliderHolder;
                if (sliderBinder != null) {
                    sliderBinder.refreshItems();
                }
                adapter.scheduleAutoScroll();
                // The slider row is found by view type 1. When it is not present, indexOfViewType
                // returns NO_POSITION and no change is notified.
                int sliderAdapterPosition = adapter.indexOfViewType(1);
                if (sliderAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(sliderAdapterPosition);
                }
                }
            }
            // Genre strip: rebuilt when it appears or disappears, otherwise refreshed in place.
            HomeAdapter genreAdapter = home.homeAdapter;
            boolean adsEnabled = home.adsEnabled;
            ArrayList sectionList = genreAdapter.genres;
            ArrayList newSection = genres;
            boolean sectionsChanged =
                    !HomeAdapter.serializeMediaItems(sectionList)
                    .equals(HomeAdapter.serializeMediaItems(newSection));
            // hadSection is true only if the strip flag was on and the adapter's list was
            // non-empty. hasSection applies the same test to the new state, using the current
            // adsEnabled value.
            boolean hadSection = genreAdapter.hasGenreStrip && !sectionList.isEmpty();
            boolean hasSection = adsEnabled && newSection != null && !newSection.isEmpty();
            // Nothing happens when the ads flag is unchanged and the serialized genres are equal.
            // If ads turn on and genres go from empty to 5 entries, hadSection and hasSection
            // differ and the whole adapter is rebuilt. If both states are non-empty but the
            // contents differ, only refreshItem(3) runs.
            if (genreAdapter.hasGenreStrip == adsEnabled && !sectionsChanged) {
                // nothing to do
            } else {
                genreAdapter.hasGenreStrip = adsEnabled;
                HomeAdapter.replaceContents(sectionList, newSection);
                if (hadSection != hasSection) {
                    genreAdapter.rebuildAndNotify();
                } else {
                    genreAdapter.refreshItem(3);
                }
            }
            // The four movie/series sections: one refresh per section that changed.
            HomeAdapter sectionAdapter = home.homeAdapter;
            // Each section is compared by its serialized form. When any section differs, all four
            // adapter lists are replaced, but refreshItem runs only for the stale ones: 5 for top
            // movies, 6 for latest movies, 7 for top series and 8 for latest series.
            boolean topMoviesStale = !HomeAdapter.serializeMediaItems(sectionAdapter.topMovies).equals(HomeAdapter.serializeMediaItems(topMovies));
            boolean latestMoviesStale = !HomeAdapter.serializeMediaItems(sectionAdapter.latestMovies).equals(HomeAdapter.serializeMediaItems(latestMovies));
            boolean topSeriesStale = !HomeAdapter.serializeMediaItems(sectionAdapter.topSeries).equals(HomeAdapter.serializeMediaItems(topSeries));
            boolean latestSeriesStale = !HomeAdapter.serializeMediaItems(sectionAdapter.latestSeries).equals(HomeAdapter.serializeMediaItems(latestSeries));
            if (topMoviesStale || latestMoviesStale || topSeriesStale || latestSeriesStale) {
                HomeAdapter.replaceContents(sectionAdapter.topMovies, topMovies);
                HomeAdapter.replaceContents(sectionAdapter.latestMovies, latestMovies);
                HomeAdapter.replaceContents(sectionAdapter.topSeries, topSeries);
                HomeAdapter.replaceContents(sectionAdapter.latestSeries, latestSeries);
                if (topMoviesStale) sectionAdapter.refreshItem(5);
                if (latestMoviesStale) sectionAdapter.refreshItem(6);
                if (topSeriesStale) sectionAdapter.refreshItem(7);
                if (latestSeriesStale) sectionAdapter.refreshItem(8);
            }
            HomeAdapter rowAdapter = home.homeAdapter;
            ArrayList liveRows = rowAdapter.categoryRows;
            if (HomeAdapter.serializeGenreRows(liveRows).equals(HomeAdapter.serializeGenreRows(categoryRows))) {
                // same categories, same items — the rows keep their state untouched
            } else {
                int liveCount = liveRows == null ? 0 : liveRows.size();
                // The shape counts as the same only when the row counts match and every row title
                // matches, with null titles and null rows treated as "". For example, old titles
                // ["Action", null] and new titles ["Action", ""] keep sameShape true.
                boolean sameShape = liveCount == (categoryRows == null ? 0 : categoryRows.size());
                if (sameShape) {
                    for (int i = 0; i < liveCount; i++) {
                        CategoryRow oldRow = (CategoryRow) liveRows.get(i);
                        CategoryRow newRow = (CategoryRow) categoryRows.get(i);
                        String oldTitle = oldRow != null ? oldRow.getTitle() : null;
                        String newTitle = newRow != null ? newRow.getTitle() : null;
                        if (!(oldTitle != null ? oldTitle : "").equals(newTitle != null ? newTitle : "")) {
                            sameShape = false;
                            break;
                        }
                    }
                }
                // The adapter's rows are replaced before either notification, so the rebind or
                // rebuild sees the new content.
                HomeAdapter.replaceContents(liveRows, categoryRows);
                // Same row titles: rebind the rows in place; otherwise rebuild the layout.
                if (sameShape) {
                    // The changed range starts at the first view-type-9 position and covers one
                    // position per row. The count is unchanged here because sameShape requires
                    // equal sizes.
                    int start = rowAdapter.indexOfViewType(9);
                    if (start != RecyclerView.NO_POSITION) {
                        rowAdapter.notifyItemRangeChanged(start, liveRows.size());
                    }
                } else {
                    rowAdapter.rebuildAndNotify();
                }
            }
        }
        // The ad configuration is refreshed only while the fragment still has a view.
        if (home.getView() != null) {
            home.refreshAdConfig();
        }
        AdProvider provider = home.adProvider;
        AdInfo2 info;
        if (provider != null) {
            // Any Throwable from getConfig or getAdInfo, including a null config, leaves info as
            // null, and that null is what AccessGuard.isAdultAvailable then receives.
            try {
                info = provider.getConfig().getAdInfo();
            } catch (Throwable ignored) {
                info = null;
            }
        } else {
            info = null;
        }
        // Every condition must hold: adult access is not unlocked, the "edad" preference is at
        // least 18 (a missing key counts as 18), AccessGuard accepts info, the fragment still has
        // an activity, and the "adultTargetShown" flag in the "push" preferences is false. The
        // task is posted to the RecyclerView, so it runs later on the UI thread, not inside this
        // callback.
        if (!AdAccess.isAdultUnlocked()
                && home.prefs.getInt("edad", 18) >= 18
                && AccessGuard.isAdultAvailable(info)
                && home.getActivity() != null
                && !home.getActivity().getSharedPreferences("push", 0).getBoolean("adultTargetShown", false)) {
            home.recyclerView.post(new TaskRunnable2(home, 21));
            return;
        }
    }

}
