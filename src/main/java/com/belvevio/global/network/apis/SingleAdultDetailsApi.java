/*
 * Retrofit GET of one adult video's details by id, parsed as a single CommonAdultModel.
 */
package com.belvevio.global.network.apis;

import com.belvevio.global.network.model.CommonAdultModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SingleAdultDetailsApi {
    @GET("adult/single_details")
    Call<CommonAdultModel> getSingleDetails(@Header("API-KEY") String apiKey, @Query("id") String id);
}
