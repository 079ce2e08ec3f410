package unnamed;

import android.widget.Toast;

import com.belvevio.global.CreatorProfileDialogFragment;

/**
 * The creator profile dialog's requests: kind 0 the programme settings (payment methods to choose
 * from), kind 1 saving the profile (closes the dialog).
 */
public final class ProfileLoadCallback implements CreatorCallback {
    public final CreatorProfileDialogFragment fragment;
    public final int kind;

    public ProfileLoadCallback(CreatorProfileDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value, String message) {
        if (!fragment.isAdded()) {
            return;
        }
        if (kind == 0) {
            // The payment methods are in: Save may be used.
            fragment.saveEnabled = true;
        }
        fragment.showLoading(false);
        if (kind == 0) {
            CreatorSettings settings = (CreatorSettings) value;
            fragment.methodOptions.clear();
            fragment.methodOptions.addAll(settings.getPaymentMethods());
            fragment.methodAdapter.notifyDataSetChanged();
            fragment.selectMethod(settings.getPreferredMethod());
            return;
        }
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onError(String message) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.showLoading(false);
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
