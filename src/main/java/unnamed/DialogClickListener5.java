/*
 * Sends a dialog button click to one of three static handlers chosen by kind, casting the stored
 * target to the type that handler expects. Kinds 0 and 1 call the two handlers on the settings
 * pre-prompt class with its Callback. Every other kind calls the presenter handler. A target whose
 * type does not match its kind throws ClassCastException at click time.
 */
package unnamed;

import android.content.DialogInterface;

import com.onesignal.AlertDialogPrepromptForAndroidSettings;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AlertDialogPrepromptForAndroidSettings.b((AlertDialogPrepromptForAndroidSettings.Callback) this.target, dialogInterface, which);
                break;
            case 1:
                AlertDialogPrepromptForAndroidSettings.a((AlertDialogPrepromptForAndroidSettings.Callback) this.target, dialogInterface, which);
                break;
            default:
                com.vungle.ads.internal.presenter.w.a((com.vungle.ads.internal.presenter.w) this.target, dialogInterface, which);
                break;
        }
    }
}
