package unnamed;

// Close / cancel buttons of the app's small dialogs (details cast and player notices, the adult PIN dialogs): the dialog closes.
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final Object owner;
    public final Context context;
    public final Dialog dialog;
    public final int kind;

    public DialogActionListener(Dialog dialog, int kind) {
        this(null, null, dialog, kind);
    }

    public DialogActionListener(Object owner, Context context, Dialog dialog, int kind) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
