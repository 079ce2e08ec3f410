package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Buttons of a screen's exit dialog: kind 2 (close) only dismisses it, kind 3 (leave) also finishes the screen. */
public final class ActivityDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public ActivityDialogClickListener(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 3) {
            activity.finish();
        }
    }
}
