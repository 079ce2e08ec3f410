/*
 * Retrofit GETs of paged CategoryItem lists. Each call sends the API-KEY header and a page query,
 * and the filtered calls add the genre or country id as "id".
 */
package com.belvevio.global.network.apis;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import unnamed.CategoryItem;

/** Pages of movies: all, by genre, or by country. */
public interface MovieApi {
    @GET("movies")
    Call<List<CategoryItem>> getMovies(@Header("API-KEY") String apiKey, @Query("page") int page);

    @GET("content_by_genre_id")
    Call<List<CategoryItem>> getMovieByGenreId(@Header("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("content_by_country_id")
    Call<List<CategoryItem>> getMovieByCountryId(@Header("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);
}
