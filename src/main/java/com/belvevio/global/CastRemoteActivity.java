/*
 * Runs a full-screen remote control for media sent to either a Google Cast receiver or a DLNA
 * renderer, picked by the mode extra. The static intent builders write extras that
 * readIntentExtras reads back. onCreate then either attaches to the Cast session and submits a
 * load through loadMedia, or hands the media to a DlnaController through sendDlnaMedia.
 * updatePlaybackState, refreshProgressUi and syncVolumeUi copy the receiver's state onto the
 * shared fields and views. Progress is sent as local broadcasts and stored in shared preferences
 * under contentKey. The flags closing, loadFailed, fallbackUsed and stoppedByUser decide how
 * failures, back presses and teardown behave.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import unnamed.CastClickListener;
import unnamed.DispatchRunnable3;
import unnamed.DlnaMedia;
import unnamed.SoapClient;
import unnamed.CastHeaderManager;
import unnamed.CastListener;
import unnamed.CastRequest;
import unnamed.CastRunnable;
import unnamed.CastSeekBarListener;
import unnamed.CastSessionCallbacks;
import unnamed.CastTimerRunnable;
import unnamed.DelayedAction;
import unnamed.DialogDismissListener;
import unnamed.DialogKeepListener;
import unnamed.DlnaController;
import unnamed.LoadFailureRunnable;
import unnamed.LoadResultCallback;
import unnamed.LocalHeaderProxy;
import unnamed.Range;
import unnamed.RemoteCallback;
import unnamed.RemoteProgressListener;

public class CastRemoteActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    private static final String TAG = "CastRemoteActivity";
    /**
     * Smallest gap between two progress broadcasts from broadcastProgressThrottled, so callbacks
     * that fire every 500 ms send at most one broadcast per 2 seconds.
     */
    private static final long BROADCAST_MIN_INTERVAL_MS = 2000L;
    /**
     * A receiver error this soon after loadStartedMs is retried once instead of being treated as a
     * load failure.
     */
    private static final long RECEIVER_ERROR_GRACE_MS = 2500L;
    /**
     * The mode values 1 and 2 are the same numbers the intent builders write under
     * cast_remote.mode; readIntentExtras rejects any other value.
     */
    private static final int MODE_CAST = 1;
    private static final int MODE_DLNA = 2;

    /**
     * Main-looper handler for every delayed step this activity posts; onDestroy clears it so no
     * posted runnable runs after teardown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CastHeaderManager castManager;
    public SessionManager sessionManager;
    public CastSession castSession;
    /**
     * Guards against registering sessionListener twice and tells onDestroy whether it must be
     * removed.
     */
    public boolean sessionListenerAdded;
    public boolean castListenerAdded;

    public RemoteMediaClient remoteClient;
    /**
     * True once client.load was accepted. isCastActive counts this as active even before the
     * session reports connected, and onNewIntent reloads only when it is set.
     */
    public boolean loadSubmitted;
    /**
     * elapsedRealtime of the last accepted load, used to measure the receiver error grace window.
     */
    public long loadStartedMs;

    public String mediaUrl;
    public String contentType;
    public String title;
    public String subtitle;
    public String posterUrl;
    public long startPositionMs;
    /**
     * Insertion-ordered copy of the request headers from the intent; readIntentExtras clears and
     * refills it on each call.
     */
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    /**
     * Key for the saved-progress entries and the value of the content_key extra in broadcasts.
     * When it is empty, no progress is saved or broadcast.
     */
    public String contentKey;

    public int mode;
    /**
     * Set once the screen is going away, so handleLoadFailure and persistProgress stop doing work.
     */
    public boolean closing;
    /**
     * Allows exactly one retry without the header proxy per media; onNewIntent resets it.
     */
    public boolean fallbackUsed;
    /**
     * Latches the first final load failure so later failure reports are ignored.
     */
    public boolean loadFailed;

    public boolean dlnaStarted;
    public boolean dlnaConnected;
    public boolean dlnaPlaying;
    public DlnaDevice dlnaDevice;

    /**
     * Counts 500 ms waits for a remote media client during loadMedia; it is capped at 3 and reset
     * only after a successful submit.
     */
    public int retryCount;
    public boolean retryScheduled;

    public ImageView closeButton;
    public TextView deviceNameView;
    public TextView modeBadgeView;
    public TextView statusView;
    public ImageView posterView;
    public ProgressBar connectingSpinner;
    public TextView titleView;
    public TextView subtitleView;

    public ImageButton rewindButton;
    public ImageButton playPauseButton;
    public ImageButton forwardButton;
    public SeekBar progressSeekBar;
    public TextView positionLabel;
    public TextView durationLabel;
    public View volumeRow;
    public SeekBar volumeSeekBar;
    public Button minimizeButton;
    public Button stopButton;
    /**
     * While set, key presses and syncVolumeUi leave the volume bar alone.
     */
    public boolean volumeDragging;

    public boolean isPlaying;
    public long positionMs;
    public long durationMs;
    /**
     * While set, refreshProgressUi leaves the seek bar where it is.
     */
    public boolean seeking;
    public long lastBroadcastMs;
    public Dialog confirmDialog;
    /**
     * Set only by stopCasting. It stops onDestroy from overwriting the ended entry that
     * broadcastEnded already saved.
     */
    private boolean stoppedByUser;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid or incomplete intent closes the screen before any layout or session work is
        // done.
        if (!readIntentExtras(getIntent())) {
            Log.w(TAG, "Intent invalido, cerrando");
            finish();
            return;
        }

        // The layout is locked to portrait, and the screen stays on while the remote is visible.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cast_remote);
        bindViews();
        // The first updateUi fills title, poster and mode badge from the extras. For Cast it is
        // called again once a connected session is known, so the device name can be shown.
        updateUi();
        setStatusText(getString(R.string.cast_remote_status_connecting));

        if (mode == MODE_CAST) {
            castManager = new CastHeaderManager(this);
            // Without Cast available the screen stays open and shows the error status; no load or
            // timeout is scheduled.
            if (!castManager.isCastAvailable()) {
                setStatusText(getString(R.string.cast_remote_status_error));
                return;
            }
            try {
                CastContext castContext = castManager.castContext;
                // The session manager lookup is wrapped because any failure there should only
                // disable the session listener, not the whole screen.
                sessionManager = castContext != null ? castContext.getSessionManager() : null;
            } catch (Throwable ignored) {
                sessionManager = null;
            }
            castSession = castManager.getCastSession();
            if (sessionManager != null && !sessionListenerAdded) {
                try {
                    sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
                    sessionListenerAdded = true;
                } catch (Throwable ex) {
                    Log.w(TAG, "addSessionManagerListener error: " + ex);
                }
            }
            // Already connected: start listening, poll status a few times and submit the load with
            // the header proxy allowed. Otherwise a 15 second timeout is armed, and loadMedia
            // cancels it once a load starts.
            if (castSession != null && castSession.isConnected()) {
                updateUi();
                addCastListener();
                scheduleProgressPolls();
                loadMedia(true);
            } else {
                setStatusText(getString(R.string.cast_remote_status_connecting));
                setLoadingVisible(true);
                handler.postDelayed(connectTimeoutRunnable, 15_000L);
            }
        } else {
            // readIntentExtras already requires a device in DLNA mode, so this is a second guard
            // before the controller is built.
            if (dlnaDevice == null) {
                finish();
                return;
            }
            dlnaStarted = false;
            dlnaController = new DlnaController(getApplicationContext(), dlnaListener);
            // The DLNA request carries the same headers and start position that the Cast path
            // would use.
            DlnaMedia request = new DlnaMedia(
                    mediaUrl, contentType, title, posterUrl, headers, startPositionMs);
            setStatusText(getString(R.string.cast_remote_status_connecting));
            setLoadingVisible(true);
            DlnaController controller = dlnaController;
            DlnaDevice device = dlnaDevice;
            // Media is sent only while the controller has not been released.
            if (!controller.released) {
                sendDlnaMedia(controller, device, request);
            }
        }
    }

    /** Sends the media to the DLNA device, stopping what an earlier device was playing. */
    private static void sendDlnaMedia(DlnaController controller, DlnaDevice device, DlnaMedia request) {
        // Without an AVTransport control URL the device cannot play media, so the error goes
        // through the controller and its state is left untouched.
        if (device.avTransportUrl == null) {
            controller.reportError("El dispositivo no soporta AVTransport");
            return;
        }
        if (controller.active) {
            DlnaDevice previous = controller.device;
            if (previous != null) {
                controller.execute(() -> SoapClient.stop(previous.avTransportUrl));
            }
        }
        // The controller state is reset for the new media: position starts at the requested offset
        // clamped to 0, duration is unknown (0), and the start and end flags are cleared before
        // the send task is queued.
        controller.device = device;
        controller.active = true;
        controller.durationMs = 0L;
        controller.positionMs = Math.max(0L, request.startPosition);
        controller.playbackStarted = false;
        controller.endReported = false;
        controller.startedAtMs = System.currentTimeMillis();
        controller.lastCommandMs = 0L;
        controller.execute(new DispatchRunnable3(23, controller, request, device));
    }

    /**
     * The casts must match the widget types in activity_cast_remote, otherwise a
     * ClassCastException stops onCreate. Each button gets its own CastClickListener, told apart by
     * the number passed in.
     */
    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.cast_remote_close);
        deviceNameView = (TextView) findViewById(R.id.cast_remote_device);
        modeBadgeView = (TextView) findViewById(R.id.cast_remote_mode_badge);
        statusView = (TextView) findViewById(R.id.cast_remote_status);
        posterView = (ImageView) findViewById(R.id.cast_remote_poster);
        connectingSpinner = (ProgressBar) findViewById(R.id.cast_remote_connecting_spinner);
        titleView = (TextView) findViewById(R.id.cast_remote_title);
        subtitleView = (TextView) findViewById(R.id.cast_remote_subtitle);
        rewindButton = (ImageButton) findViewById(R.id.cast_remote_btn_rewind);
        playPauseButton = (ImageButton) findViewById(R.id.cast_remote_btn_play_pause);
        forwardButton = (ImageButton) findViewById(R.id.cast_remote_btn_forward);
        progressSeekBar = (SeekBar) findViewById(R.id.cast_remote_seekbar);
        positionLabel = (TextView) findViewById(R.id.cast_remote_time_position);
        durationLabel = (TextView) findViewById(R.id.cast_remote_time_duration);
        volumeRow = findViewById(R.id.cast_remote_volume_row);
        volumeSeekBar = (SeekBar) findViewById(R.id.cast_remote_volume);
        minimizeButton = (Button) findViewById(R.id.cast_remote_minimize);
        stopButton = (Button) findViewById(R.id.cast_remote_stop);

        closeButton.setOnClickListener(new CastClickListener(this, 2));
        minimizeButton.setOnClickListener(new CastClickListener(this, 3));
        stopButton.setOnClickListener(new CastClickListener(this, 4));
        playPauseButton.setOnClickListener(new CastClickListener(this, 5));
        rewindButton.setOnClickListener(new CastClickListener(this, 6));
        forwardButton.setOnClickListener(new CastClickListener(this, 0));

        progressSeekBar.setOnSeekBarChangeListener(new CastSeekBarListener(this, 0));
        volumeSeekBar.setOnSeekBarChangeListener(new CastSeekBarListener(this, 1));
    }

    /**
     * The fields are assigned as they are read, so a false result can still leave mode, the media
     * fields or headers changed. Returns true only for mode 1 or 2, a non-empty URL and, in DLNA
     * mode, a device.
     */
    public final boolean readIntentExtras(Intent intent) {
        if (intent == null) return false;
        mode = intent.getIntExtra("cast_remote.mode", 0);
        if (mode != MODE_CAST && mode != MODE_DLNA) return false;

        mediaUrl = intent.getStringExtra("cast_remote.url");
        contentType = intent.getStringExtra("cast_remote.content_type");
        title = intent.getStringExtra("cast_remote.title");
        subtitle = intent.getStringExtra("cast_remote.subtitle");
        posterUrl = intent.getStringExtra("cast_remote.poster");
        // A negative start position is clamped, so -500 becomes 0.
        startPositionMs = Math.max(0L, intent.getLongExtra("cast_remote.position_ms", 0L));
        contentKey = intent.getStringExtra("cast_remote.content_key");

        headers.clear();
        Serializable headersObj = intent.getSerializableExtra("cast_remote.headers");
        // Only a HashMap extra is copied. A key or value that is not a String throws inside the
        // loop; the exception is swallowed, and the entries copied before it are kept.
        if (headersObj instanceof HashMap) {
            try {
                HashMap<?, ?> raw = (HashMap<?, ?>) headersObj;
                for (Map.Entry<?, ?> entry : raw.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        headers.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        if (mode == MODE_DLNA) {
            String locationUrl = intent.getStringExtra("cast_remote.dlna_location_url");
            String usn = intent.getStringExtra("cast_remote.dlna_usn");
            DlnaDevice device = null;
            // The device is rebuilt from the flat string extras when both the location URL and the
            // USN are present. Otherwise it falls back to a parcelled DlnaDevice extra.
            if (!TextUtils.isEmpty(locationUrl) && !TextUtils.isEmpty(usn)) {
                device = new DlnaDevice(locationUrl, usn);
                device.friendlyName = intent.getStringExtra("cast_remote.dlna_friendly_name");
                device.manufacturer = intent.getStringExtra("cast_remote.dlna_manufacturer");
                device.modelName = intent.getStringExtra("cast_remote.dlna_model_name");
                device.avTransportUrl = intent.getStringExtra("cast_remote.dlna_av_transport_url");
                device.renderingControlUrl = intent.getStringExtra("cast_remote.dlna_rendering_control_url");
            } else {
                try {
                    Bundle bundle = intent.getExtras();
                    // The bundle needs the app class loader before DlnaDevice can be unparcelled.
                    // API 33 and later use the typed getParcelableExtra overload.
                    if (bundle != null) bundle.setClassLoader(DlnaDevice.class.getClassLoader());
                    if (Build.VERSION.SDK_INT >= 33) {
                        device = intent.getParcelableExtra("cast_remote.dlna_device", DlnaDevice.class);
                    } else {
                        Parcelable parcelable = intent.getParcelableExtra("cast_remote.dlna_device");
                        if (parcelable instanceof DlnaDevice) {
                            device = (DlnaDevice) parcelable;
                        }
                    }
                } catch (Throwable ex) {
                    Log.w(TAG, "No se pudo leer el dispositivo DLNA del intent", ex);
                }
            }
            dlnaDevice = device;
            if (dlnaDevice == null) return false;
        }
        return !TextUtils.isEmpty(mediaUrl);
    }

    public final CastTimerRunnable connectTimeoutRunnable = new CastTimerRunnable(this, 0);

    public final CastSessionCallbacks castStateListener = new CastSessionCallbacks(this);

    /**
     * In DLNA mode this is the dlnaConnected flag. In Cast mode a connected session or a submitted
     * load counts as active.
     */
    public final boolean isCastActive() {
        if (mode == MODE_DLNA) {
            return dlnaConnected;
        }
        return (castSession != null && castSession.isConnected()) || loadSubmitted;
    }

    public final RemoteCallback remoteCallback = new RemoteCallback(this);

    public final RemoteProgressListener progressListener = new RemoteProgressListener(this);

    /** Intent para abrir el control remoto en modo Cast. */
    public static Intent createCastIntent(Context ctx, CastRequest localPlayer,
                                          String subtitle, String contentKey) {
        // The headers go in as a plain HashMap because readIntentExtras copies only a HashMap
        // extra. Optional fields are omitted when null, so the reader gets null back for them.
        Intent i = new Intent(ctx, CastRemoteActivity.class);
        i.putExtra("cast_remote.mode", 1);
        String url = localPlayer.url;
        Map h = (LinkedHashMap) localPlayer.headers;
        i.putExtra("cast_remote.url", url);
        String requestTitle = localPlayer.title;
        if (requestTitle != null) i.putExtra("cast_remote.title", requestTitle);
        if (subtitle != null) i.putExtra("cast_remote.subtitle", subtitle);
        String poster = localPlayer.posterUrl;
        if (poster != null) i.putExtra("cast_remote.poster", poster);
        i.putExtra("cast_remote.position_ms", localPlayer.positionMs);
        if (h != null && !h.isEmpty()) {
            i.putExtra("cast_remote.headers", new HashMap(h));
        }
        if (contentKey != null) i.putExtra("cast_remote.content_key", contentKey);
        // SINGLE_TOP with CLEAR_TOP routes a new request to an existing instance through
        // onNewIntent instead of stacking another remote screen.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    public static Intent createDlnaIntent(Context ctx, DlnaDevice device, DlnaMedia request,
                                          String subtitle, String contentKey) {
        Intent intent = new Intent(ctx, CastRemoteActivity.class);
        // Mode 2 matches MODE_DLNA. A null device writes no DLNA extras, and readIntentExtras then
        // tries the parcelled device extra.
        intent.putExtra("cast_remote.mode", 2);
        if (device != null) {
            intent.putExtra("cast_remote.dlna_location_url", device.locationUrl);
            intent.putExtra("cast_remote.dlna_usn", device.usn);
            if (device.friendlyName != null) intent.putExtra("cast_remote.dlna_friendly_name", device.friendlyName);
            if (device.manufacturer != null) intent.putExtra("cast_remote.dlna_manufacturer", device.manufacturer);
            if (device.modelName != null) intent.putExtra("cast_remote.dlna_model_name", device.modelName);
            if (device.avTransportUrl != null) intent.putExtra("cast_remote.dlna_av_transport_url", device.avTransportUrl);
            if (device.renderingControlUrl != null) intent.putExtra("cast_remote.dlna_rendering_control_url", device.renderingControlUrl);
        }
        // The request fields map onto the same keys createCastIntent uses: mimeType becomes the
        // content type and artworkUrl becomes the poster.
        String u = request.url;
        Map h = (Map) request.headers;
        intent.putExtra("cast_remote.url", u);
        String requestContentType = request.mimeType;
        if (requestContentType != null) intent.putExtra("cast_remote.content_type", requestContentType);
        String requestTitle = request.title;
        if (requestTitle != null) intent.putExtra("cast_remote.title", requestTitle);
        if (subtitle != null) intent.putExtra("cast_remote.subtitle", subtitle);
        String poster = request.artworkUrl;
        if (poster != null) intent.putExtra("cast_remote.poster", poster);
        intent.putExtra("cast_remote.position_ms", request.startPosition);
        if (h != null && !h.isEmpty()) {
            intent.putExtra("cast_remote.headers", new HashMap(h));
        }
        if (contentKey != null) intent.putExtra("cast_remote.content_key", contentKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Reads and removes the progress saved under key in one go, so a second call returns null
     * until something saves again. An entry counts as present only when its _ts value is above
     * zero.
     */
    public static Range loadSavedProgress(AppCompatActivity activity, String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sp = activity.getApplicationContext()
                        .getSharedPreferences("cast_remote_progress", 0);
                if (sp.getLong(key + "_ts", 0L) > 0L) {
                    long pos = sp.getLong(key + "_pos", 0L);
                    long dur = sp.getLong(key + "_dur", 0L);
                    boolean ended = sp.getBoolean(key + "_ended", false);
                    sp.edit()
                            .remove(key + "_pos")
                            .remove(key + "_dur")
                            .remove(key + "_ts")
                            .remove(key + "_ended")
                            .apply();
                    return new Range(pos, dur, ended);
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Writes position, duration, a wall-clock timestamp and the ended flag under key-prefixed
     * names. Negative times are stored as 0, and the timestamp is what loadSavedProgress checks
     * for.
     */
    public static void saveProgress(CastRemoteActivity activity, String key, long posMs, long durationMs, boolean stopped) {
        if (!TextUtils.isEmpty(key)) {
            try {
                final String prefix = key;
                SharedPreferences sp = activity.getApplicationContext()
                        .getSharedPreferences("cast_remote_progress", 0);
                sp.edit()
                        .putLong(prefix + "_pos", Math.max(0L, posMs))
                        .putLong(prefix + "_dur", Math.max(0L, durationMs))
                        .putLong(prefix + "_ts", System.currentTimeMillis())
                        .putBoolean(prefix + "_ended", stopped)
                        .apply();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Example: 3,725,000 ms is 3,725 s, which gives 1 hour, 2 minutes and 5 seconds, shown as
     * 1:02:05; 65,000 ms gives 01:05; a negative value gives 00:00.
     */
    public static String formatTime(long ms) {
        long totalSeconds = (ms < 0L ? 0L : ms) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds / 60L) % 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    public final CastTimerRunnable retryRunnable = new CastTimerRunnable(this, 1);

    public final CastSessionCallbacks sessionListener = new CastSessionCallbacks(this);

    public final CastTimerRunnable dismissRunnable = new CastTimerRunnable(this, 2);

    public final CastListener castListenerCallback = new CastListener(this);

    public final CastSessionCallbacks dlnaListener = new CastSessionCallbacks(this);

    public DlnaController dlnaController;

    /**
     * Submits the current media to the Cast receiver. allowProxy decides whether the stored
     * headers are sent, which routes the stream through the local header proxy. Success registers
     * callbacks and polling; failure goes to handleLoadFailure with allowProxy as the proxy flag.
     */
    public final void loadMedia(boolean allowProxy) {
        if (castManager == null || TextUtils.isEmpty(mediaUrl)) return;
        handler.removeCallbacks(connectTimeoutRunnable);
        setStatusText(getString(R.string.cast_remote_status_loading));
        setLoadingVisible(true);
        String castResult = mediaUrl;
        Map<String, String> _headers = new LinkedHashMap<>();

        // Null title, subtitle, poster and content type become empty strings, so the emptiness
        // checks below skip them.
        String t = "";
        if (title != null) {
            t = title;
        }

        String s = "";
        if (subtitle != null) {
            s = subtitle;
        }

        String p = "";
        if (posterUrl != null) {
            p = posterUrl;
        }

        String ct = "";
        if (contentType != null) {
            ct = contentType;
        }

        long targetResult = startPositionMs;

        // Headers with an empty name or value are dropped. With allowProxy false the map stays
        // empty, so the proxy is never tried.
        if (allowProxy) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String k = entry.getKey();
                String v = entry.getValue();
                if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                    _headers.put(k, v);
                }
            }
        }

        String _url = castResult;
        String _content = ct;

        // castStateListener is set on the manager before loading, so the load failure path below
        // can post to this activity's handler through it.
        castManager.listener = castStateListener;

        // While no remote media client exists yet, up to 3 retries run 500 ms apart. After that
        // the code falls through, and the missing client ends as a submit failure.
        if (castManager.getRemoteMediaClient() == null) {
            if (retryCount < 3) {
                retryCount++;
                handler.postDelayed(new DelayedAction(2, this, allowProxy), 500L);
                return;
            }
        }

        CastHeaderManager manager = castManager;
        boolean success;

        if (manager.castContext == null) {
            Log.w("CastHeaderManager", "loadMedia: CastContext no disponible");
            success = false;
        } else {
            RemoteMediaClient client = manager.getRemoteMediaClient();
            if (client == null) {
                Log.w("CastHeaderManager", "loadMedia: no hay sesion Cast");
                success = false;
            } else if (TextUtils.isEmpty(_url)) {
                Log.w("CastHeaderManager", "loadMedia: request vacio");
                success = false;
            } else {
                boolean usedProxy = false;
                String finalSrc = _url;
                // With headers, the stream is served through a local proxy URL. If the proxy
                // returns no URL, the direct URL is sent and the headers do not reach the source.
                if (!_headers.isEmpty()) {
                    LocalHeaderProxy proxy = LocalHeaderProxy.getInstance();
                    String localUrl = proxy.createProxyUrl(manager.context, _url, _content, _headers);
                    if (!TextUtils.isEmpty(localUrl)) {
                        finalSrc = localUrl;
                        usedProxy = true;
                    } else {
                        Log.w("CastHeaderManager", "Proxy no disponible, enviando URL directa (headers pueden perderse)");
                    }
                }

                // With no content type given, one is guessed from the lowercased URL in a fixed
                // order. For example, a path ending in video.MP4 gets video/mp4, while a URL
                // containing both .m3u8 and .mp4 gets the HLS type because that test comes first.
                if (TextUtils.isEmpty(_content)) {
                    String lower = _url.toLowerCase(Locale.ROOT);
                    if (lower.contains(".m3u8")) {
                        _content = "application/vnd.apple.mpegurl";
                    } else if (lower.contains(".mpd")) {
                        _content = "application/dash+xml";
                    } else if (lower.contains(".mp4")) {
                        _content = "video/mp4";
                    } else if (lower.contains(".webm")) {
                        _content = "video/webm";
                    } else if (lower.contains(".mkv")) {
                        _content = "video/x-matroska";
                    } else {
                        _content = null;
                    }
                }

                if (_content != null) {
                    _content.toLowerCase(Locale.ROOT).contains("mpegurl");
                }

                MediaMetadata metadata = new MediaMetadata(1);
                if (!TextUtils.isEmpty(t)) {
                    metadata.putString("com.google.android.gms.cast.metadata.TITLE", t);
                }
                if (!TextUtils.isEmpty(s)) {
                    metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", s);
                }
                if (!TextUtils.isEmpty(p)) {
                    try {
                        metadata.addImage(new WebImage(Uri.parse(p)));
                    } catch (Throwable ignored) {
                    }
                }

                // customData records whether the proxy was used, the original URL and the sent
                // headers; it is attached to both the MediaInfo and the load request.
                JSONObject customData = new JSONObject();
                try {
                    customData.put("proxy", usedProxy);
                    customData.put("targetUrl", _url);
                    JSONObject h = new JSONObject();
                    Set<Map.Entry<String, String>> entries = _headers.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        h.put(entry.getKey(), entry.getValue());
                    }
                    customData.put("headers", h);
                } catch (Throwable ignored) {
                }

                MediaInfo.Builder builder = new MediaInfo.Builder(finalSrc).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setMetadata(metadata).setCustomData(customData);
                if (!TextUtils.isEmpty(_content)) {
                    builder.setContentType(_content);
                }

                ArrayList<MediaTrack> tracks = new ArrayList<>();
                if (!tracks.isEmpty()) {
                    builder.setMediaTracks(tracks);
                }

                MediaInfo mediaInfo = builder.build();
                // The load autoplays from the start position clamped to 0.
                MediaLoadRequestData.Builder loadBuilder = new MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfo)
                        .setAutoplay(true)
                        .setCurrentTime(Math.max(0L, targetResult))
                        .setCustomData(customData);

                try {
                    // A thrown load call is reported by posting a LoadFailureRunnable with code -1
                    // through the manager listener, and the submit counts as failed.
                    PendingResult result = client.load(loadBuilder.build());

                    if (finalSrc != null && finalSrc.length() > 100) {
                        finalSrc.substring(0, 100);
                    }

                    try {
                        result.setResultCallback(new LoadResultCallback(manager, usedProxy));
                    } catch (Throwable e) {
                        Log.w("CastHeaderManager", "No se pudo registrar callback de load: " + e.getMessage());
                    }
                    success = true;
                } catch (Throwable e) {
                    Log.e("CastHeaderManager", "Error enviando media al Cast", e);
                    CastSessionCallbacks callbacks = manager.listener;
                    if (callbacks != null) {
                        try {
                            String eMsg = e.getMessage();
                            callbacks.activity.handler.post(new LoadFailureRunnable(callbacks, -1, eMsg, usedProxy));
                        } catch (Throwable ignored) {
                        }
                    }
                    success = false;
                }
            }
        }

        // loadSubmitted reflects only this latest attempt, so a failed reload clears it.
        loadSubmitted = success;
        if (success) {
            loadStartedMs = SystemClock.elapsedRealtime();
            retryCount = 0;
            registerClientCallbacks();
            addCastListener();
            scheduleProgressPolls();
        } else {
            // The allowProxy flag is passed as the proxy flag, so a first failure with headers
            // allowed leads to one more attempt without them.
            handleLoadFailure(-1, "submit failed", allowProxy);
        }
    }

    /**
     * Handles a Cast load failure. A report is ignored once closing or failed, and also when the
     * client is in one of the listed player states. A proxied first failure retries once without
     * the proxy; otherwise the error is shown and a CastRunnable is posted 1.8 s later.
     */
    public final void handleLoadFailure(int code, String msg, boolean wasProxied) {
        if (closing || loadFailed) return;
        Log.w("CastRemoteActivity", "Cast load failure code=" + code + " msg=" + msg + " proxy=" + wasProxied + " fallback?=" + !fallbackUsed);

        if (castManager != null) {
            try {
                RemoteMediaClient client = castManager.getRemoteMediaClient();
                if (client != null) {
                    int state = client.getPlayerState();
                    if (state == 2 || state == 4 || state == 3 || state == 5) {
                        return;
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // fallbackUsed is set before loadMedia(false) runs, so a failure inside that nested call
        // cannot start another fallback.
        if (wasProxied && !fallbackUsed) {
            fallbackUsed = true;
            setStatusText(getString(R.string.cast_remote_status_loading));
            loadMedia(false);
            return;
        }

        // loadFailed latches here, so further failure reports return at the first check.
        loadFailed = true;
        setStatusText(getString(R.string.cast_remote_status_error));
        setLoadingVisible(false);
        handler.postDelayed(new CastRunnable(this, 1), 1800L);
    }

    /**
     * Copies the remote player state onto isPlaying, the spinner and the status text, then
     * refreshes the volume and progress views. Without a remote media client it does nothing.
     */
    public final void updatePlaybackState() {
        RemoteMediaClient rc = castManager != null ? castManager.getRemoteMediaClient() : null;
        if (rc == null) return;

        int state = rc.getPlayerState();
        MediaStatus mediaStatus = rc.getMediaStatus();

        switch (state) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                isPlaying = true;
                setLoadingVisible(false);
                setStatusText(getString(R.string.cast_remote_status_playing));
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                isPlaying = false;
                setLoadingVisible(false);
                setStatusText(getString(R.string.cast_remote_status_paused));
                break;
            // Buffering and loading leave isPlaying unchanged, so the play/pause icon keeps its
            // last state.
            case MediaStatus.PLAYER_STATE_BUFFERING:
                setLoadingVisible(true);
                setStatusText(getString(R.string.cast_remote_status_buffering));
                break;
            case MediaStatus.PLAYER_STATE_LOADING:
                setLoadingVisible(true);
                setStatusText(getString(R.string.cast_remote_status_loading));
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                if (mediaStatus != null) {
                    int idleReason = mediaStatus.getIdleReason();
                    // A finished item is broadcast and saved as ended, and a CastRunnable is
                    // posted 900 ms later.
                    if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                        setStatusText(getString(R.string.cast_remote_status_ended));
                        isPlaying = false;
                        broadcastEnded();
                        handler.postDelayed(new CastRunnable(this, 2), 900L);
                    } else if (idleReason == MediaStatus.IDLE_REASON_ERROR) {
                        // Example: load accepted at elapsed 10,000 ms and error reported at 11,200
                        // ms gives 1,200 ms, which is below 2,500, so retryRunnable is posted
                        // 2,500 ms later. The retryScheduled flag keeps repeated error updates
                        // from posting it again.
                        long elapsed = SystemClock.elapsedRealtime() - loadStartedMs;
                        if (loadStartedMs > 0 && elapsed < RECEIVER_ERROR_GRACE_MS) {
                            if (!retryScheduled) {
                                retryScheduled = true;
                                handler.postDelayed(retryRunnable, RECEIVER_ERROR_GRACE_MS);
                            }
                        } else {
                            Log.w(TAG, "Receiver IDLE_REASON_ERROR");
                            // After the grace window the error is handled with the proxy flag set,
                            // so the no-proxy fallback can still run once.
                            handleLoadFailure(-1, "receiver error", true);
                        }
                    }
                }
                break;
            default:
                break;
        }
        syncVolumeUi();
        refreshProgressUi();
    }

    /**
     * Adds the Cast listener at most once per instance and only when a session is known; onDestroy
     * removes it when castListenerAdded is set.
     */
    public final void addCastListener() {
        if (castListenerAdded || castSession == null) return;
        try {
            castSession.addCastListener(castListenerCallback);
            castListenerAdded = true;
        } catch (Throwable ex) {
            Log.w(TAG, "addCastListener error: " + ex);
        }
    }

    /**
     * Can run before bindViews, so every view is null-checked. Without a poster URL, or when Glide
     * throws, the default poster drawable is shown.
     */
    public final void updateUi() {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (subtitleView != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
        if (posterView != null) {
            if (!TextUtils.isEmpty(posterUrl)) {
                try {
                    Context context = getApplicationContext();
                    RequestManager requestManager = Glide.with(context);
                    String url = posterUrl;
                    RequestBuilder<Drawable> glideRequest = requestManager.load(url);
                    RequestBuilder<Drawable> request = glideRequest.dontAnimate();
                    request.transform(new CenterCrop()).into(posterView);
                } catch (Throwable ignored) {
                    posterView.setImageResource(R.drawable.bg_cast_remote_poster);
                }
            } else {
                posterView.setImageResource(R.drawable.bg_cast_remote_poster);
            }
        }
        if (modeBadgeView != null) {
            modeBadgeView.setText(mode == MODE_DLNA ? R.string.cast_remote_mode_dlna : R.string.cast_remote_mode_cast);
        }
        if (deviceNameView != null) {
            // In Cast mode the device name stays unchanged until the session reports a device with
            // a friendly name.
            if (mode == MODE_DLNA && dlnaDevice != null) {
                deviceNameView.setText(dlnaDevice.getDisplayName());
            } else if (castSession != null && castSession.getCastDevice() != null
                    && castSession.getCastDevice().getFriendlyName() != null) {
                deviceNameView.setText(castSession.getCastDevice().getFriendlyName());
            }
        }
    }

    /**
     * Views are updated only while the activity is at least RESUMED and not finishing or
     * destroyed, so callbacks that arrive in the background change nothing.
     */
    public final void refreshProgressUi() {
        if (isFinishing() || isDestroyed() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if (playPauseButton != null) {
            playPauseButton.setImageResource(isPlaying ? R.drawable.ic_pause_white : R.drawable.ic_play_arrow_white);
        }
        if (positionLabel != null) {
            positionLabel.setText(formatTime(positionMs));
        }
        if (durationLabel != null) {
            durationLabel.setText(formatTime(durationMs));
        }
        if (progressSeekBar != null && !seeking) {
            int p = 0;
            // The seek bar runs from 0 to 1000. Example: position 30,000 ms of 120,000 ms gives
            // 30,000,000 / 120,000 = 250. With an unknown duration (0) it stays at 0, and the
            // result is clamped to 0..1000.
            if (durationMs > 0L) {
                p = (int) ((positionMs * 1000L) / durationMs);
            }
            progressSeekBar.setProgress(Math.max(0, Math.min(1000, p)));
        }
    }

    /**
     * Does nothing before bindViews. It syncs volume once and then posts three CastRunnable polls
     * at 250, 800 and 1800 ms, so state that arrives late after a load or connect is still picked
     * up.
     */
    public final void scheduleProgressPolls() {
        if (volumeSeekBar == null) return;
        syncVolumeUi();
        handler.postDelayed(new CastRunnable(this, 0), 250L);
        handler.postDelayed(new CastRunnable(this, 0), 800L);
        handler.postDelayed(new CastRunnable(this, 0), 1800L);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            int keyCode = event.getKeyCode();
            // Both volume keys are consumed for every action, so the phone's own volume never
            // changes on this screen; only ACTION_DOWN changes the remote volume.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean volumeUp = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                    if (mode == MODE_DLNA) {
                        // DLNA volume moves in steps of 5 on a 0..100 scale, starting from 50 when
                        // there is no bar. Example: 97 up gives 100; at 100 up nothing is sent.
                        int current = volumeSeekBar != null ? volumeSeekBar.getProgress() : 50;
                        int next = volumeUp ? Math.min(100, current + 5) : Math.max(0, current - 5);
                        if (next != current) {
                            if (volumeSeekBar != null) volumeSeekBar.setProgress(next);
                            DlnaController controller = dlnaController;
                            if (controller != null) {
                                try {
                                    if (!controller.released) {
                                        DlnaDevice device = controller.device;
                                        if (device != null) {
                                            String renderingUrl = device.renderingControlUrl;
                                            if (renderingUrl != null) {
                                                // lastCommandMs is stamped before the SetVolume call
                                                // is queued.
                                                controller.lastCommandMs = System.currentTimeMillis();
                                                controller.execute(() -> SoapClient.setVolume(renderingUrl, next));
                                            }
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    } else if (castSession != null && castSession.isConnected()) {
                        double current = 0.5;
                        try {
                            current = castSession.getVolume();
                        } catch (Throwable ignored) {
                        }
                        // Cast volume moves in steps of 0.05 on 0..1, starting from 0.5 if reading
                        // it throws. A change under 0.001, which happens at a limit, sends
                        // nothing. Example: 0.98 up gives 1.0, and the bar shows 100.
                        double next = volumeUp
                                ? Math.min(1.0, current + 0.05)
                                : Math.max(0.0, current - 0.05);
                        if (!(Math.abs(next - current) < 0.001)) {
                            if (castSession != null) {
                                try {
                                    castSession.setVolume(Math.max(0.0, Math.min(1.0, next)));
                                } catch (Throwable ignored) {
                                }
                            }
                            if (volumeSeekBar != null && !volumeDragging) {
                                volumeSeekBar.setProgress((int) Math.round(next * 100.0));
                            }
                        }
                    }
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Takes the session volume and falls back to the stream volume in the media status when the
     * session value is NaN or outside 0..1. It does nothing while dragging or without a connected
     * session.
     */
    public final void syncVolumeUi() {
        if (volumeSeekBar == null || volumeDragging) return;
        if (castSession == null || !castSession.isConnected()) return;

        double vol = Double.NaN;
        try {
            vol = castSession.getVolume();
        } catch (Throwable ignored) {
        }

        if (Double.isNaN(vol) || vol < 0.0 || vol > 1.0) {
            try {
                RemoteMediaClient rc = castManager != null ? castManager.getRemoteMediaClient() : null;
                MediaStatus status = rc != null ? rc.getMediaStatus() : null;
                if (status != null) {
                    vol = status.getStreamVolume();
                }
            } catch (Throwable ignored) {
            }
        }

        // A value still NaN or negative leaves the bar as it is; a value above 1 is clamped to 100
        // percent.
        if (Double.isNaN(vol) || vol < 0.0) return;
        int pct = (int) Math.round(vol * 100.0);
        volumeSeekBar.setProgress(Math.max(0, Math.min(100, pct)));
    }

    /**
     * Moves the shown position at once, before the receiver confirms. DLNA seeks go through the
     * controller; Cast seeks go through the remote client.
     */
    public final void seekTo(long targetMs) {
        positionMs = targetMs;
        refreshProgressUi();

        if (mode == MODE_DLNA) {
            DlnaController controller = dlnaController;
            if (controller != null && !controller.released) {
                DlnaDevice device = controller.device;
                if (device != null && device.avTransportUrl != null) {
                    // The controller position and lastCommandMs are updated, and progress is
                    // notified, before the Seek call is queued; the target is formatted by
                    // SoapClient.formatTime.
                    controller.positionMs = Math.max(0L, targetMs);
                    controller.lastCommandMs = System.currentTimeMillis();
                    controller.notifyProgress(controller.positionMs, controller.durationMs);
                    String avTransportUrl = controller.device.avTransportUrl;
                    String target = SoapClient.formatTime(controller.positionMs);
                    controller.execute(() -> SoapClient.seek(avTransportUrl, target));
                }
            }
            return;
        }

        RemoteMediaClient rc = castManager != null ? castManager.getRemoteMediaClient() : null;
        if (rc == null) return;
        try {
            // RESUME_STATE_PLAY makes the receiver resume playback after the seek, even if it was
            // paused.
            rc.seek(new MediaSeekOptions.Builder()
                    .setPosition(targetMs)
                    .setResumeState(MediaSeekOptions.RESUME_STATE_PLAY)
                    .build());
        } catch (Throwable ex) {
            Log.w(TAG, "cast seek error: " + ex);
        }
    }

    /**
     * Static so callbacks holding the activity can enable or disable all transport and volume
     * controls; a null view is skipped.
     */
    public static void setControlsEnabled(CastRemoteActivity activity, boolean enabled) {
        if (activity.playPauseButton != null) activity.playPauseButton.setEnabled(enabled);
        if (activity.rewindButton != null) activity.rewindButton.setEnabled(enabled);
        if (activity.forwardButton != null) activity.forwardButton.setEnabled(enabled);
        if (activity.progressSeekBar != null) activity.progressSeekBar.setEnabled(enabled);
        if (activity.volumeSeekBar != null) activity.volumeSeekBar.setEnabled(enabled);
    }

    public final void setLoadingVisible(boolean visible) {
        if (connectingSpinner != null) {
            connectingSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setStatusText(String text) {
        if (statusView != null) {
            statusView.setText(text);
        }
    }

    /**
     * closeOnReject picks the back-press title and message instead of the stop ones and is handed
     * to the keep button. If the dialog cannot be built, the back path just closes the screen and
     * the stop path stops casting at once.
     */
    public final void showStopConfirmDialog(boolean closeOnReject) {
        if (isFinishing() || isDestroyed()) return;
        // Any dialog already showing is dismissed first, so at most one is tracked in
        // confirmDialog.
        dismissConfirmDialog();
        try {
            Dialog dialog = new Dialog(this, R.style.BelvevioCastConfirmDialog);
            dialog.setContentView(R.layout.dialog_cast_stop_confirm);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            TextView titleText = dialog.findViewById(R.id.cast_confirm_title);
            TextView messageText = dialog.findViewById(R.id.cast_confirm_message);
            Button btnStop = dialog.findViewById(R.id.cast_confirm_btn_stop);
            Button btnKeep = dialog.findViewById(R.id.cast_confirm_btn_keep);

            if (titleText != null) {
                titleText.setText(closeOnReject ? R.string.cast_remote_back_confirm_title : R.string.cast_remote_stop_confirm_title);
            }
            if (messageText != null) {
                messageText.setText(closeOnReject ? R.string.cast_remote_back_confirm_message : R.string.cast_remote_stop_confirm_message);
            }

            if (btnStop != null) {
                btnStop.setText(R.string.cast_remote_stop_label);
                btnStop.setOnClickListener(new CastClickListener(this, 1));
            }
            if (btnKeep != null) {
                btnKeep.setText(R.string.cast_remote_keep_casting);
                btnKeep.setOnClickListener(new DialogKeepListener(this, closeOnReject));
            }

            dialog.setOnDismissListener(new DialogDismissListener(this, 0));
            dialog.setCanceledOnTouchOutside(true);
            confirmDialog = dialog;
            dialog.show();
        } catch (Throwable ex) {
            Log.w(TAG, "showCastConfirmDialog fallo: " + ex);
            if (closeOnReject) {
                closing = true;
                finish();
            } else {
                stopCasting();
            }
        }
    }

    /**
     * confirmDialog is cleared in finally, so it is null afterwards even when dismiss throws.
     */
    public final void dismissConfirmDialog() {
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } catch (Throwable ignored) {
        } finally {
            confirmDialog = null;
        }
    }

    /**
     * Attaches remoteCallback and progressListener, which reports every 500 ms, to the current
     * remote client. The same client is skipped, and a previous client is detached first, so no
     * client is left holding these callbacks twice.
     */
    public final void registerClientCallbacks() {
        RemoteMediaClient rc = castManager != null ? castManager.getRemoteMediaClient() : null;
        if (rc == null) return;
        if (remoteClient == rc) return;
        if (remoteClient != null) {
            try { remoteClient.unregisterCallback(remoteCallback); } catch (Throwable ignored) {}
            try { remoteClient.removeProgressListener(progressListener); } catch (Throwable ignored) {}
            remoteClient = null;
        }
        try {
            rc.registerCallback(remoteCallback);
            rc.addProgressListener(progressListener, 500L);
            remoteClient = rc;
        } catch (Throwable ex) {
            Log.w(TAG, "registerCallback error: " + ex);
        }
    }

    /**
     * Sends the ended broadcast and saves the entry with ended=true. An empty content key skips
     * both; a failed broadcast still saves.
     */
    public final void broadcastEnded() {
        if (TextUtils.isEmpty(contentKey)) return;
        try {
            Intent i = new Intent("com.belvevio.global.CAST_REMOTE_ENDED");
            i.putExtra("content_key", contentKey);
            i.putExtra("position_ms", positionMs);
            i.putExtra("duration_ms", durationMs);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        } catch (Throwable ignored) {}
        saveProgress(this, contentKey, positionMs, durationMs, true);
    }

    /**
     * The timestamp is updated before the key and duration checks, so a skipped call also starts a
     * new 2 second window. Example: a call at t=0 sends; a call at t=1500 returns at once.
     */
    public final void broadcastProgressThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastBroadcastMs < BROADCAST_MIN_INTERVAL_MS) return;
        lastBroadcastMs = now;
        if (TextUtils.isEmpty(contentKey) || durationMs <= 0) return;
        try {
            Intent i = new Intent("com.belvevio.global.CAST_REMOTE_PROGRESS");
            i.putExtra("content_key", contentKey);
            i.putExtra("position_ms", positionMs);
            i.putExtra("duration_ms", durationMs);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        } catch (Throwable ignored) {}
        saveProgress(this, contentKey, positionMs, durationMs, false);
    }

    public final void stopCasting() {
        // closing is set first, so failure handling and persistProgress ignore anything that
        // arrives while stopping.
        closing = true;
        if (mode == MODE_CAST) {
            if (castManager != null) {
                try {
                    CastContext castContext = castManager.castContext;
                    // endCurrentSession(true) also stops the receiver app; the local header proxy
                    // is stopped as well.
                    if (castContext != null) castContext.getSessionManager().endCurrentSession(true);
                } catch (Throwable ex) {
                    Log.w(TAG, "stopCastSession error: " + ex);
                }
                try {
                    LocalHeaderProxy.getInstance().stop();
                } catch (Throwable ignored) {
                }
            }
        } else if (dlnaController != null) {
            DlnaController controller = dlnaController;
            DlnaDevice target = controller.device;
            // The controller is made inactive and its poll removed before the Stop call is queued;
            // the device is captured first because the field is cleared here.
            controller.active = false;
            controller.device = null;
            controller.handler.removeCallbacks(controller.pollRunnable);
            controller.execute(() -> { if (target != null) SoapClient.stop(target.avTransportUrl); });
            controller.notifyStopped();
        }
        // stoppedByUser keeps onDestroy from saving over the ended entry written by
        // broadcastEnded.
        stoppedByUser = true;
        broadcastEnded();
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new request.
        setIntent(intent);
        if (!readIntentExtras(intent)) return;
        updateUi();
        // The fallback and failure flags are reset so the new media gets its own proxy fallback
        // and failure handling.
        fallbackUsed = false;
        loadFailed = false;
        // A Cast reload happens only if an earlier load was submitted in this instance. A DLNA
        // intent sends the new media to the device as onCreate does.
        if (mode == MODE_CAST && loadSubmitted) {
            loadMedia(true);
        } else if (mode == MODE_DLNA && dlnaController != null && !dlnaController.released) {
            setStatusText(getString(R.string.cast_remote_status_connecting));
            setLoadingVisible(true);
            sendDlnaMedia(dlnaController, dlnaDevice, new DlnaMedia(
                    mediaUrl, contentType, title, posterUrl, headers, startPositionMs));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The multicast lock lets the app receive Wi-Fi multicast while this screen is in
            // front. It is not reference-counted, so a single release in onPause or onDestroy
            // frees it.
            if (multicastLock == null || !multicastLock.isHeld()) {
                Context appCtx = getApplicationContext();
                WifiManager wm = (WifiManager) appCtx.getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    multicastLock = wm.createMulticastLock("belvevio-cast-remote");
                    multicastLock.setReferenceCounted(false);
                    multicastLock.acquire();
                }
            }
        } catch (Throwable ignored) {
        }
        if (mode == MODE_CAST) {
            // In Cast mode a CastRunnable is posted when the screen comes back.
            handler.post(new CastRunnable(this, 3));
        }

        // Reinicia el sondeo de estado DLNA.
        if (dlnaController != null) {
            if (!dlnaController.released && dlnaController.active && !dlnaController.released) {
                // The poll is removed before it is posted, so resuming never queues two copies.
                dlnaController.handler.removeCallbacks(dlnaController.pollRunnable);
                dlnaController.handler.post(dlnaController.pollRunnable);
            }
        }
    }

    public WifiManager.MulticastLock multicastLock;

    @Override
    public final void onPause() {
        // Guardar posición actual.
        try {
            // Progress is saved before super.onPause; a failure there does not stop the lock
            // release and poll removal below.
            persistProgress();
        } catch (Throwable ignored) {
        }
        super.onPause();
        // Liberar multicast aunque falle persistProgress.
        try {
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
        } catch (Throwable ignored) {
        }
        multicastLock = null;

        // DLNA: detiene el sondeo de posición.
        if (dlnaController != null) {
            dlnaController.handler.removeCallbacks(dlnaController.pollRunnable);
        }
    }

    /**
     * Cast only: reads the position and duration from the remote client, saves them, and sends one
     * progress broadcast without the throttle. Nothing is saved while finishing or closing, or
     * while the duration is unknown.
     */
    public final void persistProgress() {
        if (isFinishing() || closing) return;
        if (mode != MODE_CAST || castManager == null) return;
        if (TextUtils.isEmpty(contentKey)) return;
        RemoteMediaClient rc = castManager.getRemoteMediaClient();
        if (rc == null) return;
        try {
            long progress = rc.getApproximateStreamPosition();
            if (progress >= 0) positionMs = progress;

            long duration;
            try {
                // The duration falls back through three sources. Example: a stream duration of 0
                // with MediaInfo reporting 5,400,000 ms uses 5,400,000.
                duration = rc.getStreamDuration();
            } catch (Throwable ignored) {
                duration = 0L;
            }
            if (duration <= 0 && rc.getMediaInfo() != null) {
                duration = rc.getMediaInfo().getStreamDuration();
            }
            if (duration <= 0 && rc.getMediaStatus() != null && rc.getMediaStatus().getMediaInfo() != null) {
                duration = rc.getMediaStatus().getMediaInfo().getStreamDuration();
            }
            if (duration > 0) durationMs = duration;
        } catch (Throwable ignored) {
        }
        if (durationMs <= 0) return;
        saveProgress(this, contentKey, positionMs, durationMs, false);
        if (!TextUtils.isEmpty(contentKey) && durationMs > 0) {
            try {
                Intent i = new Intent("com.belvevio.global.CAST_REMOTE_PROGRESS");
                i.putExtra("content_key", contentKey);
                i.putExtra("position_ms", positionMs);
                i.putExtra("duration_ms", durationMs);
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While something plays remotely, back asks before stopping; with nothing active the
        // screen simply closes.
        if (isCastActive()) {
            showStopConfirmDialog(true);
        } else {
            closing = true;
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Pending handler posts are removed first, so no delayed runnable touches the activity
        // while it is torn down.
        handler.removeCallbacksAndMessages(null);
        dismissConfirmDialog();
        if (sessionManager != null && sessionListenerAdded) {
            try {
                sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
            } catch (Throwable ignored) {
            }
        }
        sessionListenerAdded = false;
        if (remoteClient != null) {
            try { remoteClient.unregisterCallback(remoteCallback); } catch (Throwable ignored) {}
            try { remoteClient.removeProgressListener(progressListener); } catch (Throwable ignored) {}
            remoteClient = null;
        }
        if (castListenerAdded) {
            castListenerAdded = false;
            if (castSession != null) {
                try {
                    castSession.removeCastListener(castListenerCallback);
                } catch (Throwable ignored) {
                }
            }
        }
        try {
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
        } catch (Throwable ignored) {
        }
        multicastLock = null;
        if (dlnaController != null) {
            try {
                // released is set before the executor is shut down, so code that checks it, such
                // as onNewIntent or the volume keys, no longer uses this controller.
                dlnaController.released = true;
                dlnaController.active = false;
                dlnaController.handler.removeCallbacksAndMessages(null);
                dlnaController.executor.shutdownNow();
            } catch (Throwable ignored) {
            }
            dlnaController = null;
        }
        try {
            // The final save runs only when there is a key and some progress, and not after
            // stopCasting, which already saved the entry as ended. It is marked ended when nothing
            // is active by then.
            if (!stoppedByUser && !TextUtils.isEmpty(contentKey) && (positionMs > 0 || durationMs > 0)) {
                // The ended flag is whatever isCastActive returns at this point; a Cast session
                // that is still connected saves the entry as not ended.
                saveProgress(this, contentKey, positionMs, durationMs,
                        !isCastActive());
            }
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }
}
