package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.belvevio.global.FavoritosActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.HistorialFragment;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.belvevio.global.models.Movie;
import com.belvevio.global.nav_fragments.GenreFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serving many callback interfaces. kind picks the branch in each callback and
 * decides what type target is cast to, so the two must be created as a matching pair.
 */
public final class TaggedDelegate implements StringRequestListener, FetchCallback, Observer {
    /**
     * Set once at construction. A kind that does not match target's runtime type makes the cast in
     * a callback throw ClassCastException.
     */
    public final int kind;

    public Object target;

    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind 14 targets FavoritosActivity, 22 targets GenreFragment, and every other kind targets
     * HomeAdultFragment.
     */
    @Override
    public void onFetchError(Call apiCall, Throwable th) {
        int kind = this.kind;
        if (kind == 14) {
            FavoritosActivity favoritosActivity = (FavoritosActivity) this.target;
            // Loading is cleared and the progress views hidden (8 is View.GONE, 0 is View.VISIBLE)
            // before either toast, whether or not the user is signed in.
            favoritosActivity.loading = false;
            favoritosActivity.itemProgressBar.setVisibility(8);
            favoritosActivity.swipeLayout.setRefreshing(false);
            favoritosActivity.loadingProgress.setVisibility(8);
            favoritosActivity.contentLoading.setVisibility(0);
            // A null userToken shows the login prompt instead of the generic error. Both toasts
            // use the same layout, close icon and red background.
            if (favoritosActivity.userToken == null) {
                LayoutInflater inflater = (LayoutInflater) favoritosActivity.getSystemService("layout_inflater");
                String string = favoritosActivity.getString(R.string.please_login_first_to_see_favorite_list);
                Toast toast = new Toast(favoritosActivity);
                // 1 is Toast.LENGTH_LONG.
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
            // The full-screen error state is shown only on the first page, so items from earlier
            // pages stay visible.
            if (favoritosActivity.currentPage == 1) {
                AdAccess.showErrorState(favoritosActivity.coordinatorLayout, favoritosActivity.getString(R.string.fetch_error));
                favoritosActivity.coordinatorLayout.setVisibility(0);
            }
        } else if (kind == 22) {
            GenreFragment genreFragment = (GenreFragment) this.target;
            // The fragment may be detached or the call cancelled by the time this runs. getString
            // on a detached fragment throws IllegalStateException.
            if (genreFragment.isAdded() && !apiCall.isCanceled()) {
                genreFragment.swipeRefresh.setRefreshing(false);
                genreFragment.showMessage(genreFragment.getString(R.string.fetch_error));
            }
        } else {
            HomeAdultFragment homeAdultFragment = (HomeAdultFragment) this.target;
            // Views are touched only while the fragment is attached and still has a view.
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
            // Only 200 is handled. Any other value returns before any state is changed.
            if (response2.code() != 200) {
                return;
            }
            favoritosActivity.loading = false;
            favoritosActivity.swipeLayout.setRefreshing(false);
            favoritosActivity.itemProgressBar.setVisibility(8);
            favoritosActivity.loadingProgress.setVisibility(8);
            favoritosActivity.contentLoading.setVisibility(0);
            // body must be a List of Movie; other element types fail at the casts below.
            List movies = (List) body;
            // The empty state appears only when the first page is empty. Any other result hides
            // it.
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
                // Only the exact string "0" marks a movie; everything else becomes tvseries. A
                // null value throws NullPointerException.
                if (((Movie) movies.get(index)).getIsTvSeries().equals("0")) {
                    videoItem.setVideoType("movie");
                } else {
                    videoItem.setVideoType("tvseries");
                }
                videoItem.setId(((Movie) movies.get(index)).getVideoId());
                // Items are appended rather than replaced, so successive pages accumulate.
                favoritosActivity.favorites.add(videoItem);
            }
            favoritosActivity.favoritesAdapter.notifyDataSetChanged();
        } else if (kind == 22) {
            GenreFragment genreFragment = (GenreFragment) this.target;
            if (genreFragment.isAdded() && !apiCall.isCanceled()) {
                genreFragment.swipeRefresh.setRefreshing(false);
                // A false q or a null body falls through to the fetch_error message below.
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
                        // An empty response shows no_item_found and leaves the adapter's current
                        // items untouched.
                        if (items.isEmpty()) {
                            genreFragment.showMessage(genreFragment.getString(R.string.no_item_found));
                            return;
                        }
                        GenreAdapter serverAdapter = genreFragment.adapter;
                        // The adapter's own list is cleared and refilled in place, so it keeps the
                        // same list instance.
                        List adapterItems = (List) serverAdapter.items;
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
                // Anything other than a true q with a non-null body shows fetch_error instead.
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
                    // Slides are cleared on every success, so the banner shows only this
                    // response's slides.
                    slides.clear();
                    if (sliderData != null && sliderData.getSlides() != null && !sliderData.getSlides().isEmpty()) {
                        slides.addAll(sliderData.getSlides());
                        homeAdultFragment.bannerAdapter.refresh();
                        // The indicator appears only for two or more slides.
                        homeAdultFragment.indicator.setVisibility(slides.size() > 1 ? 0 : 8);
                        homeAdultFragment.viewPager.setCurrentItem(0, false);
                        // Any pending runnable is removed first, so at most one auto-scroll is
                        // queued even after repeated successes.
                        handler.removeCallbacks(autoScrollRunnable);
                        // Auto-scroll starts only while resumed and with at least two slides,
                        // first firing after 5000 ms.
                        if (homeAdultFragment.isResumed() && slides.size() > 1) {
                            handler.postDelayed(autoScrollRunnable, 5000L);
                        }
                    } else {
                        homeAdultFragment.bannerAdapter.refresh();
                        homeAdultFragment.indicator.setVisibility(8);
                        handler.removeCallbacks(autoScrollRunnable);
                    }
                    List<Genre> genres = homeData.getGenres();
                    ArrayList genreItems = homeAdultFragment.genres;
                    // When genres are disabled in config, the section stays hidden even if the
                    // response carries genres.
                    if (Boolean.FALSE.equals(homeAdultFragment.configManager.getConfig().getAdInfo().getGenreVisible())) {
                        homeAdultFragment.genreLayout.setVisibility(8);
                    } else if (genres != null && !genres.isEmpty()) {
                        // The latest genre list is also kept in the shared static AdAccess.genres.
                        AdAccess.genres = genres;
                        homeAdultFragment.genreLayout.setVisibility(0);
                        // The size is taken before appending, so the insert notice covers only the
                        // new rows. With 4 existing rows and 3 genres, positions 4 to 6 are
                        // reported.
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
                    if (movies != null && !movies.isEmpty()) {
                        // Same pattern: the old size is the first inserted position.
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
                    if (categories != null && !categories.isEmpty()) {
                        int size4 = categoryRows.size();
                        for (CategorySection categorySection : categories) {
                            CategoryRow categoryRow = new CategoryRow();
                            categoryRow.setTitle(categorySection.getTitle());
                            categoryRow.setId(categorySection.getId());
                            ArrayList<VideoItem> rowItems = new ArrayList<>();
                            // getItems must not return null; the enhanced for loop would throw
                            // NullPointerException.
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
                        // One row is added per section, so the count is the number of sections,
                        // not items.
                        homeAdultFragment.genreMoviesAdapter.notifyItemRangeInserted(size4, categories.size());
                    }
                } else {
                    homeAdultFragment.showMessage(homeAdultFragment.getString(R.string.fetch_error));
                }
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        HistorialFragment historialFragment = (HistorialFragment) this.target;
        // A null or empty list shows the empty history state. The list reference is still handed
        // to the adapter, null included.
        if (list != null && list.size() > 0) {
            historialFragment.continueWatchingParent.setVisibility(0);
            historialFragment.coordinatorLayout.setVisibility(8);
        } else {
            historialFragment.continueWatchingParent.setVisibility(8);
            AdAccess.showEmptyState(historialFragment.coordinatorLayout, historialFragment.getString(R.string.no_item_found), historialFragment.getString(R.string.state_subtitle_history));
            historialFragment.coordinatorLayout.setVisibility(0);
        }
        historialFragment.continueAdapter.items = list;
    }

    @Override
    public void onError(ANError aNError) {
        // Each kind reports failure through its own target's callback. kind 16 also logs the error
        // body.
        switch (this.kind) {
            case 0:
                ((SourceFetchListener) this.target).callback.onFailure();
                return;
            case 4:
                ((StreamLinkResponseListener) this.target).callback.onFailure();
                return;
            case 11:
                ((VideoSourceFetcher) this.target).callback.onFailure();
                return;
            default:
                ((VideoSourceFetcher) this.target).callback.onFailure();
                return;
        }
    }

    @Override
    public void onResponse(String str) {
        switch (this.kind) {
            case 0: {
                SourceFetchListener sourceFetchListener = (SourceFetchListener) this.target;
                ArrayList sources = new ArrayList<>();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A response without "data" is treated like a parse error and reported as
                    // failure. An empty array still succeeds, with no sources.
                    if (jSONObject.has("data")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject item = jSONArray.getJSONObject(i);
                            // A missing file or label throws JSONException and discards the whole
                            // list, not just this item.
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
                    // JSON sources are reported with true and "mp4".
                    sourceFetchListener.callback.onSuccess(VideoSourceParser.toLinks(sources), true, "mp4");
                } else {
                    sourceFetchListener.callback.onFailure();
                }
                return;
            }
            case 4: {
                String signedUrl = UrlBuilder.startWith(str).append(RequestSigner.token()).append(RequestSigner.tokenSuffix).append(System.currentTimeMillis() / 1000L).toString();
                ExtractedUrl extractedUrl = new ExtractedUrl();
                extractedUrl.url = signedUrl;
                extractedUrl.label = "Normal";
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
            default: {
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
}
