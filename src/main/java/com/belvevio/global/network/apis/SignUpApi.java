/*
 * Retrofit form POST that creates an account from e-mail, password and name; the answer is read as
 * a UserProfile.
 */
package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import unnamed.UserProfile;

public interface SignUpApi {
    @FormUrlEncoded
    @POST("signup")
    Call<UserProfile> signUp(@Header("API-KEY") String apiKey, @Field("email") String email, @Field("password") String password, @Field("name") String name);
}
