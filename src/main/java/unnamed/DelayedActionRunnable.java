package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/** Posted after a PIN dialog shows (kind 5): focuses the first field and opens the keyboard. */
public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;
    public final EditText field;

    public DelayedActionRunnable(int kind, Fragment fragment, EditText field) {
        this.kind = kind;
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
