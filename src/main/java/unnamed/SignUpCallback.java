// SignUpActivity's reply (kind 0): a created account is signed in like a login (user stored,
// login_status set) and the main screen opens; a refusal or a failed request shows its message.
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.belvevio.global.SignUpActivity;

import retrofit2.Call;
import retrofit2.Response;

public final class SignUpCallback implements FetchCallback {
    public final SignUpActivity activity;
    public final int kind;

    public SignUpCallback(SignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        // The progress dialog is cancelled first on both paths, so it never stays up after a reply
        // or a failure.
        activity.progressDialog.cancel();
        // Only HTTP 200 with a body counts as a reply. Any other code leaves user null and shows
        // the generic message.
        UserProfile user = response.code() == 200 ? (UserProfile) response.body() : null;
        // The status is compared with "success" ignoring case. A refusal shows the server's own
        // message in the red toast.
        if (user == null || !"success".equalsIgnoreCase(user.getStatus())) {
            toast(user != null ? user.getMessage() : activity.getString(R.string.something_went_wrong), false);
            return;
        }
        AdProvider provider = new AdProvider(activity, 0);
        // The provider is cleared before the new user is saved, so saveUser writes onto an empty
        // store.
        provider.clear();
        provider.saveUser(user);
        activity.getSharedPreferences("login_status", 0).edit().putBoolean("login_status", true).apply();
        toast(user.getMessage(), true);
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the main screen the only activity in the task,
        // so Back cannot return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        activity.progressDialog.cancel();
        toast(activity.getString(R.string.error_toast), false);
    }

    private void toast(String message, boolean ok) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The toast uses a
        // custom view: a green tick on success and a red cross on failure.
        View view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.toast_icon_text, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(ok ? R.drawable.ic_done : R.drawable.ic_close);
        ((CardView) view.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(ok ? R.color.green_500 : R.color.red_600));
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}
