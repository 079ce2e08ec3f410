/*
 * Works in one of two modes, fixed by the constructor. A non-null fired array selects the DLNA
 * picker mode. Otherwise it is the owner mode, which acts only when the owner is a
 * DetailsMovieActivity.
 */
package unnamed;

// Dismiss listeners: DetailsMovieActivity's "Cine" dialog (0) leaves cinema mode when no room was joined; the DLNA picker
// (showDlnaPicker) stops its search and reports the close once.
import android.content.DialogInterface;

import com.belvevio.global.DetailsMovieActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;
    public final boolean[] fired;
    public final SupportManager manager;
    public final DlnaPickerCallback callback;

    public DismissListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.fired = null;
        this.manager = null;
        this.callback = null;
    }

    /**
     * fired is a one-element flag passed in by the caller, so callback.onDismiss runs at most once
     * however often the picker is dismissed.
     */
    public DismissListener(boolean[] fired, SupportManager manager, DlnaPickerCallback callback) {
        this.owner = null;
        this.kind = -1;
        this.fired = fired;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fired != null) {
            // The search flag is kept in manager.view when that is an AtomicBoolean. It is cleared
            // on every dismiss, before the once-only check.
            if (manager != null && manager.view instanceof AtomicBoolean) ((AtomicBoolean) manager.view).set(false);
            if (!fired[0]) {
                fired[0] = true;
                if (callback != null) callback.onDismiss();
            }
            return;
        }
        if (owner instanceof DetailsMovieActivity) {
            DetailsMovieActivity a = (DetailsMovieActivity) owner;
            if (a.room == null && a.cinemaMode) a.resetCinemaState();
        }
    }
}
