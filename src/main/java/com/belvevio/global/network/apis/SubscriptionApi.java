package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import unnamed.PlanInfo;
import unnamed.SubscriptionStatus;
import unnamed.SubscriptionsResponse;

/** Subscription status and history of a user, and activation codes. */
public interface SubscriptionApi {
    @GET("check_user_subscription_status")
    Call<PlanInfo> getActiveStatus(@Header("API-KEY") String apiKey, @Query("user_id") String userId);

    @GET("subscription_history")
    Call<SubscriptionsResponse> getSubscriptionHistory(@Header("API-KEY") String apiKey, @Query("user_id") String userId);

    /** Redeems a code: "active" when it was redeemed now, "inactive" when already used. */
    @FormUrlEncoded
    @POST("activate_code")
    Call<PlanInfo> getActiveCodeStatus(@Header("API-KEY") String apiKey, @Field("user_id") String userId, @Field("code") String code);

    @GET("check_user_subscription_status")
    Call<SubscriptionStatus> getActiveCodeExitoStatus(@Header("API-KEY") String apiKey, @Query("user_id") String userId);
}
