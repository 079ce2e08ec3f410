/*
 * Clicks of the live channel panel: 0 the scrim and 1 the close button hide it, 2 the empty
 * text retries a category that failed to load.
 */
package unnamed;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final LiveTouchPanel panel;
    public final int kind;

    public PanelClickListener(LiveTouchPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            panel.removeFavorite(panel.currentCategory);
        } else {
            panel.hidePanel();
        }
    }
}
