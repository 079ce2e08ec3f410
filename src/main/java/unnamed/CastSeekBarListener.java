/*
 * Routes a SeekBar's touch and progress events to a CastRemoteActivity, acting as a seek control
 * when mode is 0 and as a volume control for any other mode. During a drag it sets dragging flags
 * on the activity and, if one exists, on its DlnaController, and clears them when the touch ends.
 * A seek is sent only when the touch is released. Volume is sent on every progress change the user
 * makes: to the DLNA renderer through SoapClient when the activity's mode is 2, and to the
 * CastSession otherwise.
 */
package unnamed;

import android.widget.SeekBar;

import com.belvevio.global.CastRemoteActivity;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.gms.cast.framework.CastSession;

public final class CastSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 selects seek handling and every other value selects volume handling, in all three
     * callbacks.
     */
    public final int mode;
    public final CastRemoteActivity activity;

    public CastSeekBarListener(CastRemoteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void handleProgress(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                return;
            default:
                // Changes made from code rather than by the user are ignored, so updating the bar
                // programmatically sends nothing.
                if (!fromUser) {
                    return;
                }

                CastRemoteActivity activity = this.activity;
                if (activity.mode == 2) {
                    DlnaController controller = activity.dlnaController;
                    // Nothing is sent unless there is an unreleased controller, a device and a
                    // rendering control URL. The raw, unscaled progress then goes to
                    // SoapClient.setVolume through controller.execute, after lastCommandMs is
                    // stamped with the current time.
                    if (controller == null || controller.released) {
                        return;
                    }

                    DlnaDevice device = controller.device;
                    if (device == null) {
                        return;
                    }

                    String deviceId = device.renderingControlUrl;
                    if (deviceId == null) {
                        return;
                    }

                    controller.lastCommandMs = System.currentTimeMillis();
                    controller.execute(() -> SoapClient.setVolume(deviceId, progress));
                    return;
                }

                // The Cast path treats progress as a percentage: 40 becomes 0.4, and the clamp
                // keeps out-of-range values between 0 and 1, so 130 becomes 1.0. Any error thrown
                // by setVolume is swallowed.
                double ratio = (double) progress / 100.0;
                CastSession session = activity.castSession;
                if (session == null) {
                    return;
                }

                try {
                    session.setVolume(Math.max(0.0, Math.min(1.0, ratio)));
                } catch (Throwable ignored) {
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        switch (mode) {
            case 0: {
                CastRemoteActivity activity = this.activity;
                activity.seeking = true;
                DlnaController controller = activity.dlnaController;
                if (controller != null) {
                    controller.seekDragging = true;
                }
                return;
            }
            default: {
                CastRemoteActivity activity = this.activity;
                activity.volumeDragging = true;
                DlnaController controller = activity.dlnaController;
                if (controller != null) {
                    controller.volumeDragging = true;
                }
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        switch (mode) {
            case 0: {
                CastRemoteActivity activity = this.activity;
                activity.seeking = false;
                DlnaController controller = activity.dlnaController;
                if (controller != null) {
                    controller.seekDragging = false;
                }
                // Progress is read in thousandths of the duration and applied only on release: 250
                // with a 120000 ms duration seeks to 30000 ms. If the duration is not positive, no
                // seek is sent.
                if (activity.durationMs > 0) {
                    activity.seekTo((long) (bar.getProgress() / 1000.0 * activity.durationMs));
                }
                return;
            }
            default: {
                CastRemoteActivity activity = this.activity;
                activity.volumeDragging = false;
                DlnaController controller = activity.dlnaController;
                if (controller != null) {
                    controller.volumeDragging = false;
                }
            }
        }
    }
}
