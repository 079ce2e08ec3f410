/*
 * Retrofit calls of creator support, each a POST whose body is a request object; every answer is
 * an ApiEnvelope around a raw JsonElement that the caller must pick apart. FAQ listing and
 * suggestion, messages and tickets stand alone, while the chat has separate open, history, poll
 * and close calls.
 */
package com.belvevio.global.network.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import unnamed.ApiEnvelope;
import unnamed.CloseChatRequest;
import unnamed.FaqRequest;
import unnamed.FaqSuggestion;
import unnamed.HistoryRequest;
import unnamed.MessageRequest;
import unnamed.OpenChatRequest;
import unnamed.PollRequest;
import unnamed.TicketListRequest;

/** Creator support: FAQ, suggestions, tickets and the support chat. */
public interface SupportApi {
    @POST("support/faq")
    Call<ApiEnvelope<JsonElement>> listFaq(@Body FaqRequest request);

    @POST("support/faq/suggest")
    Call<ApiEnvelope<JsonElement>> suggestFaq(@Body FaqSuggestion request);

    @POST("support/message")
    Call<ApiEnvelope<JsonElement>> sendMessage(@Body MessageRequest request);

    @POST("support/tickets")
    Call<ApiEnvelope<JsonElement>> listTickets(@Body TicketListRequest request);

    @POST("support/chat/open")
    Call<ApiEnvelope<JsonElement>> openChat(@Body OpenChatRequest request);

    @POST("support/chat/history")
    Call<ApiEnvelope<JsonElement>> loadHistory(@Body HistoryRequest request);

    /**
     * Each poll is its own request; this interface keeps no chat state between calls.
     */
    @POST("support/chat/poll")
    Call<ApiEnvelope<JsonElement>> pollMessages(@Body PollRequest request);

    @POST("support/chat/close")
    Call<ApiEnvelope<JsonElement>> closeChat(@Body CloseChatRequest request);
}
