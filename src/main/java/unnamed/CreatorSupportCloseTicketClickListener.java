package unnamed;

import android.os.Bundle;
import android.view.View;

import com.belvevio.global.CreatorSupportCloseTicketDialogFragment;

/**
 * Buttons of the close-ticket confirmation: 0 (close) and 1 (cancel) dismiss it; 2 (accept) tells
 * the chat with the "creator_support_close_confirmed" result ("confirmed"), then dismisses.
 */
public final class CreatorSupportCloseTicketClickListener implements View.OnClickListener {
    public final CreatorSupportCloseTicketDialogFragment fragment;
    public final int kind;

    public CreatorSupportCloseTicketClickListener(CreatorSupportCloseTicketDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            Bundle result = new Bundle();
            result.putBoolean("confirmed", true);
            fragment.getParentFragmentManager().setFragmentResult("creator_support_close_confirmed", result);
        }
        fragment.dismissAllowingStateLoss();
    }
}
