/*
 * Shows the creator support center as a full-screen dialog with FAQs, the user's support tickets,
 * a status summary and a message box for starting or resuming a support chat. onViewCreated first
 * fills faqs, tickets and currentSession from the cached data in SupportManager's AppDataHub and
 * draws them. It then calls refreshSupportData, which either hands the cached data to
 * CreatorSupportCallback right away or fetches it again in the background. The busy flag, set
 * through setBusy, blocks sendMessage and disables the buttons while work is running. Resuming or
 * sending a chat opens CreatorSupportChatDialogFragment with the session passed as JSON, then
 * dismisses this dialog, and every dismissal posts RESULT_SUPPORT_UPDATED.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.belvevio.global.network.apis.SupportApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataHub;
import unnamed.CarouselRelayoutTask;
import unnamed.ChatSyncState;
import unnamed.CreatorSupportCallback;
import unnamed.DialogUtils;
import unnamed.DispatchClickListener;
import unnamed.DispatchingCallback;
import unnamed.FaqItem;
import unnamed.FaqRequest;
import unnamed.ObjectHolder;
import unnamed.SearchTextWatcher;
import unnamed.SupportCenterClickListener;
import unnamed.SupportManager;
import unnamed.Ticket;

public class CreatorSupportCenterDialogFragment extends DialogFragment {

    /**
     * Result key posted on the parent fragment manager at every dismissal; the chat dialog posts
     * the same literal key, so one listener hears both dialogs.
     */
    public static final String RESULT_SUPPORT_UPDATED = "creator_support_updated";

    /**
     * Used here only to turn the session into JSON for the chat dialog's arguments.
     */
    public final Gson gson = new Gson();
    /**
     * The render methods and updateStatusViews read these lists; each render clears its container
     * and rebuilds it from the whole list.
     */
    public final ArrayList<FaqItem> faqs = new ArrayList<>();
    /**
     * updateStatusViews treats element 0 as the latest ticket when there is no active session.
     */
    public final ArrayList<Ticket> tickets = new ArrayList<>();
    public SupportManager supportManager;

    public android.widget.TextView statusTitle;
    public android.widget.TextView statusBody;
    public android.widget.TextView faqCount;
    public android.widget.TextView ticketCount;
    public android.widget.EditText messageInput;
    public android.widget.LinearLayout faqContainer;
    public android.widget.LinearLayout ticketsContainer;
    public android.widget.TextView faqEmptyText;
    public android.widget.TextView ticketsEmptyText;
    public android.widget.ProgressBar loadingBar;
    public android.widget.TextView refreshButton;
    public android.widget.TextView openChatButton;
    public NestedScrollView scrollView;
    public View messageCard;
    public android.widget.TextView messageTitleText;
    public android.widget.TextView messageBodyText;

    /**
     * Starts as an empty ChatSyncState and is replaced by the cached active session in
     * onViewCreated.
     */
    public ChatSyncState currentSession = new ChatSyncState();
    /**
     * One-shot flag from the "arg_focus_message" argument; the first updateChatHeader call that
     * gets past its view check clears it and shows the new-chat prompt.
     */
    public boolean focusMessage;
    /**
     * Changed only through setBusy; while true, sendMessage returns without doing anything.
     */
    public boolean busy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_creator_support_center, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog with the bottom-dialog style and no title bar, which can be dismissed by
        // tapping outside it.
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, so style and size are applied on each
        // start; MATCH_PARENT in both directions makes the dialog fill the screen.
        if (getDialog() != null) {
            DialogUtils.applyDialogStyle(getDialog());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        supportManager = SupportManager.getInstance(requireContext());
        // Missing arguments are read as false.
        focusMessage = getArguments() != null && getArguments().getBoolean("arg_focus_message", false);

        statusTitle = view.findViewById(R.id.creator_support_status_title);
        statusBody = view.findViewById(R.id.creator_support_status_body);
        faqCount = view.findViewById(R.id.creator_support_faq_count);
        ticketCount = view.findViewById(R.id.creator_support_ticket_count);
        messageInput = view.findViewById(R.id.creator_support_message_input);
        faqContainer = view.findViewById(R.id.creator_support_faq_container);
        ticketsContainer = view.findViewById(R.id.creator_support_tickets_container);
        faqEmptyText = view.findViewById(R.id.creator_support_faq_empty);
        ticketsEmptyText = view.findViewById(R.id.creator_support_tickets_empty);
        loadingBar = view.findViewById(R.id.creator_support_center_loading);
        refreshButton = view.findViewById(R.id.creator_support_refresh);
        openChatButton = view.findViewById(R.id.creator_support_open_chat);
        scrollView = view.findViewById(R.id.creator_support_scroll);
        messageCard = view.findViewById(R.id.creator_support_message_card);
        messageTitleText = view.findViewById(R.id.creator_support_message_title_text);
        messageBodyText = view.findViewById(R.id.creator_support_message_body_text);

        // The close, refresh, open-chat and suggest-FAQ views share one listener class, and the
        // int selects the action.
        view.findViewById(R.id.creator_support_center_close).setOnClickListener(new SupportCenterClickListener(this, 0));

        refreshButton.setOnClickListener(new SupportCenterClickListener(this, 1));
        openChatButton.setOnClickListener(new SupportCenterClickListener(this, 2));

        messageInput.addTextChangedListener(new SearchTextWatcher(this, 0));

        view.findViewById(R.id.creator_support_suggest_faq).setOnClickListener(new SupportCenterClickListener(this, 3));

        // Listens for "creator_support_suggest_submitted" on the parent fragment manager, tied to
        // this fragment's lifecycle so it stops when the fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("creator_support_suggest_submitted", this,
            new DispatchingCallback(this, 26));

        // Cached state is loaded synchronously so the screen shows the last known data at once;
        // the lists must be filled before updateStatusViews reads their sizes and tickets.get(0).
        currentSession = ((AppDataHub) supportManager.view).loadActiveSession();
        faqs.clear();
        faqs.addAll(((AppDataHub) supportManager.view).loadFaqs());
        tickets.clear();
        tickets.addAll(((AppDataHub) supportManager.view).loadTickets());

        updateStatusViews();
        renderFaqs();
        renderTickets();
        // Passing false lets caches that are still fresh skip the network.
        refreshSupportData(false);
    }

    /**
     * The FAQ half and the ticket half are independent: each either calls its callback at once
     * with cached data or starts an asynchronous load. force=true skips both freshness checks.
     */
    public final void refreshSupportData(boolean force) {
        setBusy(true);
        SupportManager manager = supportManager;
        CreatorSupportCallback faqCallback = new CreatorSupportCallback(this, 0);
        // This cached list is also handed to the network task along with the callback.
        List cachedFaqs = ((AppDataHub) manager.view).loadFaqs();
        // Cached FAQs are reused for 30 minutes unless a refresh is forced
        boolean faqsFresh = false;
        // An empty cache always triggers a fetch, even if its timestamp is recent; the timestamp
        // is read while holding the hub's lock.
        if (!force && !cachedFaqs.isEmpty()) {
            long now = System.currentTimeMillis();
            AppDataHub hub = (AppDataHub) manager.view;
            long lastSync;
            synchronized (hub) {
                lastSync = ((SharedPreferences) hub.source).getLong("creator_faq_sync", 0L);
            }
            // 1800000 ms is 30 minutes; if the last sync was 20 minutes ago, 1200000 < 1800000 and
            // the cache is used. A missing key reads as 0, which always counts as stale.
            faqsFresh = now - lastSync < 1800000L;
        }
        if (faqsFresh) {
            faqCallback.onSuccess(cachedFaqs, "Preguntas frecuentes listas.");
        } else {
            ((SupportApi) manager.api).listFaq(new FaqRequest(null, "creadores"))
                .enqueue(new ObjectHolder(8, manager, faqCallback, cachedFaqs));
        }

        SupportManager ticketManager = supportManager;
        CreatorSupportCallback ticketCallback = new CreatorSupportCallback(this, 1);
        List cachedTickets = ((AppDataHub) ticketManager.view).loadTickets();
        // Cached tickets are reused for 45 seconds unless a refresh is forced
        if (!force && !cachedTickets.isEmpty()) {
            long now = System.currentTimeMillis();
            AppDataHub hub = (AppDataHub) ticketManager.view;
            long lastSync;
            synchronized (hub) {
                lastSync = ((SharedPreferences) hub.source).getLong("creator_tickets_sync", 0L);
            }
            if (now - lastSync < 45000L) {
                // Cached tickets go through prepareTickets before reaching the callback; the
                // return skips the background load.
                ticketCallback.onSuccess(ticketManager.prepareTickets(cachedTickets), "Tus conversaciones estan listas.");
                return;
            }
        }
        // ObjectHolder code 9 runs the ticket load off the UI thread with the callback and the
        // cached list.
        ticketManager.runInBackground(new ObjectHolder(9, ticketManager, ticketCallback, cachedTickets));
    }

    public final void renderFaqs() {
        faqContainer.removeAllViews();
        // The empty-state text is shown only when the list is empty; rows are added in list order.
        faqEmptyText.setVisibility(faqs.isEmpty() ? View.VISIBLE : View.GONE);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (FaqItem faqItem : faqs) {
            View itemView = layoutInflater.inflate(R.layout.item_creator_support_faq, faqContainer, false);
            android.widget.TextView questionText = itemView.findViewById(R.id.creator_support_faq_question);
            android.widget.TextView answerText = itemView.findViewById(R.id.creator_support_faq_answer);
            questionText.setText(faqItem.getQuestion());
            answerText.setText(faqItem.getAnswer());
            faqContainer.addView(itemView);
        }
    }

    public final void renderTickets() {
        ticketsContainer.removeAllViews();
        ticketsEmptyText.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (Ticket ticket : tickets) {
            View itemView = layoutInflater.inflate(R.layout.item_creator_support_ticket, ticketsContainer, false);
            android.widget.TextView codeText = itemView.findViewById(R.id.creator_support_ticket_code);
            android.widget.TextView metaText = itemView.findViewById(R.id.creator_support_ticket_meta);
            android.widget.TextView statusText = itemView.findViewById(R.id.creator_support_ticket_status);

            // The ticket id is shown when the ticket has no code.
            codeText.setText(TextUtils.isEmpty(ticket.getCode()) ? ticket.getId() : ticket.getCode());
            metaText.setText(getString(R.string.creator_support_ticket_meta_value, statusLabel(ticket.getStatus())));
            statusText.setText(statusLabel(ticket.getStatus()));
            // Only a status equal to "closed" (any case) gets the alert badge and "pending_user"
            // gets the pending badge; every other status, including "cancelled" and "resolved",
            // gets the positive badge.
            if ("closed".equalsIgnoreCase(ticket.getStatus())) {
                statusText.setBackgroundResource(R.drawable.bg_creator_status_alert);
            } else if ("pending_user".equalsIgnoreCase(ticket.getStatus())) {
                statusText.setBackgroundResource(R.drawable.bg_creator_status_pending);
            } else {
                statusText.setBackgroundResource(R.drawable.bg_creator_status_positive);
            }

            // Each row's listener holds its own ticket; code 4 selects the action.
            itemView.setOnClickListener(new DispatchClickListener(4, this, ticket));

            ticketsContainer.addView(itemView);
        }
    }

    /**
     * Sets the message card texts and the open-chat label. It returns without changes until the
     * views are bound, and it runs after updateStatusViews has set the button text, so its label
     * is the one that shows.
     */
    public final void updateChatHeader() {
        if (messageTitleText == null || messageBodyText == null || openChatButton == null) {
            return;
        }
        // A chat counts as active only if a session exists and its ticket is not in a closed
        // status.
        boolean activeChat = currentSession != null && currentSession.hasSession() && !isClosedStatus(currentSession.getTicket().getStatus());
        // Whitespace-only input counts as empty, so "   " gives the resume or write-first label
        // instead of the send-with-message label.
        boolean hasMessage = messageInput != null && !TextUtils.isEmpty(messageInput.getText().toString().trim());
        if (activeChat) {
            messageTitleText.setText(R.string.creator_support_message_title);
            messageBodyText.setText(R.string.creator_support_message_body_active);
            openChatButton.setText(hasMessage ? R.string.creator_support_open_chat_with_message : R.string.creator_support_resume_chat);
        } else {
            messageTitleText.setText(R.string.creator_support_new_chat_title);
            messageBodyText.setText(R.string.creator_support_new_chat_body);
            openChatButton.setText(hasMessage ? R.string.creator_support_open_chat_with_message : R.string.creator_support_write_problem_first);
        }
        if (focusMessage) {
            focusMessage = false;
            showNewChatPrompt();
        }
    }

    /**
     * Each view is null-checked so the prompt can run before or after binding. It focuses the
     * input and swaps its hint.
     */
    public final void showNewChatPrompt() {
        if (messageTitleText != null) messageTitleText.setText(R.string.creator_support_new_chat_title);
        if (messageBodyText != null) messageBodyText.setText(R.string.creator_support_new_chat_guided_body);
        if (openChatButton != null) openChatButton.setText(R.string.creator_support_write_problem_first);
        if (messageInput != null) {
            messageInput.requestFocus();
            messageInput.setHint(R.string.creator_support_message_new_chat_hint);
        }
        if (scrollView != null && messageCard != null) {
            // Posted so the scroll runs after the pending layout pass.
            scrollView.post(new CarouselRelayoutTask(this, 20));
        }
    }

    /**
     * Uses the first match of three cases: the active session's ticket if it has an id, else the
     * first ticket in the list if it has an id, else the intro text. Each case ends by calling
     * updateChatHeader.
     */
    public final void updateStatusViews() {
        faqCount.setText(String.valueOf(faqs.size()));
        ticketCount.setText(String.valueOf(tickets.size()));

        Ticket active = currentSession == null ? null : currentSession.getTicket();
        if (active != null && !TextUtils.isEmpty(active.getId())) {
            statusTitle.setText(isClosedStatus(active.getStatus())
                ? getString(R.string.creator_support_status_closed)
                : getString(R.string.creator_support_status_active));
            statusBody.setText(getString(
                R.string.creator_support_status_active_body,
                TextUtils.isEmpty(active.getCode()) ? active.getId() : active.getCode(),
                statusLabel(active.getStatus())
            ));
            openChatButton.setText(isClosedStatus(active.getStatus())
                ? R.string.creator_support_open_new_chat
                : R.string.creator_support_resume_chat);
            updateChatHeader();
            return;
        }

        // The tickets list is final and never null, so latest is null only when the list is empty.
        Ticket latest = tickets == null || tickets.isEmpty() ? null : tickets.get(0);
        if (latest != null && !TextUtils.isEmpty(latest.getId())) {
            if (isClosedStatus(latest.getStatus())) {
                statusTitle.setText(R.string.creator_support_status_closed);
                statusBody.setText(getString(R.string.creator_support_status_closed_body,
                    TextUtils.isEmpty(latest.getCode()) ? latest.getId() : latest.getCode()));
                openChatButton.setText(R.string.creator_support_open_new_chat);
            } else {
                statusTitle.setText(R.string.creator_support_status_active);
                statusBody.setText(getString(
                    R.string.creator_support_status_active_body,
                    TextUtils.isEmpty(latest.getCode()) ? latest.getId() : latest.getCode(),
                    statusLabel(latest.getStatus())
                ));
                openChatButton.setText(R.string.creator_support_resume_chat);
            }
            updateChatHeader();
            return;
        }

        statusTitle.setText(R.string.creator_support_status_none);
        statusBody.setText(R.string.creator_support_intro);
        openChatButton.setText(R.string.creator_support_open_chat);
        updateChatHeader();
    }

    public final String statusLabel(@Nullable String status) {
        // Trimmed and lowercased with the default locale, so " Pending_User " maps to the
        // pending-user label; null, empty, "resolved" and unknown values fall through to the
        // generic pending label.
        String value = status == null ? "" : status.trim().toLowerCase();
        if ("pending_admin".equals(value)) {
            return getString(R.string.creator_support_status_pending_admin);
        }
        if ("pending_user".equals(value)) {
            return getString(R.string.creator_support_status_pending_user);
        }
        if ("closed".equals(value)) {
            return getString(R.string.creator_support_status_closed_short);
        }
        return getString(R.string.creator_status_pending);
    }

    /**
     * Case-insensitive check for the three statuses that end a ticket; null returns false.
     */
    public static boolean isClosedStatus(@Nullable String status) {
        return "closed".equalsIgnoreCase(status)
            || "cancelled".equalsIgnoreCase(status)
            || "resolved".equalsIgnoreCase(status);
    }

    /**
     * Checks run in order: busy, then an open active session with empty input opens that chat,
     * then empty input shows the new-chat prompt, otherwise the trimmed text is sent in the
     * background.
     */
    public final void sendMessage() {
        if (busy) {
            return;
        }
        String message = messageInput.getText().toString().trim();
        if (currentSession != null && currentSession.hasSession() && !isClosedStatus(currentSession.getTicket().getStatus()) && TextUtils.isEmpty(message)) {
            openChatDialog(currentSession);
            return;
        }
        if (TextUtils.isEmpty(message)) {
            showNewChatPrompt();
            return;
        }
        setBusy(true);
        SupportManager manager = supportManager;
        CreatorSupportCallback callback = new CreatorSupportCallback(this, 2);
        // ObjectHolder code 10 carries the trimmed message and a callback built with code 2.
        manager.runInBackground(new ObjectHolder(10, manager, message, callback));
    }

    public final void openChatDialog(ChatSyncState session) {
        // The tag check stops a second chat dialog from stacking if one is already showing.
        if (getParentFragmentManager().findFragmentByTag("CreatorSupportChatDialog") != null) {
            return;
        }
        CreatorSupportChatDialogFragment dialog = new CreatorSupportChatDialogFragment();
        Bundle args = new Bundle();
        args.putString("arg_session_json", gson.toJson(session));
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), "CreatorSupportChatDialog");
        // Allows state loss so the dismissal still runs if state has already been saved; it also
        // fires onDismiss and its result.
        dismissAllowingStateLoss();
    }

    /**
     * The loading bar, refresh button and open-chat button all follow this one flag.
     */
    public final void setBusy(boolean busy) {
        this.busy = busy;
        loadingBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        refreshButton.setEnabled(!busy);
        openChatButton.setEnabled(!busy);
    }

    public final void notifyTicketsUpdated() {
        // The result always says updated=true, whether or not anything changed.
        Bundle result = new Bundle();
        result.putBoolean("updated", true);
        getParentFragmentManager().setFragmentResult(RESULT_SUPPORT_UPDATED, result);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including a tap outside the dialog and the hand-off to the chat
        // dialog.
        notifyTicketsUpdated();
        super.onDismiss(dialog);
    }
}
