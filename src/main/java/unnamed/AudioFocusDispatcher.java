/*
 * Relays each audio focus change from AudioManager to a given Handler, so the work runs on that
 * Handler's thread.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusDispatcher
        implements AudioManager.OnAudioFocusChangeListener {
    public final ef owner;
    public final Handler handler;

    public AudioFocusDispatcher(final ef owner, final Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // The posted runnable receives this dispatcher, the focus change code and 0.
        handler.post(new DispatchRunnable(this, focusChange, 0));
    }
}
