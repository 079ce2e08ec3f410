// Buttons of ProfileActivity: 0 save the profile, 1 pick a new avatar, 2 deactivate the account
// (after a confirmation, a platform AlertDialog as DispatchWrapper 9 casts it; the reply goes there).
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import android.app.AlertDialog;

import com.belvevio.global.ProfileActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.apis.LoginApi;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Any kind other than 0 and 1 takes the deactivation branch.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                String name = activity.nameInput.getText().toString().trim();
                String email = activity.emailInput.getText().toString().trim();
                // An empty name, or an address the platform's email pattern rejects, stops the
                // save before the picture is read or anything is sent.
                if (name.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(activity, R.string.profile_invalid, Toast.LENGTH_LONG).show();
                    return;
                }
                // A null field text reads as an empty password.
                String password = activity.passwordInput.getText() == null ? "" : activity.passwordInput.getText().toString();
                String avatar = photo();
                // Only an unreadable picture stops the save; "" means no new picture and is sent
                // as is.
                if (avatar == null) {
                    Toast.makeText(activity, R.string.profile_photo_unreadable, Toast.LENGTH_LONG).show();
                    return;
                }
                // Shown before the request; CallbackDispatcher kind 12 receives the reply.
                activity.progressBar.setVisibility(View.VISIBLE);
                ApiClient.getClient().create(LoginApi.class).updateProfile(ApiParams.apiKey, userId(),
                        name, email, activity.phoneInput.getText().toString().trim(), password, activity.gender, avatar)
                        .enqueue(new CallbackDispatcher((Object) activity, 12));
                return;
            }
            case 1: {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chosen image comes back to the activity's onActivityResult with request code
                // 1.
                activity.startActivityForResult(pick, 1);
                return;
            }
            default: {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.profile_deactivate_title)
                        .setMessage(R.string.profile_deactivate_message)
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                // The positive button is added after create because its listener needs the dialog
                // itself; the cancel button only closes the dialog.
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.profile_deactivate_confirm), (d, which) ->
                        ApiClient.getClient().create(LoginApi.class).deactivateAccount(ApiParams.apiKey, userId())
                                .enqueue(new DispatchWrapper(9, dialog, activity)));
                dialog.show();
            }
        }
    }

    /** The picked picture in Base64, "" when none was picked, or null when it cannot be read. */
    private String photo() {
        // With no picture chosen this returns an empty string, not null, so the save goes on.
        if (activity.avatarUri == null) {
            return "";
        }
        try (InputStream in = activity.getContentResolver().openInputStream(activity.avatarUri)) {
            // Reads the whole picture into memory and encodes it without line breaks.
            return Base64.encodeToString(Okio.buffer(Okio.source(in)).readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    private String userId() {
        // The stored token is used when present; otherwise the id comes from the user that
        // AdProvider returns.
        return activity.userToken != null ? activity.userToken : new AdProvider(activity, 0).getUser().getId();
    }
}
