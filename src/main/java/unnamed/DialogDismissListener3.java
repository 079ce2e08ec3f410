// Dismiss handling for MainActivity's dialogs (0 blocked app notice, 1 terms, 2 restricted-apps
// disclosure) and the in-app message dialog (3: records the dismissal for its message).
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvevio.global.MainActivity;
import com.belvevio.global.utils.InAppMessageHelper;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object owner;
    /**
     * For modes 0 to 2, arg is the dismissed dialog, compared by identity; for mode 3 it is the
     * HomeMessage shown.
     */
    public final Object arg;

    public DialogDismissListener3(int mode, Object owner, Object arg) {
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) owner;
                // The field is cleared only if it still refers to this dialog, so a replacement
                // shown in the meantime is kept. showPendingDialog then runs; modes 1 and 2 follow
                // the same pattern.
                if (activity.secondaryDialog == arg) activity.secondaryDialog = null;
                activity.showPendingDialog();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) owner;
                if (activity.termsDialog == arg) activity.termsDialog = null;
                activity.showPendingDialog();
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) owner;
                if (activity.restrictedAppsDialog == arg) activity.restrictedAppsDialog = null;
                activity.showPendingDialog();
                return;
            }
            case 3: {
                Context context = (Context) owner;
                HomeMessage message = (HomeMessage) arg;
                // Both static flags are updated for any message, including a null one.
                InAppMessageHelper.dialogShowing = false;
                InAppMessageHelper.dialogDismissed = true;
                // A message that is not session-only stores its signature under
                // dismiss_for_sig_dialog, so the dismissal is kept in preferences. A session-only
                // or null message is only marked in the static flags.
                if (message != null && !message.isSessionOnly()) {
                    context.getApplicationContext().getSharedPreferences("in_home_message", Context.MODE_PRIVATE)
                            .edit().putString("dismiss_for_sig_dialog", message.getSignature()).apply();
                }
                return;
            }
            default:
        }
    }
}
