/*
 * Maps each button's kind to an action on CastRemoteActivity. Seeks move by 10 s and are clamped
 * to the media's range. Play/pause sends the command to the DLNA controller in mode 2 and to the
 * Cast RemoteMediaClient otherwise, then flips isPlaying and redraws the progress.
 */
package unnamed;

// Buttons of CastRemoteActivity: 0 forward 10 s, 1 confirm stop, 2 close, 3 minimise (casting goes on), 4 stop (asks first),
// 5 play/pause, 6 back 10 s.
import android.view.View;

import com.belvevio.global.CastRemoteActivity;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastClickListener implements View.OnClickListener {
    public final CastRemoteActivity activity;
    public final int kind;

    public CastClickListener(CastRemoteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CastRemoteActivity a = activity;
        switch (kind) {
            case 0:
                // Forward is capped at the duration only when it is known. With 55000 of 60000 ms
                // the seek goes to 60000; with a duration of 0 it goes to 65000.
                a.seekTo(a.durationMs > 0 ? Math.min(a.durationMs, a.positionMs + 10_000L) : a.positionMs + 10_000L);
                return;
            case 1:
                a.dismissConfirmDialog();
                a.stopCasting();
                return;
            case 2:
                a.onBackPressed();
                return;
            case 3:
                // closing is set before finish, so CastListener no longer posts its delayed
                // dismiss.
                a.closing = true;
                a.finish();
                return;
            case 4:
                a.showStopConfirmDialog(false);
                return;
            case 5:
                togglePlayPause(a);
                return;
            default:
                // Kind 6 and any other kind land here. The seek is floored at 0, so 4000 ms goes
                // to 0.
                a.seekTo(Math.max(0L, a.positionMs - 10_000L));
        }
    }

    private static void togglePlayPause(CastRemoteActivity a) {
        // The new state is the opposite of the one currently shown.
        boolean play = !a.isPlaying;
        if (a.mode == 2) {
            DlnaController controller = a.dlnaController;
            DlnaDevice device = controller == null ? null : controller.device;
            // With no device or a released controller, the method returns and leaves isPlaying
            // unchanged.
            if (device == null || controller.released) return;
            String url = device.avTransportUrl;
            controller.lastCommandMs = System.currentTimeMillis();
            // url and play are captured at click time, and the SOAP call is handed to the
            // controller's execute.
            controller.execute(() -> {
                if (play) SoapClient.play(url); else SoapClient.pause(url);
            });
            // dlnaPlaying changes at once, without waiting for the command's result.
            a.dlnaPlaying = play;
        } else {
            RemoteMediaClient rc = a.castManager == null ? null : a.castManager.getRemoteMediaClient();
            // With no connected session nothing changes, not even isPlaying.
            if (rc == null) return;
            try {
                if (play) rc.play(); else rc.pause();
            } catch (Throwable ignored) {
            }
        }
        // Also reached when the Cast call threw, so the shown state flips anyway.
        a.isPlaying = play;
        a.refreshProgressUi();
    }
}
