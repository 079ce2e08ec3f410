/*
 * Retrofit GET that returns every genre, sending the API-KEY header.
 */
package com.belvevio.global.network.apis;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import unnamed.Genre;

public interface GenreApi {
    @GET("all_genre")
    Call<List<Genre>> getGenre(@Header("API-KEY") String apiKey);
}
