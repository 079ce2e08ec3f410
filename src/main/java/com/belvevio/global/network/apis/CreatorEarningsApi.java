package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import unnamed.AcknowledgeRequest;
import unnamed.ApiResult;
import unnamed.ListCreatorsRequest;
import unnamed.SettingsRequest;

/** Creator earnings programme: payment settings, creator lookup, notification receipts. */
public interface CreatorEarningsApi {
    @POST("creators/settings")
    Call<ApiResult> getSettings(@Body SettingsRequest request);

    @POST("creators/list")
    Call<ApiResult> listCreators(@Body ListCreatorsRequest request);

    @POST("creators/notifications/ack")
    Call<ApiResult> acknowledgeNotification(@Body AcknowledgeRequest request);
}
