/*
 * A single Runnable that performs one of many unrelated deferred actions on its target, chosen by
 * kind. The actions include handling network-type changes in two bandwidth trackers, fanning
 * connectivity changes out to registered listeners, plugin catalog loading, lifecycle pause/stop
 * dispatch, persisting a topic queue, releasing a spherical view's surfaces and forwarding to SDK
 * hooks. The target's required type depends on kind, so a mismatched pair fails with
 * ClassCastException when run. Each run acts once on the target and keeps no state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.b;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.fragments.SettingsFragment;
import com.belvevio.global.nav_fragments.DeportFragment2;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.plugins.PluginCatalog;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.media3.ui.PlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable4 implements Runnable {
   /**
    * Kinds with no case of their own, such as 13, 23 or 24, fall to the default branch and need an
    * InternalLoadListener target.
    */
   public final int kind;
   public final Object target;

   public TaskRunnable4(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         NetworkStateTask task = (NetworkStateTask)target;
         // The owner is held weakly; once it has been collected, the task does nothing.
         ConnectivityHolder holder = (ConnectivityHolder)((WeakReference) task.ownerRef).get();
         if (holder != null) {
            int networkType = ((NetworkTypeObserver) task.networkTypeSource).getNetworkType();
            NetworkStateTracker tracker = (NetworkStateTracker) (Object) holder.tracker;
            synchronized(tracker) {
               int previousType = tracker.networkType;
               // Proceeds only if the tracker has no type yet (0) or resets on network change, and
               // the type differs or the country is unknown; for example, previous 2 and new 2
               // with a known country is skipped, while previous 0 and new 5 proceeds.
               if ((previousType == 0 || (boolean) tracker.resetOnNetworkChange) && (previousType != networkType || tracker.countryCode == null)) {
                  tracker.networkType = networkType;
                  // For types 0, 1 and 8 only the new type is stored; the estimate and the sample
                  // window are left as they were.
                  if (networkType != 1 && networkType != 0 && networkType != 8) {
                     if (tracker.countryCode == null) {
                        Context context = tracker.context;
                        String countryCode;
                        TelephonyManager telephonyManager;
                        String networkCountryIso;
                        // The country comes from the telephony network ISO when a context, the
                        // service and a non-empty value are all present, and otherwise from the
                        // default locale.
                        if (context != null
                              && (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
                              && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                           countryCode = CountryCodes.normalize(networkCountryIso);
                        } else {
                           countryCode = CountryCodes.normalize(Locale.getDefault().getCountry());
                        }
                        tracker.countryCode = countryCode;
                     }

                     tracker.bitrateEstimate = tracker.initialBitrateFor(networkType);
                     tracker.clock.getClass();
                     long now = SystemClock.elapsedRealtime();
                     // Elapsed time is reported only while streams are active, otherwise 0; for
                     // example, a start of 1000 ms, now 1750 ms and one stream report 750 ms with
                     // the bytes accumulated so far.
                     tracker.notifyBandwidthSample((int) tracker.streamCount > 0 ? (int)(now - (long) tracker.sampleStartTimeMs) : 0, tracker.sampleBytes, tracker.bitrateEstimate);
                     // The counters are reset only after the report, so the pending sample is
                     // flushed first and the next one starts at now with zero bytes.
                     tracker.sampleStartTimeMs = now;
                     tracker.sampleBytes = 0L;
                     tracker.totalBytes = 0L;
                     tracker.totalElapsedMs = 0L;
                     // The window is emptied and its cursor and weight zeroed, so samples from the
                     // previous network take no part in later estimates.
                     SlidingWindow slidingWindow = tracker.slidingWindow;
                     ((ArrayList)slidingWindow.samples).clear();
                     slidingWindow.sortOrder = -1;
                     slidingWindow.nextSampleIndex = 0;
                     slidingWindow.totalWeight = 0;
                  }
               }
            }
         }
         return;
      }
      case 1: {
         // Same steps as case 0 but for NetworkCallbackTracker; a change to one branch must be
         // mirrored in the other.
         NetworkCallbackTask task = (NetworkCallbackTask)target;
         NetworkCallbackHolder holder = (NetworkCallbackHolder)((WeakReference) task.ownerRef).get();
         if (holder != null) {
            int networkType = ((NetworkTypeObserver) task.networkTypeSource).getNetworkType();
            NetworkCallbackTracker tracker = holder.tracker;
            synchronized(tracker) {
               int previousType = tracker.networkType;
               if ((previousType == 0 || (boolean) tracker.resetOnNetworkChange) && (previousType != networkType || tracker.countryCode == null)) {
                  tracker.networkType = networkType;
                  if (networkType != 1 && networkType != 0 && networkType != 8) {
                     if (tracker.countryCode == null) {
                        Context context = tracker.context;
                        String countryCode;
                        TelephonyManager telephonyManager;
                        String networkCountryIso;
                        if (context != null
                              && (telephonyManager = (TelephonyManager)context.getSystemService("phone")) != null
                              && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                           countryCode = CountryCodes.normalize(networkCountryIso);
                        } else {
                           countryCode = CountryCodes.normalize(Locale.getDefault().getCountry());
                        }
                        tracker.countryCode = countryCode;
                     }

                     tracker.bitrateEstimate = tracker.initialBitrateFor(networkType);
                     tracker.clock.getClass();
                     long now = SystemClock.elapsedRealtime();
                     tracker.notifyBandwidthSample((int) tracker.streamCount > 0 ? (int)(now - (long) tracker.sampleStartTimeMs) : 0, tracker.sampleBytes, tracker.bitrateEstimate);
                     tracker.sampleStartTimeMs = now;
                     tracker.sampleBytes = 0L;
                     tracker.totalBytes = 0L;
                     tracker.totalElapsedMs = 0L;
                     SlidingWindow slidingWindow = tracker.slidingWindow;
                     ((ArrayList)slidingWindow.samples).clear();
                     slidingWindow.sortOrder = -1;
                     slidingWindow.nextSampleIndex = 0;
                     slidingWindow.totalWeight = 0;
                  }
               }
            }
         }
         return;
      }
      case 2:
         // Each entry's own kind picks how its target reacts to the notification.
         for (ListenerEntry entry : ((ListenerRegistry)target).listeners) {
            Object entryTarget = entry.target;
            switch(entry.kind) {
            case 0: {
               DeportFragment2 fragment = (DeportFragment2)entryTarget;
               // Events reload only when the action is visible and canLoad allows it.
               if (fragment.actionVisible && fragment.canLoad()) {
                  fragment.loadEvents(false);
               }
               continue;
            }
            case 1: {
               PlayerActivity activity = (PlayerActivity)entryTarget;
               if (!activity.liveStream) {
                  activity.meteredNetwork.set(PlayerActivity.isOnCellularOnly(activity));
               }

               // The retry base is reset on every notification, even when the checks below skip
               // the restart.
               activity.retryDelayBase = SystemClock.elapsedRealtime();
               // Skipped while any load or request is in flight, when the activity is not resumed
               // or is finishing or destroyed, when the player or view is missing, or when the
               // stream is not live.
               if (activity.isChannelLoading() || (!activity.resumed || activity.isFinishing() || activity.isDestroyed()
                     || activity.player == null || activity.playerView == null || activity.pendingLoad != null
                     || activity.streamRequest != null || activity.channelToPlay != null || activity.fallbackRequest != null
                     || !activity.isLiveStream())) {
                  continue;
               }

               // A restart is needed when a retry is pending, a channel has failed or the status
               // view is visible (0 is View.VISIBLE).
               boolean needsRestart = activity.pendingRetry != null || activity.failedChannel != null || activity.playerView.statusView.getVisibility() == 0;
               long now = SystemClock.elapsedRealtime();
               // Restarts are throttled to one per 3000 ms; with lastSeekMs at 10,000, a
               // notification at 12,500 is ignored and one at 13,000 restarts.
               if (needsRestart && now - activity.lastSeekMs >= 3000L) {
                  activity.lastSeekMs = now;
                  activity.restartPlayback();
               }
               continue;
            }
            // Any other entry kind only casts its target to ServersFragment, so a target of
            // another type throws ClassCastException.
            default: {
               ServersFragment fragment = (ServersFragment)entryTarget;
               continue;
            }
            }
         }
         return;
      case 3:
         ((RefCounter)target).count = (Integer)((RefCounter)target).count - 1;
         return;
      case 4: {
         PlayerControlView view = (PlayerControlView)target;
         float[] speeds = PlayerControlView.u0;
         view.o();
         return;
      }
      case 5: {
         androidx.media3.ui.PlayerControlView view = (androidx.media3.ui.PlayerControlView)target;
         return;
      }
      // Deletes every player history row on whichever thread runs this task.
      case 6:
         ((PlayerHistoryRepository)target).database.playerHistoryDao().deleteAll();
         return;
      case 7:
         ((PlayerView)target).invalidate();
         return;
      case 8:
         ((androidx.media3.ui.PlayerView)target).invalidate();
         return;
      case 9: {
         PluginCatalog catalog = (PluginCatalog)target;
         StateHolder status = catalog.statusState;
         CountDownLatch latch = catalog.readyLatch;
         try {
            catalog.loadCatalogFile();
            catalog.rebuildDescriptors();
            // Success is published as a status with an empty message.
            status.update(new PluginStatus(false, ""));
         } catch (Exception e) {
            // Any exception from loading or rebuilding is turned into a status carrying a fixed
            // user-facing message instead of propagating.
            status.update(new PluginStatus(false, "No se pudo leer la copia de Plugins. Puedes actualizarla."));
         } finally {
            // In the finally block the latch is counted down and the pending flag cleared even on
            // failure, so threads waiting on readyLatch are released.
            latch.countDown();
            catalog.pendingState.update(false);
         }
         return;
      }
      case 10:
         ((ErrorCallback2)target).onError("Hay varias consultas en curso. Intenta de nuevo.");
         return;
      case 11:
         ((CancellableRequest)target).cancel();
         return;
      case 12: {
         LifecycleState state = (LifecycleState)target;
         androidx.lifecycle.b registry = (androidx.lifecycle.b) state.registry;
         // ON_PAUSE goes out only when nothing is resumed, and pauseSent records it.
         if ((int) state.resumedCount == 0) {
            state.pauseSent = true;
            registry.e(Lifecycle.Event.ON_PAUSE);
         }

         // ON_STOP requires both no started count and an earlier pause, so this path never sends
         // stop before pause.
         if ((int) state.startedCount == 0 && (boolean) state.pauseSent) {
            registry.e(Lifecycle.Event.ON_STOP);
            state.stopSent = true;
         }
         return;
      }
      case 16:
         SdkProperties.e((InitializationListener)target);
         return;
      case 17: {
         Fragment fragment = (SettingsFragment)target;
         // recreate() is called only when the fragment is attached to an activity that is not
         // finishing.
         if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().recreate();
         }
         return;
      }
      case 18: {
         TopicQueue queue = (TopicQueue)target;
         // The deque is locked for the whole serialization, so no operation can change it
         // mid-iteration under the same lock.
         synchronized((ArrayDeque)queue.operations) {
            SharedPreferences.Editor editor = ((SharedPreferences)queue.preferences).edit();
            StringBuilder builder = new StringBuilder();
            for (String operation : (ArrayDeque<String>)queue.operations) {
               builder.append(operation);
               // Each operation is followed by a comma, so ["a","b"] is stored as "a,b,".
               builder.append(",");
            }

            // commit() writes synchronously before returning.
            editor.putString("topic_operation_queue", builder.toString()).commit();
         }
         return;
      }
      case 19: {
         ShortsPlayerActivity activity = (ShortsPlayerActivity)target;
         return;
      }
      case 20: {
         ShortsPlayerActivity activity = (ShortsPlayerActivity)((MultiRoleDelegate)target).target;
         return;
      }
      case 21: {
         SideSheetCallback callback = (SideSheetCallback)target;
         // Only the pending flag changes; the behavior is read but not used.
         callback.pending = false;
         SideSheetBehavior behavior = (SideSheetBehavior)callback.behavior;
         return;
      }
      case 22: {
         SphericalGLSurfaceView view = (SphericalGLSurfaceView)target;
         Surface surface = view.h;
         if (surface != null) {
            // Players are detached from the Surface before it is released, so none keeps rendering
            // into a released surface.
            for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) (Object) view.a) {
               listener.player.setVideoSurface(null);
            }
         }

         SurfaceTexture texture = view.g;
         if (texture != null) {
            texture.release();
         }

         if (surface != null) {
            surface.release();
         }

         // Both fields are cleared, so a later run finds nulls and skips all releases.
         view.g = null;
         view.h = null;
         return;
      }
      case 25:
         TTAppEventLogger.g((DeeplinkCallbackWrapper)target);
         return;
      case 26: {
         TextInputLayout layout = (TextInputLayout)target;
         return;
      }
      case 27: {
         TvDetailsActivity activity = (TvDetailsActivity)((CallbackHolder)target).target;
         // The room's selection has started: the preparing notice shows and the servers load.
         activity.prepareCinemaPlayback();
         return;
      }
      default:
         // Handles every kind without its own case, including 13–15, 23 and 24.
         UnityAdsImplementation.a((InternalLoadListener)target);
         return;
      }
   }
}
