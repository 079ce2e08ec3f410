package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import unnamed.MovieDetailsResponse;

/** Details of one title; type is "movie" or "tvseries". */
public interface SingleDetailsApi {
    @GET("single_details")
    Call<MovieDetailsResponse> getSingleDetails(@Header("API-KEY") String apiKey, @Query("type") String type, @Query("id") String id);
}
