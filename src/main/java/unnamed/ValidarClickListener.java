// Buttons of ValidarCodigoActivity: 0 close, 1 sign in instead, 2 and 3 send the code through
// Messenger or Telegram (their addresses are settings).
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belvevio.global.LoginActivity;
import com.belvevio.global.R;
import com.belvevio.global.ValidarCodigoActivity;

/**
 * There is one instance per button, and kind picks the action in onClick. Any kind other than 0 or
 * 1 takes the send branch, where 2 chooses the Messenger address and every other value the
 * Telegram one.
 */
public final class ValidarClickListener implements View.OnClickListener {
    public final ValidarCodigoActivity activity;
    public final int kind;

    public ValidarClickListener(ValidarCodigoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            default: {
                String base = activity.getString(kind == 2 ? R.string.validar_messenger_url : R.string.validar_telegram_url);
                String code = activity.codeInput.getText().toString().trim();
                // An empty code opens the bare address. Otherwise the trimmed code is URL-encoded
                // into a text query, so a code of "A B" gives the base address followed by
                // ?text=A%20B.
                Uri uri = Uri.parse(code.isEmpty() ? base : base + "?text=" + Uri.encode(code));
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.validar_no_app, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
