/*
 * Supplies the series-specific pieces that MediaListFragment asks for: the layout, the subtitle
 * string, content type 2, a paged request to TvSeriesApi, and the conversion of each SeriesItem
 * into a ListItem tagged "tvseries".
 */
package com.belvevio.global.fragments;

import com.belvevio.global.network.apis.TvSeriesApi;

import unnamed.ApiConstants;
import unnamed.LayoutResources;
import unnamed.ListItem;
import unnamed.MediaListFragment;
import unnamed.R_Strings;
import unnamed.Request;
import unnamed.SeriesItem;
import unnamed.ServiceLocator;

public class TvSeriesFragment extends MediaListFragment {
    @Override
    public final int getLayoutRes() {return LayoutResources.fragment_tvseries;}

    @Override
    public final int getSubtitleRes() {return R_Strings.state_subtitle_series;}

    @Override
    public final int getContentType() {return 2;}

    @Override
    public final Request createRequest(int page) {
        return ((TvSeriesApi) ServiceLocator.getInstance().create(TvSeriesApi.class))
                .getTvSeries(ApiConstants.apiKey, page);
    }

    @Override
    public final ListItem toListItem(SeriesItem item) {
        ListItem li = new ListItem();
        li.setId(item.getId());
        li.setTitle(item.getTitle());
        li.setType("tvseries");
        li.setImageUrl(item.getImageUrl());
        li.setRelease(item.getRelease());
        li.setRating(item.getRating());
        return li;
    }
}
