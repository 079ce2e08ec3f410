// MainActivity's dialog buttons: restricted-apps disclosure (0 decline, 1 accept), blocked app
// notice close (2), terms (3 decline, 4 accept) and the exit confirmation (5).
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belvevio.global.MainActivity;

import java.util.concurrent.Executors;

public final class DialogClickListener4 implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogClickListener4(MainActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1:
                activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit()
                        .putBoolean("restricted_mode_installed_apps_consent", true).apply();
                dialog.dismiss();
                Executors.newSingleThreadExecutor().execute(new TaskRunner(26, activity, new Handler(Looper.getMainLooper())));
                return;
            case 4:
                activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit()
                        .putBoolean("firstTime", false).apply();
                dialog.dismiss();
                activity.showRestrictedAppsDisclosure();
                activity.dialogCheckPending = true;
                activity.showPendingDialog();
                return;
            default:
                // Declining the terms or the disclosure, closing the blocked-app notice and
                // confirming the exit all close the app.
                dialog.dismiss();
                activity.finishAffinity();
                return;
        }
    }
}
