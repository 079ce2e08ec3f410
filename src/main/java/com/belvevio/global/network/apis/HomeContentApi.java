/*
 * Retrofit GET of the Android home content, parsed as a HomeContentResponse and sent with the
 * API-KEY header.
 */
package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import unnamed.HomeContentResponse;

public interface HomeContentApi {
    @GET("home_content_for_android")
    Call<HomeContentResponse> getHomeContent(@Header("API-KEY") String apiKey);
}
