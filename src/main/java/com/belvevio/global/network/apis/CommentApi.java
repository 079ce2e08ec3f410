/*
 * Retrofit calls for a comment's replies: a GET that lists them by comment id and a form POST that
 * adds one; both send the API-KEY header.
 */
package com.belvevio.global.network.apis;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import unnamed.ReplyItem;
import unnamed.StatusResponse;

/** Replies to a comment: the list, and posting a new reply. */
public interface CommentApi {
    /**
     * The comment id goes as the query parameter "id".
     */
    @GET("all_replay")
    Call<List<ReplyItem>> getAllReply(@Header("API-KEY") String apiKey, @Query("id") String commentId);

    /**
     * Form fields link the new reply to both the video and the parent comment.
     */
    @FormUrlEncoded
    @POST("add_replay")
    Call<StatusResponse> postReply(@Header("API-KEY") String apiKey, @Field("videos_id") String videoId,
            @Field("user_id") String userId, @Field("comment") String comment, @Field("comments_id") String commentId);
}
