package unnamed;

// Replies of the creator support requests that ObjectHolder sends: 2 ticket list, 3 chat opened,
// 4 chat history, 5 new messages, 7 chat closed. The request's listener gets the parsed data and
// the server's message, or the error to show; a failed ticket list falls back to the saved one.
import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SupportCallback implements Callback<ApiEnvelope<JsonElement>> {
    public final ObjectHolder request;
    public final int code;

    public SupportCallback(ObjectHolder request, int code) {
        this.request = request;
        this.code = code;
    }

    private SupportListener listener() {
        // The ticket list keeps its listener first; the chat requests keep it second.
        return (SupportListener) (code == 2 ? request.primary : request.secondary);
    }

    private String errorText() {
        switch (code) {
            case 2: return "No pudimos cargar tus conversaciones.";
            case 3: return "No pudimos abrir el chat.";
            case 4: return "No pudimos cargar el historial del chat.";
            case 5: return "No pudimos actualizar el chat.";
            default: return "No pudimos cerrar la conversacion.";
        }
    }

    @Override
    public void onResponse(Call<ApiEnvelope<JsonElement>> call, Response<ApiEnvelope<JsonElement>> response) {
        SupportManager manager = (SupportManager) request.tertiary;
        ApiEnvelope<JsonElement> body = response.body();
        String message = body == null ? null : body.getMessage();
        if (!response.isSuccessful() || body == null || !body.isSuccess()) {
            fail(manager, TextUtils.isEmpty(message) ? errorText() : message);
            return;
        }
        if (code == 2) {
            List tickets = manager.parseList(body.getData(), Ticket.class, "items", "tickets");
            ((AppDataHub) manager.view).saveTickets(tickets);
            listener().onSuccess(manager.prepareTickets(tickets), TextUtils.isEmpty(message) ? "Tus conversaciones estan listas." : message);
            return;
        }
        ChatSyncState session = code == 3 ? new ChatSyncState() : (ChatSyncState) request.primary;
        QpResult result = SupportManager.parseChatResponse(manager, body.getData(), session);
        SupportManager.saveChatResult(manager, result);
        // Opening gives the centre the new session; the chat screen gets the session with its messages.
        listener().onSuccess(code == 3 ? result.getState() : new ChatResponse(result.getState(), result.getMessages()),
                TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public void onFailure(Call<ApiEnvelope<JsonElement>> call, Throwable error) {
        SupportManager manager = (SupportManager) request.tertiary;
        SupportManager.logFailure(manager, "support request " + code, error);
        fail(manager, errorText());
    }

    private void fail(SupportManager manager, String message) {
        List cached = code == 2 ? (List) request.secondary : null;
        if (cached != null && !cached.isEmpty()) {
            listener().onSuccess(manager.prepareTickets(cached), "Mostrando conversaciones guardadas.");
            return;
        }
        listener().onError(message);
    }
}
