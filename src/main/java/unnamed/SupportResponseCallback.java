/*
 * Turns the Retrofit reply of a chat message (kind 6) or a FAQ suggestion (kind 8) into one
 * SupportListener call on the hub's context. A reply counts as success only when it is
 * HTTP-successful and its envelope reports success. Otherwise, or on a network failure, the error
 * path runs. Server messages are preferred, with a fixed text per kind when the server gives none.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of a support request sent by AppDataHub: kind 6 a chat message, kind 8 a FAQ suggestion.
 * The hub's listener gets the data and message, or the error to show.
 */
public final class SupportResponseCallback implements Callback<ApiEnvelope<com.google.gson.JsonElement>> {
    public final AppDataHub hub;
    public final int kind;

    public SupportResponseCallback(AppDataHub hub, int kind) {
        this.hub = hub;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ApiEnvelope<com.google.gson.JsonElement>> call, Response<ApiEnvelope<com.google.gson.JsonElement>> response) {
        // The hub's context must implement SupportListener; the cast fails otherwise.
        SupportListener listener = (SupportListener) hub.context;
        ApiEnvelope<com.google.gson.JsonElement> body = response.body();
        // An HTTP success whose envelope reports failure goes to onError, like an HTTP error.
        if (response.isSuccessful() && body != null && body.isSuccess()) {
            String fallback = kind == 6 ? "Mensaje enviado." : "Gracias, revisaremos tu sugerencia.";
            // A null or empty server message is replaced by the kind's fallback, so the user
            // always gets a text.
            listener.onSuccess(body.getData(), body.getMessage() == null || body.getMessage().isEmpty() ? fallback : body.getMessage());
            return;
        }
        // Retrofit gives a null body for unsuccessful HTTP codes, so those always get the fixed
        // text. A successful response whose envelope failed can carry the server's own message.
        String error = body != null && body.getMessage() != null && !body.getMessage().isEmpty() ? body.getMessage()
                : kind == 6 ? "No pudimos enviar tu mensaje." : "No pudimos enviar tu sugerencia.";
        listener.onError(error);
    }

    @Override
    public void onFailure(Call<ApiEnvelope<com.google.gson.JsonElement>> call, Throwable error) {
        ((SupportListener) hub.context).onError(kind == 6 ? "No pudimos enviar tu mensaje." : "No pudimos enviar tu sugerencia.");
    }
}
