/*
 * Shows one support ticket's chat as a full-screen dialog. onViewCreated decodes the session from
 * the "arg_session_json" argument and falls back to the cached active session; with no session at
 * all it shows an error toast and dismisses. Otherwise it loads the messages in the background
 * through ChatCallback, and applyChatResponse merges each response into messages and refreshes the
 * header, input state and scroll position. schedulePoll keeps one pending pollTask on the main
 * handler while the ticket is open, and onStop cancels it. Every dismissal posts
 * "creator_support_updated" to the parent fragment manager.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataHub;
import unnamed.AppUtils;
import unnamed.AutoScrollRunnable;
import unnamed.ChatAdapter;
import unnamed.ChatCallback;
import unnamed.ChatClickListener;
import unnamed.ChatMessage;
import unnamed.ChatResponse;
import unnamed.ChatSyncState;
import unnamed.DialogUtils;
import unnamed.DispatchingCallback;
import unnamed.ObjectHolder;
import unnamed.SupportManager;
import unnamed.Ticket;

public class CreatorSupportChatDialogFragment extends DialogFragment {

    public final Gson gson = new Gson();
    /**
     * Bound to the main looper, so pollTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The list that applyChatResponse edits before telling messageAdapter to redraw.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public SupportManager supportManager;
    public RecyclerView messageList;
    public ChatAdapter messageAdapter;
    public android.widget.TextView codeText;
    public android.widget.TextView statusText;
    public android.widget.TextView captionText;
    public android.widget.TextView emptyText;
    public android.widget.ProgressBar loadingBar;
    public android.widget.EditText inputField;
    public android.widget.TextView sendButton;
    public android.widget.TextView closeTicketButton;

    public ChatSyncState currentSession = new ChatSyncState();
    /**
     * Set only by setLoading; while true, input and send are disabled.
     */
    public boolean sending;
    public boolean locked;
    /**
     * Cleared whenever the poll is rescheduled or cancelled.
     */
    public boolean refreshScheduled;

    /**
     * One shared instance, so removeCallbacks can always cancel the pending post.
     */
    public final AutoScrollRunnable pollTask = new AutoScrollRunnable(this, 5);

    /**
     * A null response changes nothing. The session is replaced only when the response carries one.
     * replace=true swaps the whole list; otherwise incoming messages are appended unless an id is
     * already present.
     */
    public static void applyChatResponse(CreatorSupportChatDialogFragment fragment, ChatResponse response, boolean replace) {
        ArrayList<ChatMessage> messages = fragment.messages;
        if (response != null) {
            fragment.currentSession = response.getSession() == null ? fragment.currentSession : response.getSession();
            if (replace) {
                messages.clear();
                messages.addAll(response.getMessages());
            } else {
                List<ChatMessage> incoming = response.getMessages();
                if (incoming != null && !incoming.isEmpty()) {
                    // Only append messages that are not already shown
                    for (ChatMessage message : incoming) {
                        boolean known = false;
                        for (ChatMessage existing : messages) {
                            // For example, shown ids 1,2,3 and incoming 3,4 append only 4; this
                            // compares every incoming message with every shown one.
                            if (existing.getId() == message.getId()) {
                                known = true;
                                break;
                            }
                        }
                        if (!known) {
                            messages.add(message);
                        }
                    }
                }
            }
            // The adapter is fully refreshed, then the list jumps to the newest message.
            fragment.messageAdapter.notifyDataSetChanged();
            fragment.emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.bindTicketHeader();
            fragment.updateInputState();
            if (!messages.isEmpty()) {
                fragment.messageList.scrollToPosition(messages.size() - 1);
            }
        }
    }

    public static void schedulePoll(CreatorSupportChatDialogFragment fragment) {
        Handler handler = fragment.handler;
        AutoScrollRunnable pollTask = fragment.pollTask;
        // The earlier post is always removed first, so at most one poll is pending.
        handler.removeCallbacks(pollTask);
        fragment.refreshScheduled = false;
        // Nothing is rescheduled once the fragment is detached or the ticket has a closed status.
        if (fragment.isAdded() && !isClosedStatus(fragment.currentSession.getTicket().getStatus())) {
            // Poll interval is clamped between 3 and 15 seconds
            handler.postDelayed(pollTask, Math.max(3000L, Math.min(15000L, fragment.currentSession.getPollIntervalSeconds() * 1000L)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_creator_support_chat, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Same full-width, title-less, tap-outside-to-cancel dialog setup as the support center.
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Tells listeners that ticket data may have changed on every dismissal.
        notifyTicketsUpdated();
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DialogUtils.applyDialogStyle(getDialog());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Restarts polling whenever the dialog becomes visible again, once a view and session
        // exist; onStop cancels it.
        if (getView() != null && currentSession.hasSession()) {
            schedulePoll(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        supportManager = SupportManager.getInstance(requireContext());
        String payload = getArguments() == null ? null : getArguments().getString("arg_session_json");
        // A null payload gives a null session from Gson, and a parse error is caught; both end as
        // an empty ChatSyncState.
        try {
            ChatSyncState decodedSession = gson.fromJson(payload, ChatSyncState.class);
            // If the decoded state has no session id but its ticket has one, the ticket's id is
            // copied up so hasSession passes.
            if (decodedSession != null && !decodedSession.hasSession()
                && decodedSession.getTicket() != null
                && !TextUtils.isEmpty(decodedSession.getTicket().getSessionId())) {
                decodedSession.setSessionId(decodedSession.getTicket().getSessionId());
            }
            currentSession = decodedSession == null ? new ChatSyncState() : decodedSession;
        } catch (Exception ignored) {
            currentSession = new ChatSyncState();
        }

        // Without a usable argument, the cached active session is used.
        if (!currentSession.hasSession()) {
            currentSession = ((AppDataHub) supportManager.view).loadActiveSession();
        }

        codeText = view.findViewById(R.id.creator_support_chat_code);
        statusText = view.findViewById(R.id.creator_support_chat_status);
        captionText = view.findViewById(R.id.creator_support_chat_caption);
        emptyText = view.findViewById(R.id.creator_support_chat_empty);
        loadingBar = view.findViewById(R.id.creator_support_chat_loading);
        inputField = view.findViewById(R.id.creator_support_chat_input);
        sendButton = view.findViewById(R.id.creator_support_chat_send);
        closeTicketButton = view.findViewById(R.id.creator_support_chat_close_ticket);
        messageList = view.findViewById(R.id.creator_support_chat_messages);

        messageAdapter = new ChatAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // The list is laid out from the top; applyChatResponse scrolls to the last message
        // instead.
        layoutManager.setStackFromEnd(false);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(messageAdapter);

        // Listens for "creator_support_close_confirmed", scoped to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("creator_support_close_confirmed", this,
            new DispatchingCallback(this, 27));

        // The close, send and close-ticket controls share one listener class, and the int selects
        // the action.
        view.findViewById(R.id.creator_support_chat_close).setOnClickListener(new ChatClickListener(this, 0));

        sendButton.setOnClickListener(new ChatClickListener(this, 1));

        closeTicketButton.setOnClickListener(new ChatClickListener(this, 2));

        // The header is bound before the session check, so it shows the placeholder code if there
        // is no session.
        bindTicketHeader();

        // With no session, a red toast with a close icon is shown and the dialog dismisses itself
        // without loading anything.
        if (!currentSession.hasSession()) {
            Context context = requireContext();
            LayoutInflater toastInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String text = getString(R.string.creator_support_no_session);
            Toast toast = AppUtils.createToast(context, 1);
            View toastView = toastInflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) toastView.findViewById(R.id.message)).setText(text);
            ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            AppUtils.showCardToast(context, R.color.red_600, (CardView) toastView.findViewById(R.id.parent_view), toast, toastView);
            dismissAllowingStateLoss();
            return;
        }

        // Loading disables input until the callback ends it.
        setLoading(true);
        SupportManager manager = supportManager;
        ChatSyncState session = currentSession;
        ChatCallback callback = new ChatCallback(this, 0);
        if (session == null) {
            session = ((AppDataHub) manager.view).loadActiveSession();
        }
        if (!session.hasSession()) {
            callback.onError("Abre primero un chat de soporte.");
        } else {
            // ObjectHolder code 11 loads the session's messages in the background with a callback
            // built with code 0.
            manager.runInBackground(new ObjectHolder(11, manager, session, callback));
        }
    }

    public final void bindTicketHeader() {
        // The code falls back to the id, then to a placeholder string when both are empty.
        Ticket ticket = currentSession == null ? new Ticket() : currentSession.getTicket();
        String code = TextUtils.isEmpty(ticket.getCode()) ? ticket.getId() : ticket.getCode();
        codeText.setText(TextUtils.isEmpty(code) ? getString(R.string.creator_support_ticket_code_placeholder) : code);
        String status = ticket.getStatus();
        String value = status == null ? "" : status.trim().toLowerCase();
        // Maps the trimmed, lowercased status the same way as statusLabel in the support center.
        statusText.setText("pending_admin".equals(value) ? getString(R.string.creator_support_status_pending_admin)
            : "pending_user".equals(value) ? getString(R.string.creator_support_status_pending_user)
            : "closed".equals(value) ? getString(R.string.creator_support_status_closed_short)
            : getString(R.string.creator_status_pending));
        if ("closed".equalsIgnoreCase(ticket.getStatus())) {
            statusText.setBackgroundResource(R.drawable.bg_creator_status_alert);
        } else if ("pending_user".equalsIgnoreCase(ticket.getStatus())) {
            statusText.setBackgroundResource(R.drawable.bg_creator_status_pending);
        } else {
            statusText.setBackgroundResource(R.drawable.bg_creator_status_positive);
        }
        captionText.setText(isClosedStatus(ticket.getStatus())
            ? getString(R.string.creator_support_chat_closed_caption)
            : getString(R.string.creator_support_chat_caption));
        // The close-ticket button is always shown; for closed statuses its label changes to
        // opening a new chat.
        closeTicketButton.setVisibility(View.VISIBLE);
        closeTicketButton.setText(isClosedStatus(ticket.getStatus()) ? R.string.creator_support_open_new_chat : R.string.creator_support_close_ticket);
    }

    public final void setLoading(boolean loading) {
        sending = loading;
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        updateInputState();
    }

    public final void updateInputState() {
        // Enabled only when not sending, not locked and the ticket is not in a closed status; when
        // disabled, the send button is dimmed to alpha 0.55.
        boolean enabled = !sending && !locked && !isClosedStatus(currentSession.getTicket().getStatus());
        inputField.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        sendButton.setAlpha(enabled ? 1f : 0.55f);
        inputField.setHint(isClosedStatus(currentSession.getTicket().getStatus())
            ? getString(R.string.creator_support_chat_closed_hint)
            : getString(R.string.creator_support_chat_input_hint));
    }

    /**
     * Same three case-insensitive closed statuses as the support center; null returns false.
     */
    public static boolean isClosedStatus(@Nullable String status) {
        return "closed".equalsIgnoreCase(status)
            || "cancelled".equalsIgnoreCase(status)
            || "resolved".equalsIgnoreCase(status);
    }

    @Override
    public void onStop() {
        // Cancels any pending poll so no refresh runs while the dialog is stopped.
        handler.removeCallbacks(pollTask);
        refreshScheduled = false;
        super.onStop();
    }

    public final void notifyTicketsUpdated() {
        Bundle result = new Bundle();
        result.putBoolean("updated", true);
        // Same literal key as CreatorSupportCenterDialogFragment.RESULT_SUPPORT_UPDATED, so the
        // same listener receives it.
        getParentFragmentManager().setFragmentResult("creator_support_updated", result);
    }
}
