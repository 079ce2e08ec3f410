/*
 * Runs one of several unrelated actions chosen by id, with obj and event as that action's two
 * arguments, so one Runnable type can be posted to an executor or handler for many purposes. Each
 * case casts obj and event to the types it expects, so an id paired with arguments of other types
 * throws ClassCastException when run. Case 3 performs a start-up sequence on a Context; the other
 * cases pass their arguments to a listener or to a static method.
 * The app's kinds, posted as (target, value, kind), run apart from these ids: 1 and 2 show a status
 * text on the adult and movie details screens, 7 selects a dot of the featured events indicator.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowInsets;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;

import com.google.android.gms.ads.AdValue;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ej;
import com.vungle.ads.BidTokenCallback;

import io.bidmachine.Debugger;
import io.bidmachine.DeviceInfo;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.protobuf.InitRequest;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run: 0 to 13 each have a case, and every other value, negative ones
    * included, takes the default branch.
    */
   public final int id;
   public final Object obj;
   public final Object event;
   /** Set when created as (target, value, kind): id is then one of the app's kinds. */
   private boolean app;

   public DispatchRunnable(int id, Object obj, Object event) {
      this.id = id;
      this.obj = obj;
      this.event = event;
   }

   public DispatchRunnable(Object target, int value, int kind) {
      this(kind, target, value);
      this.app = true;
   }

   private void runAppKind() {
      switch (this.id) {
         case 1: {
            DetailsAdultActivity activity = (DetailsAdultActivity) this.obj;
            if (activity.loadingText != null) {
               activity.loadingText.setText((Integer) this.event);
               activity.loadingText.setVisibility(View.VISIBLE);
            }
            return;
         }
         case 2: {
            DetailsMovieActivity activity = (DetailsMovieActivity) this.obj;
            if (activity.loadingText != null) {
               activity.loadingText.setText((Integer) this.event);
               activity.loadingText.setVisibility(View.VISIBLE);
            }
            return;
         }
         case 7:
            ((FeaturedEventsViewHolder) this.obj).updateIndicators((Integer) this.event);
            return;
         default:
      }
   }

   @Override
   public final void run() {
      if (this.app) {
         runAppKind();
         return;
      }
      switch (this.id) {
         case 0:
            {
               PaidEventForwarder forwarder = (PaidEventForwarder) this.obj;
               AdValue adValue = (AdValue) this.event;
               // The AdValue is converted before it reaches the forwarder's listener.
               forwarder.listener.onPaidEvent(AdValueConverter.convert(adValue));
               return;
            }
         case 1:
            {
               io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.obj;
               RenderEvent renderEvent = (RenderEvent) this.event;
               int ignored = io.bidmachine.rendering.internal.view.f.e;
               RenderListener listener = view.d;
               // With no listener attached, the render event is dropped.
               if (listener != null) {
                  ((RenderCallback) ((RenderListenerAdapter) listener).delegate).onEvent(renderEvent);
               }
               return;
            }
         case 2:
            com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) this.obj, (Throwable) this.event);
            return;
         case 3:
            {
               io.bidmachine.t sdk = (io.bidmachine.t) this.obj;
               Context context = (Context) this.event;
               // Any failure in the start-up sequence is logged and swallowed, so the steps after
               // the failing one are skipped and run returns normally.
               try {
                  Debugger.setup(context);
                  // The preference store is installed on the default shared preferences before the
                  // tracker reads from them.
                  sdk.f.a = new PreferenceStore(Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences(context)));
                  PreferenceTracker tracker = sdk.j;
                  SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                  // Registering first means changes made later are tracked, while the loop below
                  // reads each tracked key's current value once.
                  defaultSharedPreferences.registerOnSharedPreferenceChangeListener((PreferenceChangeHandler) tracker.changeListener);
                  String[] keys = PreferenceTracker.TRACKED_KEYS;
                  // Reads exactly seven entries, so TRACKED_KEYS must hold at least seven keys.
                  for (int i = 0; i < 7; i++) {
                     tracker.readPreference(defaultSharedPreferences, keys[i]);
                  }
                  OnceInitializer initializer = sdk.m;
                  // compareAndSet lets only the first run start the background initializer; later
                  // runs skip it.
                  if (((AtomicBoolean) initializer.started).compareAndSet(false, true)) {
                     ExecutorHolder holder = ExecutorProvider.background();
                     ContextTask task = new ContextTask(1, context, initializer);
                     try {
                        holder.executor.execute(task);
                     } catch (Throwable ignoredError) {
                        // a rejected task is skipped
                     }
                  }
                  io.bidmachine.x session = sdk.z;
                  PendingState state = session.c;
                  Objects.requireNonNull(state);
                  session.a(new PendingStateTask(state, 0));
                  // Zero means the launch time is unset. A stored value is reused; if none is
                  // stored, the current time is saved, so the first launch ever fixes the value
                  // for later runs.
                  if (sdk.x == 0L) {
                     SharedPreferences preferences = PreferencesProvider.get(context);
                     long firstLaunchMs = PreferenceUtils.getLong(preferences, "first_app_launch_ms", 0L);
                     if (firstLaunchMs == 0L) {
                        firstLaunchMs = System.currentTimeMillis();
                        PreferenceUtils.putLong(preferences, "first_app_launch_ms", firstLaunchMs);
                     }
                     sdk.x = firstLaunchMs;
                  }
                  sdk.p.initialize(context);
                  // Core networks are registered before the asynchronous network initialization
                  // starts.
                  NetworkRegistry.registerCoreNetworks();
                  NetworkRegistry.initializeNetworksAsync(context, null);
                  sdk.h();
                  sdk.z.c();
                  io.bidmachine.internal.h.a();
               } catch (Throwable e) {
                  ErrorLogger.log(e);
               }
               return;
            }
         case 4:
            com.inmobi.media.k6.b((WindowInsets) this.obj, (Context) this.event);
            return;
         case 5:
            com.inmobi.media.k6.a((Integer) this.obj, (Context) this.event);
            return;
         case 6:
            com.inmobi.media.k6.a((LinkedHashMap) this.obj, (Context) this.event);
            return;
         case 7:
            com.inmobi.media.n1.a((com.inmobi.media.n1) this.obj, (Ej) this.event);
            return;
         case 8:
            com.inmobi.media.n1.a((com.inmobi.media.n1) this.obj, (com.inmobi.media.sm) this.event);
            return;
         case 9:
            com.vungle.ads.internal.util.p.a((String) this.obj, (EventCallback) (com.vungle.ads.internal.g1) this.event);
            return;
         case 10:
            com.inmobi.media.p2.a((com.inmobi.media.p2) this.obj, (InMobiAudio) this.event);
            return;
         case 11:
            {
               DeviceInfo deviceInfo = (DeviceInfo) this.obj;
               InitRequest.Builder builder = (InitRequest.Builder) this.event;
               String model = deviceInfo.getModel();
               // Only non-null device values are copied, leaving the other builder fields unset.
               if (model != null) {
                  builder.setModel(model);
               }
               String hwv = deviceInfo.getHWV();
               if (hwv != null) {
                  builder.setHwv(hwv);
               }
               return;
            }
         case 12:
            com.inmobi.media.xd.a((com.inmobi.media.f3) this.obj, (com.inmobi.media.xd) this.event);
            return;
         case 13:
            com.vungle.ads.internal.y2.a((BidTokenCallback) this.obj, (BidTokenSource) this.event);
            return;
         default:
            com.vungle.ads.internal.ui.z.a((com.vungle.ads.internal.ui.view.n) this.obj, (String) this.event);
            return;
      }
   }
}
