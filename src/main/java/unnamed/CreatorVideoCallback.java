/*
 * Routes the results of the creator video dialog's three requests back into that dialog. The kind
 * chosen at construction decides the reaction. Every callback first checks that the fragment is
 * still added, so a result arriving after the dialog closed does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.belvevio.global.CreatorVideoDialogFragment;

/**
 * The creator video dialog's requests: kind 0 the programme settings (the earnings estimate is
 * redone), 1 saving the video (closes the dialog), 2 the saved video (its figures replace the form's).
 */
public final class CreatorVideoCallback implements CreatorCallback {
    public final CreatorVideoDialogFragment fragment;
    public final int kind;

    public CreatorVideoCallback(CreatorVideoDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value, String message) {
        if (!fragment.isAdded()) {
            return;
        }
        // Kind 1 clears the spinner, shows the server's message and closes the dialog. Kind 2 may
        // swap in the saved figures. Kind 0, and any other kind, only recompute the estimate.
        switch (kind) {
            case 1:
                fragment.setLoading(false);
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                fragment.dismissAllowingStateLoss();
                return;
            case 2:
                // A value of any other type keeps the current fragment.video, and the estimate is
                // still redone from it.
                if (value instanceof CreatorEarning) {
                    fragment.video = (CreatorEarning) value;
                }
                fragment.updateEarnings();
                return;
            default:
                fragment.updateEarnings();
                return;
        }
    }

    @Override
    public void onError(String message) {
        if (!fragment.isAdded()) {
            return;
        }
        // The loading state is cleared for every kind. A failed settings fetch (kind 0) stays
        // silent, while save and load failures show the message for longer.
        fragment.setLoading(false);
        if (kind != 0) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
