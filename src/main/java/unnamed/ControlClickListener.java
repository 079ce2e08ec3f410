/*
 * Routes a tap on a player transport button to the matching CustomPlayerView action, chosen by the
 * kind fixed when the listener is built.
 */
package unnamed;

// Transport buttons of CustomPlayerView: 0 play/pause, 1 back 10 s, 2 forward 10 s.
import android.view.View;

import com.belvevio.global.utils.CustomPlayerView;

public final class ControlClickListener implements View.OnClickListener {
    public final CustomPlayerView view;
    public final int kind;

    public ControlClickListener(CustomPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                view.seekBack();
                return;
            case 2:
                view.seekForward();
                return;
            // Any kind other than 1 or 2, not only 0, toggles play and pause.
            default:
                view.togglePlayPause();
        }
    }
}
