package unnamed;

import com.belvevio.global.R;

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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

// Runs one of several small deferred tasks, selected by type, on the two stored objects.
public final class TaskRunnable3 implements Runnable {
    public final int type;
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
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                ((HttpDataSourceFactory) dispatcher.listener).onEvent((PendingEvent) this.second, 3);
                return;
            }
            case 1: {
                Runnable runnable = (Runnable) this.first;
                SerialExecutor serialExecutor = (SerialExecutor) this.second;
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
                boolean enabled = TvDetailsActivity.enabled;
                InputMethodManager inputMethodManager = (InputMethodManager) tvDetailsActivity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                }
                return;
            }
            case 3: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                ListItem listItem = (ListItem) this.second;
                boolean enabled = TvDetailsActivity.enabled;
                if (!tvDetailsActivity.initialized) {
                    tvDetailsActivity.initialize();
                }
                tvDetailsActivity.showItem(listItem);
                return;
            }
            case 4: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                Dialog dialog = (Dialog) this.second;
                boolean enabled = TvDetailsActivity.enabled;
                tvDetailsActivity.overlayView.setVisibility(8);
                tvDetailsActivity.setLoading(false);
                tvDetailsActivity.progressView.setVisibility(8);
                tvDetailsActivity.contentView.setVisibility(0);
                tvDetailsActivity.contentView.setAlpha(0.0f);
                tvDetailsActivity.contentView.animate().alpha(1.0f).setDuration(220L).start();
                tvDetailsActivity.overlayView.setAlpha(1.0f);
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 5: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                TaskRunnable3 taskRunnable3 = (TaskRunnable3) this.second;
                boolean enabled = TvDetailsActivity.enabled;
                tvDetailsActivity.getClass();
                taskRunnable3.run();
                tvDetailsActivity.detailsView.animate().alpha(1.0f).setDuration(220L).start();
                return;
            }
            case 6: {
                CallbackHolder callbackHolder = (CallbackHolder) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) callbackHolder.owner;
                int messageId = R_Strings.cinema_selection_error;
                boolean enabled = TvDetailsActivity.enabled;
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.formatMessage(messageId, message), 0).show();
                return;
            }
            case 7: {
                TvDetailsRef tvDetailsRef = (TvDetailsRef) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) tvDetailsRef.activity;
                tvDetailsActivity.selecting = false;
                tvDetailsActivity.selectionPending = false;
                tvDetailsActivity.setSelectionEnabled(false);
                tvDetailsActivity.refreshState();
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.formatMessage(R_Strings.cinema_selection_error, message), 0).show();
                return;
            }
            case 8: {
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) delegatingCallback.owner;
                int messageId = R.string.cinema_playback_error;
                boolean enabled = TvDetailsActivity.playerActive;
                Toast.makeText(tvDetailsActivity, TvDetailsActivity.errorMessage(tvDetailsActivity, message, messageId), 0).show();
                return;
            }
            case 14: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.first;
                String url = (String) this.second;
                ExecutorService executorService = VideoPlayerActivity.executor;
                videoPlayerActivity.loadPage(url, videoPlayerActivity.baseHeaders);
                return;
            }
            case 18: {
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.first;
                VideoDimensions videoSize = (VideoDimensions) this.second;
                DispatchListener dispatchListener = (DispatchListener) dispatchWrapper.target;
                int sdkInt = PlayerBaseInfo.SDK_INT;
                PlayerBase playerBase = dispatchListener.player;
                playerBase.videoSize = videoSize;
                playerBase.listeners.sendEvent(25, new VideoDimensionsEvent(videoSize));
                return;
            }
            case 19: {
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.first;
                PlaybackCounters counters = (PlaybackCounters) this.second;
                synchronized (counters) {
                }
                int sdkInt = PlayerBaseInfo.SDK_INT;
                AnalyticsTrackerBase tracker = ((DispatchListener) dispatchWrapper.target).player.analytics;
                MediaPeriodIdAlt mediaPeriodIdAlt = (MediaPeriodIdAlt) tracker.periodQueue.currentPeriod;
                EventTimeBase eventTime = tracker.createEventTime(mediaPeriodIdAlt);
                tracker.sendEvent(eventTime, 1020, new CountersEvent(3, eventTime, counters));
                return;
            }
            case 20: {
                HttpDataSourceFactory httpDataSourceFactory = (HttpDataSourceFactory) this.first;
                PlaybackCounters counters = (PlaybackCounters) this.second;
                synchronized (counters) {
                }
                String tag = PlayerInfo.TAG;
                AnalyticsTracker tracker = ((PlayerSurfaceCallbacks) httpDataSourceFactory.target).player.analytics;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) tracker.periodQueue.currentPeriod;
                EventTime eventTime = tracker.createEventTime(mediaPeriodId);
                tracker.sendEvent(eventTime, 1020, new CountersEvent(0, eventTime, counters));
                return;
            }
            case 21: {
                HttpDataSourceFactory httpDataSourceFactory = (HttpDataSourceFactory) this.first;
                OutputConfig outputConfig = (OutputConfig) this.second;
                PlayerSurfaceCallbacks playerSurfaceCallbacks = (PlayerSurfaceCallbacks) httpDataSourceFactory.target;
                String tag = PlayerInfo.TAG;
                playerSurfaceCallbacks.player.output.apply(outputConfig);
                return;
            }
            case 22: {
                ViewTimingTagger tagger = (ViewTimingTagger) this.first;
                View[] views = (View[]) this.second;
                if (tagger.timestampTagId != -1) {
                    for (View view : views) {
                        view.setTag(tagger.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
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
                    if (releaseRequested.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) lockHolder.target;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 26: {
                WaterfallLoader loader = (WaterfallLoader) this.first;
                Waterfall.Configuration.AdUnit adUnit = (Waterfall.Configuration.AdUnit) this.second;
                String waterfallId = loader.waterfallId;
                CallbackQueue callbackQueue = loader.callbackQueue;
                AdCache adCache = loader.adCache;
                AdsFormat adsFormat = loader.adsFormat;
                io.bidmachine.ads.networks.gam_dynamic.c cachedAd = adCache.get(adsFormat);
                // A cached ad that pays at least as much makes this unit and all pending ones unnecessary
                if (cachedAd != null && adUnit.getPrice() <= cachedAd.d.getPrice() && adCache.count(adsFormat) >= loader.minCachedCount) {
                    ErrorLogger.post(callbackQueue, new WaterfallTask(loader, 2));
                    loader.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null);
                    for (Waterfall.Configuration.AdUnit pendingUnit : (ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit>) loader.pendingUnits) {
                        loader.reportResult(pendingUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null);
                    }
                    loader.finish();
                } else {
                    try {
                        WaterfallCallback waterfallCallback = new WaterfallCallback(loader, 15);
                        io.bidmachine.ads.networks.gam_dynamic.c ad = loader.adFactory.create(loader.networkConfig, loader.requestParams, loader.adsFormat, adUnit, waterfallCallback);
                        if (ad == null) {
                            ErrorLogger.post(callbackQueue, new WaterfallTask(loader, 3));
                            loader.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, AdError2.create("Can't create InternalAd"));
                            loader.onUnitDone(null);
                            return;
                        }
                        ConcurrentHashMap extras = ad.g;
                        if (!TextUtils.isEmpty(waterfallId)) {
                            extras.put("gam_waterfall_id", waterfallId);
                            extras.put("gam_ad_unit_id", adUnit.getAdUnitId());
                        }
                        Context context = loader.context;
                        InterstitialCallback interstitialCallback = new InterstitialCallback(loader);
                        ErrorLogger.post(ad.a, new AdTask(ad, 1));
                        Context applicationContext = context.getApplicationContext();
                        BackgroundExecutor.execute(new io.bidmachine.ads.networks.gam_dynamic.b(ad, applicationContext, interstitialCallback, 0));
                        loader.track(TrackEventType.AdUnitLoadStart, ad.d, ad, null);
                        return;
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                        loader.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, AdError2.from("Exception loading InternalAd object", th));
                        loader.onUnitDone(null);
                    }
                }
                return;
            }
            case 27: {
                LockReleaseTask releaseTask = (LockReleaseTask) this.first;
                AtomicBoolean releaseRequested = (AtomicBoolean) this.second;
                WifiLockHolder lockHolder = (WifiLockHolder) releaseTask.lockHolder;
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
                Wk.a((com.inmobi.media.nl) this.first, (Bitmap) this.second);
                return;
        }
    }
}
