/*
 * Mirrors the player controller's visibility onto the TvDetailsActivity back button. VISIBLE shows
 * the button, and any other value hides it with GONE, so it takes no layout space.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerVisibilityListener
    implements PlayerControlView.VisibilityListener {

    public final TvDetailsActivity activity;

    public PlayerVisibilityListener(TvDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (visibility == View.VISIBLE) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
        }
    }
}
