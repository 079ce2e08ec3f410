/*
 * Dialog click listener that stores the clicked item index on one of three details activities,
 * chosen by mode. The owner is held as a plain Object and is cast on every click, so the mode must
 * match the owner's real class or onClick throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;


import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.TvDetailsActivity;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    // Selects the type of the dialog's owner
    public final int mode;
    public final Object target;

    public SelectionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ((DetailsAdultActivity) this.target).selectedPosition = i;
                break;
            case 1:
                ((DetailsMovieActivity) this.target).selectedIndex = i;
                break;
            case 2:
                ((TvDetailsActivity) this.target).savedIndex = i;
                break;
            // Modes of 3 and above, and negative modes, store into TvDetailsActivity.savedIndex
            // just as mode 2 does.
            default:
                ((TvDetailsActivity) this.target).savedIndex = i;
                break;
        }
    }
}
