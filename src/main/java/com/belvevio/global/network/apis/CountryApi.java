/*
 * Retrofit GET that fetches every country as a list, sending the API-KEY header.
 */
package com.belvevio.global.network.apis;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import unnamed.CountryEntry;

public interface CountryApi {
    @GET("all_country")
    Call<List<CountryEntry>> getAllCountry(@Header("API-KEY") String apiKey);
}
