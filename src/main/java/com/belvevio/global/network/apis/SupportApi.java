package com.belvevio.global.network.apis;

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
    Call<ApiEnvelope> listFaq(@Body FaqRequest request);

    @POST("support/faq/suggest")
    Call<ApiEnvelope> suggestFaq(@Body FaqSuggestion request);

    @POST("support/message")
    Call<ApiEnvelope> sendMessage(@Body MessageRequest request);

    @POST("support/tickets")
    Call<ApiEnvelope> listTickets(@Body TicketListRequest request);

    @POST("support/chat/open")
    Call<ApiEnvelope> openChat(@Body OpenChatRequest request);

    @POST("support/chat/history")
    Call<ApiEnvelope> loadHistory(@Body HistoryRequest request);

    @POST("support/chat/poll")
    Call<ApiEnvelope> pollMessages(@Body PollRequest request);

    @POST("support/chat/close")
    Call<ApiEnvelope> closeChat(@Body CloseChatRequest request);
}
