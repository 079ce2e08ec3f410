/*
 * Retrofit GET of one page of featured live TV channels as Channel objects, with the page number
 * passed as a query parameter.
 */
package com.belvevio.global.network.apis;

import java.util.List;

import com.belvevio.global.network.model.Channel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LiveTvApi {
    @GET("features_live_tv")
    Call<List<Channel>> getFeaturedTV(@Header("API-KEY") String apiKey, @Query("page") int page);
}
