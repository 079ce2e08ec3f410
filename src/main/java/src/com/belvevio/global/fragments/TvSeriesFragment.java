/*
 * Supplies the pieces PagedListFragment needs for TV series: layout, empty-state subtitle, a
 * Retrofit call per page and a mapper from CategoryItem to VideoItem.
 */
package com.belvevio.global.fragments;

import com.belvevio.global.R;
import com.belvevio.global.network.apis.TvSeriesApi;

import retrofit2.Call;
import unnamed.CategoryItem;
import unnamed.ApiParams;
import unnamed.VideoItem;
import unnamed.ApiClient;
import unnamed.PagedListFragment;

public class TvSeriesFragment extends PagedListFragment {
    @Override
    public final int getStateSubtitleRes() {
        return R.string.state_subtitle_series;
    }

    @Override
    public final Call createCall(int i) {
        // The page number from the base class is passed to getTvSeries unchanged.
        return ApiClient.getInstance().create(TvSeriesApi.class).getTvSeries(ApiParams.apiKey, i);
    }

    @Override
    public final VideoItem toVideoItem(CategoryItem categoryItem) {
        VideoItem videoItem = new VideoItem();
        videoItem.setImageUrl(categoryItem.getImageUrl());
        videoItem.setTitle(categoryItem.getTitle());
        // Every mapped item is tagged "tvseries"; image, title, release date, quality and id are
        // copied straight across.
        videoItem.setVideoType("tvseries");
        videoItem.setReleaseDate(categoryItem.getReleaseDate());
        videoItem.setQuality(categoryItem.getQuality());
        videoItem.setId(categoryItem.getId());
        return videoItem;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tvseries;
    }
}
