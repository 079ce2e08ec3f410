/*
 * Retrofit GET of one page of TV series as CategoryItem objects, with the API-KEY header.
 */
package com.belvevio.global.network.apis;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import unnamed.CategoryItem;

public interface TvSeriesApi {
    @GET("tvseries")
    Call<List<CategoryItem>> getTvSeries(@Header("API-KEY") String apiKey, @Query("page") int page);
}
