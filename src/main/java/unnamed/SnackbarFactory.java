/*
 * Builds the long snackbar of a string resource on a view (written from its callers).
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarFactory {
    private SnackbarFactory() {
    }

    public static Snackbar make(int messageRes, View anchor) {
        return Snackbar.make(anchor, messageRes, Snackbar.LENGTH_LONG);
    }
}
