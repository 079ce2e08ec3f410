/*
 * Retrofit GET of the adult home content, parsed as HomeData, with the API-KEY header.
 */
package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import unnamed.HomeData;

public interface HomeAdultContentApi {
    @GET("adult/home_content")
    Call<HomeData> getHomeContent(@Header("API-KEY") String apiKey);
}
