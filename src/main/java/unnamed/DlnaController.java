package unnamed;

// Drives one DLNA renderer for CastRemoteActivity: SOAP commands on a worker thread (DispatchRunnable3 23 loads, 24 polls), a
// 1 s status poll while active, and every state change reported to the screen's listener on the main thread.
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belvevio.global.utils.cast.dlna.DlnaDevice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DlnaController {
    private static final String TAG = "DlnaController";
    private static final long POLL_MS = 1000L;
    /** Status polls within this long after a command keep the local position (the renderer may lag). */
    private static final long COMMAND_SETTLE_MS = 1500L;

    public final Context context;
    public final CastSessionCallbacks listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));

    public volatile boolean released;
    public volatile boolean active;
    public volatile DlnaDevice device;
    public long durationMs;
    public long positionMs;
    public boolean playbackStarted;
    public boolean endReported;
    public long startedAtMs;
    public long lastCommandMs;
    public boolean seekDragging;
    public boolean volumeDragging;

    /** Queues a status query of the current device and comes back in POLL_MS while active. */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            DlnaDevice d = device;
            if (released || !active || d == null) return;
            execute(new DispatchRunnable3(24, DlnaController.this, d.avTransportUrl, d.renderingControlUrl));
            handler.postDelayed(this, POLL_MS);
        }
    };

    public DlnaController(Context context, CastSessionCallbacks listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute(Runnable task) {
        if (released) return;
        try {
            executor.execute(task);
        } catch (Throwable t) {
            Log.w(TAG, "execute: " + t.getMessage());
        }
    }

    public void postToMain(Runnable task) {
        handler.post(() -> {
            if (!released) task.run();
        });
    }

    public void reportError(String message) {
        postToMain(() -> listener.onDlnaError(message));
    }

    public void notifyStopped() {
        listener.onDlnaStopped();
    }

    public void notifyProgress(long position, long duration) {
        listener.onDlnaProgress(position, duration);
    }

    /** The renderer accepted the media and is playing: polling starts. */
    public void onConnected(DlnaDevice d) {
        if (!active || d != device) return;
        playbackStarted = true;
        listener.onDlnaConnected();
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, POLL_MS);
    }

    /** code 2: SetAVTransportURI refused, 3: Play refused. */
    public void onLoadError(boolean isHls, int code) {
        listener.onDlnaError((code == 2 ? "El dispositivo rechazo el video" : "El dispositivo no pudo reproducir")
                + (isHls ? " (HLS)" : ""));
    }

    /** One poll result; null parts were not answered. */
    public void onStatus(String transportState, long[] progress, int volume) {
        if (!active) return;
        boolean settled = System.currentTimeMillis() - lastCommandMs > COMMAND_SETTLE_MS;
        if (progress != null && settled && !seekDragging) {
            if (progress[1] > 0) durationMs = progress[1];
            positionMs = progress[0];
        }
        boolean playing = "PLAYING".equals(transportState);
        if (playbackStarted && !endReported && "STOPPED".equals(transportState) && settled
                && durationMs > 0 && positionMs >= durationMs - 3000L) {
            endReported = true;
            listener.onDlnaEnded();
            return;
        }
        listener.onDlnaStatus(playing, transportState, positionMs, durationMs, volumeDragging ? -1 : volume);
    }

    public static String escape(String s) {
        return SoapClient.escapeXml(s);
    }
}
