/*
 * Retrofit GET for one page of a user's favourites, chosen by user id and page number, returned as
 * Movie objects.
 */
package com.belvevio.global.network.apis;

import java.util.List;

import com.belvevio.global.models.Movie;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/** One page of a user's favourites. */
public interface FavouriteApi {
    @GET("favorite")
    Call<List<Movie>> getFavoriteList(@Header("API-KEY") String apiKey, @Query("user_id") String userId, @Query("page") int page);
}
