package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.belvevio.global.CreatorVideoDialogFragment;

/** The proof file picked for a creator video: read in the background, then shown by name. */
public final class ProofPickerCallback implements ActivityResultCallback<Uri> {
    public final CreatorVideoDialogFragment fragment;

    public ProofPickerCallback(CreatorVideoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null || !fragment.isAdded()) {
            return;
        }
        fragment.setLoading(true);
        new Thread(new DelayedActionRunnable(24, fragment, uri)).start();
    }
}
