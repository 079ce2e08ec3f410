package unnamed;

// Posted tasks by kind: 1 = DetailsMovieActivity's delayed open of the cast remote, 2 = its "Cine" room poll, 10 = a PIN field of HomeFragment's adult
// dialog takes focus with the keyboard, 7 = AdultSettingsFragment scrolls to a section, 12 = one task of a SerialExecutor, which then starts the next.
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvevio.global.DetailsMovieActivity;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DelayedTask(Object owner, int kind) {
        this(kind, owner, null);
    }

    public DelayedTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DetailsMovieActivity.launchCastRemoteDelayed((DetailsMovieActivity) owner);
                return;
            case 2:
                CinemaRooms.poll((DetailsMovieActivity) owner);
                return;
            case 7: {
                com.belvevio.global.fragments.AdultSettingsFragment fragment = (com.belvevio.global.fragments.AdultSettingsFragment) owner;
                if (fragment.scrollView != null) fragment.scrollView.smoothScrollTo(0, ((View) arg).getTop());
                return;
            }
            case 10: {
                View field = (View) arg;
                field.requestFocus();
                InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 12: {
                SerialExecutor executor = (SerialExecutor) owner;
                try {
                    ((Runnable) arg).run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            default:
        }
    }
}
