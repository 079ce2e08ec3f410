/*
 * Retrofit form POST that requests a password reset for the account with the given e-mail,
 * answered by a PassResetResponse.
 */
package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import unnamed.PassResetResponse;

public interface PassResetApi {
    @FormUrlEncoded
    @POST("password_reset")
    Call<PassResetResponse> resetPassword(@Header("API-KEY") String apiKey, @Field("email") String email);
}
