/*
 * Retrofit calls of the creator earnings programme, each a POST whose body is a request object.
 * Five calls return an ApiResult wrapping a raw JsonElement, which the caller must pick apart;
 * upsertCreator alone returns a typed CreatorDetails inside an ApiEnvelope.
 */
package com.belvevio.global.network.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import unnamed.AcknowledgeRequest;
import unnamed.ApiEnvelope;
import unnamed.ApiResult;
import unnamed.CreatorAccount2;
import unnamed.CreatorDetails;
import unnamed.CreatorVideo;
import unnamed.ListCreatorsRequest;
import unnamed.SettingsRequest;
import unnamed.VideoRequest;

/** Creator earnings programme: payment settings, creator lookup, videos, notification receipts. */
public interface CreatorEarningsApi {
    @POST("creators/settings")
    Call<ApiResult<JsonElement>> getSettings(@Body SettingsRequest request);

    @POST("creators/list")
    Call<ApiResult<JsonElement>> listCreators(@Body ListCreatorsRequest request);

    /**
     * The whole profile is sent as the body, and the saved details come back typed.
     */
    @POST("creators/upsert")
    Call<ApiEnvelope<CreatorDetails>> upsertCreator(@Body CreatorAccount2 profile);

    @POST("creators/video/save")
    Call<ApiResult<JsonElement>> saveVideo(@Body CreatorVideo video);

    @POST("creators/video")
    Call<ApiResult<JsonElement>> getVideo(@Body VideoRequest request);

    @POST("creators/notifications/ack")
    Call<ApiResult<JsonElement>> acknowledgeNotification(@Body AcknowledgeRequest request);
}
