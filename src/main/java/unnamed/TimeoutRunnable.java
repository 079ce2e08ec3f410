// Runnable hub by kind: 11 = the rewarded ad before TV sign-in took too long (flag it, then run the
// fallback); 12 = SettingsFragment's PIN field gets the keyboard. Other kinds belong to their screens.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TimeoutRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((AtomicBoolean) first).set(true);
                ((ObjectHolder) second).invoke();
                return;
            case 12: {
                View field = (View) second;
                field.requestFocus();
                InputMethodManager imm = (InputMethodManager) ((Context) first).getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            default:
        }
    }
}
