/*
 * Handles clicks on the support centre dialog's buttons, one listener per button, with kind
 * choosing the action. Close, refresh and write call straight into the owning dialog fragment, and
 * suggest opens a separate dialog on the parent fragment manager.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.CreatorSupportSuggestDialogFragment;

/** Support centre buttons: 0 close, 1 refresh FAQ and tickets, 2 write/open the chat, 3 suggest a question. */
public final class SupportCenterClickListener implements View.OnClickListener {
    public final CreatorSupportCenterDialogFragment fragment;
    public final int kind;

    public SupportCenterClickListener(CreatorSupportCenterDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The state-loss variant still dismisses the dialog after the fragment's state has
                // been saved.
                fragment.dismissAllowingStateLoss();
                return;
            case 1:
                fragment.refreshSupportData(true);
                return;
            case 2:
                fragment.sendMessage();
                return;
            default:
                // Looking up the tag first keeps a second suggest dialog from stacking on the
                // first after repeated taps.
                if (fragment.getParentFragmentManager().findFragmentByTag("CreatorSupportSuggestDialog") == null) {
                    new CreatorSupportSuggestDialogFragment().show(fragment.getParentFragmentManager(), "CreatorSupportSuggestDialog");
                }
                return;
        }
    }
}
