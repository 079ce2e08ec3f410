/*
 * Keeps the lock state for one PlayerView and wires three views: the lock button calls lock, the
 * unlock button calls unlock, and taps on the lock layer call showUnlockButton. The timing runs on
 * a main-looper Handler that holds the hideUnlock runnable. release empties that handler and
 * detaches the three click listeners for when the screen goes away.
 */
package unnamed;

// Screen lock of the details players: "lock" hides and disables the player controls and shows the lock layer, whose unlock
// button appears on a tap for 3 s; unlocking restores the controls.
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerLockController {
    private static final long UNLOCK_VISIBLE_MS = 3000L;

    public final PlayerView playerView;
    public final View lockView;
    public final View unlockView;
    public final ImageButton unlockButton;
    public final TextView lockButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hides only the button; the lock and unlock layers stay up, so the screen stays locked until
     * unlock is pressed.
     */
    private final Runnable hideUnlock = new Runnable() {
        @Override
        public void run() {
            if (unlockButton != null) unlockButton.setVisibility(View.GONE);
        }
    };
    private boolean locked;

    public PlayerLockController(PlayerView playerView, View lockView, View unlockView, ImageButton unlockButton, TextView lockButton) {
        this.playerView = playerView;
        this.lockView = lockView;
        this.unlockView = unlockView;
        this.unlockButton = unlockButton;
        this.lockButton = lockButton;
        if (lockButton != null) lockButton.setOnClickListener(v -> lock());
        if (unlockButton != null) unlockButton.setOnClickListener(v -> unlock());
        if (lockView != null) lockView.setOnClickListener(v -> showUnlockButton());
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        // locked is set before showUnlockButton runs, because that method returns early while it
        // is false.
        locked = true;
        if (playerView != null) {
            playerView.hideController();
            // Hiding the controls alone is not enough; with the controller disabled, a tap on the
            // video no longer brings them back.
            playerView.setUseController(false);
        }
        if (lockView != null) lockView.setVisibility(View.VISIBLE);
        if (unlockView != null) unlockView.setVisibility(View.VISIBLE);
        showUnlockButton();
    }

    public void unlock() {
        locked = false;
        // Drops a hide that is still pending, so it does not fire after unlocking.
        handler.removeCallbacks(hideUnlock);
        if (lockView != null) lockView.setVisibility(View.GONE);
        if (unlockView != null) unlockView.setVisibility(View.GONE);
        if (playerView != null) {
            playerView.setUseController(true);
            playerView.showController();
        }
    }

    private void showUnlockButton() {
        // A tap on the lock layer after unlocking, or with no unlock button, does nothing.
        if (!locked || unlockButton == null) return;
        unlockButton.setVisibility(View.VISIBLE);
        // Each tap restarts the 3 s window. For example, taps at 0 s and at 2 s keep the button
        // visible until 5 s.
        handler.removeCallbacks(hideUnlock);
        handler.postDelayed(hideUnlock, UNLOCK_VISIBLE_MS);
    }

    public void release() {
        // A null token removes every pending callback and message on this handler, hideUnlock
        // included.
        handler.removeCallbacksAndMessages(null);
        if (lockButton != null) lockButton.setOnClickListener(null);
        if (unlockButton != null) unlockButton.setOnClickListener(null);
        if (lockView != null) lockView.setOnClickListener(null);
    }
}
