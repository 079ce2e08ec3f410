/*
 * Supplies the movie-specific parts of a paged list: the request for a given page, the conversion
 * of each returned CategoryItem into a VideoItem, the layout and the subtitle of the list's state
 * view.
 */
package com.belvevio.global.fragments;

import com.belvevio.global.R;
import com.belvevio.global.network.apis.MovieApi;

import retrofit2.Call;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.CategoryItem;
import unnamed.PagedListFragment;
import unnamed.VideoItem;

/** Discover's movies page: all movies, a page at a time (the counterpart of TvSeriesFragment). */
public class MoviesFragment extends PagedListFragment {
    @Override
    public final int getStateSubtitleRes() {
        return R.string.state_subtitle_movies;
    }

    @Override
    public final Call createCall(int page) {
        // A MovieApi is created from the shared client on every call, and the page number the
        // caller asks for goes into the request unchanged, next to the shared API key.
        return ApiClient.getInstance().create(MovieApi.class).getMovies(ApiParams.apiKey, page);
    }

    @Override
    public final VideoItem toVideoItem(CategoryItem categoryItem) {
        VideoItem videoItem = new VideoItem();
        videoItem.setImageUrl(categoryItem.getImageUrl());
        videoItem.setTitle(categoryItem.getTitle());
        // The type is fixed to "movie" instead of being copied from the category item.
        videoItem.setVideoType("movie");
        videoItem.setReleaseDate(categoryItem.getReleaseDate());
        videoItem.setQuality(categoryItem.getQuality());
        videoItem.setId(categoryItem.getId());
        return videoItem;
    }

    @Override
    public final int getLayoutRes() {
        // The series page's layout is reused here.
        return R.layout.fragment_tvseries;
    }
}
