package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import unnamed.ApiResult;
import unnamed.ProfileUpdateResponse;
import unnamed.UserProfile;

public interface LoginApi {
    @FormUrlEncoded
    @POST("login")
    Call<UserProfile> postLoginStatus(@Header("API-KEY") String apiKey, @Field("email") String email, @Field("password") String password);

    /**
     * ProfileActivity's save: the signed-in user's name, e-mail, phone, new password (blank keeps it), gender and
     * picked picture (Base64, blank keeps it); the reply carries the saved profile.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<ProfileUpdateResponse> updateProfile(@Header("API-KEY") String apiKey, @Field("id") String userId, @Field("name") String name, @Field("email") String email, @Field("phone") String phone, @Field("password") String password, @Field("gender") String gender, @Field("photo") String photo);

    /** ProfileActivity's "deactivate account". */
    @FormUrlEncoded
    @POST("deactivate_account")
    Call<ApiResult> deactivateAccount(@Header("API-KEY") String apiKey, @Field("id") String userId);
}
