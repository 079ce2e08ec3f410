/*
 * Packs many unrelated deferred actions into one Runnable: run switches on type and casts first
 * and second to whatever that case expects. The cases cover listener and event forwarding, serial
 * executor chaining, keyboard, toast and dialog work for the TV details screen, login-code layout,
 * player size and counter events, view timing tags, and wake and Wi-Fi lock release. Lock release
 * takes two steps: a type 24 or 27 task checks a shared AtomicBoolean and starts a thread that
 * runs type 25 or 28, which checks the flag again under the holder's lock.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.TvLoginCodeActivity;
import com.belvevio.global.VideoPlayerActivity;
import com.inmobi.media.Vl;
import com.inmobi.media.Wk;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import io.bidmachine.AdsFormat;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several small deferred tasks, selected by type, on the two stored objects.
public final class TaskRunnable3 implements Runnable {
    /**
     * Chooses the branch in run. Values without a case, namely 13, 15, 16, 17, 26 and anything
     * outside 0 to 28, reach the default branch.
     */
    public final int type;
    /**
     * Untyped payloads. If they do not match the casts of the chosen case, run throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The dispatcher's listener is cast to HttpDataSourceFactory and given the pending
                // event.
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                ((HttpDataSourceFactory) dispatcher.listener).onEvent((PendingEvent) this.second, 3);
                return;
            }
            case 1: {
                Runnable runnable = (Runnable) this.first;
                SerialExecutor serialExecutor = (SerialExecutor) this.second;
                // The finally block makes the serial executor schedule its next task even when
                // this one throws, so the queue keeps draining. The exception still propagates
                // afterwards.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            case 2: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                EditText editText = (EditText) this.second;
                // The service lookup can return null, in which case no keyboard is requested. Flag
                // 1 is InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager inputMethodManager = (InputMethodManager) tvDetailsActivity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                }
                return;
            }
            case 3: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                ListItem listItem = (ListItem) this.second;
                return;
            }
            case 4: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                Dialog dialog = (Dialog) this.second;
                // Loading is cleared whether or not there is a dialog. A null dialog is skipped.
                tvDetailsActivity.setLoading(false);
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 5: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                TaskRunnable3 taskRunnable3 = (TaskRunnable3) this.second;
                // getClass serves as a null check on the activity before the nested task runs on
                // this same thread.
                tvDetailsActivity.getClass();
                taskRunnable3.run();
                return;
            }
            case 6: {
                CallbackHolder callbackHolder = (CallbackHolder) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) callbackHolder.target;
                // The error string is formatted with the message. A duration of 0 is
                // Toast.LENGTH_SHORT.
                int messageId = R_Strings.cinema_selection_error;
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.formatMessage(messageId, message), 0).show();
                return;
            }
            case 7: {
                TvDetailsRef tvDetailsRef = (TvDetailsRef) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) (Object) tvDetailsRef.activity;
                // Same toast as type 6, but the activity comes from a TvDetailsRef.
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.formatMessage(R_Strings.cinema_selection_error, message), 0).show();
                return;
            }
            case 8: {
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) delegatingCallback.delegate;
                // Same as types 6 and 7, but with the playback error string.
                int messageId = R_Strings.cinema_playback_error;
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.formatMessage(messageId, message), 0).show();
                return;
            }
            case 9: {
                TvLoginCodeActivity tvLoginCodeActivity = (TvLoginCodeActivity) this.first;
                String code = (String) this.second;
                // Earlier chips are removed first, so showing a new code replaces the rows instead
                // of adding to them.
                tvLoginCodeActivity.codeChipContainer.removeAllViews();
                int length = code.length();
                View parent = null;
                View container = tvLoginCodeActivity.codeChipContainer;
                if (container != null) {
                    parent = (View) container.getParent();
                }
                int availableWidth;
                // The parent's inner width is used once it has been laid out. A missing parent, or
                // a width of 0 as before first layout, falls back to the screen estimate. Either
                // way the result is at least 120dp.
                if (parent != null && parent.getWidth() > 0) {
                    availableWidth = Math.max(tvLoginCodeActivity.dpToPx(120), (parent.getWidth() - parent.getPaddingStart()) - parent.getPaddingEnd());
                } else {
                    // Fallback: the screen width minus 92dp, capped at 440dp.
                    int widthPixels = tvLoginCodeActivity.getResources().getDisplayMetrics().widthPixels;
                    availableWidth = Math.max(tvLoginCodeActivity.dpToPx(120), Math.min(widthPixels - tvLoginCodeActivity.dpToPx(92), tvLoginCodeActivity.dpToPx(440)));
                }
                // The code is shown in two rows: the first three characters, then the rest
                int firstRowLength = Math.min(3, length);
                // Cells are sized to fit the longer row. The floor of 1 keeps the divisor below
                // nonzero, so an empty code (rows 0 and 0) still gets maxRowLength 1 and renders
                // an empty first row only.
                int maxRowLength = Math.max(Math.max(1, firstRowLength), Math.max(0, length - firstRowLength));
                // Short rows of 1 to 3 cells get 6dp gaps, longer rows 4dp. For example, an
                // 8-character code has rows of 3 and 5, so it uses 4dp.
                int spacing = tvLoginCodeActivity.dpToPx(maxRowLength < 4 ? 6 : 4);
                // Example, assuming dpToPx(n) returns n and 400 px are available: a six-character
                // code has rows of 3 and 3 with spacing 6, so the cell is min(58, (400 - 12) / 3 =
                // 129) = 58, which also clears the 22 floor.
                int cellSize = Math.max(tvLoginCodeActivity.dpToPx(22), Math.min(tvLoginCodeActivity.dpToPx(58), (availableWidth - (spacing * Math.max(0, maxRowLength - 1))) / Math.max(1, maxRowLength)));
                // For that 58 cell the text size is 58 × 0.52 = 30.16, which lies inside the 15 to
                // 31 bounds.
                float textSize = Math.max(tvLoginCodeActivity.dpToPx(15), Math.min(tvLoginCodeActivity.dpToPx(31), cellSize * 0.52f));
                tvLoginCodeActivity.renderCodeChips(code.substring(0, firstRowLength), cellSize, spacing, textSize, 0);
                // A second row exists only for codes longer than 3 characters. It differs from the
                // first call only by the dpToPx(8) final argument.
                if (firstRowLength < length) {
                    tvLoginCodeActivity.renderCodeChips(code.substring(firstRowLength), cellSize, spacing, textSize, tvLoginCodeActivity.dpToPx(8));
                    return;
                }
                return;
            }
            case 10: {
                ValueAction action = (ValueAction) this.first;
                Object value = this.second;
                try {
                    action.execute(value);
                    return;
                } catch (Throwable ignored) {
                    // Failures of the action are ignored
                    return;
                }
            }
            case 11:
                UnityAdsImplementation.b((IUnityAdsLoadListener) this.first, (String) this.second);
                return;
            case 12: {
                // The keyed result's stored listener receives its own key together with the list
                // carried in second.
                KeyedResult keyedResult = (KeyedResult) this.first;
                ((ResultListener) keyedResult.listener).onResult((String) keyedResult.key, (List) this.second);
                return;
            }
            case 14: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.first;
                String url = (String) this.second;
                ExecutorService executorService = VideoPlayerActivity.executor;
                // Loads the URL with the activity's base headers.
                videoPlayerActivity.loadPage(url, videoPlayerActivity.baseHeaders);
                return;
            }
            case 18: {
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.first;
                VideoDimensions videoSize = (VideoDimensions) this.second;
                DispatchListener dispatchListener = (DispatchListener) dispatchWrapper.second;
                PlayerBase playerBase = (PlayerBase) (Object) dispatchListener.player;
                // The stored size is updated before the event is sent, so a listener that reads
                // playerBase.videoSize sees the new value.
                playerBase.videoSize = videoSize;
                ((ListenerList) (Object) playerBase.listeners).sendEvent(25, new VideoDimensionsEvent(videoSize));
                return;
            }
            case 19: {
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.first;
                PlaybackCounters counters = (PlaybackCounters) this.second;
                synchronized (counters) {
                }
                // The event time is built for the current period of the tracker's period queue.
                // Type 20 does the same through a different tracker type and passes 0 instead of 3
                // to CountersEvent.
                AnalyticsTrackerBase tracker = ((PlayerBase) (Object) ((DispatchListener) dispatchWrapper.second).player).analytics;
                MediaPeriodIdAlt mediaPeriodIdAlt = (MediaPeriodIdAlt) ((PeriodQueue) tracker.periodQueue).currentPeriod;
                EventTimeBase eventTime = tracker.createEventTime(mediaPeriodIdAlt);
                tracker.sendEvent(eventTime, 1020, new CountersEvent(3, eventTime, counters));
                return;
            }
            case 20: {
                HttpDataSourceFactory httpDataSourceFactory = (HttpDataSourceFactory) this.first;
                PlaybackCounters counters = (PlaybackCounters) this.second;
                synchronized (counters) {
                }
                // The tracker is reached through the factory's target, cast to
                // PlayerSurfaceCallbacks.
                AnalyticsTracker tracker = ((PlayerSurfaceCallbacks) (Object) httpDataSourceFactory.target).player.analytics;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) ((PeriodQueue) tracker.periodQueue).currentPeriod;
                EventTime eventTime = tracker.createEventTime(mediaPeriodId);
                tracker.sendEvent(eventTime, 1020, new CountersEvent(0, eventTime, counters));
                return;
            }
            case 21: {
                HttpDataSourceFactory httpDataSourceFactory = (HttpDataSourceFactory) this.first;
                OutputConfig outputConfig = (OutputConfig) this.second;
                PlayerSurfaceCallbacks playerSurfaceCallbacks = (PlayerSurfaceCallbacks) (Object) httpDataSourceFactory.target;
                return;
            }
            case 22: {
                ViewTimingTagger tagger = (ViewTimingTagger) this.first;
                View[] views = (View[]) this.second;
                // An id of -1 turns that tagging step off. nanoTime is read once per view, so
                // views in one batch can get slightly different stamps.
                if (tagger.timestampTagId != -1) {
                    for (View view : views) {
                        view.setTag(tagger.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                // Runs after the timestamp step, so a view can receive a stamp under one id and
                // have another id cleared in the same run.
                if (tagger.clearTagId != -1) {
                    for (View view : views) {
                        view.setTag(tagger.clearTagId, null);
                    }
                    return;
                }
                return;
            }
            case 23:
                Vl.a((Intent) this.first, (Context) this.second);
                return;
            case 24: {
                LockReleaseTask releaseTask = (LockReleaseTask) this.first;
                AtomicBoolean releaseRequested = (AtomicBoolean) this.second;
                HttpDataSourceFactory lockHolder = (HttpDataSourceFactory) releaseTask.lockHolder;
                // A new thread is started only if release is still requested. Type 25 then checks
                // the flag again before touching the wake lock.
                if (releaseRequested.get()) {
                    new Thread(new TaskRunnable3(25, lockHolder, releaseRequested), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            }
            case 25: {
                HttpDataSourceFactory lockHolder = (HttpDataSourceFactory) this.first;
                AtomicBoolean releaseRequested = (AtomicBoolean) this.second;
                synchronized (lockHolder) {
                    // The flag is read again while holding the holder's monitor, since it may have
                    // changed after the type 24 task started this thread. A null wake lock is
                    // skipped.
                    if (releaseRequested.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) (Object) lockHolder.target;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 27: {
                LockReleaseTask releaseTask = (LockReleaseTask) this.first;
                AtomicBoolean releaseRequested = (AtomicBoolean) this.second;
                WifiLockHolder lockHolder = (WifiLockHolder) releaseTask.lockHolder;
                // Wi-Fi counterpart of type 24: if release is still requested, a named thread runs
                // type 28 with the same holder and flag.
                if (releaseRequested.get()) {
                    new Thread(new TaskRunnable3(28, lockHolder, releaseRequested), "ExoPlayer:WifiLockManager").start();
                    return;
                }
                return;
            }
            case 28: {
                WifiLockHolder lockHolder = (WifiLockHolder) this.first;
                AtomicBoolean releaseRequested = (AtomicBoolean) this.second;
                synchronized (lockHolder) {
                    // Mirrors type 25: the flag is checked again under the holder's monitor, and a
                    // null Wi-Fi lock is skipped.
                    if (releaseRequested.get()) {
                        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) lockHolder.wifiLock;
                        if (wifiLock != null) {
                            wifiLock.release();
                        }
                    }
                }
                return;
            }
            default:
                // Reached by every type without its own case, so first and second must then be an
                // nl and a Bitmap.
                Wk.a((com.inmobi.media.nl) this.first, (Bitmap) this.second);
                return;
        }
    }
}
