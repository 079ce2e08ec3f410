package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

import com.firebase.ui.auth.ui.email.RegisterEmailFragment;
import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Runnable that performs a specific action on a {@link View} instance, selected by the inner ID.
 */
public final class ViewActionRunnable implements Runnable {

    public final int action;

    public final View view;

    /**
     * Creates a new runnable instance.
     *
     * @param view the target view.
     * @param id the action identifier.
     */
    public ViewActionRunnable(final View view, final int id) {
        this.action = id;
        this.view = view;
    }

    /**
     * Runs the stored {@link View}'s action.
     */
    @Override
    public final void run() {
        // Each action value selects one fixed operation; any value other than 0 to 5 falls to the
        // default branch.
        switch (action) {
            case 0: {
                view.requestLayout();
                return;
            }

            case 1: {
                view.setVisibility(View.GONE);
                // Alpha and translation are reset after hiding, so the view starts fully opaque
                // and unshifted when next shown.
                view.setAlpha(1.0f);
                view.setTranslationY(0.0f);
                return;
            }

            case 2:
                view.setVisibility(View.GONE);
                return;

            case 3:
                RegisterEmailFragment.p(view);
                return;

            case 4:
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(view, 0);
                return;

            case 5:
                // Action 4 passes flag 0, an explicit request; this one marks the show as
                // implicit, which the input method may ignore.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class)
                        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;

            default:
                return;
        }
    }
}
