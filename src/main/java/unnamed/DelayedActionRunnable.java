/*
 * Performs work that a dialog hands on, chosen by kind. Kind 24 reads a picked proof file and
 * delivers the result to the creator dialog that asked for it. Any other kind treats the value as
 * an EditText, focuses it and asks for the soft keyboard. Both paths stop when the fragment has no
 * context.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belvevio.global.CreatorProfileDialogFragment;
import com.belvevio.global.CreatorVideoDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Work handed on after a dialog action. Kind 5: after a PIN dialog shows, focus its first field and
 * open the keyboard. Kind 24 (on a background thread): read the proof file a creator picked
 * (name, type, Base64 content, at most 5 MB) and attach it to the profile or video dialog.
 */
public final class DelayedActionRunnable implements Runnable {
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes. The loop may read one 8 KB buffer past this before the
     * final size check throws the file out.
     */
    private static final int MAX_PROOF_BYTES = 5 * 1024 * 1024;

    public final int kind;
    public final Fragment fragment;
    public final Object value;

    public DelayedActionRunnable(int kind, Fragment fragment, Object value) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (kind == 24) {
            // Uses the application context, because the read runs on a background thread and can
            // outlive the fragment's own context.
            attachProof(context.getApplicationContext(), (Uri) value);
            return;
        }
        EditText field = (EditText) value;
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void attachProof(Context context, Uri uri) {
        OwnershipProof proof = null;
        // Falls back to the URI's last path segment when the provider gives no display name or the
        // query throws.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // The loop stops once the collected bytes pass the limit, so a huge file is not
                // read in full. A 6 MB file stops just past 5 MB, fails the check below and leaves
                // proof null, while a file of exactly 5,242,880 bytes passes.
                while ((n = in.read(buffer)) != -1 && out.size() <= MAX_PROOF_BYTES) {
                    out.write(buffer, 0, n);
                }
                if (out.size() <= MAX_PROOF_BYTES) {
                    // The MIME type may be null if the resolver does not know it. The content is
                    // Base64 with NO_WRAP, giving one unbroken line for the JSON request.
                    proof = new OwnershipProof(name, context.getContentResolver().getType(uri), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
        final OwnershipProof picked = proof;
        final String pickedName = name;
        // Without an activity there is no UI thread to post to, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // The dialog's views may only change on the UI thread, and the fragment may have been
        // removed while the file was read, hence the isAdded check.
        fragment.getActivity().runOnUiThread(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            if (fragment instanceof CreatorProfileDialogFragment) {
                CreatorProfileDialogFragment profile = (CreatorProfileDialogFragment) fragment;
                // The spinner is cleared even when reading failed, so the dialog never stays stuck
                // in loading. A failed read keeps any earlier proof and file name.
                profile.showLoading(false);
                if (picked != null) {
                    profile.state = picked;
                    profile.selectedProofText.setText(pickedName);
                }
            } else if (fragment instanceof CreatorVideoDialogFragment) {
                CreatorVideoDialogFragment video = (CreatorVideoDialogFragment) fragment;
                video.setLoading(false);
                if (picked != null) {
                    video.helper = picked;
                    video.selectedProof.setText(pickedName);
                }
            }
            // One toast covers every failure: unreadable stream, exception or file over the limit.
            if (picked == null) {
                Toast.makeText(fragment.requireContext(), "No pudimos leer el archivo.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
