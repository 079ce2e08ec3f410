/*
 * Runs one of many small deferred actions as a single Runnable, choosing the action by the integer
 * kind and casting target and argument to the types that action needs. The actions cover player
 * error recovery, resetting a saved playback position, mapping the active network to a type code,
 * registering connectivity receivers, forwarding ad and media-metrics events, showing a blocking
 * dialog when a network-capture app is found, and passing stream results to a callback. Kind 6
 * does the package lookup and then posts a kind 5 task to a Handler, so building the dialog
 * happens wherever that Handler runs. Kind 0 runs the presenter code after the switch.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.PlayerActivity;
import com.belvevio.global.magicstreams.MagicStreamsRepository$ErrorKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.StreamErrors;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;
import com.belvevio.global.models.PlayerHistoryModel;
import com.zenvovel.ads.natives.NativeAd;

import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.media3.ui.PlayerView;
import androidx.media3.common.util.NetworkTypeObserver;

public final class ActionTask implements Runnable {
    /**
     * Picks the branch in run; a value with no case returns at once, and 0 falls out of the switch
     * into the presenter code at the end.
     */
    public final int kind;
    /**
     * Each kind casts target and argument to different types, so a pair that does not match its
     * kind fails with ClassCastException only when run is called.
     */
    public final Object target;
    public final Object argument;

    public ActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                return;
            }
            case 28: {
                ((PlayerView) target).d((Bitmap) argument);
                return;
            }
            case 27: {
                PlayerHistoryRepository repository = (PlayerHistoryRepository) target;
                String mediaId = (String) argument;
                // Builds a fresh history row for the media id with position zero, so the saved
                // resume point for that media goes back to the start.
                PlayerHistoryModel playerHistoryModel = new PlayerHistoryModel();
                playerHistoryModel.setMediaID(mediaId);
                playerHistoryModel.setMediaPosition(0L);
                // The DAO insert runs synchronously on the thread that executes this task.
                repository.database.playerHistoryDao().insertInfo(playerHistoryModel);
                return;
            }
            case 26: {
                PlayerOwner callbacks = (PlayerOwner) target;
                String message = (String) argument;
                PlayerActivity playerActivity = callbacks.activity;
                // Clears the pending load before anything else, so the helpers that follow see no
                // load in progress.
                playerActivity.pendingLoad = null;
                playerActivity.resetStallsIfStable();
                playerActivity.markLiveStart();
                playerActivity.showPlaybackError(message);
                // Only live streams go further, and because of short-circuiting canRetryLive is
                // not called when scheduleRetry(true) returns true; a reconnect is scheduled only
                // when the retry was not scheduled and a live retry is still allowed.
                if (playerActivity.liveStream && !playerActivity.scheduleRetry(true) && playerActivity.canRetryLive()) {
                    playerActivity.scheduleReconnect();
                }
                return;
            }
            case 25: {
                ConnectivityReceiver receiver = (ConnectivityReceiver) target;
                Context context = (Context) argument;
                NetworkTypeTracker tracker = (NetworkTypeTracker) receiver.owner;
                // getSystemService may return null, and in that case the code below stays 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Map the active network to a network type code
                int networkType = 0;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean queried = true;
                    // A SecurityException, for example when the network-state permission is
                    // missing, is caught and leaves the code at 0 rather than 1.
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    }
                    catch (SecurityException securityException) {
                        queried = false;
                    }
                    if (queried) {
                        // No active network, or one that is not connected, gives code 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = networkInfo.getType();
                            // Example: a connected mobile network (type 0) with subtype 13 gives
                            // 5, subtype 1 gives 3, and subtype 20 gives 9 on API 29 and above but
                            // 0 below. Types other than 1, 0, 4, 5, 6 and 9 all give 8.
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 0 || type == 4 || type == 5) {
                                switch (networkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else {
                                networkType = 8;
                            }
                        }
                    }
                }
                // On API 31 and above, code 5 is not stored directly; the tracker goes to
                // DisplayInfoRegistrar instead. Every other code, or any code on older APIs, goes
                // straight to setNetworkType.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    DisplayInfoRegistrar.registerTracker(context, tracker);
                } else {
                    tracker.setNetworkType(networkType);
                }
                return;
            }
            case 24: {
                ConnectivityReceiver receiver = (ConnectivityReceiver) target;
                Context context = (Context) argument;
                // Same mapping as kind 25, but it reads the SDK level from TelephonyConstants and
                // works with a NetworkTypeObserver.
                NetworkTypeObserver observer = (NetworkTypeObserver) receiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Map the active network to a network type code
                int networkType = 0;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean queried = true;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    }
                    catch (SecurityException securityException) {
                        queried = false;
                    }
                    if (queried) {
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = networkInfo.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 0 || type == 4 || type == 5) {
                                switch (networkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        networkType = TelephonyConstants.sdkInt >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else {
                                networkType = 8;
                            }
                        }
                    }
                }
                // The computed code has an effect here only in the API 31+ code-5 case, which
                // registers the observer with DisplayInfoRegistrar.
                if (TelephonyConstants.sdkInt >= 31 && networkType == 5) {
                    DisplayInfoRegistrar.registerObserver(context, observer);
                } else {
                }
                return;
            }
            case 23: {
                NetworkTypeTracker tracker = (NetworkTypeTracker) target;
                Context context = (Context) argument;
                // Each run registers a new ConnectivityReceiver for connectivity-change
                // broadcasts, so running this twice leaves two receivers registered.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver is built with kind 7 and given this tracker, which kind 25 later
                // reads back from receiver.owner.
                context.registerReceiver(new ConnectivityReceiver(tracker, 7), intentFilter);
                return;
            }
            case 22: {
                NetworkTypeObserver observer = (NetworkTypeObserver) target;
                Context context = (Context) argument;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Kind 6 pairs the receiver with the observer form that kind 24 reads back.
                context.registerReceiver(new ConnectivityReceiver(observer, 6), intentFilter);
                return;
            }
            case 21: {
                ((NativeAdHandler) target).handleNativeAd((NativeAd) argument);
                return;
            }
            case 20: {
                ((NativeAdHandler) target).handleEvent((NativeAdEvent) argument);
                return;
            }
            case 19: {
                MraidAdView mraidAdView = (MraidAdView) target;
                String content = (String) argument;
                // Null or empty content is skipped, so the ad view is only handed real markup
                // along with a new callback.
                if (content != null && !content.isEmpty()) {
                    mraidAdView.b(content, new AdViewCallback(mraidAdView, 11));
                }
                return;
            }
            case 18: {
                ((ResultSink) target).accept((PendingResult) argument);
                return;
            }
            case 17: {
                ((PendingEventSink) target).accept((PendingEvent) argument);
                return;
            }
            // Kinds 12 to 16 send the five media-metrics event types to SessionMetricsReporter,
            // and kinds 7 to 11 send the same five to MetricsReporter.
            case 16: {
                ((SessionMetricsReporter) target).reportPlaybackState((PlaybackStateEvent) argument);
                return;
            }
            case 15: {
                ((SessionMetricsReporter) target).reportPlaybackMetrics((PlaybackMetrics) argument);
                return;
            }
            case 14: {
                ((SessionMetricsReporter) target).reportPlaybackError((PlaybackErrorEvent) argument);
                return;
            }
            case 13: {
                ((SessionMetricsReporter) target).reportNetworkEvent((NetworkEvent) argument);
                return;
            }
            case 12: {
                ((SessionMetricsReporter) target).reportTrackChange((TrackChangeEvent) argument);
                return;
            }
            case 11: {
                ((MetricsReporter) target).reportPlaybackError((PlaybackErrorEvent) argument);
                return;
            }
            case 10: {
                ((MetricsReporter) target).reportPlaybackState((PlaybackStateEvent) argument);
                return;
            }
            case 9: {
                ((MetricsReporter) target).reportTrackChange((TrackChangeEvent) argument);
                return;
            }
            case 8: {
                ((MetricsReporter) target).reportPlaybackMetrics((PlaybackMetrics) argument);
                return;
            }
            case 7: {
                ((MetricsReporter) target).reportNetworkEvent((NetworkEvent) argument);
                return;
            }
            case 6: {
                MainAdultActivity activity = (MainAdultActivity) target;
                Handler handler = (Handler) argument;
                // The package lookup runs on the thread executing this task. Only a non-null
                // result is posted back as a kind 5 task through the given Handler; null does
                // nothing.
                String packageName = BinaryFieldUtil.findSnifferPackage(activity);
                if (packageName != null) {
                    handler.post(new ActionTask(5, activity, packageName));
                }
                return;
            }
            case 5: {
                Activity activity = (MainAdultActivity) target;
                String packageName = (String) argument;
                // Returns before building anything if the activity is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Dialog dialog = new Dialog(activity, R.style.BottomDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE. The dialog can be cancelled with back but
                // not by touching outside it.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.sniferrs);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // MATCH_PARENT width and WRAP_CONTENT height. These are applied only after show,
                // because the window attributes are set once the dialog is visible.
                layoutParams.width = -1;
                layoutParams.height = -2;
                TextView textView = (TextView) dialog.findViewById(R.id.snifertext);
                Button button = (Button) dialog.findViewById(R.id.bt_decline);
                // Shows a fixed message followed by the detected package name in parentheses.
                textView.setText("Estas usando una app prohibida en NovaStream por favor desintale las aplicaciones captadoras de red o sniffers para poder continuar disfrutando de novastreampro\n\nNombre de paquete de la app que debe desintalar (" + packageName + ")");
                ((ImageButton) dialog.findViewById(R.id.bt_close)).setOnClickListener(new MultiActionClickListener(13, activity, dialog));
                button.setOnClickListener(new ClickDispatcher(activity, 8));
                // Checks again just before show, because the activity may have started finishing
                // while the dialog was built, and showing a dialog on a dead activity's window
                // throws WindowManager.BadTokenException.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                String packageName = (String) argument;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A non-null package means a capture app was found. Null falls through to mark the
                // check as passed.
                if (packageName != null) {
                    // The dialog is kept in activity.secondaryDialog so the activity can reach it
                    // later, and the dismiss listener is given both the activity and the dialog.
                    activity.secondaryDialog = new Dialog(activity, R.style.BottomDialog);
                    Dialog dialog = activity.secondaryDialog;
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.sniferrs);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnDismissListener(new DialogDismissListener3(0, activity, dialog));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // Unlike kind 5, the window is null-checked here. Without a window the layout
                    // params stay at their defaults and are never applied.
                    if (window != null) {
                        layoutParams.copyFrom(window.getAttributes());
                        layoutParams.width = -1;
                        layoutParams.height = -2;
                    }
                    TextView textView = (TextView) dialog.findViewById(R.id.snifertext);
                    Button button = (Button) dialog.findViewById(R.id.bt_decline);
                    textView.setText("Estas usando una app prohibida en NovaStream por favor desintale las aplicaciones captadoras de red o sniffers para poder continuar disfrutando de novastreampro\n\nNombre de paquete de la app que debe desintalar (" + packageName + ")");
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogClickListener4(activity, dialog, 2));
                    // The close and decline buttons get the same listener kind, so both act alike.
                    button.setOnClickListener(new DialogClickListener4(activity, dialog, 2));
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    dialog.show();
                    if (window == null) return;
                    window.setAttributes(layoutParams);
                    return;
                }
                // Sets the flag before calling onSnifferCheckPassed, so code running in that
                // callback already sees the check as passed.
                activity.snifferCheckPassed = true;
                activity.onSnifferCheckPassed();
                return;
            }
            case 3: {
                ((StreamResultCallback) target).onItems(((MagicStreamResponses.ItemsPageResponse) argument).data);
                return;
            }
            case 2: {
                ((StreamResultCallback) target).onError(StreamErrors.create((String) argument, "No se obtuvo una fuente reproducible."));
                return;
            }
            case 1: {
                ((StreamResultCallback) target).onError(new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "La URL de reproducci\u00f3n no es v\u00e1lida.", 0, (IllegalArgumentException) argument));
                return;
            }
            case 0: 
        }
        // Reached only for kind 0. The cancelled flag is read when the task runs, not when it is
        // queued, so work queued before a cancel is dropped.
        MagicStreamsPresenter magicStreamsPresenter = (MagicStreamsPresenter) target;
        Runnable runnable = (Runnable) argument;
        if (magicStreamsPresenter.cancelled.get()) return;
        runnable.run();
    }
}
