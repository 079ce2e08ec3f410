/*
 * Same endpoint and signature as SearchApi: a GET of search results for q and page, parsed as a
 * SearchModel.
 */
package com.belvevio.global.network.apis;

import com.belvevio.global.network.model.SearchModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchApiDos {
    @GET("search")
    Call<SearchModel> getSearchData(@Header("API-KEY") String apiKey, @Query("q") String query, @Query("page") int page);
}
