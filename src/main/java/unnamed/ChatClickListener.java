/*
 * One listener class serves three chat buttons, chosen by kind, and all of them work on the
 * fragment's currentSession. Sending trims the text, turns on loading and posts a MessageRequest
 * through SupportApi. SendReply then merges the returned ticket and messages into that session and
 * hands them to a ChatCallback of kind 2, which clears the input and refreshes the list. The close
 * button checks the ticket status first, so a closed ticket opens the support centre instead of
 * the close confirmation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.CreatorSupportChatDialogFragment;
import com.belvevio.global.CreatorSupportCloseTicketDialogFragment;
import com.belvevio.global.network.apis.SupportApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support chat buttons: 0 close; 1 send the typed message (an empty one is refused); 2 ask to close
 * the ticket, or on a closed ticket go back to the support centre to write a new one.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final CreatorSupportChatDialogFragment fragment;
    public final int kind;

    public ChatClickListener(CreatorSupportChatDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // dismissAllowingStateLoss also works after the fragment state has been saved.
                fragment.dismissAllowingStateLoss();
                return;
            case 1:
                send();
                return;
            default:
                ChatSyncState session = fragment.currentSession;
                // currentSession and its ticket must be set before this button is pressed.
                if (CreatorSupportChatDialogFragment.isClosedStatus(session.getTicket().getStatus())) {
                    CreatorSupportCenterDialogFragment center = new CreatorSupportCenterDialogFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("arg_focus_message", true);
                    center.setArguments(args);
                    // The centre dialog is shown on the same parent fragment manager before this
                    // dialog is dismissed.
                    center.show(fragment.getParentFragmentManager(), "CreatorSupportCenterDialog");
                    fragment.dismissAllowingStateLoss();
                    return;
                }
                CreatorSupportCloseTicketDialogFragment confirm = new CreatorSupportCloseTicketDialogFragment();
                Bundle args = new Bundle();
                // The confirmation gets only the ticket code, and this dialog stays open behind
                // it.
                args.putString("arg_ticket_code", session.getTicket().getCode());
                confirm.setArguments(args);
                confirm.show(fragment.getParentFragmentManager(), "CreatorSupportCloseTicketDialog");
                return;
        }
    }

    private void send() {
        // A send already in progress or a locked chat blocks the tap, so one message cannot be
        // posted twice.
        if (fragment.sending || fragment.locked) {
            return;
        }
        String text = fragment.inputField.getText().toString().trim();
        // Text of only spaces trims to empty and is refused like an empty field, so "   " shows
        // the toast.
        if (text.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "Escribe tu mensaje.", Toast.LENGTH_SHORT).show();
            return;
        }
        ChatSyncState session = fragment.currentSession;
        // Loading is turned on before the request; ChatCallback turns it off again on success or
        // error.
        fragment.setLoading(true);
        // The current ticket's reply token travels with the message.
        MessageRequest request = new MessageRequest(session.getCreator().getId(), session.getTicketId(), text, session.getTicket().getReplyToken());
        ((SupportApi) fragment.supportManager.api).sendMessage(request).enqueue(new SendReply(fragment));
    }

    /** The conversation the server answers with: the sent message (and any newer ones) join the list. */
    static final class SendReply implements Callback<ApiEnvelope<JsonElement>> {
        final CreatorSupportChatDialogFragment fragment;

        SendReply(CreatorSupportChatDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<ApiEnvelope<JsonElement>> call, Response<ApiEnvelope<JsonElement>> response) {
            ChatCallback callback = new ChatCallback(fragment, 2);
            ApiEnvelope<JsonElement> body = response.body();
            // An HTTP failure, a missing body or success false all count as errors; the server's
            // message is shown when present, otherwise a fixed text.
            if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                callback.onError(body != null && body.getMessage() != null ? body.getMessage() : "No pudimos enviar tu mensaje.");
                return;
            }
            Gson gson = new Gson();
            ChatSyncState session = fragment.currentSession;
            JsonElement data = body.getData();
            List<ChatMessage> messages = null;
            if (data != null && data.isJsonObject()) {
                JsonObject o = data.getAsJsonObject();
                if (o.has("ticket")) {
                    Ticket ticket = gson.fromJson(o.get("ticket"), Ticket.class);
                    // A returned ticket with an empty reply token keeps the previous token, so the
                    // next send still carries one.
                    if (ticket.getReplyToken().isEmpty()) {
                        ticket.setReplyToken(session.getTicket().getReplyToken());
                    }
                    session.setTicket(ticket);
                }
                if (o.has("messages")) {
                    // When the reply has no messages, messages stays null and ChatResponse
                    // receives null.
                    messages = gson.fromJson(o.get("messages"), new TypeToken<List<ChatMessage>>() { }.getType());
                }
            }
            // The session is changed in place, so the fragment already holds the new ticket when
            // applyChatResponse runs.
            callback.onSuccess(new ChatResponse(session, messages), body.getMessage());
        }

        @Override
        public void onFailure(Call<ApiEnvelope<JsonElement>> call, Throwable error) {
            // A network failure shows the same fixed text through a kind 2 callback, which still
            // schedules the next poll.
            new ChatCallback(fragment, 2).onError("No pudimos enviar tu mensaje.");
        }
    }
}
