/*
 * When bound to a floating action button, sets its translationX to the value the stored
 * BottomAppBar's ba returns for translationOffset, then passes the button a new
 * FabVisibilityListener together with true.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends AppUtils2 {
    public final BottomAppBar bottomAppBar;

    /**
     * Handed to the bottom app bar on each bind; the returned value, not this number, becomes the
     * button's translationX.
     */
    public final int translationOffset;

    public FabTranslationListener(BottomAppBar bottomAppBar, int translationOffset) {
        this.bottomAppBar = bottomAppBar;
        this.translationOffset = translationOffset;
    }

    @Override
    public final void bindFab(FloatingActionButton actionButton) {
        int i = BottomAppBar.G;

        actionButton.setTranslationX(bottomAppBar.ba(translationOffset));
        actionButton.l(new FabVisibilityListener(), true);
    }
}
