/*
 * Delivers the results of support requests to a CreatorSupportCenterDialogFragment, with mode
 * choosing which request is being answered. On success, mode 0 stores FAQs, mode 1 stores tickets
 * and reloads the active chat session, mode 2 receives a chat session and opens the chat dialog,
 * and any other mode only shows a success toast. Every error ends in a red toast with a close
 * icon. Before that toast, modes 1 and 2 clear the busy state, and mode 1 also reloads the session
 * and redraws the tickets. All UI work is skipped when the fragment is no longer added.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

public final class CreatorSupportCallback implements SupportListener {
    /**
     * Fixed at construction; it picks the branch in both onSuccess and onError.
     */
    public final int mode;
    public final CreatorSupportCenterDialogFragment fragment;

    public CreatorSupportCallback(CreatorSupportCenterDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object rawData, String message) {
        switch (this.mode) {
            case 0: {
                List faqs = (List) rawData;
                CreatorSupportCenterDialogFragment self = this.fragment;
                // The stored list is replaced even while the fragment is detached, so the data is
                // kept for a later render; a null result just leaves the list empty.
                ArrayList faqList = self.faqs;
                faqList.clear();
                if (faqs != null) {
                    faqList.addAll(faqs);
                }
                // UI calls are guarded by isAdded because requireContext throws for a fragment
                // that is not attached.
                if (self.isAdded()) {
                    self.renderFaqs();
                }
                return;
            }
            case 1: {
                List tickets = (List) rawData;
                CreatorSupportCenterDialogFragment self = this.fragment;
                ArrayList ticketList = self.tickets;
                ticketList.clear();
                if (tickets != null) {
                    ticketList.addAll(tickets);
                }
                SupportManager manager = self.supportManager;
                // The session is read from the manager's view, cast to AppDataHub, before the
                // isAdded check, so it is refreshed even while the fragment is detached.
                self.currentSession = ((AppDataHub) manager.view).loadActiveSession();
                if (self.isAdded()) {
                    self.setBusy(false);
                    self.updateStatusViews();
                    self.renderTickets();
                    self.updateChatHeader();
                    self.notifyTicketsUpdated();
                }
                return;
            }
            case 2: {
                ChatSyncState session = (ChatSyncState) rawData;
                CreatorSupportCenterDialogFragment self = this.fragment;
                if (self.isAdded()) {
                    self.setBusy(false);
                    // A null session becomes an empty ChatSyncState, so openChatDialog always gets
                    // an object; the message input is cleared before the dialog opens.
                    self.currentSession = session == null ? new ChatSyncState() : session;
                    self.notifyTicketsUpdated();
                    self.updateStatusViews();
                    self.updateChatHeader();
                    self.messageInput.setText("");
                    self.openChatDialog(self.currentSession);
                }
                return;
            }
            default: {
                Fragment self = this.fragment;
                if (self.isAdded()) {
                    Context context = self.requireContext();
                    // Success toast: the layout is inflated with no parent, filled with the
                    // message and the done icon, then shown on a green card by
                    // AppUtils.showCardToast.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = AppUtils.createToast(context, 1);
                    View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_done);
                    AppUtils.showCardToast(context, R.color.green_500, (CardView) toastView.findViewById(R.id.parent_view), toast, toastView);
                }
                return;
            }
        }
    }

    @Override
    public final void onError(String message) {
        switch (this.mode) {
            case 0: {
                // Same toast layout as on success, but with the close icon and a red card colour.
                Fragment self = this.fragment;
                if (self.isAdded()) {
                    Context context = self.requireContext();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = AppUtils.createToast(context, 1);
                    View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    AppUtils.showCardToast(context, R.color.red_600, (CardView) toastView.findViewById(R.id.parent_view), toast, toastView);
                }
                return;
            }
            case 1: {
                CreatorSupportCenterDialogFragment self = this.fragment;
                SupportManager manager = self.supportManager;
                // After a ticket failure the session is still reloaded and the views redrawn, so
                // the screen matches the stored state before the error toast appears.
                self.currentSession = ((AppDataHub) manager.view).loadActiveSession();
                if (self.isAdded()) {
                    self.setBusy(false);
                    self.updateStatusViews();
                    self.renderTickets();
                    self.updateChatHeader();
                    Context context = self.requireContext();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = AppUtils.createToast(context, 1);
                    View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    AppUtils.showCardToast(context, R.color.red_600, (CardView) toastView.findViewById(R.id.parent_view), toast, toastView);
                }
                return;
            }
            case 2: {
                // A failure here only clears busy and shows the error; currentSession and the chat
                // dialog are left untouched.
                CreatorSupportCenterDialogFragment self = this.fragment;
                if (self.isAdded()) {
                    self.setBusy(false);
                    Context context = self.requireContext();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = AppUtils.createToast(context, 1);
                    View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    AppUtils.showCardToast(context, R.color.red_600, (CardView) toastView.findViewById(R.id.parent_view), toast, toastView);
                }
                return;
            }
            default: {
                // The default mode shows the error toast without changing any fragment state.
                Fragment self = this.fragment;
                if (self.isAdded()) {
                    Context context = self.requireContext();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = AppUtils.createToast(context, 1);
                    View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    AppUtils.showCardToast(context, R.color.red_600, (CardView) toastView.findViewById(R.id.parent_view), toast, toastView);
                }
                return;
            }
        }
    }
}
