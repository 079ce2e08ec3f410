/*
 * Small string and toast helpers the merged classes share (written from their callers).
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

public final class StringSlicer {
    private StringSlicer() {
    }

    /**
     * Shows the custom toast view: the card takes the given colour resource as its background,
     * then the view is set on the toast and the toast is shown.
     */
    public static void showToast(Resources resources, int colorRes, CardView cardView, Toast toast, View view) {
        cardView.setCardBackgroundColor(resources.getColor(colorRes));
        toast.setView(view);
        toast.show();
    }
}
