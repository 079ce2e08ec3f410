/*
 * Retrofit GET of all packages, wrapped in one PackageResponse and sent with the API-KEY header.
 */
package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import unnamed.PackageResponse;

public interface PackageApi {
    @GET("all_package")
    Call<PackageResponse> getAllPackage(@Header("API-KEY") String apiKey);
}
