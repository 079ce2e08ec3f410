package unnamed;

import android.widget.Toast;

import com.belvevio.global.CreatorSupportChatDialogFragment;

/**
 * Replies of the support chat: kind 0 the history on opening (replaces the list), 1 a poll (adds
 * new messages), 2 a sent message, 3 the chat closed (DispatchingCallback 27). Each then schedules the next poll; an error shows a toast.
 */
public final class ChatCallback implements SupportListener {
    public final CreatorSupportChatDialogFragment fragment;
    public final int kind;

    public ChatCallback(CreatorSupportChatDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data, String message) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        if (kind == 2 && fragment.inputField != null) {
            fragment.inputField.setText("");
        }
        CreatorSupportChatDialogFragment.applyChatResponse(fragment, (ChatResponse) data, kind == 0);
        if (kind >= 2) {
            fragment.notifyTicketsUpdated();
        }
        CreatorSupportChatDialogFragment.schedulePoll(fragment);
    }

    @Override
    public void onError(String message) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        if (kind != 1) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
        }
        CreatorSupportChatDialogFragment.schedulePoll(fragment);
    }
}
